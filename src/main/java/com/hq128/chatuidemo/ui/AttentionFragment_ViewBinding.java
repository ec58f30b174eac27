/*
 * Looks up the fragment's views under a given root view, stores them in the fragment's fields, and
 * sends clicks on the two LinearLayout rows to the fragment's onViewClicked. The two clickable
 * views are also held here, so unbind can remove their listeners after it has nulled the
 * fragment's fields. Each binding can be unbound only once: a second unbind call finds target
 * already null and throws IllegalStateException.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Kept apart from the fragment's field so that unbind can still reach this view to clear its
   * listener after that field is set to null.
   */
  private View megzdLinearView;

  private View gzmedLinearView;

  @UiThread
  public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.megzhirLine = Utils.findRequiredView(source, R.id.megzhirLine, "field 'megzhirLine'");
    View view;
    // The required lookup throws if the id is missing under source. The description names both the
    // field and the method, so the error message says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.megzdLinear, "field 'megzdLinear' and method 'onViewClicked'");
    target.megzdLinear = Utils.castView(view, R.id.megzdLinear, "field 'megzdLinear'", LinearLayout.class);
    megzdLinearView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both rows call the same onViewClicked,
    // so the fragment must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gzmehirLine = Utils.findRequiredView(source, R.id.gzmehirLine, "field 'gzmehirLine'");
    view = Utils.findRequiredView(source, R.id.gzmedLinear, "field 'gzmedLinear' and method 'onViewClicked'");
    target.gzmedLinear = Utils.castView(view, R.id.gzmedLinear, "field 'gzmedLinear'", LinearLayout.class);
    gzmedLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    // Guards against a second unbind. Clearing target first also keeps a repeated call from
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.megzhirLine = null;
    target.megzdLinear = null;
    target.gzmehirLine = null;
    target.gzmedLinear = null;
    target.fragmentContainer = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    megzdLinearView.setOnClickListener(null);
    megzdLinearView = null;
    gzmedLinearView.setOnClickListener(null);
    gzmedLinearView = null;
  }
}
