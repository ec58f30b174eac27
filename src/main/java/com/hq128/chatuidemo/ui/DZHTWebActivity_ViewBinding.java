/*
 * Fills each view field of DZHTWebActivity by looking up its id under a root view, and sets them
 * back to null on unbind. The target reference is dropped on unbind, so a second unbind fails.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.LongSelectTextView;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class DZHTWebActivity_ViewBinding implements Unbinder {
  private DZHTWebActivity target;

  @UiThread
  public DZHTWebActivity_ViewBinding(DZHTWebActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, as it is when ButterKnife.bind runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DZHTWebActivity_ViewBinding(DZHTWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name only labels that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.dzhtglpointlinkText = Utils.findRequiredViewAsType(source, R.id.dzhtglpointlinkText, "field 'dzhtglpointlinkText'", LongSelectTextView.class);
    target.toolBarButtonHirBar = Utils.findRequiredViewAsType(source, R.id.toolBarButtonHirBar, "field 'toolBarButtonHirBar'", PingFangMediumTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DZHTWebActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.dzhtglpointlinkText = null;
    target.toolBarButtonHirBar = null;
    target.progressBar = null;
    target.wvContent = null;
  }
}
