/*
 * Looks up each view of TaskGLDetailActivity in a source view, assigns it to the activity's
 * fields, and routes clicks on the four clickable views to onViewClicked. The clickable views are
 * also kept here so unbind can detach their listeners. unbind clears every field and may run only
 * once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskGLDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private TaskGLDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View deletImgClick;
  private View taskfbClick;
  private View backLinearClick;
  private View modifyTextClick;

  @UiThread
  public TaskGLDetailActivity_ViewBinding(TaskGLDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskGLDetailActivity_ViewBinding(final TaskGLDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.shareImg, "field 'shareImg'", ImageView.class);
    View view;
    // Each clickable view is fetched once, cast for its field, and given a debouncing listener
    // that passes the clicked view to onViewClicked, where its id selects the action.
    view = Utils.findRequiredView(source, R.id.deletImg, "field 'deletImg' and method 'onViewClicked'");
    target.deletImg = Utils.castView(view, R.id.deletImg, "field 'deletImg'", ImageView.class);
    deletImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskDtailTitleText = Utils.findRequiredViewAsType(source, R.id.taskDtailTitleText, "field 'taskDtailTitleText'", PingFangMediumTextView.class);
    target.taskDtailContentText = Utils.findRequiredViewAsType(source, R.id.taskDtailContentText, "field 'taskDtailContentText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.taskfbCircleView, "field 'taskfbCircleView' and method 'onViewClicked'");
    target.taskfbCircleView = Utils.castView(view, R.id.taskfbCircleView, "field 'taskfbCircleView'", CircleImageView.class);
    taskfbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backLinear, "field 'backLinear' and method 'onViewClicked'");
    target.backLinear = Utils.castView(view, R.id.backLinear, "field 'backLinear'", LinearLayout.class);
    backLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyText, "field 'modifyText' and method 'onViewClicked'");
    target.modifyText = Utils.castView(view, R.id.modifyText, "field 'modifyText'", PingFangMediumTextView.class);
    modifyTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskGLDetailActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.shareImg = null;
    target.deletImg = null;
    target.taskDtailTitleText = null;
    target.taskDtailContentText = null;
    target.taskfbCircleView = null;
    target.backLinear = null;
    target.modifyText = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // these anonymous classes.
    deletImgClick.setOnClickListener(null);
    deletImgClick = null;
    taskfbClick.setOnClickListener(null);
    taskfbClick = null;
    backLinearClick.setOnClickListener(null);
    backLinearClick = null;
    modifyTextClick.setOnClickListener(null);
    modifyTextClick = null;
  }
}
