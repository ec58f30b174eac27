/*
 * Fills XSOrderDetailActivity's seventeen view fields from a source view when
 * ButterKnife.bind(this) is called, and sets them all back to null in unbind. It keeps a single
 * target reference, and that reference marks whether the bindings are still live.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class XSOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private XSOrderDetailActivity target;

  @UiThread
  public XSOrderDetailActivity_ViewBinding(XSOrderDetailActivity target) {
    // An activity binds against its window's decor view, so any id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XSOrderDetailActivity_ViewBinding(XSOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted description, such as "field 'titleBar'", names the failing field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tcTimeText = Utils.findRequiredViewAsType(source, R.id.tcTimeText, "field 'tcTimeText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.phoneNumText, "field 'phoneNumText'", TextView.class);
    target.idCardText = Utils.findRequiredViewAsType(source, R.id.idCardText, "field 'idCardText'", TextView.class);
    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.orderNumText, "field 'orderNumText'", TextView.class);
    target.carTypeText = Utils.findRequiredViewAsType(source, R.id.carTypeText, "field 'carTypeText'", TextView.class);
    target.carNumText = Utils.findRequiredViewAsType(source, R.id.carNumText, "field 'carNumText'", TextView.class);
    target.vinmText = Utils.findRequiredViewAsType(source, R.id.vinmText, "field 'vinmText'", TextView.class);
    target.cjmdText = Utils.findRequiredViewAsType(source, R.id.cjmdText, "field 'cjmdText'", TextView.class);
    target.cjddzText = Utils.findRequiredViewAsType(source, R.id.cjddzText, "field 'cjddzText'", TextView.class);
    target.wdsrNumText = Utils.findRequiredViewAsType(source, R.id.wdsrNumText, "field 'wdsrNumText'", TextView.class);
    target.wdsrText = Utils.findRequiredViewAsType(source, R.id.wdsrText, "field 'wdsrText'", TextView.class);
    target.isDYLinear = Utils.findRequiredViewAsType(source, R.id.isDYLinear, "field 'isDYLinear'", LinearLayout.class);
    target.xsgsNumText = Utils.findRequiredViewAsType(source, R.id.xsgsNumText, "field 'xsgsNumText'", TextView.class);
    target.xstcNumText = Utils.findRequiredViewAsType(source, R.id.xstcNumText, "field 'xstcNumText'", TextView.class);
    target.isDZLinear = Utils.findRequiredViewAsType(source, R.id.isDZLinear, "field 'isDZLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XSOrderDetailActivity target = this.target;
    // Clearing target before nulling the fields means a second unbind fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding its views after unbinding.
    target.titleBar = null;
    target.tcTimeText = null;
    target.nameText = null;
    target.phoneNumText = null;
    target.idCardText = null;
    target.orderNumText = null;
    target.carTypeText = null;
    target.carNumText = null;
    target.vinmText = null;
    target.cjmdText = null;
    target.cjddzText = null;
    target.wdsrNumText = null;
    target.wdsrText = null;
    target.isDYLinear = null;
    target.xsgsNumText = null;
    target.xstcNumText = null;
    target.isDZLinear = null;
  }
}
