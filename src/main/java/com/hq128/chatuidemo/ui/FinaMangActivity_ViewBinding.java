/*
 * Binds the FinaMangActivity layout's title bar and five menu rows into the activity's fields, and
 * routes clicks on every row to its single onViewClicked method. The constructor resolves each id
 * under the source view and fails if one is missing or of the wrong type. It also keeps each
 * clickable row in a field of its own here. unbind nulls the activity's fields, then uses those
 * kept rows to detach the listeners, and may be called only once.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class FinaMangActivity_ViewBinding implements Unbinder {
    private FinaMangActivity target;

    /**
     * One reference per clickable row, kept so unbind can clear listeners after the activity's
     * fields are gone. All five are set in the constructor, so unbind dereferences them without
     * null checks.
     */
    private View jfzzView;
    private View jfzhView;
    private View jfhzView;
    private View sqtxView;
    private View sqtxItemView;

    @UiThread
    public FinaMangActivity_ViewBinding(FinaMangActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinaMangActivity_ViewBinding(final FinaMangActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        // Each row follows the same steps: find the view once, cast it into the activity field,
        // remember it here, and attach a listener that passes the clicked view on so onViewClicked
        // can switch on its id.
        view = Utils.findRequiredView(source, R.id.jfzzLinear, "field 'jfzzLinear' and method 'onViewClicked'");
        target.jfzzLinear = Utils.castView(view, R.id.jfzzLinear, "field 'jfzzLinear'", LinearLayout.class);
        jfzzView = view;
        // The debouncing listener ignores clicks that arrive before its posted reset runs, so a
        // quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jfzhLinear, "field 'jfzhLinear' and method 'onViewClicked'");
        target.jfzhLinear = Utils.castView(view, R.id.jfzhLinear, "field 'jfzhLinear'", LinearLayout.class);
        jfzhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jfhzLinear, "field 'jfhzLinear' and method 'onViewClicked'");
        target.jfhzLinear = Utils.castView(view, R.id.jfhzLinear, "field 'jfhzLinear'", LinearLayout.class);
        jfhzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sqtxLinear, "field 'sqtxLinear' and method 'onViewClicked'");
        target.sqtxLinear = Utils.castView(view, R.id.sqtxLinear, "field 'sqtxLinear'", LinearLayout.class);
        sqtxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sqtxItemLinear, "field 'sqtxItemLinear' and method 'onViewClicked'");
        target.sqtxItemLinear = Utils.castView(view, R.id.sqtxItemLinear, "field 'sqtxItemLinear'", LinearLayout.class);
        sqtxItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinaMangActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.jfzzLinear = null;
        target.jfzhLinear = null;
        target.jfhzLinear = null;
        target.sqtxLinear = null;
        target.sqtxItemLinear = null;

        // Listeners are removed through the kept rows, which still point at the views after the
        // activity's fields were cleared above.
        jfzzView.setOnClickListener(null);
        jfzzView = null;
        jfzhView.setOnClickListener(null);
        jfzhView = null;
        jfhzView.setOnClickListener(null);
        jfhzView = null;
        sqtxView.setOnClickListener(null);
        sqtxView = null;
        sqtxItemView.setOnClickListener(null);
        sqtxItemView = null;
    }
}
