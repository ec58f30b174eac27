/*
 * Connects a MyAttHolder to the seven views of one row and later releases them. The constructor
 * fills each holder field by id from the source view. unbind nulls its own target and those
 * fields, so a second call to it throws.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttenMyAdapter$MyAttHolder_ViewBinding implements Unbinder {
  private AttenMyAdapter.MyAttHolder target;

  @UiThread
  public AttenMyAdapter$MyAttHolder_ViewBinding(AttenMyAdapter.MyAttHolder target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sexImg, "field 'sexImg'", ImageView.class);
    target.jjText = Utils.findRequiredViewAsType(source, R.id.jjText, "field 'jjText'", TextView.class);
    target.xinImg = Utils.findRequiredViewAsType(source, R.id.xinImg, "field 'xinImg'", ImageView.class);
    // The two bar views are kept as plain View, so only their presence is checked, not their type;
    // the adapter toggles which of them is visible.
    target.notFullHirBar = Utils.findRequiredView(source, R.id.notFullHirBar, "field 'notFullHirBar'");
    target.fullHirBar = Utils.findRequiredView(source, R.id.fullHirBar, "field 'fullHirBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AttenMyAdapter.MyAttHolder target = this.target;
    // Checking the stored target makes a repeated unbind fail loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameText = null;
    target.sexImg = null;
    target.jjText = null;
    target.xinImg = null;
    target.notFullHirBar = null;
    target.fullHirBar = null;
  }
}
