/*
 * Binds a CarSCActivity's layout views into the activity's fields and sends clicks on three linear
 * layouts to the activity's onViewClicked. The constructor looks up every view by id under one
 * root view, casts it to the field's type, and attaches a click listener where one is declared. It
 * also keeps its own references to the clickable views. unbind reverses this: it nulls the
 * activity's fields and then removes the listeners through those kept references. Calling unbind a
 * second time throws.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class CarSCActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private CarSCActivity target;

  /**
   * Held apart from the activity's field so unbind can still reach the view to remove its listener
   * after the activity's fields are nulled.
   */
  private View boundBtnSearchLinear;

  private View boundZtcxLinear;

  private View boundWholecxLinear;

  @UiThread
  public CarSCActivity_ViewBinding(CarSCActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSCActivity_ViewBinding(final CarSCActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    // One lookup serves both the field and the click listener; the description names both so a
    // lookup failure points at each.
    view = Utils.findRequiredView(source, R.id.btnSearchLinear, "field 'btnSearchLinear' and method 'onViewClicked'");
    target.btnSearchLinear = Utils.castView(view, R.id.btnSearchLinear, "field 'btnSearchLinear'", LinearLayout.class);
    boundBtnSearchLinear = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which then
    // tells the three clickable layouts apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ztcxText = Utils.findRequiredViewAsType(source, R.id.ztcxText, "field 'ztcxText'", TextView.class);
    // Kept as a plain View with no cast, so any view type at this id is accepted.
    target.ztcxHirBar = Utils.findRequiredView(source, R.id.ztcxHirBar, "field 'ztcxHirBar'");
    view = Utils.findRequiredView(source, R.id.ztcxLinear, "field 'ztcxLinear' and method 'onViewClicked'");
    target.ztcxLinear = Utils.castView(view, R.id.ztcxLinear, "field 'ztcxLinear'", LinearLayout.class);
    boundZtcxLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wholecxText = Utils.findRequiredViewAsType(source, R.id.wholecxText, "field 'wholecxText'", TextView.class);
    target.wholecxHirBar = Utils.findRequiredView(source, R.id.wholecxHirBar, "field 'wholecxHirBar'");
    view = Utils.findRequiredView(source, R.id.wholecxLinear, "field 'wholecxLinear' and method 'onViewClicked'");
    target.wholecxLinear = Utils.castView(view, R.id.wholecxLinear, "field 'wholecxLinear'", LinearLayout.class);
    boundWholecxLinear = view;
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
    CarSCActivity target = this.target;
    // A second unbind, or unbind after clearing, fails here instead of touching already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.query = null;
    target.searchClear = null;
    target.btnSearchLinear = null;
    target.ztcxText = null;
    target.ztcxHirBar = null;
    target.ztcxLinear = null;
    target.wholecxText = null;
    target.wholecxHirBar = null;
    target.wholecxLinear = null;
    target.fragmentContainer = null;

    // The listeners hold the activity, so removing them from the kept views lets those views
    // outlive the binding without keeping the activity reachable.
    boundBtnSearchLinear.setOnClickListener(null);
    boundBtnSearchLinear = null;
    boundZtcxLinear.setOnClickListener(null);
    boundZtcxLinear = null;
    boundWholecxLinear.setOnClickListener(null);
    boundWholecxLinear = null;
  }
}
