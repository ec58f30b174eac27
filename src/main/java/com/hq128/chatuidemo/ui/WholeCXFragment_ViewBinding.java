/*
 * Wires the fragment's recycler, refresh layout and problem view from the inflated root by id, and
 * sets them to null on unbind.
 */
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

public class WholeCXFragment_ViewBinding implements Unbinder {
  private WholeCXFragment target;

  @UiThread
  public WholeCXFragment_ViewBinding(WholeCXFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under the root or the view has a
    // different type.
    target.wholecxRecyclerView = Utils.findRequiredViewAsType(source, R.id.wholecxRecyclerView, "field 'wholecxRecyclerView'", RecyclerView.class);
    target.wholecxTwink = Utils.findRequiredViewAsType(source, R.id.wholecxTwink, "field 'wholecxTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeCXFragment target = this.target;
    // Clearing target first makes a second unbind throw; the fragment calls unbind once per view
    // in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wholecxRecyclerView = null;
    target.wholecxTwink = null;
    target.problemView = null;
  }
}
