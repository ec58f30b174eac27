/*
 * Connects RegisterActivity's annotated fields to views found under a root view. Clicks on the
 * resend, agreement-image and agreement-text views all go to onViewClicked, wrapped in debouncing
 * listeners. With only the activity given, the root is the activity's window decor view, so
 * binding must happen after setContentView. unbind clears every bound field and removes the three
 * listeners, and it may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove the listeners set on them.
   */
  private View view2131297184;

  private View view2131296934;

  private View view2131296935;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the view, and castView does
    // the same if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.regetCodeTextView, "field 'regetCodeTextView' and method 'onViewClicked'");
    target.regetCodeTextView = Utils.castView(view, R.id.regetCodeTextView, "field 'regetCodeTextView'", TextView.class);
    view2131297184 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // released, then forwards to onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginAgreeImg, "field 'loginAgreeImg' and method 'onViewClicked'");
    target.loginAgreeImg = Utils.castView(view, R.id.loginAgreeImg, "field 'loginAgreeImg'", ImageView.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginAgreeProvicy, "field 'loginAgreeProvicy' and method 'onViewClicked'");
    target.loginAgreeProvicy = Utils.castView(view, R.id.loginAgreeProvicy, "field 'loginAgreeProvicy'", TextView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.inputCodeEdiText = Utils.findRequiredViewAsType(source, R.id.inputCodeEdiText, "field 'inputCodeEdiText'", EditText.class);
    target.initNext = Utils.findRequiredViewAsType(source, R.id.initNext, "field 'initNext'", PingFangMediumTextView.class);
  }

  /**
   * Nulling target first makes a second call throw IllegalStateException. The activity's view
   * fields are then cleared, and each stored view loses its click listener so it no longer
   * references the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regetCodeTextView = null;
    target.loginAgreeImg = null;
    target.loginAgreeProvicy = null;
    target.linear2 = null;
    target.titleBar = null;
    target.phoneEditText = null;
    target.inputCodeEdiText = null;
    target.initNext = null;

    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
