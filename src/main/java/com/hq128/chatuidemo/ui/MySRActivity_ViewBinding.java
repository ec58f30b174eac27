/*
 * Connects MySRActivity's fields and click handling to the views of a layout root, and undoes this
 * in unbind. The constructor looks up each id under the source view and stores each view in the
 * matching activity field. For the five clickable ids it attaches a DebouncingOnClickListener that
 * forwards to onViewClicked, and it keeps a private reference to each of those views so unbind can
 * detach the listener. unbind nulls the activity fields and the listeners and may run only once.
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

public class MySRActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a non-null value means the bindings are still
   * live.
   */
  private MySRActivity target;

  /**
   * Kept only so unbind can remove the listeners; wenhaoView is the only reference to
   * wenhaoLinear.
   */
  private View xssrTxView;
  private View xssrStmxView;
  private View yqsrDoorSelectView;
  private View yqsrTxView;
  private View wenhaoView;

  @UiThread
  public MySRActivity_ViewBinding(MySRActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySRActivity_ViewBinding(final MySRActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups fail with an exception when the id is missing from the layout
    // or has the wrong type, so a layout change shows up at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.xssrktxNumText = Utils.findRequiredViewAsType(source, R.id.xssrktxNumText, "field 'xssrktxNumText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.xssrTxLinear, "field 'xssrTxLinear' and method 'onViewClicked'");
    target.xssrTxLinear = Utils.castView(view, R.id.xssrTxLinear, "field 'xssrTxLinear'", LinearLayout.class);
    xssrTxView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so quick double taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xssrStmxLinear, "field 'xssrStmxLinear' and method 'onViewClicked'");
    target.xssrStmxLinear = Utils.castView(view, R.id.xssrStmxLinear, "field 'xssrStmxLinear'", LinearLayout.class);
    xssrStmxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yqsrDoorSelectText = Utils.findRequiredViewAsType(source, R.id.yqsrDoorSelectText, "field 'yqsrDoorSelectText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.yqsrDoorSelectLinear, "field 'yqsrDoorSelectLinear' and method 'onViewClicked'");
    target.yqsrDoorSelectLinear = Utils.castView(view, R.id.yqsrDoorSelectLinear, "field 'yqsrDoorSelectLinear'", LinearLayout.class);
    yqsrDoorSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zsjeNumText = Utils.findRequiredViewAsType(source, R.id.zsjeNumText, "field 'zsjeNumText'", PingFangMediumTextView.class);
    target.zrsyNumText = Utils.findRequiredViewAsType(source, R.id.zrsyNumText, "field 'zrsyNumText'", PingFangMediumTextView.class);
    target.ljsyNumText = Utils.findRequiredViewAsType(source, R.id.ljsyNumText, "field 'ljsyNumText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.yqsrTxLinear, "field 'yqsrTxLinear' and method 'onViewClicked'");
    target.yqsrTxLinear = Utils.castView(view, R.id.yqsrTxLinear, "field 'yqsrTxLinear'", LinearLayout.class);
    yqsrTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.wenhaoLinear, "method 'onViewClicked'");
    wenhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySRActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xssrktxNumText = null;
    target.xssrTxLinear = null;
    target.xssrStmxLinear = null;
    target.yqsrDoorSelectText = null;
    target.yqsrDoorSelectLinear = null;
    target.zsjeNumText = null;
    target.zrsyNumText = null;
    target.ljsyNumText = null;
    target.yqsrTxLinear = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    xssrTxView.setOnClickListener(null);
    xssrTxView = null;
    xssrStmxView.setOnClickListener(null);
    xssrStmxView = null;
    yqsrDoorSelectView.setOnClickListener(null);
    yqsrDoorSelectView = null;
    yqsrTxView.setOnClickListener(null);
    yqsrTxView = null;
    wenhaoView.setOnClickListener(null);
    wenhaoView = null;
  }
}
