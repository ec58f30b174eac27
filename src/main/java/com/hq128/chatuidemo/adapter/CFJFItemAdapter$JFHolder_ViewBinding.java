/*
 * Connects a JFHolder to the title, time and amount text views and the whole-row layout by id, and
 * nulls them on unbind. The three text fields are cast to PingFangMediumTextView, so the layout
 * must use that widget for each of those ids.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class CFJFItemAdapter$JFHolder_ViewBinding implements Unbinder {
  private CFJFItemAdapter.JFHolder target;

  @UiThread
  public CFJFItemAdapter$JFHolder_ViewBinding(CFJFItemAdapter.JFHolder target, View source) {
    this.target = target;

    target.jfItemTitleText = Utils.findRequiredViewAsType(source, R.id.jfItemTitleText, "field 'jfItemTitleText'", PingFangMediumTextView.class);
    target.jfItemTimeText = Utils.findRequiredViewAsType(source, R.id.jfItemTimeText, "field 'jfItemTimeText'", PingFangMediumTextView.class);
    target.jfItemNumText = Utils.findRequiredViewAsType(source, R.id.jfItemNumText, "field 'jfItemNumText'", PingFangMediumTextView.class);
    target.jfItemWholeLinear = Utils.findRequiredViewAsType(source, R.id.jfItemWholeLinear, "field 'jfItemWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CFJFItemAdapter.JFHolder target = this.target;
    // Guarding on a null target makes a second unbind throw rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jfItemTitleText = null;
    target.jfItemTimeText = null;
    target.jfItemNumText = null;
    target.jfItemWholeLinear = null;
  }
}
