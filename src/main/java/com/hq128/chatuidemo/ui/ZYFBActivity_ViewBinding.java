/*
 * Binds ZYFBActivity's view fields by id and sends clicks on the cancel, publish and location
 * views to onViewClicked. unbind reverses this by clearing the fields and listeners.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class ZYFBActivity_ViewBinding implements Unbinder {
  private ZYFBActivity target;

  private View cancelTextView;
  private View fbTextView;
  private View szwzLinearView;

  @UiThread
  public ZYFBActivity_ViewBinding(ZYFBActivity target) {
    // Uses the window's decor view as the root, so ids resolve anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYFBActivity_ViewBinding(final ZYFBActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PingFangMediumTextView.class);
    cancelTextView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbText, "field 'fbText' and method 'onViewClicked'");
    target.fbText = Utils.castView(view, R.id.fbText, "field 'fbText'", PingFangMediumTextView.class);
    fbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zyEditText = Utils.findRequiredViewAsType(source, R.id.zyEditText, "field 'zyEditText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.zylocalText = Utils.findRequiredViewAsType(source, R.id.zylocalText, "field 'zylocalText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.szwzLinear, "field 'szwzLinear' and method 'onViewClicked'");
    target.szwzLinear = Utils.castView(view, R.id.szwzLinear, "field 'szwzLinear'", LinearLayout.class);
    szwzLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYFBActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelText = null;
    target.fbText = null;
    target.zyEditText = null;
    target.recyclerView = null;
    target.zylocalText = null;
    target.szwzLinear = null;

    // Removing the listeners drops the views' references to the activity through the click
    // handlers.
    cancelTextView.setOnClickListener(null);
    cancelTextView = null;
    fbTextView.setOnClickListener(null);
    fbTextView = null;
    szwzLinearView.setOnClickListener(null);
    szwzLinearView = null;
  }
}
