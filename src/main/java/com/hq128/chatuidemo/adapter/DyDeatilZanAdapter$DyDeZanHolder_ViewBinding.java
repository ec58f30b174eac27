/*
 * Connects the single avatar view of a like-row holder to the row by resource id and type, failing
 * at construction if it is absent. unbind clears the view and the target, and throws if run twice.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DyDeatilZanAdapter$DyDeZanHolder_ViewBinding implements Unbinder {
  private DyDeatilZanAdapter.DyDeZanHolder target;

  @UiThread
  public DyDeatilZanAdapter$DyDeZanHolder_ViewBinding(DyDeatilZanAdapter.DyDeZanHolder target,
      View source) {
    this.target = target;

    target.zanImgRec = Utils.findRequiredViewAsType(source, R.id.zanImgRec, "field 'zanImgRec'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DyDeatilZanAdapter.DyDeZanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zanImgRec = null;
  }
}
