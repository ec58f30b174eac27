package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hqhy.freshlayout.RefreshLayout;

/**
 * Finds the three required views of AttMyFragment in the inflated layout and assigns them to its
 * fields. unbind sets those fields to null again.
 */
public class AttMyFragment_ViewBinding implements Unbinder {
  private AttMyFragment target;

  @UiThread
  public AttMyFragment_ViewBinding(AttMyFragment target, View source) {
    this.target = target;

    // If the id is missing from the layout, or the view has another type, this fails at once.
    target.attMyItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.attMyItemRecyclerView, "field 'attMyItemRecyclerView'", RecyclerView.class);
    target.attMyTwink = Utils.findRequiredViewAsType(source, R.id.attMyTwink, "field 'attMyTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttMyFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attMyItemRecyclerView = null;
    target.attMyTwink = null;
    target.problemView = null;
  }
}
