/*
 * Wires the eight view fields of a TXJLItemAdapter.TXJLHolder to the views inside its row layout,
 * and clears them again on unbind. The holder's constructor starts this through ButterKnife.bind,
 * so each holder gets one binding object. That object stays in use until it is unbound.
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

public class TXJLItemAdapter$TXJLHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which lets a second unbind call
   * detect that the bindings were already released.
   */
  private TXJLItemAdapter.TXJLHolder target;

  @UiThread
  public TXJLItemAdapter$TXJLHolder_ViewBinding(TXJLItemAdapter.TXJLHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class. ButterKnife
    // throws an IllegalStateException naming the field when the id is missing, so renaming a
    // layout id breaks row creation at once.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", PingFangMediumTextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", PingFangMediumTextView.class);
    target.moneyStatusText = Utils.findRequiredViewAsType(source, R.id.moneyStatusText, "field 'moneyStatusText'", PingFangMediumTextView.class);
    target.moneyNumText = Utils.findRequiredViewAsType(source, R.id.moneyNumText, "field 'moneyNumText'", PingFangMediumTextView.class);
    target.txsSatusText = Utils.findRequiredViewAsType(source, R.id.txsSatusText, "field 'txsSatusText'", PingFangMediumTextView.class);
    // The two divider bars need no subclass, so they are looked up as plain View without a cast.
    target.left15HirBar = Utils.findRequiredView(source, R.id.left15HirBar, "field 'left15HirBar'");
    target.wholeHirBar = Utils.findRequiredView(source, R.id.wholeHirBar, "field 'wholeHirBar'");
    target.itemWholeLinear = Utils.findRequiredViewAsType(source, R.id.itemWholeLinear, "field 'itemWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXJLItemAdapter.TXJLHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the exception above instead of running on
    // an already emptied holder.
    this.target = null;

    target.titleText = null;
    target.timeText = null;
    target.moneyStatusText = null;
    target.moneyNumText = null;
    target.txsSatusText = null;
    target.left15HirBar = null;
    target.wholeHirBar = null;
    target.itemWholeLinear = null;
  }
}
