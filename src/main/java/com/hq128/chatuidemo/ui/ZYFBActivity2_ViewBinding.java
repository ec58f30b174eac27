/*
 * Binds the views of a ZYFBActivity2 layout to the activity's fields and sends clicks on three of
 * them to its onViewClicked method, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The constructor needs the activity's content to be in place, because
 * every lookup is required and a missing id throws. unbind undoes the constructor: it nulls the
 * six fields, removes the three listeners, and may succeed only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.utils.ScroolRecyclerView;

public class ZYFBActivity2_ViewBinding implements Unbinder {
  private ZYFBActivity2 target;

  /**
   * Holds the view bound to cancelText so unbind can remove the listener set on it.
   */
  private View view2131296436;

  /**
   * Holds the view bound to fbText for the same reason.
   */
  private View view2131296629;

  /**
   * Holds the view bound to szwzLinear for the same reason.
   */
  private View view2131297441;

  @UiThread
  public ZYFBActivity2_ViewBinding(ZYFBActivity2 target) {
    // The decor view is the search root, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYFBActivity2_ViewBinding(final ZYFBActivity2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
    view2131296436 = view;
    // Repeated rapid taps are suppressed by the debouncing listener, and the clicked view is
    // passed on so one shared handler serves all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbText, "field 'fbText' and method 'onViewClicked'");
    target.fbText = Utils.castView(view, R.id.fbText, "field 'fbText'", TextView.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views get no click handler, so they are cast straight to their type and not kept
    // in a field here.
    target.zyEditText = Utils.findRequiredViewAsType(source, R.id.zyEditText, "field 'zyEditText'", EditText.class);
    target.zyrecyclerview = Utils.findRequiredViewAsType(source, R.id.zyrecyclerview, "field 'zyrecyclerview'", ScroolRecyclerView.class);
    target.zylocalText = Utils.findRequiredViewAsType(source, R.id.zylocalText, "field 'zylocalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.szwzLinear, "field 'szwzLinear' and method 'onViewClicked'");
    target.szwzLinear = Utils.castView(view, R.id.szwzLinear, "field 'szwzLinear'", LinearLayout.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYFBActivity2 target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelText = null;
    target.fbText = null;
    target.zyEditText = null;
    target.zyrecyclerview = null;
    target.zylocalText = null;
    target.szwzLinear = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // it reachable.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
  }
}
