/*
 * Fills the five views of a MyShareItemAdapter.MyShareItemHolder from the inflated row: four
 * PingFangMediumTextView labels and the clickable row container. Unbind nulls them and clears
 * target first, so it may run only once; a second call throws IllegalStateException.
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

public class MyShareItemAdapter$MyShareItemHolder_ViewBinding implements Unbinder {
  private MyShareItemAdapter.MyShareItemHolder target;

  @UiThread
  public MyShareItemAdapter$MyShareItemHolder_ViewBinding(MyShareItemAdapter.MyShareItemHolder target,
      View source) {
    this.target = target;

    // Each of the four labels must be a PingFangMediumTextView or a subclass. A view of another
    // class under one of these ids makes this type-checked lookup throw when the holder is built.
    target.shareNameText = Utils.findRequiredViewAsType(source, R.id.shareNameText, "field 'shareNameText'", PingFangMediumTextView.class);
    target.sharePhoneNumText = Utils.findRequiredViewAsType(source, R.id.sharePhoneNumText, "field 'sharePhoneNumText'", PingFangMediumTextView.class);
    target.shareNumText = Utils.findRequiredViewAsType(source, R.id.shareNumText, "field 'shareNumText'", PingFangMediumTextView.class);
    target.shareTimeText = Utils.findRequiredViewAsType(source, R.id.shareTimeText, "field 'shareTimeText'", PingFangMediumTextView.class);
    // myShareWholeLinear is the container that MyShareItemAdapter tags with the position and gives
    // the click listener.
    target.myShareWholeLinear = Utils.findRequiredViewAsType(source, R.id.myShareWholeLinear, "field 'myShareWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareItemAdapter.MyShareItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareNameText = null;
    target.sharePhoneNumText = null;
    target.shareNumText = null;
    target.shareTimeText = null;
    target.myShareWholeLinear = null;
  }
}
