/*
 * Connects the four @BindView fields of NearbyPartnerActivity to their views and clears them on
 * unbind.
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

public class NearbyPartnerActivity_ViewBinding implements Unbinder {
  private NearbyPartnerActivity target;

  @UiThread
  public NearbyPartnerActivity_ViewBinding(NearbyPartnerActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyPartnerActivity_ViewBinding(NearbyPartnerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.nearByItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearByItemRecyclerView, "field 'nearByItemRecyclerView'", RecyclerView.class);
    target.nearByTwink = Utils.findRequiredViewAsType(source, R.id.nearByTwink, "field 'nearByTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyPartnerActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nearByItemRecyclerView = null;
    target.nearByTwink = null;
    target.problemView = null;
  }
}
