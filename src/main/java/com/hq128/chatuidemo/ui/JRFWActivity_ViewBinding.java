/*
 * Generated Butter Knife binding for a JRFWActivity. The constructor looks up each required view
 * by ID, assigns it to the activity's field, and gives the two tab containers debounced click
 * listeners that call onViewClicked. Those two containers are also kept in this binding's own
 * fields, so unbind can detach their listeners after it nulls every activity field. A second
 * unbind throws.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class JRFWActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; a null value means the bindings were already cleared.
   */
  private JRFWActivity target;

  /**
   * Kept separately so unbind can still reach the view after the activity's field is nulled.
   */
  private View zjscLinearView;

  private View spjdLinearView;

  @UiThread
  public JRFWActivity_ViewBinding(JRFWActivity target) {
    // The decor view is used as the lookup root when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JRFWActivity_ViewBinding(final JRFWActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.zjscText = Utils.findRequiredViewAsType(source, R.id.zjscText, "field 'zjscText'", TextView.class);
    // The indicator bars are declared as plain View fields, so findRequiredView is used without a
    // cast.
    target.zjscHirBar = Utils.findRequiredView(source, R.id.zjscHirBar, "field 'zjscHirBar'");
    // The view is found once and then cast, so the field and the click listener refer to the same
    // instance.
    view = Utils.findRequiredView(source, R.id.zjscLinear, "field 'zjscLinear' and method 'onViewClicked'");
    target.zjscLinear = Utils.castView(view, R.id.zjscLinear, "field 'zjscLinear'", LinearLayout.class);
    zjscLinearView = view;
    // The debounced listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tab containers call the same handler, which branches on the view ID.
        target.onViewClicked(p0);
      }
    });
    target.spjdText = Utils.findRequiredViewAsType(source, R.id.spjdText, "field 'spjdText'", TextView.class);
    target.spjdHirBar = Utils.findRequiredView(source, R.id.spjdHirBar, "field 'spjdHirBar'");
    view = Utils.findRequiredView(source, R.id.spjdLinear, "field 'spjdLinear' and method 'onViewClicked'");
    target.spjdLinear = Utils.castView(view, R.id.spjdLinear, "field 'spjdLinear'", LinearLayout.class);
    spjdLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the ID is missing or the view has the wrong class.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.spjdRedPoint = Utils.findRequiredViewAsType(source, R.id.spjdRedPoint, "field 'spjdRedPoint'", PingFangMediumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JRFWActivity target = this.target;
    // Unbinding is allowed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.zjscText = null;
    target.zjscHirBar = null;
    target.zjscLinear = null;
    target.spjdText = null;
    target.spjdHirBar = null;
    target.spjdLinear = null;
    target.fragmentContainer = null;
    target.spjdRedPoint = null;

    // Listeners are detached through the stored views because the activity's fields are already
    // null at this point.
    zjscLinearView.setOnClickListener(null);
    zjscLinearView = null;
    spjdLinearView.setOnClickListener(null);
    spjdLinearView = null;
  }
}
