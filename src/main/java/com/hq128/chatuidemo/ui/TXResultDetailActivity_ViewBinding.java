/*
 * Binds TXResultDetailActivity's three display views and the qckjdLinear row from a root view, and
 * sends taps on that row, debounced, to target.onViewClicked. unbind() nulls the four fields and
 * removes the listener. It can be called only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class TXResultDetailActivity_ViewBinding implements Unbinder {
  private TXResultDetailActivity target;

  /**
   * A separate reference to the clickable row, so unbind() can still remove its listener after
   * target.qckjdLinear has been nulled.
   */
  private View qckjdLinearView;

  @UiThread
  public TXResultDetailActivity_ViewBinding(TXResultDetailActivity target) {
    // The search root is the decor view, so the activity's layout must already be set.
    // TXResultDetailActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXResultDetailActivity_ViewBinding(final TXResultDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txBankWhNumText = Utils.findRequiredViewAsType(source, R.id.txBankWhNumText, "field 'txBankWhNumText'", PingFangMediumTextView.class);
    target.txMoneyNumText = Utils.findRequiredViewAsType(source, R.id.txMoneyNumText, "field 'txMoneyNumText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.qckjdLinear, "field 'qckjdLinear' and method 'onViewClicked'");
    target.qckjdLinear = Utils.castView(view, R.id.qckjdLinear, "field 'qckjdLinear'", LinearLayout.class);
    qckjdLinearView = view;
    // Repeated taps are debounced. Without that, a quick double tap could start BillDetailActivity
    // twice, because onViewClicked launches it and then finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TXResultDetailActivity target = this.target;
    // Clearing target before the other fields makes any later unbind() fail at this check, not on
    // the null listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txBankWhNumText = null;
    target.txMoneyNumText = null;
    target.qckjdLinear = null;

    // Detaching the listener releases the activity reference that the anonymous listener holds.
    qckjdLinearView.setOnClickListener(null);
    qckjdLinearView = null;
  }
}
