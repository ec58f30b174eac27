/*
 * Connects a SelectCityAdapter.CityHolder to its row views and releases them. The constructor
 * looks up the name text, address text and row layout by id with type checks. unbind nulls those
 * fields and the stored holder, and throws if it is called a second time.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class SelectCityAdapter$CityHolder_ViewBinding implements Unbinder {
  private SelectCityAdapter.CityHolder target;

  @UiThread
  public SelectCityAdapter$CityHolder_ViewBinding(SelectCityAdapter.CityHolder target, View source) {
    this.target = target;

    // If the id is absent or the view is not a TextView, this lookup throws with the field name in
    // the message.
    target.selItemNameText = Utils.findRequiredViewAsType(source, R.id.selItemNameText, "field 'selItemNameText'", TextView.class);
    target.selItemAddressText = Utils.findRequiredViewAsType(source, R.id.selItemAddressText, "field 'selItemAddressText'", TextView.class);
    target.selItemWholeLinear = Utils.findRequiredViewAsType(source, R.id.selItemWholeLinear, "field 'selItemWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityAdapter.CityHolder target = this.target;
    // Clearing this.target before the fields is what makes any later unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selItemNameText = null;
    target.selItemAddressText = null;
    target.selItemWholeLinear = null;
  }
}
