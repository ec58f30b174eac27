/*
 * Attaches the five views of a SCAdapter row holder, three text views and two images, by finding
 * each one by id in the row and casting it to its declared type. Unbind clears the same five
 * fields and drops the holder reference.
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

public class SCAdapter$SCHolder_ViewBinding implements Unbinder {
  private SCAdapter.SCHolder target;

  @UiThread
  public SCAdapter$SCHolder_ViewBinding(SCAdapter.SCHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or has the wrong type, naming the field
    // in the message.
    target.jtContentText = Utils.findRequiredViewAsType(source, R.id.jtContentText, "field 'jtContentText'", TextView.class);
    target.jtNameText = Utils.findRequiredViewAsType(source, R.id.jtNameText, "field 'jtNameText'", TextView.class);
    target.jtGZImg = Utils.findRequiredViewAsType(source, R.id.jtGZImg, "field 'jtGZImg'", ImageView.class);
    target.jtFXImg = Utils.findRequiredViewAsType(source, R.id.jtFXImg, "field 'jtFXImg'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCAdapter.SCHolder target = this.target;
    // A repeated unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jtContentText = null;
    target.jtNameText = null;
    target.jtGZImg = null;
    target.jtFXImg = null;
    target.timeText = null;
  }
}
