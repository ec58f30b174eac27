/*
 * Connects CFJFActivity's four @BindView fields to views found under a root view and clears them
 * again on unbind. ButterKnife.bind(activity) finds and constructs this class by its name.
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

public class CFJFActivity_ViewBinding implements Unbinder {
  private CFJFActivity target;

  @UiThread
  public CFJFActivity_ViewBinding(CFJFActivity target) {
    // Uses the window's decor view as the root, so all four ids are looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CFJFActivity_ViewBinding(CFJFActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when an id is missing
    // or its view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.jfItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.jfItemRecyclerView, "field 'jfItemRecyclerView'", RecyclerView.class);
    target.jfTwink = Utils.findRequiredViewAsType(source, R.id.jfTwink, "field 'jfTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CFJFActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.jfItemRecyclerView = null;
    target.jfTwink = null;
    target.problemView = null;
  }
}
