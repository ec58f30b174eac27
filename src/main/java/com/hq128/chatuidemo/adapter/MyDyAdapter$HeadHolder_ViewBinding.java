/*
 * Resolves the four header views of a MyDyAdapter.HeadHolder from its inflated row into the
 * holder's fields, and clears them on unbind. The constructor fills every field before the holder
 * is used. Unbind may run only once, because a second call finds target already null and throws.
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

public class MyDyAdapter$HeadHolder_ViewBinding implements Unbinder {
  private MyDyAdapter.HeadHolder target;

  @UiThread
  public MyDyAdapter$HeadHolder_ViewBinding(MyDyAdapter.HeadHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the row or the view
    // has another class, so a layout mismatch fails as soon as the holder is built.
    target.meBgImg = Utils.findRequiredViewAsType(source, R.id.meBgImg, "field 'meBgImg'", ImageView.class);
    target.meName = Utils.findRequiredViewAsType(source, R.id.meName, "field 'meName'", TextView.class);
    target.meCircleView = Utils.findRequiredViewAsType(source, R.id.meCircleView, "field 'meCircleView'", CircleImageView.class);
    target.meJJText = Utils.findRequiredViewAsType(source, R.id.meJJText, "field 'meJJText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDyAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meBgImg = null;
    target.meName = null;
    target.meCircleView = null;
    target.meJJText = null;
  }
}
