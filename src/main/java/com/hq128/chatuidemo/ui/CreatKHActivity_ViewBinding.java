/*
 * Connects CreatKHActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the sex label and submit view to onViewClicked. unbind reverses this: it nulls every
 * field and detaches both listeners, and may be called only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class CreatKHActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private CreatKHActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View sexEditTextView;

  private View tiJiaoTextView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set.
   */
  @UiThread
  public CreatKHActivity_ViewBinding(CreatKHActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatKHActivity_ViewBinding(final CreatKHActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has the
    // wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.phonenumEditText = Utils.findRequiredViewAsType(source, R.id.phonenumEditText, "field 'phonenumEditText'", EditText.class);
    target.weixinnumEditText = Utils.findRequiredViewAsType(source, R.id.weixinnumEditText, "field 'weixinnumEditText'", EditText.class);
    target.laiYuanEditText = Utils.findRequiredViewAsType(source, R.id.laiYuanEditText, "field 'laiYuanEditText'", EditText.class);
    target.laiYuanLinear = Utils.findRequiredViewAsType(source, R.id.laiYuanLinear, "field 'laiYuanLinear'", LinearLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sexEditText, "field 'sexEditText' and method 'onViewClicked'");
    target.sexEditText = Utils.castView(view, R.id.sexEditText, "field 'sexEditText'", PingFangMediumTextView.class);
    sexEditTextView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on submit does not start
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectSexLinear = Utils.findRequiredViewAsType(source, R.id.selectSexLinear, "field 'selectSexLinear'", LinearLayout.class);
    target.yusuanQEditText = Utils.findRequiredViewAsType(source, R.id.yusuanQEditText, "field 'yusuanQEditText'", EditText.class);
    target.yusuanHEditText = Utils.findRequiredViewAsType(source, R.id.yusuanHEditText, "field 'yusuanHEditText'", EditText.class);
    target.gcxqEditText = Utils.findRequiredViewAsType(source, R.id.gcxqEditText, "field 'gcxqEditText'", EditText.class);
    target.fontNumPointText = Utils.findRequiredViewAsType(source, R.id.fontNumPointText, "field 'fontNumPointText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.tiJiaoText, "field 'tiJiaoText' and method 'onViewClicked'");
    target.tiJiaoText = Utils.castView(view, R.id.tiJiaoText, "field 'tiJiaoText'", PingFangMediumTextView.class);
    tiJiaoTextView = view;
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
    CreatKHActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phonenumEditText = null;
    target.weixinnumEditText = null;
    target.laiYuanEditText = null;
    target.laiYuanLinear = null;
    target.nameEditText = null;
    target.sexEditText = null;
    target.selectSexLinear = null;
    target.yusuanQEditText = null;
    target.yusuanHEditText = null;
    target.gcxqEditText = null;
    target.fontNumPointText = null;
    target.tiJiaoText = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    sexEditTextView.setOnClickListener(null);
    sexEditTextView = null;
    tiJiaoTextView.setOnClickListener(null);
    tiJiaoTextView = null;
  }
}
