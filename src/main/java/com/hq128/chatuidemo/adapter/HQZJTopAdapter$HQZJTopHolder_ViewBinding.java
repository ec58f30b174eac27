/*
 * Binds the title and number text views of a top-row holder to its fields, and clears them on
 * unbind; the holder constructor's ButterKnife.bind call creates it.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class HQZJTopAdapter$HQZJTopHolder_ViewBinding implements Unbinder {
  private HQZJTopAdapter.HQZJTopHolder target;

  @UiThread
  public HQZJTopAdapter$HQZJTopHolder_ViewBinding(HQZJTopAdapter.HQZJTopHolder target,
      View source) {
    this.target = target;

    // A missing id or a view that is not a TextView makes the lookup throw IllegalStateException
    // naming the quoted field.
    target.jfTitleText = Utils.findRequiredViewAsType(source, R.id.jfTitleText, "field 'jfTitleText'", TextView.class);
    target.jfNumText = Utils.findRequiredViewAsType(source, R.id.jfNumText, "field 'jfNumText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQZJTopAdapter.HQZJTopHolder target = this.target;
    // Unbind works once; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfTitleText = null;
    target.jfNumText = null;
  }
}
