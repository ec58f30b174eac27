/*
 * Binds the twelve views of a swipeable list row to the holder's fields, including the SwipeLayout
 * and the delete view, and nulls them all on unbind. ButterKnife.bind in the holder's constructor
 * creates this object, so every id below must exist in khglcandeletitem_layout. Unbind can run
 * only once.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.utils.cehua.SwipeLayout;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class KHGLItemAdapter$KHGLItemHolder_ViewBinding implements Unbinder {
  private KHGLItemAdapter.KHGLItemHolder target;

  @UiThread
  public KHGLItemAdapter$KHGLItemHolder_ViewBinding(KHGLItemAdapter.KHGLItemHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both presence and type, throwing IllegalStateException with the quoted
    // field name if either check fails.
    target.cgStatusImg = Utils.findRequiredViewAsType(source, R.id.cgStatusImg, "field 'cgStatusImg'", ImageView.class);
    // The text fields are checked as PingFangMediumTextView, so the layout must declare that class
    // for these ids, not a plain TextView, or the type check throws.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", PingFangMediumTextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", PingFangMediumTextView.class);
    target.mcxqText = Utils.findRequiredViewAsType(source, R.id.mcxqText, "field 'mcxqText'", PingFangMediumTextView.class);
    target.creatTimeText = Utils.findRequiredViewAsType(source, R.id.creatTimeText, "field 'creatTimeText'", PingFangMediumTextView.class);
    target.cgStatusText = Utils.findRequiredViewAsType(source, R.id.cgStatusText, "field 'cgStatusText'", PingFangMediumTextView.class);
    target.laiyuanText = Utils.findRequiredViewAsType(source, R.id.laiyuanText, "field 'laiyuanText'", PingFangMediumTextView.class);
    target.laiyuanLinear = Utils.findRequiredViewAsType(source, R.id.laiyuanLinear, "field 'laiyuanLinear'", LinearLayout.class);
    target.khglitemWholeLinear = Utils.findRequiredViewAsType(source, R.id.khglitemWholeLinear, "field 'khglitemWholeLinear'", LinearLayout.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'deleteView'", PingFangMediumTextView.class);
    // The swipe container is checked as the project's SwipeLayout class, which the adapter needs
    // in order to attach its swipe click listener.
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
    target.swipeWholeLinear = Utils.findRequiredViewAsType(source, R.id.swipeWholeLinear, "field 'swipeWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KHGLItemAdapter.KHGLItemHolder target = this.target;
    // A second unbind finds target already cleared and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null, so the holder no longer keeps references to the
    // inflated views.
    target.cgStatusImg = null;
    target.nameText = null;
    target.phoneText = null;
    target.mcxqText = null;
    target.creatTimeText = null;
    target.cgStatusText = null;
    target.laiyuanText = null;
    target.laiyuanLinear = null;
    target.khglitemWholeLinear = null;
    target.deleteView = null;
    target.swipelayout = null;
    target.swipeWholeLinear = null;
  }
}
