/*
 * Connects a ShareItemAdapter.ShareItemHolder to the name, time and phone text views and the row
 * layout of one row. The constructor finds each one by id and casts it to its declared type.
 * unbind clears them and the stored holder, and fails on a second call.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class ShareItemAdapter$ShareItemHolder_ViewBinding implements Unbinder {
  private ShareItemAdapter.ShareItemHolder target;

  @UiThread
  public ShareItemAdapter$ShareItemHolder_ViewBinding(ShareItemAdapter.ShareItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if shareineritem_layout's view tree has no such id or it holds a
    // different view type. The quoted field name identifies which one failed.
    target.shareInerNameText = Utils.findRequiredViewAsType(source, R.id.shareInerNameText, "field 'shareInerNameText'", TextView.class);
    target.shareInerTimeText = Utils.findRequiredViewAsType(source, R.id.shareInerTimeText, "field 'shareInerTimeText'", TextView.class);
    target.shareInerPhoneText = Utils.findRequiredViewAsType(source, R.id.shareInerPhoneText, "field 'shareInerPhoneText'", TextView.class);
    target.shareInerItemLinear = Utils.findRequiredViewAsType(source, R.id.shareInerItemLinear, "field 'shareInerItemLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareItemAdapter.ShareItemHolder target = this.target;
    // The null check makes a repeated unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareInerNameText = null;
    target.shareInerTimeText = null;
    target.shareInerPhoneText = null;
    target.shareInerItemLinear = null;
  }
}
