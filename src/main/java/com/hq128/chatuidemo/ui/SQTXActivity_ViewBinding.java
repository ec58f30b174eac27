/*
 * Connects SQTXActivity's title bar, edit texts and its two clickable text views to views found
 * under a root view, and sends clicks on khbankText and submitText to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as that root. unbind
 * clears every bound field and detaches both click listeners, and it can only run once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleShowRImgBar;

public class SQTXActivity_ViewBinding implements Unbinder {
  private SQTXActivity target;

  /**
   * Keeps the khbankText view so unbind can remove its click listener after the activity field has
   * been cleared.
   */
  private View view2131296852;

  /**
   * Keeps the submitText view for the same reason, so its listener can be removed in unbind.
   */
  private View view2131297393;

  @UiThread
  public SQTXActivity_ViewBinding(SQTXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SQTXActivity_ViewBinding(final SQTXActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the root or the view is not of the
    // given type; the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleShowRImgBar.class);
    target.currentyeEditText = Utils.findRequiredViewAsType(source, R.id.currentyeEditText, "field 'currentyeEditText'", EditText.class);
    target.txjeEditText = Utils.findRequiredViewAsType(source, R.id.txjeEditText, "field 'txjeEditText'", EditText.class);
    target.sxflEditText = Utils.findRequiredViewAsType(source, R.id.sxflEditText, "field 'sxflEditText'", EditText.class);
    target.sjjeEditText = Utils.findRequiredViewAsType(source, R.id.sjjeEditText, "field 'sjjeEditText'", EditText.class);
    // khbankText is both a field and a click target, so it is looked up once, cast for the field,
    // and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.khbankText, "field 'khbankText' and method 'onViewClicked'");
    target.khbankText = Utils.castView(view, R.id.khbankText, "field 'khbankText'", TextView.class);
    view2131296852 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.yhzhEditText = Utils.findRequiredViewAsType(source, R.id.yhzhEditText, "field 'yhzhEditText'", EditText.class);
    target.khmEditText = Utils.findRequiredViewAsType(source, R.id.khmEditText, "field 'khmEditText'", EditText.class);
    target.khzhmEditText = Utils.findRequiredViewAsType(source, R.id.khzhmEditText, "field 'khzhmEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SQTXActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.currentyeEditText = null;
    target.txjeEditText = null;
    target.sxflEditText = null;
    target.sjjeEditText = null;
    target.khbankText = null;
    target.phoneEditText = null;
    target.yhzhEditText = null;
    target.khmEditText = null;
    target.khzhmEditText = null;
    target.submitText = null;

    // Removing the listener drops the anonymous class that captured the activity, so the view no
    // longer reaches the activity through it.
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
  }
}
