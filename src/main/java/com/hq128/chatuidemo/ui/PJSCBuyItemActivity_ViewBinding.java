/*
 * Links PJSCBuyItemActivity's annotated view fields and its onViewClicked handler to views found
 * by id under a root view, and releases them in unbind. The one-argument constructor uses the
 * window's decor view as that root, so it only works after the layout has been set. Each lookup
 * throws when a required id is missing or has the wrong type. unbind nulls every field and removes
 * the clear icon's listener, and it can run only once per binding.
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
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

public class PJSCBuyItemActivity_ViewBinding implements Unbinder {
  private PJSCBuyItemActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the clear icon.
   */
  private View clearImgView;

  @UiThread
  public PJSCBuyItemActivity_ViewBinding(PJSCBuyItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PJSCBuyItemActivity_ViewBinding(final PJSCBuyItemActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.pjstoreSearchEditText = Utils.findRequiredViewAsType(source, R.id.pjstoreSearchEditText, "field 'pjstoreSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the click to
    // onViewClicked, where the clear icon triggers a reload of page 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.pjstoreTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.pjstoreTopSearchLinear, "field 'pjstoreTopSearchLinear'", LinearLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", PingFangMediumTextView.class);
    target.pjstoreLBRecyclerView = Utils.findRequiredViewAsType(source, R.id.pjstoreLBRecyclerView, "field 'pjstoreLBRecyclerView'", RecyclerView.class);
    target.pjstoreLBTwink = Utils.findRequiredViewAsType(source, R.id.pjstoreLBTwink, "field 'pjstoreLBTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJSCBuyItemActivity target = this.target;
    // A second call throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pjstoreSearchEditText = null;
    target.clearImg = null;
    target.pjstoreTopSearchLinear = null;
    target.cancelText = null;
    target.pjstoreLBRecyclerView = null;
    target.pjstoreLBTwink = null;
    target.problemView = null;

    clearImgView.setOnClickListener(null);
    clearImgView = null;
  }
}
