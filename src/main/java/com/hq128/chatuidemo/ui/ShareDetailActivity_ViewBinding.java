/*
 * Connects ShareDetailActivity's annotated fields to views in its layout and sends clicks on the
 * two clickable rows to onViewClicked. The one-argument constructor searches the window's decor
 * view; the two-argument one assigns every field through Utils, which fails if an id is missing or
 * has the wrong type. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind nulls the target and every field, and a second call throws.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class ShareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private ShareDetailActivity target;

  /**
   * Holds the lookPtLinear view so unbind can remove its listener; the next field does the same
   * for lookcarinfoLinear.
   */
  private View view2131296942;
  private View view2131296943;

  @UiThread
  public ShareDetailActivity_ViewBinding(ShareDetailActivity target) {
    // The decor view is the root of the window, so this constructor finds the views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDetailActivity_ViewBinding(final ShareDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.userNameHeadImg = Utils.findRequiredViewAsType(source, R.id.userNameHeadImg, "field 'userNameHeadImg'", ImageView.class);
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.usernameText, "field 'usernameText'", TextView.class);
    target.currentstateText = Utils.findRequiredViewAsType(source, R.id.currentstateText, "field 'currentstateText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.sharepersonnumText = Utils.findRequiredViewAsType(source, R.id.sharepersonnumText, "field 'sharepersonnumText'", TextView.class);
    target.sharepersonsumnumText = Utils.findRequiredViewAsType(source, R.id.sharepersonsumnumText, "field 'sharepersonsumnumText'", TextView.class);
    target.registertimeText = Utils.findRequiredViewAsType(source, R.id.registertimeText, "field 'registertimeText'", TextView.class);
    // The view is fetched as a plain View and cast separately because the uncast reference is also
    // stored and given the listener; the description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.lookPtLinear, "field 'lookPtLinear' and method 'onViewClicked'");
    target.lookPtLinear = Utils.castView(view, R.id.lookPtLinear, "field 'lookPtLinear'", LinearLayout.class);
    view2131296942 = view;
    // ButterKnife's debouncing listener drops a click that arrives before clicks are re-enabled on
    // the main thread, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookcarinfoLinear, "field 'lookcarinfoLinear' and method 'onViewClicked'");
    target.lookcarinfoLinear = Utils.castView(view, R.id.lookcarinfoLinear, "field 'lookcarinfoLinear'", LinearLayout.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lookcarinfoText = Utils.findRequiredViewAsType(source, R.id.lookcarinfoText, "field 'lookcarinfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDetailActivity target = this.target;
    // Guards against a double unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.userNameHeadImg = null;
    target.usernameText = null;
    target.currentstateText = null;
    target.nameText = null;
    target.phoneText = null;
    target.sharepersonnumText = null;
    target.sharepersonsumnumText = null;
    target.registertimeText = null;
    target.lookPtLinear = null;
    target.lookcarinfoLinear = null;
    target.lookcarinfoText = null;

    // Removing the listeners stops these views from keeping a reference back to the activity after
    // the bindings are cleared.
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
  }
}
