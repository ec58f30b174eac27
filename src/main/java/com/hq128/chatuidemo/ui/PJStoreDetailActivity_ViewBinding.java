/*
 * Binds every @BindView field of PJStoreDetailActivity to its view by id, and sends clicks on
 * ljgmText, addLinear and reduceLinear to onViewClicked. unbind undoes all of it. Lookups go
 * through findRequiredView and findRequiredViewAsType, so a layout missing one of these ids fails
 * while binding instead of leaving a null field. The three clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class PJStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks bindings that have already
   * been released.
   */
  private PJStoreDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next two
   * fields.
   */
  private View view2131296908;

  private View view2131296296;

  private View view2131297180;

  @UiThread
  public PJStoreDetailActivity_ViewBinding(PJStoreDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PJStoreDetailActivity_ViewBinding(final PJStoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id under source and casts it, so a wrong widget type in
    // the layout fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.bannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'bannerNormal'", MZBannerView.class);
    target.bannerNumText = Utils.findRequiredViewAsType(source, R.id.bannerNumText, "field 'bannerNumText'", TextView.class);
    target.pjTitleText = Utils.findRequiredViewAsType(source, R.id.pjTitleText, "field 'pjTitleText'", PingFangMediumTextView.class);
    target.pjPointText = Utils.findRequiredViewAsType(source, R.id.pjPointText, "field 'pjPointText'", TextView.class);
    target.pjPriceText = Utils.findRequiredViewAsType(source, R.id.pjPriceText, "field 'pjPriceText'", TextView.class);
    target.pjSelectStatusText = Utils.findRequiredViewAsType(source, R.id.pjSelectStatusText, "field 'pjSelectStatusText'", PingFangMediumTextView.class);
    target.pjSelectNumText = Utils.findRequiredViewAsType(source, R.id.pjSelectNumText, "field 'pjSelectNumText'", PingFangMediumTextView.class);
    target.pjSelectNumLinear = Utils.findRequiredViewAsType(source, R.id.pjSelectNumLinear, "field 'pjSelectNumLinear'", LinearLayout.class);
    // The clickable views are fetched untyped first so the same View can be both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.ljgmText, "field 'ljgmText' and method 'onViewClicked'");
    target.ljgmText = Utils.castView(view, R.id.ljgmText, "field 'ljgmText'", PingFangMediumTextView.class);
    view2131296908 = view;
    // ButterKnife's debouncing listener passes only the first of several clicks that arrive before
    // it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pjDetailInfoTwink = Utils.findRequiredViewAsType(source, R.id.pjDetailInfoTwink, "field 'pjDetailInfoTwink'", RefreshLayout.class);
    target.jfPiontNumText = Utils.findRequiredViewAsType(source, R.id.jfPiontNumText, "field 'jfPiontNumText'", PingFangMediumTextView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.addLinear, "field 'addLinear' and method 'onViewClicked'");
    target.addLinear = Utils.castView(view, R.id.addLinear, "field 'addLinear'", LinearLayout.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.numText = Utils.findRequiredViewAsType(source, R.id.numText, "field 'numText'", PingFangMediumTextView.class);
    target.reduceImg = Utils.findRequiredViewAsType(source, R.id.reduceImg, "field 'reduceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reduceLinear, "field 'reduceLinear' and method 'onViewClicked'");
    target.reduceLinear = Utils.castView(view, R.id.reduceLinear, "field 'reduceLinear'", LinearLayout.class);
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addAndReduceLinear = Utils.findRequiredViewAsType(source, R.id.addAndReduceLinear, "field 'addAndReduceLinear'", LinearLayout.class);
    target.bannerRel = Utils.findRequiredViewAsType(source, R.id.bannerRel, "field 'bannerRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJStoreDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the activity no longer holds views after unbinding.
    target.titleBar = null;
    target.bannerNormal = null;
    target.bannerNumText = null;
    target.pjTitleText = null;
    target.pjPointText = null;
    target.pjPriceText = null;
    target.pjSelectStatusText = null;
    target.pjSelectNumText = null;
    target.pjSelectNumLinear = null;
    target.ljgmText = null;
    target.pjDetailInfoTwink = null;
    target.jfPiontNumText = null;
    target.addImg = null;
    target.addLinear = null;
    target.numText = null;
    target.reduceImg = null;
    target.reduceLinear = null;
    target.addAndReduceLinear = null;
    target.bannerRel = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
  }
}
