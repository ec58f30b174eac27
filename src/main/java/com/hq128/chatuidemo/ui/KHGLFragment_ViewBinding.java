/*
 * Connects KHGLFragment's nine annotated fields to views in its layout. Clicks on three containers
 * (selectTimeLinear, khglNumLinear and cjsjbSelectTimeLinear) all go to the same onViewClicked
 * method, which has to tell them apart by view id. Each lookup throws if a required id is missing
 * or of the wrong type, so the layout must contain all of them. unbind nulls every field, detaches
 * the three listeners and clears target, so a second call throws IllegalStateException.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import lecho.lib.hellocharts.view.ColumnChartView;

public class KHGLFragment_ViewBinding implements Unbinder {
  private KHGLFragment target;

  private View selectTimeLinearView;

  private View khglNumLinearView;

  private View cjsjbSelectTimeLinearView;

  @UiThread
  public KHGLFragment_ViewBinding(final KHGLFragment target, View source) {
    this.target = target;

    target.selectTimeText = Utils.findRequiredViewAsType(source, R.id.selectTimeText, "field 'selectTimeText'", PingFangMediumTextView.class);
    target.selectTimeImg = Utils.findRequiredViewAsType(source, R.id.selectTimeImg, "field 'selectTimeImg'", ImageView.class);
    // One local is reused for each clickable view, and each is also saved in its own field so
    // unbind can reach it after the target's fields are cleared.
    View view;
    view = Utils.findRequiredView(source, R.id.selectTimeLinear, "field 'selectTimeLinear' and method 'onViewClicked'");
    target.selectTimeLinear = Utils.castView(view, R.id.selectTimeLinear, "field 'selectTimeLinear'", LinearLayout.class);
    selectTimeLinearView = view;
    // Debouncing suppresses rapid repeat clicks, and every listener passes the clicked view itself
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xsOrderNumText = Utils.findRequiredViewAsType(source, R.id.xsOrderNumText, "field 'xsOrderNumText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.khglNumLinear, "field 'khglNumLinear' and method 'onViewClicked'");
    target.khglNumLinear = Utils.castView(view, R.id.khglNumLinear, "field 'khglNumLinear'", LinearLayout.class);
    khglNumLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cjsjbSelectTimeText = Utils.findRequiredViewAsType(source, R.id.cjsjbSelectTimeText, "field 'cjsjbSelectTimeText'", PingFangMediumTextView.class);
    target.cjsjbSelectTimeImg = Utils.findRequiredViewAsType(source, R.id.cjsjbSelectTimeImg, "field 'cjsjbSelectTimeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cjsjbSelectTimeLinear, "field 'cjsjbSelectTimeLinear' and method 'onViewClicked'");
    target.cjsjbSelectTimeLinear = Utils.castView(view, R.id.cjsjbSelectTimeLinear, "field 'cjsjbSelectTimeLinear'", LinearLayout.class);
    cjsjbSelectTimeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The ColumnChartView is bound as a field only; no listener is attached to it here.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", ColumnChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KHGLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTimeText = null;
    target.selectTimeImg = null;
    target.selectTimeLinear = null;
    target.xsOrderNumText = null;
    target.khglNumLinear = null;
    target.cjsjbSelectTimeText = null;
    target.cjsjbSelectTimeImg = null;
    target.cjsjbSelectTimeLinear = null;
    target.chart = null;

    // Listeners are removed through the saved views, since the target's fields were nulled just
    // above.
    selectTimeLinearView.setOnClickListener(null);
    selectTimeLinearView = null;
    khglNumLinearView.setOnClickListener(null);
    khglNumLinearView = null;
    cjsjbSelectTimeLinearView.setOnClickListener(null);
    cjsjbSelectTimeLinearView = null;
  }
}
