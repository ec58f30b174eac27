/*
 * Binds SFRZActivity's views and click handling. The constructor looks up each id in the source
 * view and stores the typed views in the activity's fields. It routes clicks on five of those
 * views to the single onViewClicked(View) method through DebouncingOnClickListener, so the handler
 * must tell clicks apart by the view it receives. The clickable views are also kept in this
 * object's own fields, which lets unbind remove their listeners after the activity's fields are
 * cleared.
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
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class SFRZActivity_ViewBinding implements Unbinder {
  private SFRZActivity target;

  /**
   * Private copies of the clickable views; addDoorLinear exists only here, because the activity
   * has no field for it.
   */
  private View sqdyrzLinearView;

  private View sqdzrzLinearView;

  private View lxrTypeTextView;

  private View deleteViewView;

  private View addDoorLinearView;

  @UiThread
  public SFRZActivity_ViewBinding(SFRZActivity target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SFRZActivity_ViewBinding(final SFRZActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // findRequiredView fails if the id is missing, and castView then checks the type before the
    // field is set; the description string names both the field and the method in that error.
    View view = Utils.findRequiredView(source, R.id.sqdyrzLinear, "field 'sqdyrzLinear' and method 'onViewClicked'");
    target.sqdyrzLinear = Utils.castView(view, R.id.sqdyrzLinear, "field 'sqdyrzLinear'", LinearLayout.class);
    sqdyrzLinearView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sqdzrzLinear, "field 'sqdzrzLinear' and method 'onViewClicked'");
    target.sqdzrzLinear = Utils.castView(view, R.id.sqdzrzLinear, "field 'sqdzrzLinear'", LinearLayout.class);
    sqdzrzLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sqDianNameText = Utils.findRequiredViewAsType(source, R.id.sqDianNameText, "field 'sqDianNameText'", PingFangMediumTextView.class);
    target.sqTimeText = Utils.findRequiredViewAsType(source, R.id.sqTimeText, "field 'sqTimeText'", PingFangMediumTextView.class);
    target.sqTypeText = Utils.findRequiredViewAsType(source, R.id.sqTypeText, "field 'sqTypeText'", PingFangMediumTextView.class);
    target.sqStatusText = Utils.findRequiredViewAsType(source, R.id.sqStatusText, "field 'sqStatusText'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.lxrTypeText, "field 'lxrTypeText' and method 'onViewClicked'");
    target.lxrTypeText = Utils.castView(view, R.id.lxrTypeText, "field 'lxrTypeText'", PingFangMediumTextView.class);
    lxrTypeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteView, "field 'deleteView' and method 'onViewClicked'");
    target.deleteView = Utils.castView(view, R.id.deleteView, "field 'deleteView'", PingFangMediumTextView.class);
    deleteViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wdsqDetailLinear = Utils.findRequiredViewAsType(source, R.id.wdsqDetailLinear, "field 'wdsqDetailLinear'", LinearLayout.class);
    target.swipeWholeLinear = Utils.findRequiredViewAsType(source, R.id.swipeWholeLinear, "field 'swipeWholeLinear'", LinearLayout.class);
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.addDoorLinear, "method 'onViewClicked'");
    addDoorLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SFRZActivity target = this.target;
    // Throws on a repeated call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.sqdyrzLinear = null;
    target.sqdzrzLinear = null;
    target.sqDianNameText = null;
    target.sqTimeText = null;
    target.sqTypeText = null;
    target.sqStatusText = null;
    target.lxrTypeText = null;
    target.deleteView = null;
    target.wdsqDetailLinear = null;
    target.swipeWholeLinear = null;

    // Listeners are removed from the kept views so the anonymous listeners, which hold the
    // activity, are no longer reachable from the view tree.
    sqdyrzLinearView.setOnClickListener(null);
    sqdyrzLinearView = null;
    sqdzrzLinearView.setOnClickListener(null);
    sqdzrzLinearView = null;
    lxrTypeTextView.setOnClickListener(null);
    lxrTypeTextView = null;
    deleteViewView.setOnClickListener(null);
    deleteViewView = null;
    addDoorLinearView.setOnClickListener(null);
    addDoorLinearView = null;
  }
}
