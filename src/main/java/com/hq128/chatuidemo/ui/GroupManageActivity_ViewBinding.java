/*
 * Wires GroupManageActivity's title bar and three entry rows to views found under a source view
 * and sends taps on the rows to onViewClicked. unbind clears fields and listeners and may run only
 * once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class GroupManageActivity_ViewBinding implements Unbinder {
  private GroupManageActivity target;

  /**
   * Kept so unbind can remove the listeners of applyPartnerLinear, shareItemLinear and
   * lineupfraLinear, in that order.
   */
  private View view2131296318;
  private View view2131297317;
  private View view2131296901;

  @UiThread
  public GroupManageActivity_ViewBinding(GroupManageActivity target) {
    // Searches the window's decor view, so it must run after setContentView for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManageActivity_ViewBinding(final GroupManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // Each row is found once, kept for unbind, cast for its field, and given a debouncing listener
    // that passes the tapped view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.applyPartnerLinear, "field 'applyPartnerLinear' and method 'onViewClicked'");
    target.applyPartnerLinear = Utils.castView(view, R.id.applyPartnerLinear, "field 'applyPartnerLinear'", LinearLayout.class);
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareItemLinear, "field 'shareItemLinear' and method 'onViewClicked'");
    target.shareItemLinear = Utils.castView(view, R.id.shareItemLinear, "field 'shareItemLinear'", LinearLayout.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lineupfraLinear, "field 'lineupfraLinear' and method 'onViewClicked'");
    target.lineupfraLinear = Utils.castView(view, R.id.lineupfraLinear, "field 'lineupfraLinear'", LinearLayout.class);
    view2131296901 = view;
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
    GroupManageActivity target = this.target;
    // Throws on a second call because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.applyPartnerLinear = null;
    target.shareItemLinear = null;
    target.lineupfraLinear = null;

    // Removing the listeners stops the rows from calling into the activity after unbind.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
  }
}
