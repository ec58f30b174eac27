/*
 * Binds XSOrderSearchActivity's annotated fields to views in its layout, and sends clicks on the
 * clear icon and the cancel text to onViewClicked. The constructor looks up each required view and
 * assigns it to the target. unbind nulls those fields and detaches both click listeners, and it
 * can succeed only once per binding.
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

public class XSOrderSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call fail.
   */
  private XSOrderSearchActivity target;

  /**
   * Kept so that unbind can remove the listener set on the clear icon.
   */
  private View view7f0900f1;

  /**
   * Kept so that unbind can remove the listener set on the cancel text.
   */
  private View view7f0900af;

  @UiThread
  public XSOrderSearchActivity_ViewBinding(XSOrderSearchActivity target) {
    // Uses the window's decor view as the root, so views are searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XSOrderSearchActivity_ViewBinding(final XSOrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // mismatches fail at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.xsddSearchEditText = Utils.findRequiredViewAsType(source, R.id.xsddSearchEditText, "field 'xsddSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    view7f0900f1 = view;
    // A debouncing listener ignores a repeat tap that comes before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xsddTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.xsddTopSearchLinear, "field 'xsddTopSearchLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PingFangMediumTextView.class);
    view7f0900af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xsddSearchCJItemRec = Utils.findRequiredViewAsType(source, R.id.xsddSearchCJItemRec, "field 'xsddSearchCJItemRec'", RecyclerView.class);
    target.xsddSearchCJTwink = Utils.findRequiredViewAsType(source, R.id.xsddSearchCJTwink, "field 'xsddSearchCJTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSOrderSearchActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.xsddSearchEditText = null;
    target.clearImg = null;
    target.xsddTopSearchLinear = null;
    target.cancelText = null;
    target.xsddSearchCJItemRec = null;
    target.xsddSearchCJTwink = null;
    target.problemView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f0900f1.setOnClickListener(null);
    view7f0900f1 = null;
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
