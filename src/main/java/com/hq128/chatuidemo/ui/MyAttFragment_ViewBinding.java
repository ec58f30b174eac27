/*
 * Binds MyAttFragment's list, refresh layout and problem view to the views with those ids under
 * the given root, and clears those three fields again on unbind.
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

public class MyAttFragment_ViewBinding implements Unbinder {
  private MyAttFragment target;

  @UiThread
  public MyAttFragment_ViewBinding(MyAttFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
    // view has a different type.
    target.myattItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.myattItemRecyclerView, "field 'myattItemRecyclerView'", RecyclerView.class);
    target.myattTwink = Utils.findRequiredViewAsType(source, R.id.myattTwink, "field 'myattTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttFragment target = this.target;
    // A second unbind throws, because target is set to null before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myattItemRecyclerView = null;
    target.myattTwink = null;
    target.problemView = null;
  }
}
