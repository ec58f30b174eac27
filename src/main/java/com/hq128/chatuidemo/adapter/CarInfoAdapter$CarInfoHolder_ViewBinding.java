/*
 * Connects a CarInfoHolder to the seven text views of one car row by id and releases them on
 * unbind. The constructor throws, naming the field in the message, if any id is missing from the
 * source view or does not resolve to a TextView. unbind can run only once, since it nulls the
 * target it checks.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class CarInfoAdapter$CarInfoHolder_ViewBinding implements Unbinder {
  private CarInfoAdapter.CarInfoHolder target;

  @UiThread
  public CarInfoAdapter$CarInfoHolder_ViewBinding(CarInfoAdapter.CarInfoHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so the first missing view aborts the constructor and leaves the
    // later fields unset.
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'usernameText'", TextView.class);
    target.currentstateText = Utils.findRequiredViewAsType(source, R.id.currentstateText, "field 'currentstateText'", TextView.class);
    target.pingpaiText = Utils.findRequiredViewAsType(source, R.id.pingpaiText, "field 'pingpaiText'", TextView.class);
    target.cattypeText = Utils.findRequiredViewAsType(source, R.id.cattypeText, "field 'cattypeText'", TextView.class);
    target.carcolorText = Utils.findRequiredViewAsType(source, R.id.carcolorText, "field 'carcolorText'", TextView.class);
    target.getcarstampText = Utils.findRequiredViewAsType(source, R.id.getcarstampText, "field 'getcarstampText'", TextView.class);
    target.monthgiveText = Utils.findRequiredViewAsType(source, R.id.monthgiveText, "field 'monthgiveText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoAdapter.CarInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.usernameText = null;
    target.currentstateText = null;
    target.pingpaiText = null;
    target.cattypeText = null;
    target.carcolorText = null;
    target.getcarstampText = null;
    target.monthgiveText = null;
  }
}
