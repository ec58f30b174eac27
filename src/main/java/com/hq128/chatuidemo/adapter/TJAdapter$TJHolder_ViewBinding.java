/*
 * Connects a TJAdapter.TJHolder to the content, name and time text views and the two image views
 * of a row. Each view is found by id and cast to the type the holder declares. unbind nulls all
 * five fields and the stored holder, and throws if repeated.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class TJAdapter$TJHolder_ViewBinding implements Unbinder {
  private TJAdapter.TJHolder target;

  @UiThread
  public TJAdapter$TJHolder_ViewBinding(TJAdapter.TJHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception naming the field if tjitem_layout has no jtContentText or
    // it is not a TextView.
    target.jtContentText = Utils.findRequiredViewAsType(source, R.id.jtContentText, "field 'jtContentText'", TextView.class);
    target.jtNameText = Utils.findRequiredViewAsType(source, R.id.jtNameText, "field 'jtNameText'", TextView.class);
    target.jtGZImg = Utils.findRequiredViewAsType(source, R.id.jtGZImg, "field 'jtGZImg'", ImageView.class);
    target.jtFXImg = Utils.findRequiredViewAsType(source, R.id.jtFXImg, "field 'jtFXImg'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TJAdapter.TJHolder target = this.target;
    // Because this.target is cleared just below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jtContentText = null;
    target.jtNameText = null;
    target.jtGZImg = null;
    target.jtFXImg = null;
    target.timeText = null;
  }
}
