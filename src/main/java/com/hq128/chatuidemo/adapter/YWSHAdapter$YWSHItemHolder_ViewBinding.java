/*
 * Connects a YWSHAdapter.YWSHItemHolder to the views of one inflated row and later lets go of
 * them. The constructor runs when ButterKnife.bind is called from the holder's constructor. It
 * looks up each id under source and assigns the view to the holder field of the same name. unbind
 * then nulls the same seven fields and may be called only once.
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

public class YWSHAdapter$YWSHItemHolder_ViewBinding implements Unbinder {
  private YWSHAdapter.YWSHItemHolder target;

  @UiThread
  public YWSHAdapter$YWSHItemHolder_ViewBinding(YWSHAdapter.YWSHItemHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the row or its
    // view has another type, so the row layout must contain all seven ids.
    target.yhmValueText = Utils.findRequiredViewAsType(source, R.id.yhmValueText, "field 'yhmValueText'", PingFangMediumTextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", PingFangMediumTextView.class);
    target.nameValueText = Utils.findRequiredViewAsType(source, R.id.nameValueText, "field 'nameValueText'", PingFangMediumTextView.class);
    target.cktpText = Utils.findRequiredViewAsType(source, R.id.cktpText, "field 'cktpText'", PingFangMediumTextView.class);
    target.jihuoText = Utils.findRequiredViewAsType(source, R.id.jihuoText, "field 'jihuoText'", PingFangMediumTextView.class);
    target.deleteText = Utils.findRequiredViewAsType(source, R.id.deleteText, "field 'deleteText'", PingFangMediumTextView.class);
    target.ywshWholeLinear = Utils.findRequiredViewAsType(source, R.id.ywshWholeLinear, "field 'ywshWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YWSHAdapter.YWSHItemHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yhmValueText = null;
    target.statusText = null;
    target.nameValueText = null;
    target.cktpText = null;
    target.jihuoText = null;
    target.deleteText = null;
    target.ywshWholeLinear = null;
  }
}
