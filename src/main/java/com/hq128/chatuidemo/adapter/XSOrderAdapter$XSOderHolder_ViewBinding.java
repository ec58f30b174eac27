/*
 * Wires the seven view fields of an XSOrderAdapter.XSOderHolder to the views in its row layout,
 * and sets them to null on unbind. The holder's constructor invokes it through ButterKnife.bind.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class XSOrderAdapter$XSOderHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so a second call can be detected.
   */
  private XSOrderAdapter.XSOderHolder target;

  @UiThread
  public XSOrderAdapter$XSOderHolder_ViewBinding(XSOrderAdapter.XSOderHolder target, View source) {
    this.target = target;

    // Each id must exist and match the given class, or ButterKnife throws an IllegalStateException
    // naming the field.
    target.xsOrderNameText = Utils.findRequiredViewAsType(source, R.id.xsOrderNameText, "field 'xsOrderNameText'", PingFangMediumTextView.class);
    target.xsOrderTypeText = Utils.findRequiredViewAsType(source, R.id.xsOrderTypeText, "field 'xsOrderTypeText'", PingFangMediumTextView.class);
    target.xsOrderTimeText = Utils.findRequiredViewAsType(source, R.id.xsOrderTimeText, "field 'xsOrderTimeText'", PingFangMediumTextView.class);
    target.xsOrderPZText = Utils.findRequiredViewAsType(source, R.id.xsOrderPZText, "field 'xsOrderPZText'", PingFangMediumTextView.class);
    target.xsOrderWholeLinear = Utils.findRequiredViewAsType(source, R.id.xsOrderWholeLinear, "field 'xsOrderWholeLinear'", LinearLayout.class);
    // The two bars are used only for their visibility, so they stay plain View.
    target.hirBar = Utils.findRequiredView(source, R.id.hirBar, "field 'hirBar'");
    target.hirBar2 = Utils.findRequiredView(source, R.id.hirBar2, "field 'hirBar2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    XSOrderAdapter.XSOderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.xsOrderNameText = null;
    target.xsOrderTypeText = null;
    target.xsOrderTimeText = null;
    target.xsOrderPZText = null;
    target.xsOrderWholeLinear = null;
    target.hirBar = null;
    target.hirBar2 = null;
  }
}
