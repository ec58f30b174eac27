/*
 * Connects YXXYActivity's annotated fields to views in its layout and routes clicks on the clear
 * icon to onViewClicked. Each lookup through Utils takes the view id and a description used in the
 * error when the view is missing or of the wrong type. unbind reverses the work by nulling the
 * fields and detaching the click listener.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.RefreshLayout;

public class YXXYActivity_ViewBinding implements Unbinder {
  private YXXYActivity target;

  /**
   * Holds the clear icon so unbind can remove its listener.
   */
  private View view2131296497;

  @UiThread
  public YXXYActivity_ViewBinding(YXXYActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YXXYActivity_ViewBinding(final YXXYActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.yxxySearchEditText = Utils.findRequiredViewAsType(source, R.id.yxxySearchEditText, "field 'yxxySearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    view2131296497 = view;
    // Routes clicks through DebouncingOnClickListener before passing them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yxxyTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.yxxyTopSearchLinear, "field 'yxxyTopSearchLinear'", LinearLayout.class);
    target.tjRecyclerView = Utils.findRequiredViewAsType(source, R.id.tjRecyclerView, "field 'tjRecyclerView'", RecyclerView.class);
    target.tjTwink = Utils.findRequiredViewAsType(source, R.id.tjTwink, "field 'tjTwink'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YXXYActivity target = this.target;
    // A second unbind throws, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.yxxySearchEditText = null;
    target.clearImg = null;
    target.yxxyTopSearchLinear = null;
    target.tjRecyclerView = null;
    target.tjTwink = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
