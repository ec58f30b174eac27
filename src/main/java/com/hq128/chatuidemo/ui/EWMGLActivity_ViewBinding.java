/*
 * Fills EWMGLActivity's one bound field, titleBar, from the layout and clears it again in unbind,
 * which is valid only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class EWMGLActivity_ViewBinding implements Unbinder {
  private EWMGLActivity target;

  @UiThread
  public EWMGLActivity_ViewBinding(EWMGLActivity target) {
    // The decor view is the root searched for the title bar id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EWMGLActivity_ViewBinding(EWMGLActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EWMGLActivity target = this.target;
    // A repeated unbind throws because target was already nulled. The first call also drops the
    // field, so the view is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
