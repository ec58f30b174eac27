/*
 * Looks up STMXActivity's title bar, RecyclerView, RefreshLayout and problemView under a root view
 * and assigns them to the activity's fields; the one-argument constructor uses the window's decor
 * view as root. Each lookup throws if the id is absent or the view has another type. unbind clears
 * all four fields and can run only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.RefreshLayout;

public class STMXActivity_ViewBinding implements Unbinder {
  private STMXActivity target;

  @UiThread
  public STMXActivity_ViewBinding(STMXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public STMXActivity_ViewBinding(STMXActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.stmxItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.stmxItemRecyclerView, "field 'stmxItemRecyclerView'", RecyclerView.class);
    target.stmxTwink = Utils.findRequiredViewAsType(source, R.id.stmxTwink, "field 'stmxTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    STMXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind finds null and throws IllegalStateException.
    this.target = null;

    target.titleBar = null;
    target.stmxItemRecyclerView = null;
    target.stmxTwink = null;
    target.problemView = null;
  }
}
