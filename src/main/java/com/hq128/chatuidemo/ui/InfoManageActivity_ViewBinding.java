/*
 * Wires InfoManageActivity to its layout. The constructor finds six views by id and stores them in
 * the activity's fields. Three of them (personinfoLinear, passwordModifyLinear and carInfoLinear)
 * get click listeners that forward to the activity's onViewClicked. Those three views are also
 * kept here, so unbind can clear the activity's fields and then detach the listeners; unbind may
 * run only once.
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

public class InfoManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private InfoManageActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view after it has nulled the
   * activity's matching field.
   */
  private View personinfoLinearView;
  private View passwordModifyLinearView;
  private View carInfoLinearView;

  @UiThread
  public InfoManageActivity_ViewBinding(InfoManageActivity target) {
    // Searches from the window's decor view, so the content view must already be set and every id
    // below must be in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoManageActivity_ViewBinding(final InfoManageActivity target, View source) {
    this.target = target;

    View view;
    // Each Required lookup throws if the id is missing under source or the view has another type,
    // so a layout change fails at bind time rather than on first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.personinfoLinear, "field 'personinfoLinear' and method 'onViewClicked'");
    target.personinfoLinear = Utils.castView(view, R.id.personinfoLinear, "field 'personinfoLinear'", LinearLayout.class);
    personinfoLinearView = view;
    // All three rows call the same onViewClicked with the clicked view, so the activity can tell
    // them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.passwordModifyLinear, "field 'passwordModifyLinear' and method 'onViewClicked'");
    target.passwordModifyLinear = Utils.castView(view, R.id.passwordModifyLinear, "field 'passwordModifyLinear'", LinearLayout.class);
    passwordModifyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.infomanageTopLinear = Utils.findRequiredViewAsType(source, R.id.infomanageTopLinear, "field 'infomanageTopLinear'", LinearLayout.class);
    target.givebancknameText = Utils.findRequiredViewAsType(source, R.id.givebancknameText, "field 'givebancknameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carInfoLinear, "field 'carInfoLinear' and method 'onViewClicked'");
    target.carInfoLinear = Utils.castView(view, R.id.carInfoLinear, "field 'carInfoLinear'", LinearLayout.class);
    carInfoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second call throw instead of
    // clearing twice.
    InfoManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.personinfoLinear = null;
    target.passwordModifyLinear = null;
    target.infomanageTopLinear = null;
    target.givebancknameText = null;
    target.carInfoLinear = null;

    // Detaching the listeners drops each view's link to the target captured in its anonymous
    // listener.
    personinfoLinearView.setOnClickListener(null);
    personinfoLinearView = null;
    passwordModifyLinearView.setOnClickListener(null);
    passwordModifyLinearView = null;
    carInfoLinearView.setOnClickListener(null);
    carInfoLinearView = null;
  }
}
