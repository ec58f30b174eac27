/*
 * Connects an ArAgApActivity to its layout. The constructor stores the title bar, the two display
 * TextViews and the two selector rows in the activity's fields, and it routes taps on both rows
 * through a debounced listener to the activity's onViewClicked. unbind, which is allowed only
 * once, nulls those fields and removes the listeners.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class ArAgApActivity_ViewBinding implements Unbinder {
  private ArAgApActivity target;

  private View dqselectLinearView;
  private View selectApplyTypeLinearView;

  @UiThread
  public ArAgApActivity_ViewBinding(ArAgApActivity target) {
    // Lookups use the window's decor view, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArAgApActivity_ViewBinding(final ArAgApActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.dqSelectContentText = Utils.findRequiredViewAsType(source, R.id.dqSelectContentText, "field 'dqSelectContentText'", TextView.class);
    // findRequiredView throws when the id is missing, and the description names both the field and
    // the click method so the error points to both.
    view = Utils.findRequiredView(source, R.id.dqselectLinear, "field 'dqselectLinear' and method 'onViewClicked'");
    target.dqselectLinear = Utils.castView(view, R.id.dqselectLinear, "field 'dqselectLinear'", LinearLayout.class);
    dqselectLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.selectApplyTypeText = Utils.findRequiredViewAsType(source, R.id.selectApplyTypeText, "field 'selectApplyTypeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectApplyTypeLinear, "field 'selectApplyTypeLinear' and method 'onViewClicked'");
    target.selectApplyTypeLinear = Utils.castView(view, R.id.selectApplyTypeLinear, "field 'selectApplyTypeLinear'", LinearLayout.class);
    selectApplyTypeLinearView = view;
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
    ArAgApActivity target = this.target;
    // A repeated call throws rather than failing on the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.dqSelectContentText = null;
    target.dqselectLinear = null;
    target.selectApplyTypeText = null;
    target.selectApplyTypeLinear = null;

    // The listeners capture the final target, so removing them stops the rows from keeping the
    // activity reachable.
    dqselectLinearView.setOnClickListener(null);
    dqselectLinearView = null;
    selectApplyTypeLinearView.setOnClickListener(null);
    selectApplyTypeLinearView = null;
  }
}
