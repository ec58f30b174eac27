/*
 * Connects the views of a SendDyActivity2 layout to the activity's fields and sends clicks on five
 * of them (cancelText, fbText, szwzLinear, skykLinear, txskLinear) to target.onViewClicked. The
 * constructor finds each view by id under source and casts it to its field's type. It keeps each
 * clickable view in its own view field so that unbind can remove the listener later. unbind nulls
 * every bound field, detaches the listeners, and may run only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class SendDyActivity2_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. A null value marks the binding as already cleared.
     */
    private SendDyActivity2 target;

    /**
     * These fields keep the clicked views separately because unbind nulls the activity's fields
     * before it removes the listeners.
     */
    private View view2131296436;
    private View view2131296629;
    private View view2131297441;
    private View view2131297364;
    private View view2131297572;

    @UiThread
    public SendDyActivity2_ViewBinding(SendDyActivity2 target) {
        // Uses the window's decor view as the root, so any view in the activity's hierarchy can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendDyActivity2_ViewBinding(final SendDyActivity2 target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception whose message includes the given description if
        // the id is not found under source.
        view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
        target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
        view2131296436 = view;
        // Each anonymous listener captures target, so the view refers to the activity until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five handlers pass the clicked view itself, so onViewClicked must branch on
                // the view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fbText, "field 'fbText' and method 'onViewClicked'");
        target.fbText = Utils.castView(view, R.id.fbText, "field 'fbText'", TextView.class);
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are found and cast in one call. They get no view field
        // because there is no listener to remove.
        target.thinkEditText = Utils.findRequiredViewAsType(source, R.id.thinkEditText, "field 'thinkEditText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.szwzText = Utils.findRequiredViewAsType(source, R.id.szwzText, "field 'szwzText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.szwzLinear, "field 'szwzLinear' and method 'onViewClicked'");
        target.szwzLinear = Utils.castView(view, R.id.szwzLinear, "field 'szwzLinear'", LinearLayout.class);
        view2131297441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.skykText = Utils.findRequiredViewAsType(source, R.id.skykText, "field 'skykText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.skykLinear, "field 'skykLinear' and method 'onViewClicked'");
        target.skykLinear = Utils.castView(view, R.id.skykLinear, "field 'skykLinear'", LinearLayout.class);
        view2131297364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.txskLinear, "field 'txskLinear' and method 'onViewClicked'");
        target.txskLinear = Utils.castView(view, R.id.txskLinear, "field 'txskLinear'", LinearLayout.class);
        view2131297572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendDyActivity2 target = this.target;
        // A second unbind call fails here instead of silently touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so the binding already counts as
        // unbound while the rest of the method runs.
        this.target = null;

        target.cancelText = null;
        target.fbText = null;
        target.thinkEditText = null;
        target.recyclerView = null;
        target.szwzText = null;
        target.szwzLinear = null;
        target.skykText = null;
        target.skykLinear = null;
        target.txskLinear = null;

        // Setting the listener to null drops the view's last reference to the activity held by
        // this binding.
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131297441.setOnClickListener(null);
        view2131297441 = null;
        view2131297364.setOnClickListener(null);
        view2131297364 = null;
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
    }
}
