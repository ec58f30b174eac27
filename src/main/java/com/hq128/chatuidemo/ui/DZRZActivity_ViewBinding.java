/*
 * Connects a DZRZActivity to the views in its layout. The constructor looks up seven views by id,
 * stores each one in a field of the activity, and sends clicks on three of them to the activity's
 * single onViewClicked handler. unbind undoes this and may be called only once; afterwards the
 * activity's view fields and this object's listener references are all null.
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
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

public class DZRZActivity_ViewBinding implements Unbinder {
  private DZRZActivity target;

  /**
   * The three click views are kept here as well as in the activity, so unbind can still detach
   * their listeners after it has nulled the activity's fields.
   */
  private View backLinearClickView;

  private View finishTextClickView;

  private View searchImgClickView;

  @UiThread
  public DZRZActivity_ViewBinding(DZRZActivity target) {
    // Searching from the window's decor view means every id must be somewhere in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DZRZActivity_ViewBinding(final DZRZActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field and handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.backLinear, "field 'backLinear' and method 'onViewClicked'");
    target.backLinear = Utils.castView(view, R.id.backLinear, "field 'backLinear'", LinearLayout.class);
    backLinearClickView = view;
    // Debouncing turns rapid repeat taps into one onViewClicked call. The handler gets the tapped
    // view and tells the three views apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finishText, "field 'finishText' and method 'onViewClicked'");
    target.finishText = Utils.castView(view, R.id.finishText, "field 'finishText'", PingFangMediumTextView.class);
    finishTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchImg, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.searchImg, "field 'searchImg'", ImageView.class);
    searchImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so each is found and cast in one step and needs no stored
    // reference here.
    target.mdxzItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.mdxzItemRecyclerView, "field 'mdxzItemRecyclerView'", RecyclerView.class);
    target.mdxzTwink = Utils.findRequiredViewAsType(source, R.id.mdxzTwink, "field 'mdxzTwink'", RefreshLayout.class);
    target.doorNameEditText = Utils.findRequiredViewAsType(source, R.id.doorNameEditText, "field 'doorNameEditText'", EditText.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DZRZActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of writing into a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLinear = null;
    target.finishText = null;
    target.searchImg = null;
    target.mdxzItemRecyclerView = null;
    target.mdxzTwink = null;
    target.doorNameEditText = null;
    target.problemView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    backLinearClickView.setOnClickListener(null);
    backLinearClickView = null;
    finishTextClickView.setOnClickListener(null);
    finishTextClickView = null;
    searchImgClickView.setOnClickListener(null);
    searchImgClickView = null;
  }
}
