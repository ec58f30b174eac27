/*
 * Assigns four views of FriendsDynamicsActivity's layout to its fields: the title bar, the list
 * fiendDyItemRec, the refresh container fiendDyTwink and rePlaceImgView. unbind sets them back to
 * null. No click listeners are attached, so unbind has nothing else to release.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.RefreshLayout;

public class FriendsDynamicsActivity_ViewBinding implements Unbinder {
    private FriendsDynamicsActivity target;

    @UiThread
    public FriendsDynamicsActivity_ViewBinding(FriendsDynamicsActivity target) {
        // Lookups default to the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendsDynamicsActivity_ViewBinding(FriendsDynamicsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.fiendDyItemRec = Utils.findRequiredViewAsType(source, R.id.fiendDyItemRec, "field 'fiendDyItemRec'", RecyclerView.class);
        target.fiendDyTwink = Utils.findRequiredViewAsType(source, R.id.fiendDyTwink, "field 'fiendDyTwink'", RefreshLayout.class);
        target.rePlaceImgView = Utils.findRequiredViewAsType(source, R.id.rePlaceImgView, "field 'rePlaceImgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsDynamicsActivity target = this.target;
        // unbind can run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.fiendDyItemRec = null;
        target.fiendDyTwink = null;
        target.rePlaceImgView = null;
    }
}
