/*
 * Binds the activity's three annotated view fields by looking them up under a root view, and
 * unbind clears them again.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class YWZXActivity_ViewBinding implements Unbinder {
  private YWZXActivity target;

  @UiThread
  public YWZXActivity_ViewBinding(YWZXActivity target) {
    // Without an explicit root the window's decor view is searched, so setContentView must run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YWZXActivity_ViewBinding(YWZXActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ywzxBg = Utils.findRequiredViewAsType(source, R.id.ywzxBg, "field 'ywzxBg'", ImageView.class);
    target.ywzxGrideView = Utils.findRequiredViewAsType(source, R.id.ywzxGrideView, "field 'ywzxGrideView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YWZXActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ywzxBg = null;
    target.ywzxGrideView = null;
  }
}
