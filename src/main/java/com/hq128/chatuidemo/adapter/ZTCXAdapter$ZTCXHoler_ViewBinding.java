/*
 * Connects a ZTCXAdapter.ZTCXHoler to the six views of one inflated row and later lets go of them.
 * The constructor runs from ButterKnife.bind in the holder's constructor and assigns each view
 * found under source by id to the field of the same name. unbind nulls those fields and may be
 * called only once.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class ZTCXAdapter$ZTCXHoler_ViewBinding implements Unbinder {
  private ZTCXAdapter.ZTCXHoler target;

  @UiThread
  public ZTCXAdapter$ZTCXHoler_ViewBinding(ZTCXAdapter.ZTCXHoler target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.ztcxCarImg = Utils.findRequiredViewAsType(source, R.id.ztcxCarImg, "field 'ztcxCarImg'", ImageView.class);
    target.ztcxNameText = Utils.findRequiredViewAsType(source, R.id.ztcxNameText, "field 'ztcxNameText'", PingFangMediumTextView.class);
    target.ztcxCarTypeText = Utils.findRequiredViewAsType(source, R.id.ztcxCarTypeText, "field 'ztcxCarTypeText'", PingFangMediumTextView.class);
    target.ztcxSFNumText = Utils.findRequiredViewAsType(source, R.id.ztcxSFNumText, "field 'ztcxSFNumText'", PingFangMediumTextView.class);
    target.ztcxYGNumText = Utils.findRequiredViewAsType(source, R.id.ztcxYGNumText, "field 'ztcxYGNumText'", PingFangMediumTextView.class);
    target.ztcxWholeLinear = Utils.findRequiredViewAsType(source, R.id.ztcxWholeLinear, "field 'ztcxWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZTCXAdapter.ZTCXHoler target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztcxCarImg = null;
    target.ztcxNameText = null;
    target.ztcxCarTypeText = null;
    target.ztcxSFNumText = null;
    target.ztcxYGNumText = null;
    target.ztcxWholeLinear = null;
  }
}
