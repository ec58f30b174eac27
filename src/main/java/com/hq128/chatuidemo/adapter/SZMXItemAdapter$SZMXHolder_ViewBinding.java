/*
 * Connects an SZMXItemAdapter.SZMXHolder to its row views and releases them again. The constructor
 * looks up the title text, number text and whole-row layout by id, casting each one. unbind clears
 * those fields and the stored holder, and can run only once.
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

public class SZMXItemAdapter$SZMXHolder_ViewBinding implements Unbinder {
  private SZMXItemAdapter.SZMXHolder target;

  @UiThread
  public SZMXItemAdapter$SZMXHolder_ViewBinding(SZMXItemAdapter.SZMXHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.szmxItemTitle = Utils.findRequiredViewAsType(source, R.id.szmxItemTitle, "field 'szmxItemTitle'", PingFangMediumTextView.class);
    target.szmxItemNum = Utils.findRequiredViewAsType(source, R.id.szmxItemNum, "field 'szmxItemNum'", PingFangMediumTextView.class);
    target.szmxWholeLinear = Utils.findRequiredViewAsType(source, R.id.szmxWholeLinear, "field 'szmxWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SZMXItemAdapter.SZMXHolder target = this.target;
    // A repeat unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.szmxItemTitle = null;
    target.szmxItemNum = null;
    target.szmxWholeLinear = null;
  }
}
