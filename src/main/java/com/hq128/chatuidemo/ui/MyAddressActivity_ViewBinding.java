/*
 * Connects MyAddressActivity's annotated fields to the views in a layout and sends clicks on the
 * area row to onViewClicked. The constructor looks up each view by id under the given root, which
 * is the window's decor view by default. unbind nulls those fields and detaches the click
 * listener, and may run only once.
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
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class MyAddressActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MyAddressActivity target;

  /**
   * The area row is kept here so unbind can still remove its listener after the activity's own
   * field has been nulled.
   */
  private View selectAreaLinearView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.inputEmailEditText = Utils.findRequiredViewAsType(source, R.id.inputEmailEditText, "field 'inputEmailEditText'", EditText.class);
    target.selectAreaText = Utils.findRequiredViewAsType(source, R.id.selectAreaText, "field 'selectAreaText'", TextView.class);
    // A missing view throws, and the message names both the field and the click method that need
    // it.
    view = Utils.findRequiredView(source, R.id.selectAreaLinear, "field 'selectAreaLinear' and method 'onViewClicked'");
    target.selectAreaLinear = Utils.castView(view, R.id.selectAreaLinear, "field 'selectAreaLinear'", LinearLayout.class);
    selectAreaLinearView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.streetinfoEditText = Utils.findRequiredViewAsType(source, R.id.streetinfoEditText, "field 'streetinfoEditText'", EditText.class);
    target.streetinfoLinear = Utils.findRequiredViewAsType(source, R.id.streetinfoLinear, "field 'streetinfoLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second call throws, instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inputEmailEditText = null;
    target.selectAreaText = null;
    target.selectAreaLinear = null;
    target.streetinfoEditText = null;
    target.streetinfoLinear = null;

    selectAreaLinearView.setOnClickListener(null);
    selectAreaLinearView = null;
  }
}
