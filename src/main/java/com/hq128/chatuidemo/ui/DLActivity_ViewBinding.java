/*
 * Binds `DLActivity`'s four view fields by id and nulls them again on `unbind`.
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

public class DLActivity_ViewBinding implements Unbinder {
  private DLActivity target;

  @UiThread
  public DLActivity_ViewBinding(DLActivity target) {
    // Without an explicit root view, ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DLActivity_ViewBinding(DLActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent or the view has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.qxdlItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.qxdlItemRecyclerView, "field 'qxdlItemRecyclerView'", RecyclerView.class);
    target.qxdlTwink = Utils.findRequiredViewAsType(source, R.id.qxdlTwink, "field 'qxdlTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DLActivity target = this.target;
    // A second `unbind` throws. The target reference is cleared before its fields so the
    // activity's views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.qxdlItemRecyclerView = null;
    target.qxdlTwink = null;
    target.problemView = null;
  }
}
