/*
 * Connects SZMXDetailActivity's title bar and five text views to the views with matching ids.
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind nulls the same
 * six fields and may only be called once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class SZMXDetailActivity_ViewBinding implements Unbinder {
  private SZMXDetailActivity target;

  @UiThread
  public SZMXDetailActivity_ViewBinding(SZMXDetailActivity target) {
    // It defaults to the window's decor view, which exists only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SZMXDetailActivity_ViewBinding(SZMXDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.rzjfNumText = Utils.findRequiredViewAsType(source, R.id.rzjfNumText, "field 'rzjfNumText'", PingFangMediumTextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.typeText, "field 'typeText'", PingFangMediumTextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", PingFangMediumTextView.class);
    target.syjfNumText = Utils.findRequiredViewAsType(source, R.id.syjfNumText, "field 'syjfNumText'", PingFangMediumTextView.class);
    target.beiZhuText = Utils.findRequiredViewAsType(source, R.id.beiZhuText, "field 'beiZhuText'", PingFangMediumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZMXDetailActivity target = this.target;
    // Calling unbind twice throws, because target is set to null immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rzjfNumText = null;
    target.typeText = null;
    target.timeText = null;
    target.syjfNumText = null;
    target.beiZhuText = null;
  }
}
