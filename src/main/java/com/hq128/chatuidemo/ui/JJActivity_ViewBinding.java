/*
 * Generated Butter Knife binding that looks up three required views by ID and assigns them to a
 * JJActivity's fields. There are no click listeners, so unbind only clears the activity reference
 * and nulls the fields, and it throws if called a second time.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class JJActivity_ViewBinding implements Unbinder {
  private JJActivity target;

  @UiThread
  public JJActivity_ViewBinding(JJActivity target) {
    // Falls back to the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JJActivity_ViewBinding(JJActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.jjEditText = Utils.findRequiredViewAsType(source, R.id.jjEditText, "field 'jjEditText'", EditText.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JJActivity target = this.target;
    // A cleared binding cannot be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.jjEditText = null;
    target.linear2 = null;
  }
}
