/*
 * Connects each field of a nearby-user row holder to the matching view in the row layout, and
 * later releases those links. The constructor looks up seven views by id under the given source
 * view and stores them into the holder. unbind drops the held reference and nulls the same seven
 * fields, so it works once per binding object.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NearByFriendsAdapter$NearByFirendsHolder_ViewBinding implements Unbinder {
  private NearByFriendsAdapter.NearByFirendsHolder target;

  @UiThread
  public NearByFriendsAdapter$NearByFirendsHolder_ViewBinding(NearByFriendsAdapter.NearByFirendsHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing under source or the
    // view has another type, so the row layout must contain every id used here.
    target.friendCircleImageView = Utils.findRequiredViewAsType(source, R.id.friendCircleImageView, "field 'friendCircleImageView'", CircleImageView.class);
    target.friendNanmeText = Utils.findRequiredViewAsType(source, R.id.friendNanmeText, "field 'friendNanmeText'", TextView.class);
    target.friendSexImg = Utils.findRequiredViewAsType(source, R.id.friendSexImg, "field 'friendSexImg'", ImageView.class);
    target.friendDistaText = Utils.findRequiredViewAsType(source, R.id.friendDistaText, "field 'friendDistaText'", TextView.class);
    target.friendJJText = Utils.findRequiredViewAsType(source, R.id.friendJJText, "field 'friendJJText'", TextView.class);
    target.friendTimeText = Utils.findRequiredViewAsType(source, R.id.friendTimeText, "field 'friendTimeText'", TextView.class);
    target.friendItemLinear = Utils.findRequiredViewAsType(source, R.id.friendItemLinear, "field 'friendItemLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByFriendsAdapter.NearByFirendsHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendCircleImageView = null;
    target.friendNanmeText = null;
    target.friendSexImg = null;
    target.friendDistaText = null;
    target.friendJJText = null;
    target.friendTimeText = null;
    target.friendItemLinear = null;
  }
}
