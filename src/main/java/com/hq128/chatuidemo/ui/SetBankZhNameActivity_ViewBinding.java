/*
 * Connects SetBankZhNameActivity's titleBar and inputBankZhNameEditText fields to views in its
 * layout, with no click handlers. The one-argument constructor looks up views under the window's
 * decor view. unbind nulls both fields and may be called only once.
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

public class SetBankZhNameActivity_ViewBinding implements Unbinder {
  private SetBankZhNameActivity target;

  @UiThread
  public SetBankZhNameActivity_ViewBinding(SetBankZhNameActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBankZhNameActivity_ViewBinding(SetBankZhNameActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.inputBankZhNameEditText = Utils.findRequiredViewAsType(source, R.id.inputBankZhNameEditText, "field 'inputBankZhNameEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetBankZhNameActivity target = this.target;
    // A second call throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inputBankZhNameEditText = null;
  }
}
