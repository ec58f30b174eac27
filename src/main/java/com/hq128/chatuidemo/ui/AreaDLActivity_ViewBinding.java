/*
 * Connects AreaDLActivity's annotated fields to views found under a source view, and sends clicks
 * on its four rows to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that source. Each clickable row is also kept in a field of this class, so that unbind
 * can clear both the activity's fields and the row listeners. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat clicks before they reach the activity.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class AreaDLActivity_ViewBinding implements Unbinder {
  private AreaDLActivity target;

  /**
   * These are kept only so that unbind can remove the click listeners set on them.
   */
  private View qxdlLinearView;
  private View sjdlLinearView;
  private View provincedlLinearView;
  private View areadlLinearView;

  @UiThread
  public AreaDLActivity_ViewBinding(AreaDLActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaDLActivity_ViewBinding(final AreaDLActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.qxdlText = Utils.findRequiredViewAsType(source, R.id.qxdlText, "field 'qxdlText'", PingFangMediumTextView.class);
    // The raw view is found first, keeping its reference for the listener, and is then cast to
    // LinearLayout for the activity's field.
    view = Utils.findRequiredView(source, R.id.qxdlLinear, "field 'qxdlLinear' and method 'onViewClicked'");
    target.qxdlLinear = Utils.castView(view, R.id.qxdlLinear, "field 'qxdlLinear'", LinearLayout.class);
    qxdlLinearView = view;
    // Forwards to onViewClicked, which chooses the screen to open by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sjdlText = Utils.findRequiredViewAsType(source, R.id.sjdlText, "field 'sjdlText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.sjdlLinear, "field 'sjdlLinear' and method 'onViewClicked'");
    target.sjdlLinear = Utils.castView(view, R.id.sjdlLinear, "field 'sjdlLinear'", LinearLayout.class);
    sjdlLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mingziText = Utils.findRequiredViewAsType(source, R.id.mingziText, "field 'mingziText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.provincedlLinear, "field 'provincedlLinear' and method 'onViewClicked'");
    target.provincedlLinear = Utils.castView(view, R.id.provincedlLinear, "field 'provincedlLinear'", LinearLayout.class);
    provincedlLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.areadlsqText = Utils.findRequiredViewAsType(source, R.id.areadlsqText, "field 'areadlsqText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.areadlLinear, "field 'areadlLinear' and method 'onViewClicked'");
    target.areadlLinear = Utils.castView(view, R.id.areadlLinear, "field 'areadlLinear'", LinearLayout.class);
    areadlLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wdsqDetailRec = Utils.findRequiredViewAsType(source, R.id.wdsqDetailRec, "field 'wdsqDetailRec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaDLActivity target = this.target;
    // unbind works only once: it clears target first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.qxdlText = null;
    target.qxdlLinear = null;
    target.sjdlText = null;
    target.sjdlLinear = null;
    target.mingziText = null;
    target.provincedlLinear = null;
    target.areadlsqText = null;
    target.areadlLinear = null;
    target.wdsqDetailRec = null;

    // Removing the listeners means the row views no longer reference the activity through the
    // listeners created in the constructor.
    qxdlLinearView.setOnClickListener(null);
    qxdlLinearView = null;
    sjdlLinearView.setOnClickListener(null);
    sjdlLinearView = null;
    provincedlLinearView.setOnClickListener(null);
    provincedlLinearView = null;
    areadlLinearView.setOnClickListener(null);
    areadlLinearView = null;
  }
}
