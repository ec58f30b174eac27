/*
 * Connects SZMXActivity's title bar and RecyclerView fields to the views with matching ids. It
 * uses the activity's decor view unless another source view is given. unbind sets both fields back
 * to null and refuses to run a second time.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class SZMXActivity_ViewBinding implements Unbinder {
  private SZMXActivity target;

  @UiThread
  public SZMXActivity_ViewBinding(SZMXActivity target) {
    // This form looks the views up in the whole window, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SZMXActivity_ViewBinding(SZMXActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.szmxRec = Utils.findRequiredViewAsType(source, R.id.szmxRec, "field 'szmxRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZMXActivity target = this.target;
    // A second unbind throws here, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.szmxRec = null;
  }
}
