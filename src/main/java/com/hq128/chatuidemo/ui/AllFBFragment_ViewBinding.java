/*
 * Connects AllFBFragment's annotated view fields to views in its inflated layout and wires the
 * clearImg click to onViewClicked. The constructor looks up each view by id and stores it in the
 * fragment. unbind nulls those fields and removes the click listener, after which a second unbind
 * throws.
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

public class AllFBFragment_ViewBinding implements Unbinder {
  private AllFBFragment target;

  private View clearImgView;

  @UiThread
  public AllFBFragment_ViewBinding(final AllFBFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view has a different type, so a
    // mismatched layout fails here and not later.
    target.zyfbSearchEditText = Utils.findRequiredViewAsType(source, R.id.zyfbSearchEditText, "field 'zyfbSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    // The debouncing listener drops clicks that follow one another too closely, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zyhtTopSearch = Utils.findRequiredViewAsType(source, R.id.zyhtTopSearch, "field 'zyhtTopSearch'", LinearLayout.class);
    target.topHirBar = Utils.findRequiredView(source, R.id.topHirBar, "field 'topHirBar'");
    target.zyfbItemRec = Utils.findRequiredViewAsType(source, R.id.zyfbItemRec, "field 'zyfbItemRec'", RecyclerView.class);
    target.zyfbTwink = Utils.findRequiredViewAsType(source, R.id.zyfbTwink, "field 'zyfbTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllFBFragment target = this.target;
    // target is cleared first, so a second call fails instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zyfbSearchEditText = null;
    target.clearImg = null;
    target.zyhtTopSearch = null;
    target.topHirBar = null;
    target.zyfbItemRec = null;
    target.zyfbTwink = null;
    target.problemView = null;

    // clearImgView is kept only so its listener can be detached here.
    clearImgView.setOnClickListener(null);
    clearImgView = null;
  }
}
