/*
 * Connects a ZYHTAdapter.ZYHTHolder to the six views of one inflated row and later lets go of
 * them. The constructor runs from ButterKnife.bind in the holder's constructor and assigns each
 * view found under source by id, including the round head image. unbind nulls the same fields so
 * the holder no longer refers to the row's views.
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

public class ZYHTAdapter$ZYHTHolder_ViewBinding implements Unbinder {
  private ZYHTAdapter.ZYHTHolder target;

  @UiThread
  public ZYHTAdapter$ZYHTHolder_ViewBinding(ZYHTAdapter.ZYHTHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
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
    ZYHTAdapter.ZYHTHolder target = this.target;
    // A second unbind throws, because target was already cleared.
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
