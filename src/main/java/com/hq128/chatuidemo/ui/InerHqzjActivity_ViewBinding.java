/*
 * Connects InerHqzjActivity's annotated fields to views found by id, and its personItemLinear
 * click to onViewClicked; unbind undoes both.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class InerHqzjActivity_ViewBinding implements Unbinder {
  private InerHqzjActivity target;

  private View personItemLinearView;

  @UiThread
  public InerHqzjActivity_ViewBinding(InerHqzjActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InerHqzjActivity_ViewBinding(final InerHqzjActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is absent or the
    // view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.hqzjheadView = Utils.findRequiredViewAsType(source, R.id.hqzjheadView, "field 'hqzjheadView'", ImageView.class);
    target.hqzjhyView = Utils.findRequiredViewAsType(source, R.id.hqzjhyView, "field 'hqzjhyView'", ImageView.class);
    target.hqzjName = Utils.findRequiredViewAsType(source, R.id.hqzjName, "field 'hqzjName'", TextView.class);
    target.hqzjPhone = Utils.findRequiredViewAsType(source, R.id.hqzjPhone, "field 'hqzjPhone'", TextView.class);
    target.hqzjJFListView = Utils.findRequiredViewAsType(source, R.id.hqzjJFListView, "field 'hqzjJFListView'", RecyclerView.class);
    target.hqzjFunctionGrideView = Utils.findRequiredViewAsType(source, R.id.hqzjFunctionGrideView, "field 'hqzjFunctionGrideView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.personItemLinear, "field 'personItemLinear' and method 'onViewClicked'");
    target.personItemLinear = Utils.castView(view, R.id.personItemLinear, "field 'personItemLinear'", LinearLayout.class);
    // The raw view is kept so unbind can remove its listener without another lookup.
    personItemLinearView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // yields one onViewClicked call.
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
    InerHqzjActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listener drops the references between the activity and its views.
    target.titleBar = null;
    target.hqzjheadView = null;
    target.hqzjhyView = null;
    target.hqzjName = null;
    target.hqzjPhone = null;
    target.hqzjJFListView = null;
    target.hqzjFunctionGrideView = null;
    target.personItemLinear = null;

    personItemLinearView.setOnClickListener(null);
    personItemLinearView = null;
  }
}
