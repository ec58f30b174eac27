/*
 * Binds a DoorAddressHolder's six fields to the views with matching ids in an inflated address
 * row, and releases them again. The constructor looks each id up in source and casts it to
 * ImageView, PingFangMediumTextView or LinearLayout as the field declares; the quoted field name
 * labels ButterKnife's error when a required view is absent. unbind() drops the stored target
 * before nulling each field, so a second call finds no target and throws IllegalStateException.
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

public class DoorAddressAdapter$DoorAddressHolder_ViewBinding implements Unbinder {

    private DoorAddressAdapter.DoorAddressHolder target;

    @UiThread
    public DoorAddressAdapter$DoorAddressHolder_ViewBinding(DoorAddressAdapter.DoorAddressHolder target, View source) {
        this.target = target;

        // doorSelectImg and yydImg are plain images because the adapter only switches their
        // visibility.
        target.doorSelectImg = Utils.findRequiredViewAsType(source, R.id.doorSelectImg, "field 'doorSelectImg'", ImageView.class);
        target.doorNameText = Utils.findRequiredViewAsType(source, R.id.doorNameText, "field 'doorNameText'", PingFangMediumTextView.class);
        target.yydImg = Utils.findRequiredViewAsType(source, R.id.yydImg, "field 'yydImg'", ImageView.class);
        target.doorAddressText = Utils.findRequiredViewAsType(source, R.id.doorAddressText, "field 'doorAddressText'", PingFangMediumTextView.class);
        target.doorPhoneText = Utils.findRequiredViewAsType(source, R.id.doorPhoneText, "field 'doorPhoneText'", PingFangMediumTextView.class);
        target.doorWholeLinear = Utils.findRequiredViewAsType(source, R.id.doorWholeLinear, "field 'doorWholeLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoorAddressAdapter.DoorAddressHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first is what makes any later unbind() reach the exception above.
        this.target = null;

        target.doorSelectImg = null;
        target.doorNameText = null;
        target.yydImg = null;
        target.doorAddressText = null;
        target.doorPhoneText = null;
        target.doorWholeLinear = null;

    }

}
