/*
 * Binds a DLDetailItemHolder's seven fields to the views with matching ids in an inflated record
 * row, and releases them again. The constructor looks each id up in source and casts it to
 * PingFangMediumTextView or LinearLayout as the field declares; the quoted field name labels
 * ButterKnife's error when a required view is absent. unbind() drops the stored target before
 * nulling each field, so a second call finds no target and throws IllegalStateException rather
 * than clearing twice.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class DLDetailItemAdapter$DLDetailItemHolder_ViewBinding  implements Unbinder {
    private DLDetailItemAdapter.DLDetailItemHolder target;

    @UiThread
    public DLDetailItemAdapter$DLDetailItemHolder_ViewBinding(DLDetailItemAdapter.DLDetailItemHolder target, View source) {
        this.target = target;

        target.sqNameText = Utils.findRequiredViewAsType(source, R.id.sqNameText, "field 'sqNameText'", PingFangMediumTextView.class);
        target.sqStatusText = Utils.findRequiredViewAsType(source, R.id.sqStatusText, "field 'sqStatusText'", PingFangMediumTextView.class);
        target.sqTimeText = Utils.findRequiredViewAsType(source, R.id.sqTimeText, "field 'sqTimeText'", PingFangMediumTextView.class);
        // deleteView is bound as a text view because the adapter sets its label text and toggles
        // its visibility.
        target.deleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'deleteView'", PingFangMediumTextView.class);
        target.lxrTypeText = Utils.findRequiredViewAsType(source, R.id.lxrTypeText, "field 'lxrTypeText'", PingFangMediumTextView.class);
        target.wdsqDetailLinear = Utils.findRequiredViewAsType(source, R.id.wdsqDetailLinear, "field 'wdsqDetailLinear'", LinearLayout.class);
        target.swipeWholeLinear = Utils.findRequiredViewAsType(source, R.id.swipeWholeLinear, "field 'swipeWholeLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DLDetailItemAdapter.DLDetailItemHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first is what makes any later unbind() reach the exception above.
        this.target = null;

        target.sqNameText = null;
        target.sqStatusText = null;
        target.sqTimeText = null;
        target.deleteView = null;
        target.lxrTypeText = null;
        target.wdsqDetailLinear = null;
        target.swipeWholeLinear = null;

    }

}
