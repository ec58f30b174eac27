/*
 * Binds the three views of a grid cell holder to its fields, and clears them again on unbind.
 * ButterKnife.bind in the holder's constructor creates this object. Its constructor looks up each
 * id inside the item view, checks the view's type and stores it on the holder. Unbind then drops
 * those references, and it can only run once per binding.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class HQZJFonctionGrideAdapter$HQZJFonctionGrideHolder_ViewBinding implements Unbinder {
  private HQZJFonctionGrideAdapter.HQZJFonctionGrideHolder target;

  @UiThread
  public HQZJFonctionGrideAdapter$HQZJFonctionGrideHolder_ViewBinding(
      HQZJFonctionGrideAdapter.HQZJFonctionGrideHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks the id or the view has another
    // type, and the quoted field text names the failing field in that message.
    target.grideItemImageView = Utils.findRequiredViewAsType(source, R.id.grideItemImageView, "field 'grideItemImageView'", ImageView.class);
    target.grideItemTxet = Utils.findRequiredViewAsType(source, R.id.grideItemTxet, "field 'grideItemTxet'", TextView.class);
    target.grideItemLinear = Utils.findRequiredViewAsType(source, R.id.grideItemLinear, "field 'grideItemLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQZJFonctionGrideAdapter.HQZJFonctionGrideHolder target = this.target;
    // A second unbind finds target already cleared and fails here rather than silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grideItemImageView = null;
    target.grideItemTxet = null;
    target.grideItemLinear = null;
  }
}
