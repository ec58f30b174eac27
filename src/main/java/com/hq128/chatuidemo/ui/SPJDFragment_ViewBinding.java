/*
 * Connects an SPJDFragment's view fields to views in a given root view, and later clears them,
 * under ButterKnife's Unbinder contract. The constructor looks up each id in the source view and
 * assigns the cast result to the matching fragment field. unbind then drops the fragment reference
 * and nulls every field the constructor set, so it may run only once, after construction.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

public class SPJDFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here marks the binding as already cleared.
   */
  private SPJDFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the requested class;
   * the quoted string only names the field in that error, so the layout and the fragment's field
   * types must agree.
   */
  @UiThread
  public SPJDFragment_ViewBinding(SPJDFragment target, View source) {
    this.target = target;

    target.qtggouImg = Utils.findRequiredViewAsType(source, R.id.qtggouImg, "field 'qtggouImg'", ImageView.class);
    target.qtgTopBarImg = Utils.findRequiredViewAsType(source, R.id.qtgTopBarImg, "field 'qtgTopBarImg'", ImageView.class);
    target.qtgButtonBarImg = Utils.findRequiredViewAsType(source, R.id.qtgButtonBarImg, "field 'qtgButtonBarImg'", ImageView.class);
    target.wtgGouImg = Utils.findRequiredViewAsType(source, R.id.wtgGouImg, "field 'wtgGouImg'", ImageView.class);
    target.wtgTopBarImg = Utils.findRequiredViewAsType(source, R.id.wtgTopBarImg, "field 'wtgTopBarImg'", ImageView.class);
    target.wtgBarImg = Utils.findRequiredViewAsType(source, R.id.wtgBarImg, "field 'wtgBarImg'", ImageView.class);
    target.wclGouImg = Utils.findRequiredViewAsType(source, R.id.wclGouImg, "field 'wclGouImg'", ImageView.class);
    target.qtgText = Utils.findRequiredViewAsType(source, R.id.qtgText, "field 'qtgText'", PingFangMediumTextView.class);
    target.qtgTimeText = Utils.findRequiredViewAsType(source, R.id.qtgTimeText, "field 'qtgTimeText'", PingFangMediumTextView.class);
    target.wtgText = Utils.findRequiredViewAsType(source, R.id.wtgText, "field 'wtgText'", PingFangMediumTextView.class);
    target.wtgTimeText = Utils.findRequiredViewAsType(source, R.id.wtgTimeText, "field 'wtgTimeText'", PingFangMediumTextView.class);
    target.wclText = Utils.findRequiredViewAsType(source, R.id.wclText, "field 'wclText'", PingFangMediumTextView.class);
    target.wclTimeText = Utils.findRequiredViewAsType(source, R.id.wclTimeText, "field 'wclTimeText'", PingFangMediumTextView.class);
    target.spjdWholeLinear = Utils.findRequiredViewAsType(source, R.id.spjdWholeLinear, "field 'spjdWholeLinear'", LinearLayout.class);
    target.spjdTwink = Utils.findRequiredViewAsType(source, R.id.spjdTwink, "field 'spjdTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be reached
    // below.
    SPJDFragment target = this.target;
    // A second unbind fails here instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets these views be collected while the fragment object itself stays
    // alive.
    target.qtggouImg = null;
    target.qtgTopBarImg = null;
    target.qtgButtonBarImg = null;
    target.wtgGouImg = null;
    target.wtgTopBarImg = null;
    target.wtgBarImg = null;
    target.wclGouImg = null;
    target.qtgText = null;
    target.qtgTimeText = null;
    target.wtgText = null;
    target.wtgTimeText = null;
    target.wclText = null;
    target.wclTimeText = null;
    target.spjdWholeLinear = null;
    target.spjdTwink = null;
    target.problemView = null;
  }
}
