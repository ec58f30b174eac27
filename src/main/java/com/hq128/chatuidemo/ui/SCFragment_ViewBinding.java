/*
 * Connects SCFragment to its layout: the constructor looks up scRecyclerView and scTwink by id in
 * the given root view and stores them in the fragment's fields, and unbind clears both fields.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hqhy.freshlayout.RefreshLayout;

public class SCFragment_ViewBinding implements Unbinder {
    private SCFragment target;

    @UiThread
    public SCFragment_ViewBinding(SCFragment target, View source) {
        this.target = target;

        target.scRecyclerView = Utils.findRequiredViewAsType(source, R.id.scRecyclerView, "field 'scRecyclerView'", RecyclerView.class);
        target.scTwink = Utils.findRequiredViewAsType(source, R.id.scTwink, "field 'scTwink'", RefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SCFragment target = this.target;
        // A second unbind finds target already null and throws, so bindings can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scRecyclerView = null;
        target.scTwink = null;
    }
}
