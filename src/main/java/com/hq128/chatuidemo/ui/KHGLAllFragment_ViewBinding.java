/*
 * Connects a KHGLAllFragment to its inflated layout. The constructor finds each required view by
 * id in the root view, casts it, stores it in the matching fragment field, and routes the month
 * selector's clicks to onViewClicked. unbind reverses this by setting those fields to null and
 * removing the click listener, and a second call throws.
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

public class KHGLAllFragment_ViewBinding implements Unbinder {
  private KHGLAllFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View selectTimeLinearView;

  @UiThread
  public KHGLAllFragment_ViewBinding(final KHGLAllFragment target, View source) {
    this.target = target;

    View view;
    target.khglAllItemRec = Utils.findRequiredViewAsType(source, R.id.khglAllItemRec, "field 'khglAllItemRec'", RecyclerView.class);
    target.khglAllTwink = Utils.findRequiredViewAsType(source, R.id.khglAllTwink, "field 'khglAllTwink'", RefreshLayout.class);
    target.selectTimeText = Utils.findRequiredViewAsType(source, R.id.selectTimeText, "field 'selectTimeText'", PingFangMediumTextView.class);
    target.selectTimeImg = Utils.findRequiredViewAsType(source, R.id.selectTimeImg, "field 'selectTimeImg'", ImageView.class);
    // Looked up untyped first because this one view both fills a field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.selectTimeLinear, "field 'selectTimeLinear' and method 'onViewClicked'");
    target.selectTimeLinear = Utils.castView(view, R.id.selectTimeLinear, "field 'selectTimeLinear'", LinearLayout.class);
    selectTimeLinearView = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KHGLAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail the null check above with
    // IllegalStateException.
    this.target = null;

    target.khglAllItemRec = null;
    target.khglAllTwink = null;
    target.selectTimeText = null;
    target.selectTimeImg = null;
    target.selectTimeLinear = null;
    target.problemView = null;

    selectTimeLinearView.setOnClickListener(null);
    selectTimeLinearView = null;
  }
}
