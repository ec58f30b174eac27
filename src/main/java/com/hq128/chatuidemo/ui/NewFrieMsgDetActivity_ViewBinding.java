/*
 * Connects NewFrieMsgDetActivity's fields to the views of its layout, and disconnects them again,
 * as a ButterKnife Unbinder. A constructor looks up each id under a source view, checks its type
 * and assigns it straight into the activity's field, so those fields cannot be private. unbind()
 * sets the same fields back to null and forgets the activity, which makes a second call fail.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewFrieMsgDetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses it to detect a repeated call.
   */
  private NewFrieMsgDetActivity target;

  @UiThread
  public NewFrieMsgDetActivity_ViewBinding(NewFrieMsgDetActivity target) {
    // When no source is given, the window's decor view is searched, so any id in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFrieMsgDetActivity_ViewBinding(NewFrieMsgDetActivity target, View source) {
    this.target = target;

    // Every lookup here is required. findRequiredViewAsType throws IllegalStateException, naming
    // the quoted field, when the id is missing, and it also fails when the view is not of the
    // given class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.headImgView, "field 'headImgView'", CircleImageView.class);
    target.TGYZText = Utils.findRequiredViewAsType(source, R.id.TGYZText, "field 'TGYZText'", PingFangMediumTextView.class);
    target.refuseText = Utils.findRequiredViewAsType(source, R.id.refuseText, "field 'refuseText'", PingFangMediumTextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", PingFangMediumTextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sexImg, "field 'sexImg'", ImageView.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.areaText, "field 'areaText'", PingFangMediumTextView.class);
    target.addressLinear = Utils.findRequiredViewAsType(source, R.id.addressLinear, "field 'addressLinear'", LinearLayout.class);
    target.gxqmText = Utils.findRequiredViewAsType(source, R.id.gxqmText, "field 'gxqmText'", PingFangMediumTextView.class);
    target.gxqmLinear = Utils.findRequiredViewAsType(source, R.id.gxqmLinear, "field 'gxqmLinear'", LinearLayout.class);
    target.friendattImg = Utils.findRequiredViewAsType(source, R.id.friendattImg, "field 'friendattImg'", ImageView.class);
    target.msgText = Utils.findRequiredViewAsType(source, R.id.msgText, "field 'msgText'", PingFangMediumTextView.class);
    target.sourcesText = Utils.findRequiredViewAsType(source, R.id.sourcesText, "field 'sourcesText'", PingFangMediumTextView.class);
    target.qunZhuText = Utils.findRequiredViewAsType(source, R.id.qunZhuText, "field 'qunZhuText'", PingFangMediumTextView.class);
    target.qunJianJieText = Utils.findRequiredViewAsType(source, R.id.qunJianJieText, "field 'qunJianJieText'", PingFangMediumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFrieMsgDetActivity target = this.target;
    // Unbinding twice is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.titleBar = null;
    target.headImgView = null;
    target.TGYZText = null;
    target.refuseText = null;
    target.nameText = null;
    target.sexImg = null;
    target.areaText = null;
    target.addressLinear = null;
    target.gxqmText = null;
    target.gxqmLinear = null;
    target.friendattImg = null;
    target.msgText = null;
    target.sourcesText = null;
    target.qunZhuText = null;
    target.qunJianJieText = null;
  }
}
