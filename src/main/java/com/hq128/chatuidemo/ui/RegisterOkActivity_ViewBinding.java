/*
 * Looks up RegisterOkActivity's five views under a root view and casts each to its field type; it
 * sets no click listeners. With only the activity given, the root is the activity's window decor
 * view. unbind nulls every field, and a second call throws IllegalStateException because the first
 * has already cleared target.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class RegisterOkActivity_ViewBinding implements Unbinder {
  private RegisterOkActivity target;

  @UiThread
  public RegisterOkActivity_ViewBinding(RegisterOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOkActivity_ViewBinding(RegisterOkActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the view is missing or has the wrong
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.okPasswordEditText = Utils.findRequiredViewAsType(source, R.id.okPasswordEditText, "field 'okPasswordEditText'", EditText.class);
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'userNameEditText'", EditText.class);
    target.idCardEditText = Utils.findRequiredViewAsType(source, R.id.idCardEditText, "field 'idCardEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOkActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.passwordEditText = null;
    target.okPasswordEditText = null;
    target.userNameEditText = null;
    target.idCardEditText = null;
  }
}
