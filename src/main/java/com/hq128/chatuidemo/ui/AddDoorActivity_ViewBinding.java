/*
 * Connects AddDoorActivity to its layout. The constructor looks up each view by id under source,
 * casts it and assigns it to the activity's field, and fails if a required view is absent. The
 * submit view also gets a click listener that forwards to onViewClicked, and that view is kept so
 * unbind can remove the listener. unbind clears every field and may run only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class AddDoorActivity_ViewBinding implements Unbinder {
  private AddDoorActivity target;

  private View view2131296753;

  @UiThread
  public AddDoorActivity_ViewBinding(AddDoorActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set;
    // AddDoorActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDoorActivity_ViewBinding(final AddDoorActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.doorNameEditText = Utils.findRequiredViewAsType(source, R.id.doorNameEditText, "field 'doorNameEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.doorAddressEditText = Utils.findRequiredViewAsType(source, R.id.doorAddressEditText, "field 'doorAddressEditText'", EditText.class);
    // The lookup and the cast are separate steps because the same view serves both the initSubmit
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.initSubmit, "field 'initSubmit' and method 'onViewClicked'");
    target.initSubmit = Utils.castView(view, R.id.initSubmit, "field 'initSubmit'", PingFangMediumTextView.class);
    view2131296753 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap does not
    // start two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDoorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind reach the exception above instead of clearing
    // the fields again.
    this.target = null;

    target.titleBar = null;
    target.doorNameEditText = null;
    target.phoneEditText = null;
    target.doorAddressEditText = null;
    target.initSubmit = null;
    target.linear2 = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
  }
}
