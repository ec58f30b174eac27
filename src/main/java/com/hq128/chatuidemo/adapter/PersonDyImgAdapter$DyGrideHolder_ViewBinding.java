/*
 * Wires a PersonDyImgAdapter row holder to its image view: the constructor finds that view by id
 * in the row and stores it in the holder, and unbind clears it again.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class PersonDyImgAdapter$DyGrideHolder_ViewBinding implements Unbinder {
  private PersonDyImgAdapter.DyGrideHolder target;

  @UiThread
  public PersonDyImgAdapter$DyGrideHolder_ViewBinding(PersonDyImgAdapter.DyGrideHolder target,
      View source) {
    this.target = target;

    target.personDyItemImg = Utils.findRequiredViewAsType(source, R.id.personDyItemImg, "field 'personDyItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDyImgAdapter.DyGrideHolder target = this.target;
    // The target is nulled just below, so a second unbind call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personDyItemImg = null;
  }
}
