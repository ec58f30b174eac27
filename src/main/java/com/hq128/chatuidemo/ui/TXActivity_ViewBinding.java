/*
 * Binds TXActivity's views from a root view into the activity's fields, and routes clicks on two
 * of them back to the activity. The constructor looks up ten views by resource id, checks that
 * each is present and of the expected type, and assigns it to the matching TXActivity field. The
 * qbtxText and submitText views get debounced click listeners that both call target.onViewClicked
 * with the clicked view. unbind() undoes all of this: it nulls every field, detaches both
 * listeners, and may run only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class TXActivity_ViewBinding implements Unbinder {
  private TXActivity target;

  /**
   * Kept separately from target.qbtxText so that unbind() can still detach the listener after the
   * target's fields have been nulled.
   */
  private View qbtxTextView;

  private View submitTextView;

  @UiThread
  public TXActivity_ViewBinding(TXActivity target) {
    // Uses the window's decor view as the search root, so all ids are looked up across the
    // activity's whole content; the activity must already have its layout set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TXActivity_ViewBinding(final TXActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", PingFangMediumTextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", PingFangMediumTextView.class);
    target.yhNameText = Utils.findRequiredViewAsType(source, R.id.yhNameText, "field 'yhNameText'", EditText.class);
    target.zhNameText = Utils.findRequiredViewAsType(source, R.id.zhNameText, "field 'zhNameText'", EditText.class);
    target.bankNumText = Utils.findRequiredViewAsType(source, R.id.bankNumText, "field 'bankNumText'", EditText.class);
    target.txjeEditText = Utils.findRequiredViewAsType(source, R.id.txjeEditText, "field 'txjeEditText'", EditText.class);
    target.mcsryeText = Utils.findRequiredViewAsType(source, R.id.mcsryeText, "field 'mcsryeText'", PingFangMediumTextView.class);
    // The description string here is used only in the error raised when the id is missing. It
    // names both the field and the onViewClicked method so that failure points to both bindings.
    view = Utils.findRequiredView(source, R.id.qbtxText, "field 'qbtxText' and method 'onViewClicked'");
    target.qbtxText = Utils.castView(view, R.id.qbtxText, "field 'qbtxText'", PingFangMediumTextView.class);
    qbtxTextView = view;
    // Debouncing drops repeated taps that arrive before the previous click has been handled. Both
    // listeners hand the raw view to onViewClicked, which must tell qbtxText and submitText apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", PingFangMediumTextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TXActivity target = this.target;
    // Clearing target first makes a second unbind() fail here, rather than reach the listener
    // views below, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nameText = null;
    target.phoneText = null;
    target.yhNameText = null;
    target.zhNameText = null;
    target.bankNumText = null;
    target.txjeEditText = null;
    target.mcsryeText = null;
    target.qbtxText = null;
    target.submitText = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the
    // retained views no longer keep it reachable.
    qbtxTextView.setOnClickListener(null);
    qbtxTextView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
