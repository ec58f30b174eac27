/*
 * Binds DataReportActivity's eight annotated fields to views in its layout and sends clicks on the
 * two tab containers to onViewClicked. Lookups search the given source view, or the window's decor
 * view when the one-argument constructor is used. A missing id throws, and the error names the
 * quoted field. unbind may run once: it nulls the activity's fields and detaches both click
 * listeners.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class DataReportActivity_ViewBinding implements Unbinder {
  private DataReportActivity target;

  /**
   * These views are held so unbind can clear their listeners after the activity's fields are
   * nulled.
   */
  private View xsddLinearClickView;

  private View khglLinearClickView;

  @UiThread
  public DataReportActivity_ViewBinding(DataReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataReportActivity_ViewBinding(final DataReportActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.xsddText = Utils.findRequiredViewAsType(source, R.id.xsddText, "field 'xsddText'", PingFangMediumTextView.class);
    // The bar fields are plain View, so they need no cast after lookup.
    target.xsddHirBar = Utils.findRequiredView(source, R.id.xsddHirBar, "field 'xsddHirBar'");
    view = Utils.findRequiredView(source, R.id.xsddLinear, "field 'xsddLinear' and method 'onViewClicked'");
    target.xsddLinear = Utils.castView(view, R.id.xsddLinear, "field 'xsddLinear'", LinearLayout.class);
    xsddLinearClickView = view;
    // Both tab listeners call the same handler, which branches on the clicked view's id.
    // Debouncing keeps a rapid double tap from triggering two selections.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.khglText = Utils.findRequiredViewAsType(source, R.id.khglText, "field 'khglText'", PingFangMediumTextView.class);
    target.khglHirBar = Utils.findRequiredView(source, R.id.khglHirBar, "field 'khglHirBar'");
    view = Utils.findRequiredView(source, R.id.khglLinear, "field 'khglLinear' and method 'onViewClicked'");
    target.khglLinear = Utils.castView(view, R.id.khglLinear, "field 'khglLinear'", LinearLayout.class);
    khglLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataReportActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xsddText = null;
    target.xsddHirBar = null;
    target.xsddLinear = null;
    target.khglText = null;
    target.khglHirBar = null;
    target.khglLinear = null;
    target.fragmentContainer = null;

    // The listeners capture the activity, so detaching them lets it be released even if the views
    // outlive it.
    xsddLinearClickView.setOnClickListener(null);
    xsddLinearClickView = null;
    khglLinearClickView.setOnClickListener(null);
    khglLinearClickView = null;
  }
}
