/*
 * Connects SelectApplyTypeActivity's seven view fields and wires each of the three row layouts to
 * call onViewClicked. The clicked view is passed on, so the activity can tell the rows apart by
 * id. The row views are also kept in fields of this class, so unbind can remove their click
 * listeners after nulling the activity's fields. A missing id or wrong view type fails at bind
 * time.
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
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class SelectApplyTypeActivity_ViewBinding implements Unbinder {
  private SelectApplyTypeActivity target;

  /**
   * Each row view is held here as well as in the activity's field, because unbind nulls the
   * activity's copy before it detaches the listener.
   */
  private View xjdlLinearView;

  private View sjdlLinearView;

  private View provincedlLinearView;

  @UiThread
  public SelectApplyTypeActivity_ViewBinding(SelectApplyTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectApplyTypeActivity_ViewBinding(final SelectApplyTypeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.xjdlImg = Utils.findRequiredViewAsType(source, R.id.xjdlImg, "field 'xjdlImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.xjdlLinear, "field 'xjdlLinear' and method 'onViewClicked'");
    target.xjdlLinear = Utils.castView(view, R.id.xjdlLinear, "field 'xjdlLinear'", LinearLayout.class);
    xjdlLinearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked. The
    // same listener shape is repeated for the other two rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sjdlImg = Utils.findRequiredViewAsType(source, R.id.sjdlImg, "field 'sjdlImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sjdlLinear, "field 'sjdlLinear' and method 'onViewClicked'");
    target.sjdlLinear = Utils.castView(view, R.id.sjdlLinear, "field 'sjdlLinear'", LinearLayout.class);
    sjdlLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.provincedlImg = Utils.findRequiredViewAsType(source, R.id.provincedlImg, "field 'provincedlImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.provincedlLinear, "field 'provincedlLinear' and method 'onViewClicked'");
    target.provincedlLinear = Utils.castView(view, R.id.provincedlLinear, "field 'provincedlLinear'", LinearLayout.class);
    provincedlLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectApplyTypeActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xjdlImg = null;
    target.xjdlLinear = null;
    target.sjdlImg = null;
    target.sjdlLinear = null;
    target.provincedlImg = null;
    target.provincedlLinear = null;

    // Removing the listeners breaks the reference from each view back to the activity through the
    // listener's captured target.
    xjdlLinearView.setOnClickListener(null);
    xjdlLinearView = null;
    sjdlLinearView.setOnClickListener(null);
    sjdlLinearView = null;
    provincedlLinearView.setOnClickListener(null);
    provincedlLinearView = null;
  }
}
