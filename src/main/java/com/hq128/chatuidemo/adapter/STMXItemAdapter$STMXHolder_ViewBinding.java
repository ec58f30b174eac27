/*
 * Connects an STMXItemAdapter.STMXHolder to the views of one row and later releases them. The
 * constructor keeps the holder and looks up each view by id under the source view. Text and layout
 * views are cast to their declared types. unbind clears every field and the stored holder, and it
 * can succeed only once.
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

public class STMXItemAdapter$STMXHolder_ViewBinding implements Unbinder {
  private STMXItemAdapter.STMXHolder target;

  @UiThread
  public STMXItemAdapter$STMXHolder_ViewBinding(STMXItemAdapter.STMXHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under source or the view has another
    // type, and the quoted field name appears in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", PingFangMediumTextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", PingFangMediumTextView.class);
    target.moneyStatusText = Utils.findRequiredViewAsType(source, R.id.moneyStatusText, "field 'moneyStatusText'", PingFangMediumTextView.class);
    target.moneyNumText = Utils.findRequiredViewAsType(source, R.id.moneyNumText, "field 'moneyNumText'", PingFangMediumTextView.class);
    // The two bars are fetched without a cast because the holder declares them as plain View.
    target.left15HirBar = Utils.findRequiredView(source, R.id.left15HirBar, "field 'left15HirBar'");
    target.wholeHirBar = Utils.findRequiredView(source, R.id.wholeHirBar, "field 'wholeHirBar'");
    target.itemWholeLinear = Utils.findRequiredViewAsType(source, R.id.itemWholeLinear, "field 'itemWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    STMXItemAdapter.STMXHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.timeText = null;
    target.moneyStatusText = null;
    target.moneyNumText = null;
    target.left15HirBar = null;
    target.wholeHirBar = null;
    target.itemWholeLinear = null;
  }
}
