/*
 * Wires GroupBuyPersonActivity's bound fields to views found under a source view and sends taps on
 * dzLinear, fdzLinear and dyLinear to its onViewClicked. unbind reverses all of this and may run
 * only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

/**
 * Holds the activity and its three clickable headers between binding and unbind.
 */
public class GroupBuyPersonActivity_ViewBinding implements Unbinder {
  private GroupBuyPersonActivity target;

  /**
   * Kept so unbind can remove the click listeners of the three header views, in the order
   * dzLinear, fdzLinear, dyLinear.
   */
  private View view2131296579;
  private View view2131296623;
  private View view2131296572;

  @UiThread
  public GroupBuyPersonActivity_ViewBinding(GroupBuyPersonActivity target) {
    // Uses the window's decor view as the source, so it must run after setContentView, since every
    // lookup here is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyPersonActivity_ViewBinding(final GroupBuyPersonActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.dzImg = Utils.findRequiredViewAsType(source, R.id.dzImg, "field 'dzImg'", ImageView.class);
    target.dzListView = Utils.findRequiredViewAsType(source, R.id.dzListView, "field 'dzListView'", ListView.class);
    target.fdzImg = Utils.findRequiredViewAsType(source, R.id.fdzImg, "field 'fdzImg'", ImageView.class);
    target.fdzListView = Utils.findRequiredViewAsType(source, R.id.fdzListView, "field 'fdzListView'", ListView.class);
    target.dyImg = Utils.findRequiredViewAsType(source, R.id.dyImg, "field 'dyImg'", ImageView.class);
    target.dyListView = Utils.findRequiredViewAsType(source, R.id.dyListView, "field 'dyListView'", ListView.class);
    // Each header is found once as a plain View, kept for unbind, cast for its field, and given a
    // debouncing listener. That listener forwards the tapped view, and onViewClicked switches on
    // its id.
    view = Utils.findRequiredView(source, R.id.dzLinear, "field 'dzLinear' and method 'onViewClicked'");
    target.dzLinear = Utils.castView(view, R.id.dzLinear, "field 'dzLinear'", LinearLayout.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fdzLinear, "field 'fdzLinear' and method 'onViewClicked'");
    target.fdzLinear = Utils.castView(view, R.id.fdzLinear, "field 'fdzLinear'", LinearLayout.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dyLinear, "field 'dyLinear' and method 'onViewClicked'");
    target.dyLinear = Utils.castView(view, R.id.dyLinear, "field 'dyLinear'", LinearLayout.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dzText = Utils.findRequiredViewAsType(source, R.id.dzText, "field 'dzText'", TextView.class);
    target.fdzText = Utils.findRequiredViewAsType(source, R.id.fdzText, "field 'fdzText'", TextView.class);
    target.dyText = Utils.findRequiredViewAsType(source, R.id.dyText, "field 'dyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyPersonActivity target = this.target;
    // A second call throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBar = null;
    target.dzImg = null;
    target.dzListView = null;
    target.fdzImg = null;
    target.fdzListView = null;
    target.dyImg = null;
    target.dyListView = null;
    target.dzLinear = null;
    target.fdzLinear = null;
    target.dyLinear = null;
    target.dzText = null;
    target.fdzText = null;
    target.dyText = null;

    // Listeners are cleared before the stored views are dropped, so the headers no longer call
    // into the activity.
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
  }
}
