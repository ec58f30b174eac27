/*
 * Looks up the three views of the MyDyAdapter.SelectImgHolder row and stores them in the holder:
 * the picture button, its container, and the panel MyDyAdapter shows when the list holds no more
 * than two entries. Unbind nulls them and throws if called twice.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class MyDyAdapter$SelectImgHolder_ViewBinding implements Unbinder {
  private MyDyAdapter.SelectImgHolder target;

  @UiThread
  public MyDyAdapter$SelectImgHolder_ViewBinding(MyDyAdapter.SelectImgHolder target, View source) {
    this.target = target;

    target.dySelectImg = Utils.findRequiredViewAsType(source, R.id.dySelectImg, "field 'dySelectImg'", ImageView.class);
    target.selectImgLinear = Utils.findRequiredViewAsType(source, R.id.selectImgLinear, "field 'selectImgLinear'", LinearLayout.class);
    // problemView is read as a RelativeLayout, so the view under this id must be of that class or
    // this lookup throws.
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDyAdapter.SelectImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dySelectImg = null;
    target.selectImgLinear = null;
    target.problemView = null;
  }
}
