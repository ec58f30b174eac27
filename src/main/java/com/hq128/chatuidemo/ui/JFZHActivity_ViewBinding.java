/*
 * Wires JFZHActivity to its layout. Seven views are looked up by id into the activity's fields.
 * zzblText, wholeZHText and submitText get click listeners that all call the activity's
 * onViewClicked, and those three views are also held here. unbind may run once; it clears the
 * target, then its fields, then the listeners.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class JFZHActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private JFZHActivity target;

  /**
   * Kept apart from the activity's fields because unbind clears those first and still needs these
   * views to remove their listeners.
   */
  private View zzblTextView;
  private View wholeZHTextView;
  private View submitTextView;

  @UiThread
  public JFZHActivity_ViewBinding(JFZHActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFZHActivity_ViewBinding(final JFZHActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.zzblText, "field 'zzblText' and method 'onViewClicked'");
    target.zzblText = Utils.castView(view, R.id.zzblText, "field 'zzblText'", TextView.class);
    zzblTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zzblNumText = Utils.findRequiredViewAsType(source, R.id.zzblNumText, "field 'zzblNumText'", TextView.class);
    // zzjfEditText is bound without a listener; only the three views that call onViewClicked get
    // one.
    target.zzjfEditText = Utils.findRequiredViewAsType(source, R.id.zzjfEditText, "field 'zzjfEditText'", EditText.class);
    target.gljfyeText = Utils.findRequiredViewAsType(source, R.id.gljfyeText, "field 'gljfyeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wholeZHText, "field 'wholeZHText' and method 'onViewClicked'");
    target.wholeZHText = Utils.castView(view, R.id.wholeZHText, "field 'wholeZHText'", TextView.class);
    wholeZHTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    // The debounce drops a tap that follows another too closely, so a quick double tap on submit
    // calls onViewClicked once.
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
    JFZHActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.zzblText = null;
    target.zzblNumText = null;
    target.zzjfEditText = null;
    target.gljfyeText = null;
    target.wholeZHText = null;
    target.submitText = null;

    // Removing the listeners ends each view's hold on the target captured by its anonymous
    // listener.
    zzblTextView.setOnClickListener(null);
    zzblTextView = null;
    wholeZHTextView.setOnClickListener(null);
    wholeZHTextView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
