/*
 * Wires an AddFriendHolder to the views inside one row and later clears those references. The
 * constructor looks up each required view by id in the source view and casts it to the field's
 * type. unbind may run only once afterwards, because it nulls both the stored target and the
 * holder's four view fields.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class AddFriendAdapter$AddFriendHolder_ViewBinding implements Unbinder {
  private AddFriendAdapter.AddFriendHolder target;

  @UiThread
  public AddFriendAdapter$AddFriendHolder_ViewBinding(AddFriendAdapter.AddFriendHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Button.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendAdapter.AddFriendHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.indicator = null;
    target.llUser = null;
  }
}
