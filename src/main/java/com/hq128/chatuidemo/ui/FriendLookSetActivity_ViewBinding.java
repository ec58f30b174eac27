/*
 * Binds FriendLookSetActivity's title bar, two option rows and two check images under a root view.
 * Each row gets a click listener that passes the clicked view to target.onViewClicked. unbind
 * clears the five fields, detaches both listeners, and can run only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class FriendLookSetActivity_ViewBinding implements Unbinder {
    private FriendLookSetActivity target;
    /**
     * Holds the allfriendlookLinear row; the field below holds selflookLinear. unbind reads them
     * to detach the listeners after the activity's fields are cleared.
     */
    private View view2131296314;
    private View view2131297300;

    @UiThread
    public FriendLookSetActivity_ViewBinding(FriendLookSetActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendLookSetActivity_ViewBinding(final FriendLookSetActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        View view;
        // Found untyped and then cast, so the same reference serves the typed field and the
        // listener. A missing id fails with a message naming the field and onViewClicked.
        view = Utils.findRequiredView(source, R.id.allfriendlookLinear, "field 'allfriendlookLinear' and method 'onViewClicked'");
        target.allfriendlookLinear = Utils.castView(view, R.id.allfriendlookLinear, "field 'allfriendlookLinear'", LinearLayout.class);
        view2131296314 = view;
        // The debouncing listener ignores a second tap until the main thread re-enables clicks, so
        // a double tap on a row calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.selflookLinear, "field 'selflookLinear' and method 'onViewClicked'");
        target.selflookLinear = Utils.castView(view, R.id.selflookLinear, "field 'selflookLinear'", LinearLayout.class);
        view2131297300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The check images are display-only and get no listener.
        target.allfriendlookImg = Utils.findRequiredViewAsType(source, R.id.allfriendlookImg, "field 'allfriendlookImg'", ImageView.class);
        target.selflookImg = Utils.findRequiredViewAsType(source, R.id.selflookImg, "field 'selflookImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendLookSetActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.allfriendlookLinear = null;
        target.selflookLinear = null;
        target.allfriendlookImg = null;
        target.selflookImg = null;

        // Removing the listeners drops their captured reference to the activity.
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
        view2131297300.setOnClickListener(null);
        view2131297300 = null;
    }
}
