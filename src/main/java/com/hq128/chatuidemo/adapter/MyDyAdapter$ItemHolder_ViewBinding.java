/*
 * Fills the six views of a MyDyAdapter.ItemHolder, the post row, from its inflated layout and
 * nulls them again on unbind. After unbind the holder no longer references its views. Calling
 * unbind a second time throws, because target has already been cleared.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class MyDyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyDyAdapter.ItemHolder target;

  @UiThread
  public MyDyAdapter$ItemHolder_ViewBinding(MyDyAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each field is found independently by id, so the lookup order does not matter. A missing id
    // or a wrong class throws here, with the quoted field name in the message.
    target.myDyDayText = Utils.findRequiredViewAsType(source, R.id.myDyDayText, "field 'myDyDayText'", TextView.class);
    target.myDyMonthText = Utils.findRequiredViewAsType(source, R.id.myDyMonthText, "field 'myDyMonthText'", TextView.class);
    target.myDyImgRec = Utils.findRequiredViewAsType(source, R.id.myDyImgRec, "field 'myDyImgRec'", RecyclerView.class);
    target.mydyContentText = Utils.findRequiredViewAsType(source, R.id.mydyContentText, "field 'mydyContentText'", TextView.class);
    target.myDyImgNumText = Utils.findRequiredViewAsType(source, R.id.myDyImgNumText, "field 'myDyImgNumText'", TextView.class);
    target.myDyItemLinear = Utils.findRequiredViewAsType(source, R.id.myDyItemLinear, "field 'myDyItemLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDyAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above.
    this.target = null;

    target.myDyDayText = null;
    target.myDyMonthText = null;
    target.myDyImgRec = null;
    target.mydyContentText = null;
    target.myDyImgNumText = null;
    target.myDyItemLinear = null;
  }
}
