/*
 * Connects MyFBFragment's views for ButterKnife. The constructor finds four required views in
 * source, stores them in the fragment's fields, and gives fbCircleView a debounced click listener
 * that calls onViewClicked. unbind undoes this by clearing the fields and removing the listener,
 * and can succeed only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hqhy.freshlayout.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFBFragment_ViewBinding implements Unbinder {
  private MyFBFragment target;

  /**
   * Holds the clicked view so unbind can remove its listener.
   */
  private View view2131296618;

  @UiThread
  public MyFBFragment_ViewBinding(final MyFBFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has another type, naming the
    // field in the message.
    target.myfbRecyclerView = Utils.findRequiredViewAsType(source, R.id.myfbRecyclerView, "field 'myfbRecyclerView'", RecyclerView.class);
    target.myfbTwink = Utils.findRequiredViewAsType(source, R.id.myfbTwink, "field 'myfbTwink'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fbCircleView, "field 'fbCircleView' and method 'onViewClicked'");
    target.fbCircleView = Utils.castView(view, R.id.fbCircleView, "field 'fbCircleView'", CircleImageView.class);
    view2131296618 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFBFragment target = this.target;
    // Because target is cleared below, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myfbRecyclerView = null;
    target.myfbTwink = null;
    target.fbCircleView = null;
    target.problemView = null;

    view2131296618.setOnClickListener(null);
    view2131296618 = null;
  }
}
