/*
 * Connects the partner-application screen's views to the fields and click handler of an
 * ApplyPartnerActivity, then releases them on unbind. The constructor looks up each view under a
 * root view by id, type-checks it and stores it in the matching activity field. The sex row and
 * the submit text both receive a debounced click listener that forwards to the activity's single
 * onViewClicked method. Those two views are also kept here so that unbind, which must be called at
 * most once, can detach their listeners after clearing every activity field.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class ApplyPartnerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value is how unbind detects that the bindings
   * were already cleared.
   */
  private ApplyPartnerActivity target;

  /**
   * Raw references to the two clickable views, kept apart from the activity fields so that unbind
   * can still reach them to remove listeners after those fields are nulled.
   */
  private View sexLinearView;
  private View submitTextView;

  @UiThread
  public ApplyPartnerActivity_ViewBinding(ApplyPartnerActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the activity must
    // already have set its content view or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyPartnerActivity_ViewBinding(final ApplyPartnerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class, so every id listed here must exist in the layout with a
    // matching widget type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.inputPartNamelEditText = Utils.findRequiredViewAsType(source, R.id.inputPartNamelEditText, "field 'inputPartNamelEditText'", EditText.class);
    target.inputShareNamelEditText = Utils.findRequiredViewAsType(source, R.id.inputShareNamelEditText, "field 'inputShareNamelEditText'", EditText.class);
    target.inputCaptainNamelEditText = Utils.findRequiredViewAsType(source, R.id.inputCaptainNamelEditText, "field 'inputCaptainNamelEditText'", EditText.class);
    target.inputProxyNumberEditText = Utils.findRequiredViewAsType(source, R.id.inputProxyNumberEditText, "field 'inputProxyNumberEditText'", EditText.class);
    target.inputLoginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.inputLoginPasswordEditText, "field 'inputLoginPasswordEditText'", EditText.class);
    target.inputOkLoginPasswordEditText = Utils.findRequiredViewAsType(source, R.id.inputOkLoginPasswordEditText, "field 'inputOkLoginPasswordEditText'", EditText.class);
    target.inputSecondPassworEditText = Utils.findRequiredViewAsType(source, R.id.inputSecondPassworEditText, "field 'inputSecondPassworEditText'", EditText.class);
    target.inputOKSecondPassworEditText = Utils.findRequiredViewAsType(source, R.id.inputOKSecondPassworEditText, "field 'inputOKSecondPassworEditText'", EditText.class);
    target.inputNameEditText = Utils.findRequiredViewAsType(source, R.id.inputNameEditText, "field 'inputNameEditText'", EditText.class);
    target.inputSexEditText = Utils.findRequiredViewAsType(source, R.id.inputSexEditText, "field 'inputSexEditText'", TextView.class);
    // The view is fetched untyped and then cast separately because the same instance must both
    // fill the field and receive a listener; the description names the field and the method so
    // that a lookup failure can report both.
    view = Utils.findRequiredView(source, R.id.sexLinear, "field 'sexLinear' and method 'onViewClicked'");
    target.sexLinear = Utils.castView(view, R.id.sexLinear, "field 'sexLinear'", LinearLayout.class);
    sexLinearView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks, so a double tap on the row opens one
    // handler call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views forward to the same onViewClicked, so the activity has to branch on
        // the view id to tell the sex row from the submit text.
        target.onViewClicked(p0);
      }
    });
    target.inputPhoneEditText = Utils.findRequiredViewAsType(source, R.id.inputPhoneEditText, "field 'inputPhoneEditText'", EditText.class);
    target.inputIdCardEditText = Utils.findRequiredViewAsType(source, R.id.inputIdCardEditText, "field 'inputIdCardEditText'", EditText.class);
    // The submit view gets the same lookup, cast and forwarding listener as the sex row, and its
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error TextViews are bound only as fields with no listeners; the activity is left to fill
    // or show them.
    target.inputPartNameError = Utils.findRequiredViewAsType(source, R.id.inputPartNameError, "field 'inputPartNameError'", TextView.class);
    target.inputShareNamelError = Utils.findRequiredViewAsType(source, R.id.inputShareNamelError, "field 'inputShareNamelError'", TextView.class);
    target.captainnameError = Utils.findRequiredViewAsType(source, R.id.captainnameError, "field 'captainnameError'", TextView.class);
    target.inputProxyNumberError = Utils.findRequiredViewAsType(source, R.id.inputProxyNumberError, "field 'inputProxyNumberError'", TextView.class);
    target.inputLoginPasswordError = Utils.findRequiredViewAsType(source, R.id.inputLoginPasswordError, "field 'inputLoginPasswordError'", TextView.class);
    target.inputOkLoginPasswordError = Utils.findRequiredViewAsType(source, R.id.inputOkLoginPasswordError, "field 'inputOkLoginPasswordError'", TextView.class);
    target.inputSecondPassworError = Utils.findRequiredViewAsType(source, R.id.inputSecondPassworError, "field 'inputSecondPassworError'", TextView.class);
    target.inputOKSecondPassworError = Utils.findRequiredViewAsType(source, R.id.inputOKSecondPassworError, "field 'inputOKSecondPassworError'", TextView.class);
    target.inputNameError = Utils.findRequiredViewAsType(source, R.id.inputNameError, "field 'inputNameError'", TextView.class);
    target.inputSexError = Utils.findRequiredViewAsType(source, R.id.inputSexError, "field 'inputSexError'", TextView.class);
    target.inputPhoneError = Utils.findRequiredViewAsType(source, R.id.inputPhoneError, "field 'inputPhoneError'", TextView.class);
    target.inputIdCardError = Utils.findRequiredViewAsType(source, R.id.inputIdCardError, "field 'inputIdCardError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyPartnerActivity target = this.target;
    // A second unbind call throws here instead of failing later on the already-nulled listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so even if a later step throws, the
    // binding already counts as released.
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy once it no longer
    // needs it.
    target.titleBar = null;
    target.inputPartNamelEditText = null;
    target.inputShareNamelEditText = null;
    target.inputCaptainNamelEditText = null;
    target.inputProxyNumberEditText = null;
    target.inputLoginPasswordEditText = null;
    target.inputOkLoginPasswordEditText = null;
    target.inputSecondPassworEditText = null;
    target.inputOKSecondPassworEditText = null;
    target.inputNameEditText = null;
    target.inputSexEditText = null;
    target.sexLinear = null;
    target.inputPhoneEditText = null;
    target.inputIdCardEditText = null;
    target.submitText = null;
    target.inputPartNameError = null;
    target.inputShareNamelError = null;
    target.captainnameError = null;
    target.inputProxyNumberError = null;
    target.inputLoginPasswordError = null;
    target.inputOkLoginPasswordError = null;
    target.inputSecondPassworError = null;
    target.inputOKSecondPassworError = null;
    target.inputNameError = null;
    target.inputSexError = null;
    target.inputPhoneError = null;
    target.inputIdCardError = null;

    // The anonymous listeners capture the final target parameter, so they are removed to stop the
    // views from keeping the activity reachable.
    sexLinearView.setOnClickListener(null);
    sexLinearView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
