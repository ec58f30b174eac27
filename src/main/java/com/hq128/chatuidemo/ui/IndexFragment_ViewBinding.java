/*
 * Links IndexFragment's three @BindView fields to views looked up by id in the given root view,
 * and sets them back to null on unbind.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.CircleMenuLayout;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // If a view id is missing, or the view is not of the requested type, the lookup throws an
    // exception that names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.idCircleMenuItemCenter = Utils.findRequiredViewAsType(source, R.id.id_circle_menu_item_center, "field 'idCircleMenuItemCenter'", RelativeLayout.class);
    target.mCircleMenuLayout = Utils.findRequiredViewAsType(source, R.id.id_menulayout, "field 'mCircleMenuLayout'", CircleMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // target is cleared before the fields are reset, so a second unbind call throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.idCircleMenuItemCenter = null;
    target.mCircleMenuLayout = null;
  }
}
