/*
 * Fills LoginInfoActivity.titleBar from the layout and clears it on unbind. The one-argument
 * constructor searches the window's decor view. findRequiredViewAsType fails if the view is
 * missing or has another type.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class LoginInfoActivity_ViewBinding implements Unbinder {
  private LoginInfoActivity target;

  @UiThread
  public LoginInfoActivity_ViewBinding(LoginInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginInfoActivity_ViewBinding(LoginInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
