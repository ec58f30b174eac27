/*
 * Connects the six view fields of a purchased-item row holder to views found by id in the row
 * layout, and later releases them. The constructor stores the holder and fills each field from
 * source. unbind first clears the stored holder and then nulls the same six fields, so a second
 * unbind fails instead of clearing twice.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class PJStoreBuyItemAdapter$PJStoreBuyItemHolder_ViewBinding implements Unbinder {
  private PJStoreBuyItemAdapter.PJStoreBuyItemHolder target;

  @UiThread
  public PJStoreBuyItemAdapter$PJStoreBuyItemHolder_ViewBinding(PJStoreBuyItemAdapter.PJStoreBuyItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has another type. The layout must therefore hold all six ids with matching types.
    target.pjStoreImg = Utils.findRequiredViewAsType(source, R.id.pjStoreImg, "field 'pjStoreImg'", ImageView.class);
    target.pjStoreTitle = Utils.findRequiredViewAsType(source, R.id.pjStoreTitle, "field 'pjStoreTitle'", PingFangMediumTextView.class);
    target.pjStorePriceText = Utils.findRequiredViewAsType(source, R.id.pjStorePriceText, "field 'pjStorePriceText'", PingFangMediumTextView.class);
    target.pjStoreStatusText = Utils.findRequiredViewAsType(source, R.id.pjStoreStatusText, "field 'pjStoreStatusText'", PingFangMediumTextView.class);
    target.pjStoreOrderNumText = Utils.findRequiredViewAsType(source, R.id.pjStoreOrderNumText, "field 'pjStoreOrderNumText'", PingFangMediumTextView.class);
    target.pjStoreWholeLinear = Utils.findRequiredViewAsType(source, R.id.pjStoreWholeLinear, "field 'pjStoreWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJStoreBuyItemAdapter.PJStoreBuyItemHolder target = this.target;
    // Once unbind has run, target is null, and calling it again throws this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pjStoreImg = null;
    target.pjStoreTitle = null;
    target.pjStorePriceText = null;
    target.pjStoreStatusText = null;
    target.pjStoreOrderNumText = null;
    target.pjStoreWholeLinear = null;
  }
}
