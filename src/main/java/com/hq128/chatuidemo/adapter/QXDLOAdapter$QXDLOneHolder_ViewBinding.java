/*
 * Connects a QXDLOAdapter row holder to the seven views of its row. The constructor looks up each
 * view by id, casts it to its declared type and stores it in the matching holder field, and unbind
 * nulls those same fields. If an id is missing or a view has the wrong type, binding fails here
 * with the field name in the message, before the adapter ever uses the view.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class QXDLOAdapter$QXDLOneHolder_ViewBinding implements Unbinder {
  private QXDLOAdapter.QXDLOneHolder target;

  @UiThread
  public QXDLOAdapter$QXDLOneHolder_ViewBinding(QXDLOAdapter.QXDLOneHolder target, View source) {
    this.target = target;

    // The row layout must use PingFangMediumTextView, or a subclass of it, for this id and the
    // other three text ids, or the typed lookup fails.
    target.qxdlOneItemText = Utils.findRequiredViewAsType(source, R.id.qxdlOneItemText, "field 'qxdlOneItemText'", PingFangMediumTextView.class);
    target.qudlImg = Utils.findRequiredViewAsType(source, R.id.qudlImg, "field 'qudlImg'", ImageView.class);
    target.qxdlOneItemLinear = Utils.findRequiredViewAsType(source, R.id.qxdlOneItemLinear, "field 'qxdlOneItemLinear'", LinearLayout.class);
    target.qxdloneitemshadowNameText = Utils.findRequiredViewAsType(source, R.id.qxdloneitemshadowNameText, "field 'qxdloneitemshadowNameText'", PingFangMediumTextView.class);
    target.qxdloneitemshadowPhoneText = Utils.findRequiredViewAsType(source, R.id.qxdloneitemshadowPhoneText, "field 'qxdloneitemshadowPhoneText'", PingFangMediumTextView.class);
    target.qxdloneitemshadowDLAreaText = Utils.findRequiredViewAsType(source, R.id.qxdloneitemshadowDLAreaText, "field 'qxdloneitemshadowDLAreaText'", PingFangMediumTextView.class);
    target.qxdlOneShadowLinear = Utils.findRequiredViewAsType(source, R.id.qxdlOneShadowLinear, "field 'qxdlOneShadowLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QXDLOAdapter.QXDLOneHolder target = this.target;
    // A second unbind call fails here, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qxdlOneItemText = null;
    target.qudlImg = null;
    target.qxdlOneItemLinear = null;
    target.qxdloneitemshadowNameText = null;
    target.qxdloneitemshadowPhoneText = null;
    target.qxdloneitemshadowDLAreaText = null;
    target.qxdlOneShadowLinear = null;
  }
}
