/*
 * Binds TXJLActivity's title bar, record list, refresh layout and problem view from a root view
 * into the activity's fields. It sets no listeners, so unbind() only nulls those four fields and
 * clears its own reference to the target.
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

public class TXJLActivity_ViewBinding implements Unbinder {
  private TXJLActivity target;

  @UiThread
  public TXJLActivity_ViewBinding(TXJLActivity target) {
    // Looks the views up from the window's decor view. The activity must therefore call
    // setContentView before this runs, as TXJLActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXJLActivity_ViewBinding(TXJLActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.txjlItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.txjlItemRecyclerView, "field 'txjlItemRecyclerView'", RecyclerView.class);
    target.txjlTwink = Utils.findRequiredViewAsType(source, R.id.txjlTwink, "field 'txjlTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TXJLActivity target = this.target;
    // A second unbind() throws instead of doing nothing, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.txjlItemRecyclerView = null;
    target.txjlTwink = null;
    target.problemView = null;
  }
}
