/*
 * Wires the eight view fields of a TaskGLItemAdapter.TaskGlHolder to the views in its row layout,
 * and releases them on unbind. The holder's constructor runs it through ButterKnife.bind, giving
 * one binding instance per holder.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.utils.cehua.SwipeLayout;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class TaskGLItemAdapter$TaskGlHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which makes a second unbind call detectable.
   */
  private TaskGLItemAdapter.TaskGlHolder target;

  @UiThread
  public TaskGLItemAdapter$TaskGlHolder_ViewBinding(TaskGLItemAdapter.TaskGlHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class makes ButterKnife throw an IllegalStateException that
    // names the field, so the layout and these types must change together.
    target.itemTitleText = Utils.findRequiredViewAsType(source, R.id.itemTitleText, "field 'itemTitleText'", PingFangMediumTextView.class);
    target.itemTimeText = Utils.findRequiredViewAsType(source, R.id.itemTimeText, "field 'itemTimeText'", PingFangMediumTextView.class);
    target.itemContentText = Utils.findRequiredViewAsType(source, R.id.itemContentText, "field 'itemContentText'", PingFangMediumTextView.class);
    // The divider views are only shown or hidden, so they are fetched as plain View.
    target.itemHirBarView = Utils.findRequiredView(source, R.id.itemHirBarView, "field 'itemHirBarView'");
    target.itemFullHirBarView = Utils.findRequiredView(source, R.id.itemFullHirBarView, "field 'itemFullHirBarView'");
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'deleteView'", PingFangMediumTextView.class);
    // The swipe container is typed as SwipeLayout so the adapter can attach its swipe-click
    // listener without a cast.
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
    target.swipeWholeLinear = Utils.findRequiredViewAsType(source, R.id.swipeWholeLinear, "field 'swipeWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskGLItemAdapter.TaskGlHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above.
    this.target = null;

    target.itemTitleText = null;
    target.itemTimeText = null;
    target.itemContentText = null;
    target.itemHirBarView = null;
    target.itemFullHirBarView = null;
    target.deleteView = null;
    target.swipelayout = null;
    target.swipeWholeLinear = null;
  }
}
