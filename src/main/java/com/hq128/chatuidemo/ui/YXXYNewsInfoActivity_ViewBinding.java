/*
 * Connects YXXYNewsInfoActivity's annotated fields to views found under a root view, and sends
 * clicks on the clear icon to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. unbind sets every field to null, removes the listener, and may
 * run only once.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.RefreshLayout;

public class YXXYNewsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks this binding as released.
   */
  private YXXYNewsInfoActivity target;

  /**
   * The clear icon view, kept so that unbind can remove its click listener.
   */
  private View view2131296497;

  @UiThread
  public YXXYNewsInfoActivity_ViewBinding(YXXYNewsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YXXYNewsInfoActivity_ViewBinding(final YXXYNewsInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type, so the layout must contain every bound id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.newsSearchEditText = Utils.findRequiredViewAsType(source, R.id.newsSearchEditText, "field 'newsSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    view2131296497 = view;
    // The debouncing listener drops rapid repeated clicks before passing a click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yxxyTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.yxxyTopSearchLinear, "field 'yxxyTopSearchLinear'", LinearLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", TextView.class);
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsRecyclerView, "field 'newsRecyclerView'", RecyclerView.class);
    target.newsTwink = Utils.findRequiredViewAsType(source, R.id.newsTwink, "field 'newsTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YXXYNewsInfoActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.newsSearchEditText = null;
    target.clearImg = null;
    target.yxxyTopSearchLinear = null;
    target.cancelText = null;
    target.newsRecyclerView = null;
    target.newsTwink = null;
    target.problemView = null;

    // Removing the listener stops later clicks from reaching the released activity.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
