/*
 * Connects an HQZJShareActivity to the views in its layout. The constructor finds each required
 * view by id under the source view, casts it to the field's type and stores it in the activity.
 * Clicks on shareItemQueryText go to the activity's onViewClicked through a debouncing listener,
 * and no other field gets a listener. unbind() clears every field and that one listener, and
 * throws if it is called again.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.RefreshLayout;

public class HQZJShareActivity_ViewBinding implements Unbinder {
  private HQZJShareActivity target;

  /**
   * Holds the query view so unbind() can remove its click listener.
   */
  private View shareItemQueryView;

  @UiThread
  public HQZJShareActivity_ViewBinding(HQZJShareActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HQZJShareActivity_ViewBinding(final HQZJShareActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.hqzjshareitemListView = Utils.findRequiredViewAsType(source, R.id.hqzjshareitemListView, "field 'hqzjshareitemListView'", ListView.class);
    target.shareItemSpinner = Utils.findRequiredViewAsType(source, R.id.shareItemSpinner, "field 'shareItemSpinner'", Spinner.class);
    target.inputShareNameEditText = Utils.findRequiredViewAsType(source, R.id.inputShareNameEditText, "field 'inputShareNameEditText'", EditText.class);
    // Looked up as a plain View so one reference can take the listener and then be cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.shareItemQueryText, "field 'shareItemQueryText' and method 'onViewClicked'");
    target.shareItemQueryText = Utils.castView(view, R.id.shareItemQueryText, "field 'shareItemQueryText'", TextView.class);
    shareItemQueryView = view;
    // The debouncing listener ignores rapid repeat taps, so one query starts per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.queryLinear = Utils.findRequiredViewAsType(source, R.id.queryLinear, "field 'queryLinear'", LinearLayout.class);
    target.shareItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.shareItemRecyclerView, "field 'shareItemRecyclerView'", RecyclerView.class);
    target.shareItemTwink = Utils.findRequiredViewAsType(source, R.id.msgTwink, "field 'shareItemTwink'", RefreshLayout.class);
    // The field's type is View, so the found view is stored without a cast.
    target.shareLineText = Utils.findRequiredView(source, R.id.shareLineText, "field 'shareLineText'");
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQZJShareActivity target = this.target;
    // The target is set to null next, so a repeated unbind fails here instead of clearing fields
    // twice.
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
    target.shareLineText = null;
    target.problemView = null;

    // Dropping the listener removes the view's path back to the activity through onViewClicked.
    shareItemQueryView.setOnClickListener(null);
    shareItemQueryView = null;
  }
}
