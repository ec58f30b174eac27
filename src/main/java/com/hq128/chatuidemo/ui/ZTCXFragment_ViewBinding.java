/*
 * Binds ZTCXFragment's recycler view, refresh layout and problem view by id from the fragment's
 * inflated view, and sets them back to null on unbind.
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
import com.hqhy.freshlayout.RefreshLayout;

public class ZTCXFragment_ViewBinding implements Unbinder {
  private ZTCXFragment target;

  @UiThread
  public ZTCXFragment_ViewBinding(ZTCXFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.ztcxRecyclerView = Utils.findRequiredViewAsType(source, R.id.ztcxRecyclerView, "field 'ztcxRecyclerView'", RecyclerView.class);
    target.ztcxTwink = Utils.findRequiredViewAsType(source, R.id.ztcxTwink, "field 'ztcxTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZTCXFragment target = this.target;
    // The target reference is cleared first, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ztcxRecyclerView = null;
    target.ztcxTwink = null;
    target.problemView = null;
  }
}
