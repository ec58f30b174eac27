/*
 * Connects DYRZActivity's annotated view fields to views found under a root view, and routes
 * clicks on the back, finish and search views to onViewClicked through debouncing listeners. The
 * three clickable views are kept in fields so unbind can remove their listeners; unbind also nulls
 * every bound field on the activity.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

public class DYRZActivity_ViewBinding implements Unbinder {
  private DYRZActivity target;

  private View backLinearView;
  private View finishTextView;
  private View searchImgView;

  @UiThread
  public DYRZActivity_ViewBinding(DYRZActivity target) {
    // With no root given, the activity window's decor view is used, so every id must be in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DYRZActivity_ViewBinding(final DYRZActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, so a missing
    // view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.backLinear, "field 'backLinear' and method 'onViewClicked'");
    target.backLinear = Utils.castView(view, R.id.backLinear, "field 'backLinear'", LinearLayout.class);
    backLinearView = view;
    // DebouncingOnClickListener ignores further clicks that come in right after one has been
    // handled, which keeps a double tap from sending two searches or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishText, "field 'finishText' and method 'onViewClicked'");
    target.finishText = Utils.castView(view, R.id.finishText, "field 'finishText'", PingFangMediumTextView.class);
    finishTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImg, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.searchImg, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only assigned, with no listener attached.
    target.mdxzItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.mdxzItemRecyclerView, "field 'mdxzItemRecyclerView'", RecyclerView.class);
    target.mdxzTwink = Utils.findRequiredViewAsType(source, R.id.mdxzTwink, "field 'mdxzTwink'", RefreshLayout.class);
    target.doorNameEditText = Utils.findRequiredViewAsType(source, R.id.doorNameEditText, "field 'doorNameEditText'", EditText.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DYRZActivity target = this.target;
    // target is cleared first, so a second unbind call throws here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLinear = null;
    target.finishText = null;
    target.searchImg = null;
    target.mdxzItemRecyclerView = null;
    target.mdxzTwink = null;
    target.doorNameEditText = null;
    target.problemView = null;

    backLinearView.setOnClickListener(null);
    backLinearView = null;
    finishTextView.setOnClickListener(null);
    finishTextView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
  }
}
