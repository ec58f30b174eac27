/*
 * Connects YWSHActivity's annotated fields to the views in its layout, and its query button to
 * onViewClicked. The constructor looks up each id in the given root view and stores the view, cast
 * to the field's type. unbind reverses this by nulling every field and removing the click
 * listener, and it may be called only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.RefreshLayout;

public class YWSHActivity_ViewBinding implements Unbinder {
  private YWSHActivity target;

  private View shareItemQueryTextView;

  @UiThread
  public YWSHActivity_ViewBinding(YWSHActivity target) {
    // With no root given, lookups start from the activity window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YWSHActivity_ViewBinding(final YWSHActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.hqzjshareitemListView = Utils.findRequiredViewAsType(source, R.id.hqzjshareitemListView, "field 'hqzjshareitemListView'", ListView.class);
    target.shareItemSpinner = Utils.findRequiredViewAsType(source, R.id.shareItemSpinner, "field 'shareItemSpinner'", Spinner.class);
    target.inputShareNameEditText = Utils.findRequiredViewAsType(source, R.id.inputShareNameEditText, "field 'inputShareNameEditText'", EditText.class);
    // Kept as a plain View so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.shareItemQueryText, "field 'shareItemQueryText' and method 'onViewClicked'");
    target.shareItemQueryText = Utils.castView(view, R.id.shareItemQueryText, "field 'shareItemQueryText'", TextView.class);
    shareItemQueryTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps starts one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.queryLinear = Utils.findRequiredViewAsType(source, R.id.queryLinear, "field 'queryLinear'", LinearLayout.class);
    target.shareItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.shareItemRecyclerView, "field 'shareItemRecyclerView'", RecyclerView.class);
    target.shareItemTwink = Utils.findRequiredViewAsType(source, R.id.msgTwink, "field 'shareItemTwink'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YWSHActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.hqzjshareitemListView = null;
    target.shareItemSpinner = null;
    target.inputShareNameEditText = null;
    target.shareItemQueryText = null;
    target.queryLinear = null;
    target.shareItemRecyclerView = null;
    target.shareItemTwink = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    shareItemQueryTextView.setOnClickListener(null);
    shareItemQueryTextView = null;
  }
}
