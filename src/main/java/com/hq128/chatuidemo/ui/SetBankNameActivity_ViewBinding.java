/*
 * Connects SetBankNameActivity's annotated fields to views in its layout and sends clicks on the
 * bank row to onViewClicked. The one-argument constructor searches the window's decor view, so the
 * content view must be set first. unbind clears the fields and the click listener, and it can run
 * only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class SetBankNameActivity_ViewBinding implements Unbinder {
  private SetBankNameActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131297290;

  @UiThread
  public SetBankNameActivity_ViewBinding(SetBankNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBankNameActivity_ViewBinding(final SetBankNameActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.inputBankNameText = Utils.findRequiredViewAsType(source, R.id.inputBankNameEditText, "field 'inputBankNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectBankNameLinear, "field 'selectBankNameLinear' and method 'onViewClicked'");
    target.selectBankNameLinear = Utils.castView(view, R.id.selectBankNameLinear, "field 'selectBankNameLinear'", LinearLayout.class);
    view2131297290 = view;
    // A debouncing listener, so rapid repeated taps on the row do not each open a picker.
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
    SetBankNameActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inputBankNameText = null;
    target.selectBankNameLinear = null;

    view2131297290.setOnClickListener(null);
    view2131297290 = null;
  }
}
