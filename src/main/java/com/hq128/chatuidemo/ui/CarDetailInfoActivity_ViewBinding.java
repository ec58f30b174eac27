/*
 * Binds the car detail screen's views from the activity's layout into the activity's fields. It
 * also routes clicks on the submit text to the activity's onViewClicked, and undoes all of this in
 * unbind. The constructor looks up each required view by id and casts it to the field's type,
 * failing at once if a view is missing or has the wrong type. One binding instance serves one
 * activity: after unbind clears everything, the instance cannot be reused.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class CarDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set in the constructor and nulled in unbind, which also makes
   * this field the guard against a second unbind.
   */
  private CarDetailInfoActivity target;

  /**
   * Keeps the clickable submit view so unbind can detach its listener after the activity's own
   * field has been cleared.
   */
  private View submitTextView;

  @UiThread
  public CarDetailInfoActivity_ViewBinding(CarDetailInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailInfoActivity_ViewBinding(final CarDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view is not an
    // EaseTitleBar; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // The raw view is fetched once and used three times: cast into the field, kept for unbind, and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", PingFangMediumTextView.class);
    submitTextView = view;
    // The debouncing listener collapses rapid repeated clicks, so onViewClicked is not run several
    // times for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carDetailInfoTwink = Utils.findRequiredViewAsType(source, R.id.carDetailInfoTwink, "field 'carDetailInfoTwink'", RefreshLayout.class);
    target.bannerNormal = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'bannerNormal'", MZBannerView.class);
    target.bannerNumText = Utils.findRequiredViewAsType(source, R.id.bannerNumText, "field 'bannerNumText'", TextView.class);
    target.bannerPointText = Utils.findRequiredViewAsType(source, R.id.bannerPointText, "field 'bannerPointText'", TextView.class);
    target.carTitleText = Utils.findRequiredViewAsType(source, R.id.carTitleText, "field 'carTitleText'", PingFangMediumTextView.class);
    target.carPriceText = Utils.findRequiredViewAsType(source, R.id.carPriceText, "field 'carPriceText'", TextView.class);
    target.carSFText = Utils.findRequiredViewAsType(source, R.id.carSFText, "field 'carSFText'", PingFangMediumTextView.class);
    target.carYGText = Utils.findRequiredViewAsType(source, R.id.carYGText, "field 'carYGText'", PingFangMediumTextView.class);
    target.carQSText = Utils.findRequiredViewAsType(source, R.id.carQSText, "field 'carQSText'", PingFangMediumTextView.class);
    target.carShuiFeiText = Utils.findRequiredViewAsType(source, R.id.carShuiFeiText, "field 'carShuiFeiText'", PingFangMediumTextView.class);
    target.csjgText = Utils.findRequiredViewAsType(source, R.id.csjgText, "field 'csjgText'", PingFangMediumTextView.class);
    target.ckgText = Utils.findRequiredViewAsType(source, R.id.ckgText, "field 'ckgText'", PingFangMediumTextView.class);
    target.fdjText = Utils.findRequiredViewAsType(source, R.id.fdjText, "field 'fdjText'", PingFangMediumTextView.class);
    target.bsxText = Utils.findRequiredViewAsType(source, R.id.bsxText, "field 'bsxText'", PingFangMediumTextView.class);
    target.qdfsText = Utils.findRequiredViewAsType(source, R.id.qdfsText, "field 'qdfsText'", PingFangMediumTextView.class);
    target.rlxsText = Utils.findRequiredViewAsType(source, R.id.rlxsText, "field 'rlxsText'", PingFangMediumTextView.class);
    target.zhhyText = Utils.findRequiredViewAsType(source, R.id.zhhyText, "field 'zhhyText'", PingFangMediumTextView.class);
    target.clysText = Utils.findRequiredViewAsType(source, R.id.clysText, "field 'clysText'", PingFangMediumTextView.class);
    target.bannerRel = Utils.findRequiredViewAsType(source, R.id.bannerRel, "field 'bannerRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailInfoActivity target = this.target;
    // A second unbind fails loudly instead of silently nulling fields on an activity that may
    // since have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference before clearing the fields, so even a failure below leaves
    // the activity unreachable from here.
    this.target = null;

    target.titleBar = null;
    target.submitText = null;
    target.carDetailInfoTwink = null;
    target.bannerNormal = null;
    target.bannerNumText = null;
    target.bannerPointText = null;
    target.carTitleText = null;
    target.carPriceText = null;
    target.carSFText = null;
    target.carYGText = null;
    target.carQSText = null;
    target.carShuiFeiText = null;
    target.csjgText = null;
    target.ckgText = null;
    target.fdjText = null;
    target.bsxText = null;
    target.qdfsText = null;
    target.rlxsText = null;
    target.zhhyText = null;
    target.clysText = null;
    target.bannerRel = null;

    // The listener is detached explicitly; nulling the field alone would leave the view still
    // calling into the activity.
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
