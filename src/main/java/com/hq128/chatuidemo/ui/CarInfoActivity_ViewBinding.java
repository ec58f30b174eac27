/*
 * Binds the car list screen's title bar, count text, RecyclerView and refresh layout into
 * CarInfoActivity's fields, and clears them again in unbind. Each lookup is required and
 * type-checked, so a layout lacking one of these ids fails during binding.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.RefreshLayout;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.dataNumText = Utils.findRequiredViewAsType(source, R.id.dataNumText, "field 'dataNumText'", TextView.class);
    target.carItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.carItemRecyclerView, "field 'carItemRecyclerView'", RecyclerView.class);
    target.carTwink = Utils.findRequiredViewAsType(source, R.id.carTwink, "field 'carTwink'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.dataNumText = null;
    target.carItemRecyclerView = null;
    target.carTwink = null;
  }
}
