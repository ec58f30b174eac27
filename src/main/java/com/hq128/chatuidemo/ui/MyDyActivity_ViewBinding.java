/*
 * Binds MyDyActivity's title bar, list and refresh layout to the views with those ids, under
 * either a given root or the activity window's decor view, and clears those fields on unbind.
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
import com.hqhy.freshlayout.RefreshLayout;

public class MyDyActivity_ViewBinding implements Unbinder {
  private MyDyActivity target;

  @UiThread
  public MyDyActivity_ViewBinding(MyDyActivity target) {
    // Uses the window's decor view as root, so all three ids must be in the activity's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDyActivity_ViewBinding(MyDyActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.fiendDyItemRec = Utils.findRequiredViewAsType(source, R.id.fiendDyItemRec, "field 'fiendDyItemRec'", RecyclerView.class);
    target.fiendDyTwink = Utils.findRequiredViewAsType(source, R.id.fiendDyTwink, "field 'fiendDyTwink'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDyActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.fiendDyItemRec = null;
    target.fiendDyTwink = null;
  }
}
