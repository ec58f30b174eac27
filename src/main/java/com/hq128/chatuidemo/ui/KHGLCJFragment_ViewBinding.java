/*
 * Connects KHGLCJFragment's annotated fields to views in the inflated layout and sends clicks on
 * selectTimeLinear to onViewClicked. The constructor fills every field and throws if a required id
 * is missing or of another type. unbind, called by the fragment from onDestroyView, nulls those
 * fields and removes the click listener. The target is held until unbind, and a second unbind
 * throws IllegalStateException.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

public class KHGLCJFragment_ViewBinding implements Unbinder {
  private KHGLCJFragment target;

  private View selectTimeLinearView;

  @UiThread
  public KHGLCJFragment_ViewBinding(final KHGLCJFragment target, View source) {
    this.target = target;

    target.khglCJItemRec = Utils.findRequiredViewAsType(source, R.id.khglCJItemRec, "field 'khglCJItemRec'", RecyclerView.class);
    target.khglCJTwink = Utils.findRequiredViewAsType(source, R.id.khglCJTwink, "field 'khglCJTwink'", RefreshLayout.class);
    target.selectTimeText = Utils.findRequiredViewAsType(source, R.id.selectTimeText, "field 'selectTimeText'", PingFangMediumTextView.class);
    target.selectTimeImg = Utils.findRequiredViewAsType(source, R.id.selectTimeImg, "field 'selectTimeImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.selectTimeLinear, "field 'selectTimeLinear' and method 'onViewClicked'");
    target.selectTimeLinear = Utils.castView(view, R.id.selectTimeLinear, "field 'selectTimeLinear'", LinearLayout.class);
    // The raw view is kept so unbind can still detach its listener after the target's field has
    // been cleared.
    selectTimeLinearView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KHGLCJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above instead of touching the
    // fragment again.
    this.target = null;

    target.khglCJItemRec = null;
    target.khglCJTwink = null;
    target.selectTimeText = null;
    target.selectTimeImg = null;
    target.selectTimeLinear = null;
    target.problemView = null;

    selectTimeLinearView.setOnClickListener(null);
    selectTimeLinearView = null;
  }
}
