/*
 * Connects a BankHolder's single text view to the row layout by id and clears it on unbind. A
 * second unbind throws because the target is already null.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class BanckAdapter$BankHolder_ViewBinding implements Unbinder {
  private BanckAdapter.BankHolder target;

  @UiThread
  public BanckAdapter$BankHolder_ViewBinding(BanckAdapter.BankHolder target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no banckItemText or that view is not a TextView.
    target.banckItemText = Utils.findRequiredViewAsType(source, R.id.banckItemText, "field 'banckItemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanckAdapter.BankHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banckItemText = null;
  }
}
