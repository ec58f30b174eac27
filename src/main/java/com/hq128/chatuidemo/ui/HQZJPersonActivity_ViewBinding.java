/*
 * Connects an HQZJPersonActivity to its views. The constructor looks up each required view by id
 * under the source view, casts it to the field's type and stores it in the activity. Clicks on the
 * moreLinear and myaddressLinear rows go to the activity's onViewClicked through debouncing
 * listeners. unbind() reverses all of this and can run only once, because it nulls the target and
 * a second call throws.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class HQZJPersonActivity_ViewBinding implements Unbinder {
  private HQZJPersonActivity target;

  /**
   * Holds the moreLinear view so unbind() can remove its click listener from that same view later;
   * myaddressLinearView serves the same purpose for the other row.
   */
  private View moreLinearView;

  private View myaddressLinearView;

  @UiThread
  public HQZJPersonActivity_ViewBinding(HQZJPersonActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HQZJPersonActivity_ViewBinding(final HQZJPersonActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mingziText = Utils.findRequiredViewAsType(source, R.id.mingziText, "field 'mingziText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.idcardText = Utils.findRequiredViewAsType(source, R.id.idcardText, "field 'idcardText'", TextView.class);
    target.hqzjpersoninfotoplinear = Utils.findRequiredViewAsType(source, R.id.hqzjpersoninfotoplinear, "field 'hqzjpersoninfotoplinear'", LinearLayout.class);
    // Fetched first as a plain View so one reference can both receive the listener and be cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.moreLinear, "field 'moreLinear' and method 'onViewClicked'");
    target.moreLinear = Utils.castView(view, R.id.moreLinear, "field 'moreLinear'", LinearLayout.class);
    moreLinearView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myaddressLinear, "field 'myaddressLinear' and method 'onViewClicked'");
    target.myaddressLinear = Utils.castView(view, R.id.myaddressLinear, "field 'myaddressLinear'", LinearLayout.class);
    myaddressLinearView = view;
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
    HQZJPersonActivity target = this.target;
    // The target is set to null below, so any second call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mingziText = null;
    target.phoneText = null;
    target.idcardText = null;
    target.hqzjpersoninfotoplinear = null;
    target.moreLinear = null;
    target.myaddressLinear = null;

    // Removing the listener drops the view's reference to the listener, which calls back into the
    // activity.
    moreLinearView.setOnClickListener(null);
    moreLinearView = null;
    myaddressLinearView.setOnClickListener(null);
    myaddressLinearView = null;
  }
}
