/*
 * Binds YXXYSearchActivity's annotated view fields from a root view, and sends clicks on the
 * cancel text to onViewClicked. The clear icon is bound only as a field, with no listener. unbind
 * releases every field and the listener, and throws if it is called a second time.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class YXXYSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks this binding as released.
   */
  private YXXYSearchActivity target;

  /**
   * The cancel text view, kept so that unbind can detach its click listener.
   */
  private View view2131296431;

  @UiThread
  public YXXYSearchActivity_ViewBinding(YXXYSearchActivity target) {
    // Uses the activity window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YXXYSearchActivity_ViewBinding(final YXXYSearchActivity target, View source) {
    this.target = target;

    View view;
    target.yxxySearchEditText = Utils.findRequiredViewAsType(source, R.id.yxxySearchEditText, "field 'yxxySearchEditText'", EditText.class);
    target.clearImg = Utils.findRequiredViewAsType(source, R.id.clearImg, "field 'clearImg'", ImageView.class);
    target.yxxyTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.yxxyTopSearchLinear, "field 'yxxyTopSearchLinear'", LinearLayout.class);
    target.yxxySearchListView = Utils.findRequiredViewAsType(source, R.id.yxxySearchListView, "field 'yxxySearchListView'", RecyclerView.class);
    // The cancel view is looked up once, then both stored in its field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
    view2131296431 = view;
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
    YXXYSearchActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yxxySearchEditText = null;
    target.clearImg = null;
    target.yxxyTopSearchLinear = null;
    target.yxxySearchListView = null;
    target.cancelText = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
