/*
 * Attaches an ItemHolder to the fourteen views of a post row through ButterKnife and detaches them
 * again. The constructor resolves every field from the source view by id and type before the
 * holder is used, and unbind() nulls the same set of fields so the holder stops referencing the
 * row; unbind may be called once, after the constructor.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDyItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FriendDyItemAdapter.ItemHolder target;

  @UiThread
  public FriendDyItemAdapter$ItemHolder_ViewBinding(FriendDyItemAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message if the id is missing
    // under source or the view cannot be cast to the given class, so a layout change surfaces as
    // soon as the row is created.
    target.friendNameText = Utils.findRequiredViewAsType(source, R.id.friendNameText, "field 'friendNameText'", TextView.class);
    target.firendContentText = Utils.findRequiredViewAsType(source, R.id.firendContentText, "field 'firendContentText'", TextView.class);
    target.friendImgRec = Utils.findRequiredViewAsType(source, R.id.friendImgRec, "field 'friendImgRec'", RecyclerView.class);
    target.firendAddress = Utils.findRequiredViewAsType(source, R.id.firendAddress, "field 'firendAddress'", TextView.class);
    target.friendTimeText = Utils.findRequiredViewAsType(source, R.id.friendTimeText, "field 'friendTimeText'", TextView.class);
    // The ids firendWriteImg and firendZanImg feed the fields friendWriteImg and friendZanImg; the
    // quoted strings use the field spelling, so an error message names the field, not the id.
    target.friendWriteImg = Utils.findRequiredViewAsType(source, R.id.firendWriteImg, "field 'friendWriteImg'", ImageView.class);
    target.friendZanImg = Utils.findRequiredViewAsType(source, R.id.firendZanImg, "field 'friendZanImg'", ImageView.class);
    target.zanNumText = Utils.findRequiredViewAsType(source, R.id.zanNumText, "field 'zanNumText'", TextView.class);
    target.friendattImg = Utils.findRequiredViewAsType(source, R.id.friendattImg, "field 'friendattImg'", ImageView.class);
    target.attNumText = Utils.findRequiredViewAsType(source, R.id.attNumText, "field 'attNumText'", TextView.class);
    target.firendItemCircleView = Utils.findRequiredViewAsType(source, R.id.firendItemCircleView, "field 'firendItemCircleView'", CircleImageView.class);
    target.otherGroupLinear = Utils.findRequiredViewAsType(source, R.id.otherGroupLinear, "field 'otherGroupLinear'", LinearLayout.class);
    target.firendItemWholeLinear = Utils.findRequiredViewAsType(source, R.id.firendItemWholeLinear, "field 'firendItemWholeLinear'", LinearLayout.class);
    target.otherGroupWholeLinear = Utils.findRequiredViewAsType(source, R.id.otherGroupWholeLinear, "field 'otherGroupWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDyItemAdapter.ItemHolder target = this.target;
    // Throwing here makes a second unbind an error; the local copy keeps the holder reachable long
    // enough to clear its fields after target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendNameText = null;
    target.firendContentText = null;
    target.friendImgRec = null;
    target.firendAddress = null;
    target.friendTimeText = null;
    target.friendWriteImg = null;
    target.friendZanImg = null;
    target.zanNumText = null;
    target.friendattImg = null;
    target.attNumText = null;
    target.firendItemCircleView = null;
    target.otherGroupLinear = null;
    target.firendItemWholeLinear = null;
    target.otherGroupWholeLinear = null;
  }
}
