/*
 * Connects TaskGLActivity's annotated fields to views found under a given root view and routes
 * clicks on backImg, clearImg and taskfbCircleView to onViewClicked. unbind undoes this by
 * clearing the fields and the click listeners, and it may run only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hqhy.freshlayout.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskGLActivity_ViewBinding implements Unbinder {
  private TaskGLActivity target;

  private View backImgView;
  private View clearImgView;
  private View taskfbCircleClickView;

  @UiThread
  public TaskGLActivity_ViewBinding(TaskGLActivity target) {
    // By default the lookup covers the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskGLActivity_ViewBinding(final TaskGLActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting the description string, if the id is absent. The view is
    // also kept in a field so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backImgView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before it forwards a click
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskglSearchEditText = Utils.findRequiredViewAsType(source, R.id.taskglSearchEditText, "field 'taskglSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    target.taskglItemRec = Utils.findRequiredViewAsType(source, R.id.taskglItemRec, "field 'taskglItemRec'", RecyclerView.class);
    target.taskglTwink = Utils.findRequiredViewAsType(source, R.id.taskglTwink, "field 'taskglTwink'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.taskfbCircleView, "field 'taskfbCircleView' and method 'onViewClicked'");
    target.taskfbCircleView = Utils.castView(view, R.id.taskfbCircleView, "field 'taskfbCircleView'", CircleImageView.class);
    taskfbCircleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskGLActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.taskglSearchEditText = null;
    target.clearImg = null;
    target.searchLinear = null;
    target.taskglItemRec = null;
    target.taskglTwink = null;
    target.taskfbCircleView = null;
    target.problemView = null;

    // The click listeners are removed so that the views no longer point back to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    clearImgView.setOnClickListener(null);
    clearImgView = null;
    taskfbCircleClickView.setOnClickListener(null);
    taskfbCircleClickView = null;
  }
}
