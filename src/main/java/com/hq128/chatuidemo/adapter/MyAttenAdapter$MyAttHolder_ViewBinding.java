/*
 * Binds the seven views of a followed-user row to the holder's fields, and nulls them on unbind.
 * ButterKnife.bind in the holder constructor creates it, so every id must be present in
 * myattitem_layout.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAttenAdapter$MyAttHolder_ViewBinding implements Unbinder {
  private MyAttenAdapter.MyAttHolder target;

  @UiThread
  public MyAttenAdapter$MyAttHolder_ViewBinding(MyAttenAdapter.MyAttHolder target, View source) {
    this.target = target;

    // headImg is type-checked as the circleimageview library's CircleImageView, so the layout must
    // use that class for this id.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sexImg, "field 'sexImg'", ImageView.class);
    target.jjText = Utils.findRequiredViewAsType(source, R.id.jjText, "field 'jjText'", TextView.class);
    target.xinImg = Utils.findRequiredViewAsType(source, R.id.xinImg, "field 'xinImg'", ImageView.class);
    // The two bar views use findRequiredView, which only checks that the id exists, because the
    // fields are plain View and need no cast.
    target.notFullHirBar = Utils.findRequiredView(source, R.id.notFullHirBar, "field 'notFullHirBar'");
    target.fullHirBar = Utils.findRequiredView(source, R.id.fullHirBar, "field 'fullHirBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttenAdapter.MyAttHolder target = this.target;
    // Unbind works once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameText = null;
    target.sexImg = null;
    target.jjText = null;
    target.xinImg = null;
    target.notFullHirBar = null;
    target.fullHirBar = null;
  }
}
