/*
 * Wires MainActivity's bottom navigation views and fragment container to the activity's fields,
 * and clears them again when unbound. Each tab (conversation, address list, index, attention,
 * person) has three views: an image, a label of type PingFangMediumTextView, and the LinearLayout
 * that holds them. The constructor and unbind must stay in step: every field assigned in one is
 * nulled in the other.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or one of a different type, makes
    // binding fail at once instead of leaving a null field.
    target.btnConversationImg = Utils.findRequiredViewAsType(source, R.id.btn_conversationImg, "field 'btnConversationImg'", ImageView.class);
    target.btnConversationText = Utils.findRequiredViewAsType(source, R.id.btn_conversationText, "field 'btnConversationText'", PingFangMediumTextView.class);
    target.btnConversation = Utils.findRequiredViewAsType(source, R.id.btn_conversation, "field 'btnConversation'", LinearLayout.class);
    target.btnAddressListImg = Utils.findRequiredViewAsType(source, R.id.btn_address_listImg, "field 'btnAddressListImg'", ImageView.class);
    target.btnAddressListText = Utils.findRequiredViewAsType(source, R.id.btn_address_listText, "field 'btnAddressListText'", PingFangMediumTextView.class);
    target.btnAddressList = Utils.findRequiredViewAsType(source, R.id.btn_address_list, "field 'btnAddressList'", LinearLayout.class);
    target.btnIndexButtonImg = Utils.findRequiredViewAsType(source, R.id.btn_indexButtonImg, "field 'btnIndexButtonImg'", ImageView.class);
    target.btnIndexButtonText = Utils.findRequiredViewAsType(source, R.id.btn_indexButtonText, "field 'btnIndexButtonText'", PingFangMediumTextView.class);
    target.btnIndexButton = Utils.findRequiredViewAsType(source, R.id.btn_indexButton, "field 'btnIndexButton'", LinearLayout.class);
    target.btnAttentionButtonImg = Utils.findRequiredViewAsType(source, R.id.btn_attentionButtonImg, "field 'btnAttentionButtonImg'", ImageView.class);
    target.btnAttentionButtonText = Utils.findRequiredViewAsType(source, R.id.btn_attentionButtonText, "field 'btnAttentionButtonText'", PingFangMediumTextView.class);
    target.btnAttentionButton = Utils.findRequiredViewAsType(source, R.id.btn_attentionButton, "field 'btnAttentionButton'", LinearLayout.class);
    target.btnPersonButtonImg = Utils.findRequiredViewAsType(source, R.id.btn_personButtonImg, "field 'btnPersonButtonImg'", ImageView.class);
    target.btnPersonButtonText = Utils.findRequiredViewAsType(source, R.id.btn_personButtonText, "field 'btnPersonButtonText'", PingFangMediumTextView.class);
    target.btnPersonButton = Utils.findRequiredViewAsType(source, R.id.btn_personButton, "field 'btnPersonButton'", LinearLayout.class);
    // mainBottom holds the tab bar, and fragmentContainer is the RelativeLayout the screens are
    // shown in.
    target.mainBottom = Utils.findRequiredViewAsType(source, R.id.main_bottom, "field 'mainBottom'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is set to null before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the activity's fields stop referring to the views after unbind.
    target.btnConversationImg = null;
    target.btnConversationText = null;
    target.btnConversation = null;
    target.btnAddressListImg = null;
    target.btnAddressListText = null;
    target.btnAddressList = null;
    target.btnIndexButtonImg = null;
    target.btnIndexButtonText = null;
    target.btnIndexButton = null;
    target.btnAttentionButtonImg = null;
    target.btnAttentionButtonText = null;
    target.btnAttentionButton = null;
    target.btnPersonButtonImg = null;
    target.btnPersonButtonText = null;
    target.btnPersonButton = null;
    target.mainBottom = null;
    target.fragmentContainer = null;
  }
}
