/*
 * Connects TJFragment's two view fields to views in its layout and clears them again. The
 * constructor looks up each id as a required view of the given type. unbind sets target to null
 * first, so a second call throws IllegalStateException.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hqhy.freshlayout.RefreshLayout;

public class TJFragment_ViewBinding implements Unbinder {
  private TJFragment target;

  @UiThread
  public TJFragment_ViewBinding(TJFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is of another type.
    target.tjRecyclerView = Utils.findRequiredViewAsType(source, R.id.tjRecyclerView, "field 'tjRecyclerView'", RecyclerView.class);
    target.tjTwink = Utils.findRequiredViewAsType(source, R.id.tjTwink, "field 'tjTwink'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TJFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tjRecyclerView = null;
    target.tjTwink = null;
  }
}
