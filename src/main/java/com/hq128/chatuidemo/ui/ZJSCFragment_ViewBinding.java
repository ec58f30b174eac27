/*
 * Wires ZJSCFragment's views. Three clickable views, two ImageViews and a LinearLayout, are found,
 * stored on the fragment and routed to its onViewClicked; two RelativeLayouts are only stored.
 * This object keeps its own references to the clickable views so that unbind can detach their
 * listeners as well as null the fragment's fields.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class ZJSCFragment_ViewBinding implements Unbinder {
  private ZJSCFragment target;

  /**
   * These are held here because unbind nulls the fragment's fields first, and the listeners on
   * these views still have to be removed afterwards.
   */
  private View sfzzmzImgView;
  private View sfzbmzpImgView;
  private View tijiaoLinearView;

  @UiThread
  public ZJSCFragment_ViewBinding(final ZJSCFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate steps so that one view can be both the field
    // value and the click source.
    view = Utils.findRequiredView(source, R.id.sfzzmzImg, "field 'sfzzmzImg' and method 'onViewClicked'");
    target.sfzzmzImg = Utils.castView(view, R.id.sfzzmzImg, "field 'sfzzmzImg'", ImageView.class);
    sfzzmzImgView = view;
    // DebouncingOnClickListener ignores a click that follows another one too quickly, so a fast
    // double tap calls onViewClicked once. The clicked view is passed on, so the shared handler
    // receives which of the three views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sfzbmzpImg, "field 'sfzbmzpImg' and method 'onViewClicked'");
    target.sfzbmzpImg = Utils.castView(view, R.id.sfzbmzpImg, "field 'sfzbmzpImg'", ImageView.class);
    sfzbmzpImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tijiaoLinear, "field 'tijiaoLinear' and method 'onViewClicked'");
    target.tijiaoLinear = Utils.castView(view, R.id.tijiaoLinear, "field 'tijiaoLinear'", LinearLayout.class);
    tijiaoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sfzzmRel = Utils.findRequiredViewAsType(source, R.id.sfzzmRel, "field 'sfzzmRel'", RelativeLayout.class);
    target.sfzbmRel = Utils.findRequiredViewAsType(source, R.id.sfzbmRel, "field 'sfzbmRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJSCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfzzmzImg = null;
    target.sfzbmzpImg = null;
    target.tijiaoLinear = null;
    target.sfzzmRel = null;
    target.sfzbmRel = null;

    // Removing the listeners drops the views' references to the fragment, which each anonymous
    // listener captures.
    sfzzmzImgView.setOnClickListener(null);
    sfzzmzImgView = null;
    sfzbmzpImgView.setOnClickListener(null);
    sfzbmzpImgView = null;
    tijiaoLinearView.setOnClickListener(null);
    tijiaoLinearView = null;
  }
}
