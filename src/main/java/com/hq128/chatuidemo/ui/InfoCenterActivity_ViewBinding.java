/*
 * Binds InfoCenterActivity's single title bar field from the activity's window and clears it again
 * on unbind.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class InfoCenterActivity_ViewBinding implements Unbinder {
  private InfoCenterActivity target;

  @UiThread
  public InfoCenterActivity_ViewBinding(InfoCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoCenterActivity_ViewBinding(InfoCenterActivity target, View source) {
    this.target = target;

    // Throws if the layout has no title_bar view, or if that view is not an EaseTitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoCenterActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
