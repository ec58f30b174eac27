/*
 * Wires the FWWDActivity layout into the activity's fields and sends taps on the clear icon to its
 * onViewClicked method. The constructor looks up each id under a source view and casts it to the
 * field's type. unbind later nulls those fields and detaches the listener. Binding must follow
 * setContentView, and unbind may run only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

public class FWWDActivity_ViewBinding implements Unbinder {
    private FWWDActivity target;

    /**
     * Kept apart from the activity field so unbind can remove the listener after the activity's
     * fields are nulled.
     */
    private View clearImgView;

    @UiThread
    public FWWDActivity_ViewBinding(FWWDActivity target) {
        // The search root is the window's decor view, so every id must already exist in the layout
        // set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FWWDActivity_ViewBinding(final FWWDActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.fwwdSearchEditText = Utils.findRequiredViewAsType(source, R.id.fwwdSearchEditText, "field 'fwwdSearchEditText'", EditText.class);
        // The clear icon is fetched once, then both cast into the field and given a click
        // listener; the description string names both uses for the missing-view error.
        view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
        target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
        clearImgView = view;
        // The debouncing listener drops clicks that arrive before its posted reset runs, so a
        // rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fwwdTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.fwwdTopSearchLinear, "field 'fwwdTopSearchLinear'", LinearLayout.class);
        target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", PingFangMediumTextView.class);
        target.fwwdRecyclerView = Utils.findRequiredViewAsType(source, R.id.fwwdRecyclerView, "field 'fwwdRecyclerView'", RecyclerView.class);
        target.fwwdTwink = Utils.findRequiredViewAsType(source, R.id.fwwdTwink, "field 'fwwdTwink'", RefreshLayout.class);
        target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FWWDActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.fwwdSearchEditText = null;
        target.clearImg = null;
        target.fwwdTopSearchLinear = null;
        target.cancelText = null;
        target.fwwdRecyclerView = null;
        target.fwwdTwink = null;
        target.problemView = null;

        clearImgView.setOnClickListener(null);
        clearImgView = null;
    }
}
