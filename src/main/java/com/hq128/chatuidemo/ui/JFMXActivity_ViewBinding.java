/*
 * Puts the title_bar view from JFMXActivity's layout into its titleBar field and clears it again
 * on unbind, which throws if called a second time.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class JFMXActivity_ViewBinding implements Unbinder {
  private JFMXActivity target;

  @UiThread
  public JFMXActivity_ViewBinding(JFMXActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFMXActivity_ViewBinding(JFMXActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFMXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field removes the activity's reference to the title bar view.
    target.titleBar = null;
  }
}
