/*
 * Connects NewsInfoActivity's annotated fields to views found under a root view, by default the
 * window's decor view, and sends taps on clearImg to onViewClicked through a
 * DebouncingOnClickListener. Every lookup is required and type-checked by Utils, so a missing or
 * wrongly typed view fails in the constructor. unbind releases these references and the listener;
 * calling it a second time throws.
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

public class NewsInfoActivity_ViewBinding implements Unbinder {
  private NewsInfoActivity target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View clearImgView;

  @UiThread
  public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.newsSearchEditText = Utils.findRequiredViewAsType(source, R.id.newsSearchEditText, "field 'newsSearchEditText'", EditText.class);
    // clearImg is fetched as a plain View first because the same instance backs both the field and
    // the click binding; the description names both for the failure message.
    View view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
    NewsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are released, so any later unbind call hits the
    // IllegalStateException above.
    this.target = null;

    target.titleBar = null;
    target.newsSearchEditText = null;
    target.clearImg = null;
    target.yxxyTopSearchLinear = null;
    target.cancelText = null;
    target.newsRecyclerView = null;
    target.newsTwink = null;
    target.problemView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    clearImgView.setOnClickListener(null);
    clearImgView = null;
  }
}
