/*
 * Connects the five view fields of a store item holder to views found by id under the given root,
 * and later releases them. The constructor fills each field from source, and unbind drops the
 * stored holder and nulls the same fields. Because the holder reference is cleared, unbind works
 * once per binding.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class PJStoreAdapter$PJStoreHolder_ViewBinding implements Unbinder {
  private PJStoreAdapter.PJStoreHolder target;

  @UiThread
  public PJStoreAdapter$PJStoreHolder_ViewBinding(PJStoreAdapter.PJStoreHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    // This includes the nested RecyclerView and the two PingFangMediumTextView fields.
    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", PingFangMediumTextView.class);
    target.pjStoreBQRecyc = Utils.findRequiredViewAsType(source, R.id.pjStoreBQRecyc, "field 'pjStoreBQRecyc'", RecyclerView.class);
    target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", PingFangMediumTextView.class);
    target.pjStoreWholeLinear = Utils.findRequiredViewAsType(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJStoreAdapter.PJStoreHolder target = this.target;
    // A null target means bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pjStoreImg = null;
    target.pjStoreTitle = null;
    target.pjStoreBQRecyc = null;
    target.pjStorePriceText = null;
    target.pjStoreWholeLinear = null;
  }
}
