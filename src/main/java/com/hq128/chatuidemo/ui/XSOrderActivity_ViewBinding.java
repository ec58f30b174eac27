/*
 * Connects XSOrderActivity's annotated fields to views found by id and sends clicks on the search
 * and time rows to onViewClicked. The constructor fills every field, and unbind reverses it once.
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
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

public class XSOrderActivity_ViewBinding implements Unbinder {
  private XSOrderActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View searchLinearView;
  private View selectTimeLinearView;

  @UiThread
  public XSOrderActivity_ViewBinding(XSOrderActivity target) {
    // With no source view given, views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XSOrderActivity_ViewBinding(final XSOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type, so a layout
    // without one of these views fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.searchLinear, "field 'searchLinear' and method 'onViewClicked'");
    target.searchLinear = Utils.castView(view, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    searchLinearView = view;
    // Debounced listener: a second tap arriving at once is ignored before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xsOrderBtnTimeText = Utils.findRequiredViewAsType(source, R.id.xsOrderBtnTimeText, "field 'xsOrderBtnTimeText'", PingFangMediumTextView.class);
    target.xsOrderBtnTimeImg = Utils.findRequiredViewAsType(source, R.id.xsOrderBtnTimeImg, "field 'xsOrderBtnTimeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectTimeLinear, "field 'selectTimeLinear' and method 'onViewClicked'");
    target.selectTimeLinear = Utils.castView(view, R.id.selectTimeLinear, "field 'selectTimeLinear'", LinearLayout.class);
    selectTimeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xsOrderItemRec = Utils.findRequiredViewAsType(source, R.id.xsOrderItemRec, "field 'xsOrderItemRec'", RecyclerView.class);
    target.xsOrderTwink = Utils.findRequiredViewAsType(source, R.id.xsOrderTwink, "field 'xsOrderTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSOrderActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.searchLinear = null;
    target.xsOrderBtnTimeText = null;
    target.xsOrderBtnTimeImg = null;
    target.selectTimeLinear = null;
    target.xsOrderItemRec = null;
    target.xsOrderTwink = null;
    target.problemView = null;

    // Detaching the listeners stops them from reaching the activity after unbinding.
    searchLinearView.setOnClickListener(null);
    searchLinearView = null;
    selectTimeLinearView.setOnClickListener(null);
    selectTimeLinearView = null;
  }
}
