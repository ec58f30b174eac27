/*
 * Connects the six child views of a ZYHTAllAdapter.ZYHTHolder row to the holder's fields, and
 * later disconnects them. The constructor looks up each view by id inside the row's root view and
 * stores it in the matching holder field. unbind reverses this once: it clears its own target
 * reference first, then every field.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZYHTAllAdapter$ZYHTHolder_ViewBinding implements Unbinder {
  private ZYHTAllAdapter.ZYHTHolder target;

  @UiThread
  public ZYHTAllAdapter$ZYHTHolder_ViewBinding(ZYHTAllAdapter.ZYHTHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row or
    // the view has a different type, so the row layout must contain all six ids.
    target.zyhtHeadImg = Utils.findRequiredViewAsType(source, R.id.zyhtHeadImg, "field 'zyhtHeadImg'", CircleImageView.class);
    target.zyhtNameText = Utils.findRequiredViewAsType(source, R.id.zyhtNameText, "field 'zyhtNameText'", TextView.class);
    target.zyhtContentText = Utils.findRequiredViewAsType(source, R.id.zyhtContentText, "field 'zyhtContentText'", TextView.class);
    target.zyhtAddressText = Utils.findRequiredViewAsType(source, R.id.zyhtAddressText, "field 'zyhtAddressText'", TextView.class);
    target.zyhtTimeText = Utils.findRequiredViewAsType(source, R.id.zyhtTimeText, "field 'zyhtTimeText'", TextView.class);
    target.zyhWholeLinear = Utils.findRequiredViewAsType(source, R.id.zyhWholeLinear, "field 'zyhWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYHTAllAdapter.ZYHTHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zyhtHeadImg = null;
    target.zyhtNameText = null;
    target.zyhtContentText = null;
    target.zyhtAddressText = null;
    target.zyhtTimeText = null;
    target.zyhWholeLinear = null;
  }
}
