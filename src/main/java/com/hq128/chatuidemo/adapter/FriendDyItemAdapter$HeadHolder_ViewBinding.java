/*
 * Attaches a HeadHolder to the five views of its header layout through ButterKnife and detaches
 * them again. The constructor finds each view by id inside the source view and writes it into the
 * matching holder field; unbind() later nulls those fields, and it may run only once.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDyItemAdapter$HeadHolder_ViewBinding implements Unbinder {
  private FriendDyItemAdapter.HeadHolder target;

  @UiThread
  public FriendDyItemAdapter$HeadHolder_ViewBinding(FriendDyItemAdapter.HeadHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is of another type.
    target.meBgImg = Utils.findRequiredViewAsType(source, R.id.meBgImg, "field 'meBgImg'", ImageView.class);
    target.meCircleView = Utils.findRequiredViewAsType(source, R.id.meCircleView, "field 'meCircleView'", CircleImageView.class);
    target.meName = Utils.findRequiredViewAsType(source, R.id.meName, "field 'meName'", PingFangMediumTextView.class);
    target.meJJText = Utils.findRequiredViewAsType(source, R.id.meJJText, "field 'meJJText'", PingFangMediumTextView.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDyItemAdapter.HeadHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of touching a
    // holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meBgImg = null;
    target.meCircleView = null;
    target.meName = null;
    target.meJJText = null;
    target.problemView = null;
  }
}
