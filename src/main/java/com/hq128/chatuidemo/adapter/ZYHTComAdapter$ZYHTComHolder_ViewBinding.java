/*
 * Connects the five child views of a ZYHTComAdapter.ZYHTComHolder comment row to the holder's
 * fields, and clears them again on unbind. Each view is looked up by id within the row's root and
 * assigned to the field of the same name.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ZYHTComAdapter$ZYHTComHolder_ViewBinding implements Unbinder {
  private ZYHTComAdapter.ZYHTComHolder target;

  @UiThread
  public ZYHTComAdapter$ZYHTComHolder_ViewBinding(ZYHTComAdapter.ZYHTComHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup throw with the quoted field
    // name, so dydetailcommsitem_layout must contain all five ids.
    target.cheadImg = Utils.findRequiredViewAsType(source, R.id.cheadImg, "field 'cheadImg'", CircleImageView.class);
    target.cnameText = Utils.findRequiredViewAsType(source, R.id.cnameText, "field 'cnameText'", TextView.class);
    target.ctimeText = Utils.findRequiredViewAsType(source, R.id.ctimeText, "field 'ctimeText'", TextView.class);
    target.ccontentText = Utils.findRequiredViewAsType(source, R.id.ccontentText, "field 'ccontentText'", TextView.class);
    target.ccommentLinear = Utils.findRequiredViewAsType(source, R.id.ccommentLinear, "field 'ccommentLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYHTComAdapter.ZYHTComHolder target = this.target;
    // Unbinding twice throws, because the first call nulls the target reference before it clears
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cheadImg = null;
    target.cnameText = null;
    target.ctimeText = null;
    target.ccontentText = null;
    target.ccommentLinear = null;
  }
}
