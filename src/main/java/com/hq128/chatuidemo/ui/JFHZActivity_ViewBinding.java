/*
 * Wires JFHZActivity to its layout. The constructor finds fifteen views by id and writes them into
 * the activity's annotated fields. The two header rows, cfjfLinear and managejfLinear, get click
 * listeners that call the activity's onViewClicked, and those two views are also held here. unbind
 * may run only once: it clears the target reference, then every field it set, then the two
 * listeners.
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

public class JFHZActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeat call.
   */
  private JFHZActivity target;

  /**
   * Same views as target.cfjfLinear and target.managejfLinear, held separately because unbind
   * nulls the activity's fields before it removes the listeners.
   */
  private View cfjfLinearView;
  private View managejfLinearView;

  @UiThread
  public JFHZActivity_ViewBinding(JFHZActivity target) {
    // The one-argument form searches the whole window from its decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFHZActivity_ViewBinding(final JFHZActivity target, View source) {
    this.target = target;

    View view;
    // Each Required lookup throws if the id is absent under source or the view is not of the
    // stated type, and the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.cfjfText = Utils.findRequiredViewAsType(source, R.id.cfjfText, "field 'cfjfText'", TextView.class);
    target.cfjfImg = Utils.findRequiredViewAsType(source, R.id.cfjfImg, "field 'cfjfImg'", ImageView.class);
    // findRequiredView followed by castView makes the same check in two steps, so the untyped view
    // stays available for the listener and for cfjfLinearView.
    view = Utils.findRequiredView(source, R.id.cfjfLinear, "field 'cfjfLinear' and method 'onViewClicked'");
    target.cfjfLinear = Utils.castView(view, R.id.cfjfLinear, "field 'cfjfLinear'", LinearLayout.class);
    cfjfLinearView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap toggles the panel once rather than open and shut again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jfSumText = Utils.findRequiredViewAsType(source, R.id.jfSumText, "field 'jfSumText'", TextView.class);
    target.usefulParNumText = Utils.findRequiredViewAsType(source, R.id.usefulParNumText, "field 'usefulParNumText'", TextView.class);
    target.djPartText = Utils.findRequiredViewAsType(source, R.id.djPartText, "field 'djPartText'", TextView.class);
    target.cfjfWholeLinear = Utils.findRequiredViewAsType(source, R.id.cfjfWholeLinear, "field 'cfjfWholeLinear'", LinearLayout.class);
    target.managejfText = Utils.findRequiredViewAsType(source, R.id.managejfText, "field 'managejfText'", TextView.class);
    target.managejfImg = Utils.findRequiredViewAsType(source, R.id.managejfImg, "field 'managejfImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.managejfLinear, "field 'managejfLinear' and method 'onViewClicked'");
    target.managejfLinear = Utils.castView(view, R.id.managejfLinear, "field 'managejfLinear'", LinearLayout.class);
    managejfLinearView = view;
    // The second header shares onViewClicked; the activity tells the two apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.managejfSumText = Utils.findRequiredViewAsType(source, R.id.managejfSumText, "field 'managejfSumText'", TextView.class);
    target.manageusefulParNumText = Utils.findRequiredViewAsType(source, R.id.manageusefulParNumText, "field 'manageusefulParNumText'", TextView.class);
    target.managedjPartText = Utils.findRequiredViewAsType(source, R.id.managedjPartText, "field 'managedjPartText'", TextView.class);
    target.manageWholeLinear = Utils.findRequiredViewAsType(source, R.id.manageWholeLinear, "field 'manageWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFHZActivity target = this.target;
    // Nulling the field before anything else makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of its layout.
    target.titleBar = null;
    target.cfjfText = null;
    target.cfjfImg = null;
    target.cfjfLinear = null;
    target.jfSumText = null;
    target.usefulParNumText = null;
    target.djPartText = null;
    target.cfjfWholeLinear = null;
    target.managejfText = null;
    target.managejfImg = null;
    target.managejfLinear = null;
    target.managejfSumText = null;
    target.manageusefulParNumText = null;
    target.managedjPartText = null;
    target.manageWholeLinear = null;

    // Removing the listeners breaks the link from each view to the target captured by its
    // anonymous listener.
    cfjfLinearView.setOnClickListener(null);
    cfjfLinearView = null;
    managejfLinearView.setOnClickListener(null);
    managejfLinearView = null;
  }
}
