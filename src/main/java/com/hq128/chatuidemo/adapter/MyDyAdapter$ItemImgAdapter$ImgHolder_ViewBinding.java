/*
 * Binds the single image view of a grid cell used by MyDyAdapter.ItemImgAdapter. On unbind it
 * nulls that field and the stored target, and a second unbind finds target null and throws
 * IllegalStateException, so each binding can be released only once.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class MyDyAdapter$ItemImgAdapter$ImgHolder_ViewBinding implements Unbinder {
  private MyDyAdapter.ItemImgAdapter.ImgHolder target;

  @UiThread
  public MyDyAdapter$ItemImgAdapter$ImgHolder_ViewBinding(MyDyAdapter.ItemImgAdapter.ImgHolder target,
      View source) {
    this.target = target;

    target.mydyitemimg = Utils.findRequiredViewAsType(source, R.id.mydyitemimg, "field 'mydyitemimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDyAdapter.ItemImgAdapter.ImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mydyitemimg = null;
  }
}
