/*
 * Looks up MyEWMActivity's title bar and QR image view under the given root and assigns them to
 * its fields; unbind nulls both and throws if called a second time.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class MyEWMActivity_ViewBinding implements Unbinder {
  private MyEWMActivity target;

  /**
   * Uses the window's decor view as root, so the layout must already be set.
   */
  @UiThread
  public MyEWMActivity_ViewBinding(MyEWMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required and throw if a view is missing or of another class.
   */
  @UiThread
  public MyEWMActivity_ViewBinding(MyEWMActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ewmImg = Utils.findRequiredViewAsType(source, R.id.ewmImg, "field 'ewmImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEWMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ewmImg = null;
  }
}
