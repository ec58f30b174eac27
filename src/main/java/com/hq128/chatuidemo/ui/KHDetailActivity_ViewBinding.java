/*
 * Connects KHDetailActivity's annotated fields to the views of its layout and later releases them.
 * The constructor looks up each id under a root view, checks its type and assigns it, so every
 * listed field is set once binding succeeds. unbind clears the stored target and then the same
 * fields.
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
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class KHDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second unbind.
   */
  private KHDetailActivity target;

  @UiThread
  public KHDetailActivity_ViewBinding(KHDetailActivity target) {
    // Without an explicit root, lookups start at the window's decor view, which holds the content
    // set by setContentView, so binding must follow that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KHDetailActivity_ViewBinding(KHDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout missing any of these views fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
    target.phonenumEditText = Utils.findRequiredViewAsType(source, R.id.phonenumEditText, "field 'phonenumEditText'", EditText.class);
    target.sexEditText = Utils.findRequiredViewAsType(source, R.id.sexEditText, "field 'sexEditText'", PingFangMediumTextView.class);
    target.selectSexLinear = Utils.findRequiredViewAsType(source, R.id.selectSexLinear, "field 'selectSexLinear'", LinearLayout.class);
    target.weixinnumEditText = Utils.findRequiredViewAsType(source, R.id.weixinnumEditText, "field 'weixinnumEditText'", EditText.class);
    target.laiYuanEditText = Utils.findRequiredViewAsType(source, R.id.laiYuanEditText, "field 'laiYuanEditText'", EditText.class);
    target.laiYuanLinear = Utils.findRequiredViewAsType(source, R.id.laiYuanLinear, "field 'laiYuanLinear'", LinearLayout.class);
    target.gjsmEditText = Utils.findRequiredViewAsType(source, R.id.gjsmEditText, "field 'gjsmEditText'", EditText.class);
    target.gjsmLinear = Utils.findRequiredViewAsType(source, R.id.gjsmLinear, "field 'gjsmLinear'", LinearLayout.class);
    target.yusuanQEditText = Utils.findRequiredViewAsType(source, R.id.yusuanQEditText, "field 'yusuanQEditText'", EditText.class);
    target.yusuanHEditText = Utils.findRequiredViewAsType(source, R.id.yusuanHEditText, "field 'yusuanHEditText'", EditText.class);
    target.gcxqEditText = Utils.findRequiredViewAsType(source, R.id.gcxqEditText, "field 'gcxqEditText'", EditText.class);
    target.fontNumPointText = Utils.findRequiredViewAsType(source, R.id.fontNumPointText, "field 'fontNumPointText'", PingFangMediumTextView.class);
    target.tiJiaoText = Utils.findRequiredViewAsType(source, R.id.tiJiaoText, "field 'tiJiaoText'", PingFangMediumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KHDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.titleBar = null;
    target.nameEditText = null;
    target.phonenumEditText = null;
    target.sexEditText = null;
    target.selectSexLinear = null;
    target.weixinnumEditText = null;
    target.laiYuanEditText = null;
    target.laiYuanLinear = null;
    target.gjsmEditText = null;
    target.gjsmLinear = null;
    target.yusuanQEditText = null;
    target.yusuanHEditText = null;
    target.gcxqEditText = null;
    target.fontNumPointText = null;
    target.tiJiaoText = null;
  }
}
