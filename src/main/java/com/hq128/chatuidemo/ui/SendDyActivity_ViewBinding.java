package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class SendDyActivity_ViewBinding implements Unbinder {
  private SendDyActivity target;

  private View viewCancelText;

  private View viewFbText;

  private View viewSzwzLinear;

  private View viewSkykLinear;

  private View viewTxskLinear;

  @UiThread
  public SendDyActivity_ViewBinding(SendDyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDyActivity_ViewBinding(final SendDyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PingFangMediumTextView.class);
    viewCancelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbText, "field 'fbText' and method 'onViewClicked'");
    target.fbText = Utils.castView(view, R.id.fbText, "field 'fbText'", PingFangMediumTextView.class);
    viewFbText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thinkEditText = Utils.findRequiredViewAsType(source, R.id.thinkEditText, "field 'thinkEditText'", EditText.class);
    target.szwzText = Utils.findRequiredViewAsType(source, R.id.szwzText, "field 'szwzText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.szwzLinear, "field 'szwzLinear' and method 'onViewClicked'");
    target.szwzLinear = Utils.castView(view, R.id.szwzLinear, "field 'szwzLinear'", LinearLayout.class);
    viewSzwzLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.skykText = Utils.findRequiredViewAsType(source, R.id.skykText, "field 'skykText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.skykLinear, "field 'skykLinear' and method 'onViewClicked'");
    target.skykLinear = Utils.castView(view, R.id.skykLinear, "field 'skykLinear'", LinearLayout.class);
    viewSkykLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txskLinear, "field 'txskLinear' and method 'onViewClicked'");
    target.txskLinear = Utils.castView(view, R.id.txskLinear, "field 'txskLinear'", LinearLayout.class);
    viewTxskLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelText = null;
    target.fbText = null;
    target.thinkEditText = null;
    target.szwzText = null;
    target.szwzLinear = null;
    target.skykText = null;
    target.skykLinear = null;
    target.txskLinear = null;
    target.recyclerView = null;

    viewCancelText.setOnClickListener(null);
    viewCancelText = null;
    viewFbText.setOnClickListener(null);
    viewFbText = null;
    viewSzwzLinear.setOnClickListener(null);
    viewSzwzLinear = null;
    viewSkykLinear.setOnClickListener(null);
    viewSkykLinear = null;
    viewTxskLinear.setOnClickListener(null);
    viewTxskLinear = null;
  }
}
