/*
 * Finds the views of TaskGLFBActivity in a source view, fills the activity's fields and routes
 * clicks on four views to onViewClicked. The clicked views are kept so unbind can reverse this,
 * and unbind may run only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class TaskGLFBActivity_ViewBinding implements Unbinder {
  private TaskGLFBActivity target;

  /**
   * References kept only for removing click listeners in unbind.
   */
  private View clearImgClick;
  private View finishTextClick;
  private View shareImgClick;
  private View backLinearClick;

  @UiThread
  public TaskGLFBActivity_ViewBinding(TaskGLFBActivity target) {
    // The decor view makes the whole window the lookup root, so each required id must exist in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskGLFBActivity_ViewBinding(final TaskGLFBActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    View view;
    // clearImg, finishText and shareImg each get a field and also a debouncing click listener that
    // passes the clicked view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishText, "field 'finishText' and method 'onViewClicked'");
    target.finishText = Utils.castView(view, R.id.finishText, "field 'finishText'", PingFangMediumTextView.class);
    finishTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The editor is bound as a field only and takes no click listener.
    target.inputTaskEditText = Utils.findRequiredViewAsType(source, R.id.inputTaskEditText, "field 'inputTaskEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.shareImg, "field 'shareImg'", ImageView.class);
    shareImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backLinear has no activity field, so it is only looked up and wired for clicks. It must
    // still exist in the layout, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.backLinear, "method 'onViewClicked'");
    backLinearClick = view;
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
    TaskGLFBActivity target = this.target;
    // Throws on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.clearImg = null;
    target.finishText = null;
    target.inputTaskEditText = null;
    target.shareImg = null;

    // All four listeners are removed, backLinear's included even though no field referenced it, so
    // no view keeps a path back to the activity.
    clearImgClick.setOnClickListener(null);
    clearImgClick = null;
    finishTextClick.setOnClickListener(null);
    finishTextClick = null;
    shareImgClick.setOnClickListener(null);
    shareImgClick = null;
    backLinearClick.setOnClickListener(null);
    backLinearClick = null;
  }
}
