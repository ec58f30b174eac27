/*
 * Generated Butter Knife binding that fills the view fields of a JFZZActivity and wires its click
 * handling. The constructor looks up each required view by resource ID under a root view, casts
 * it, and assigns it to the matching field on the activity. Two views, zzmustknowLinear and
 * submitText, also get a debounced click listener that calls the activity's onViewClicked. Those
 * two views are also held in this binding's own fields, so unbind can remove their listeners after
 * the activity's fields are nulled. unbind may run only once; a second call throws.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class JFZZActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound, kept until unbind; null marks bindings that were already cleared.
   */
  private JFZZActivity target;

  /**
   * Holds the clickable view apart from the activity field, so unbind can still reach it after
   * that field is set to null.
   */
  private View zzmustknowLinearView;

  private View submitTextView;

  @UiThread
  public JFZZActivity_ViewBinding(JFZZActivity target) {
    // With no root given, the window's decor view is used, so the lookup searches the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFZZActivity_ViewBinding(final JFZZActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.zzmustknowText = Utils.findRequiredViewAsType(source, R.id.zzmustknowText, "field 'zzmustknowText'", TextView.class);
    target.zzmustknowImg = Utils.findRequiredViewAsType(source, R.id.zzmustknowImg, "field 'zzmustknowImg'", ImageView.class);
    // A view that needs both a field and a click handler is looked up once and then cast, so the
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.zzmustknowLinear, "field 'zzmustknowLinear' and method 'onViewClicked'");
    target.zzmustknowLinear = Utils.castView(view, R.id.zzmustknowLinear, "field 'zzmustknowLinear'", LinearLayout.class);
    zzmustknowLinearView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing one through to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked, so the activity must tell them apart
        // by the clicked view's ID.
        target.onViewClicked(p0);
      }
    });
    target.oneDayMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.oneDayMaxMoneyText, "field 'oneDayMaxMoneyText'", TextView.class);
    target.zzOneDayMaxMoneyText = Utils.findRequiredViewAsType(source, R.id.zzOneDayMaxMoneyText, "field 'zzOneDayMaxMoneyText'", TextView.class);
    target.zzOneDayMinMoneyText = Utils.findRequiredViewAsType(source, R.id.zzOneDayMinMoneyText, "field 'zzOneDayMinMoneyText'", TextView.class);
    target.zzmust100bText = Utils.findRequiredViewAsType(source, R.id.zzmust100bText, "field 'zzmust100bText'", TextView.class);
    target.zzmustknowstrWholeLinear = Utils.findRequiredViewAsType(source, R.id.zzmustknowstrWholeLinear, "field 'zzmustknowstrWholeLinear'", LinearLayout.class);
    target.intoDlsText = Utils.findRequiredViewAsType(source, R.id.intoDlsText, "field 'intoDlsText'", TextView.class);
    target.intoDlsEditText = Utils.findRequiredViewAsType(source, R.id.intoDlsEditText, "field 'intoDlsEditText'", EditText.class);
    target.intoDlsLinear = Utils.findRequiredViewAsType(source, R.id.intoDlsLinear, "field 'intoDlsLinear'", LinearLayout.class);
    target.zzNumText = Utils.findRequiredViewAsType(source, R.id.zzNumText, "field 'zzNumText'", TextView.class);
    target.zzNumEditText = Utils.findRequiredViewAsType(source, R.id.zzNumEditText, "field 'zzNumEditText'", EditText.class);
    target.zzNumLinear = Utils.findRequiredViewAsType(source, R.id.zzNumLinear, "field 'zzNumLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sumJFText = Utils.findRequiredViewAsType(source, R.id.sumJFText, "field 'sumJFText'", PingFangMediumTextView.class);
    target.beiShuNumText = Utils.findRequiredViewAsType(source, R.id.beiShuNumText, "field 'beiShuNumText'", PingFangMediumTextView.class);
    target.inputProxyNumberError = Utils.findRequiredViewAsType(source, R.id.inputProxyNumberError, "field 'inputProxyNumberError'", PingFangMediumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFZZActivity target = this.target;
    // Guard so unbinding happens at most once; calling it again on a cleared binding is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.zzmustknowText = null;
    target.zzmustknowImg = null;
    target.zzmustknowLinear = null;
    target.oneDayMaxMoneyText = null;
    target.zzOneDayMaxMoneyText = null;
    target.zzOneDayMinMoneyText = null;
    target.zzmust100bText = null;
    target.zzmustknowstrWholeLinear = null;
    target.intoDlsText = null;
    target.intoDlsEditText = null;
    target.intoDlsLinear = null;
    target.zzNumText = null;
    target.zzNumEditText = null;
    target.zzNumLinear = null;
    target.submitText = null;
    target.sumJFText = null;
    target.beiShuNumText = null;
    target.inputProxyNumberError = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // above.
    zzmustknowLinearView.setOnClickListener(null);
    zzmustknowLinearView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
