/*
 * Connects SysSetActivity to its layout. The constructor looks up each bound view by id, casts it
 * to the field's type and stores it on the activity, and wires the four clickable rows to
 * onViewClicked through debouncing listeners. It keeps its own references to those rows so unbind
 * can remove their listeners and then clear every field. The lookup needs the content view to be
 * set first, as onCreate does before ButterKnife.bind.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class SysSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SysSetActivity target;

  /**
   * Each clickable row is kept only so unbind can detach its listener later.
   */
  private View view2131296265;

  private View view2131296508;

  private View view2131297576;

  private View view2131296940;

  @UiThread
  public SysSetActivity_ViewBinding(SysSetActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysSetActivity_ViewBinding(final SysSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.idToggleButton = Utils.findRequiredViewAsType(source, R.id.idToggleButton, "field 'idToggleButton'", ToggleButton.class);
    target.phoneToggleButton = Utils.findRequiredViewAsType(source, R.id.phoneToggleButton, "field 'phoneToggleButton'", ToggleButton.class);
    target.nameToggleButton = Utils.findRequiredViewAsType(source, R.id.nameToggleButton, "field 'nameToggleButton'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.aboutmeLinear, "field 'aboutmeLinear' and method 'onViewClicked'");
    target.aboutmeLinear = Utils.castView(view, R.id.aboutmeLinear, "field 'aboutmeLinear'", LinearLayout.class);
    view2131296265 = view;
    // The debouncing listener ignores a click that follows another within the same main-thread
    // pass, so a quick double tap on a row runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complasuggesLinear, "field 'complasuggesLinear' and method 'onViewClicked'");
    target.complasuggesLinear = Utils.castView(view, R.id.complasuggesLinear, "field 'complasuggesLinear'", LinearLayout.class);
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verssionUpdateText = Utils.findRequiredViewAsType(source, R.id.verssionUpdateText, "field 'verssionUpdateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verssionUpdateLinear, "field 'verssionUpdateLinear' and method 'onViewClicked'");
    target.verssionUpdateLinear = Utils.castView(view, R.id.verssionUpdateLinear, "field 'verssionUpdateLinear'", LinearLayout.class);
    view2131297576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutLinear, "field 'logoutLinear' and method 'onViewClicked'");
    target.logoutLinear = Utils.castView(view, R.id.logoutLinear, "field 'logoutLinear'", LinearLayout.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysSetActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.idToggleButton = null;
    target.phoneToggleButton = null;
    target.nameToggleButton = null;
    target.aboutmeLinear = null;
    target.complasuggesLinear = null;
    target.verssionUpdateText = null;
    target.verssionUpdateLinear = null;
    target.logoutLinear = null;

    // Listeners are detached before the references are dropped, so the rows stop calling into the
    // activity.
    view2131296265.setOnClickListener(null);
    view2131296265 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131297576.setOnClickListener(null);
    view2131297576 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
  }
}
