/*
 * Connects the nine view fields of a list row holder to the row's views, and later clears them.
 * Each field is looked up by its resource id with a required, typed lookup, so a layout that is
 * missing any id, or has a view of a different class there, fails when the holder is built. unbind
 * drops the target first and then nulls the same nine fields.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class FWWDAdapter$FWWDHolder_ViewBinding implements Unbinder {
  private FWWDAdapter.FWWDHolder target;

  @UiThread
  public FWWDAdapter$FWWDHolder_ViewBinding(FWWDAdapter.FWWDHolder target, View source) {
    this.target = target;

    // Four of the text fields expect the PingFangMediumTextView class, so the layout must use that
    // view type for these ids.
    target.fwwdNameText = Utils.findRequiredViewAsType(source, R.id.fwwdNameText, "field 'fwwdNameText'", PingFangMediumTextView.class);
    target.fwwdContText = Utils.findRequiredViewAsType(source, R.id.fwwdContText, "field 'fwwdContText'", PingFangMediumTextView.class);
    target.fwwdPhoneText = Utils.findRequiredViewAsType(source, R.id.fwwdPhoneText, "field 'fwwdPhoneText'", PingFangMediumTextView.class);
    target.fwwdPhoneLinear = Utils.findRequiredViewAsType(source, R.id.fwwdPhoneLinear, "field 'fwwdPhoneLinear'", LinearLayout.class);
    target.fwwdjlText = Utils.findRequiredViewAsType(source, R.id.fwwdjlText, "field 'fwwdjlText'", PingFangMediumTextView.class);
    target.fwwdItemImg = Utils.findRequiredViewAsType(source, R.id.fwwdItemImg, "field 'fwwdItemImg'", ImageView.class);
    target.fwwdItemCardView = Utils.findRequiredViewAsType(source, R.id.fwwdItemCardView, "field 'fwwdItemCardView'", CardView.class);
    target.fwwdItemLinear = Utils.findRequiredViewAsType(source, R.id.fwwdItemLinear, "field 'fwwdItemLinear'", LinearLayout.class);
    target.addressLinear = Utils.findRequiredViewAsType(source, R.id.addressLinear, "field 'addressLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FWWDAdapter.FWWDHolder target = this.target;
    // Throws on a second unbind, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwwdNameText = null;
    target.fwwdContText = null;
    target.fwwdPhoneText = null;
    target.fwwdPhoneLinear = null;
    target.fwwdjlText = null;
    target.fwwdItemImg = null;
    target.fwwdItemCardView = null;
    target.fwwdItemLinear = null;
    target.addressLinear = null;
  }
}
