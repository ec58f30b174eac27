/*
 * Connects ZYHTActivity's annotated fields to views in its layout and routes clicks on the two tab
 * layouts to onViewClicked. Constructing it with only the activity uses the window's decor view as
 * the search root. Each lookup throws, naming the field, if the id is missing or the view has the
 * wrong type. unbind clears these fields and listeners once; a second call throws.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class ZYHTActivity_ViewBinding implements Unbinder {
    private ZYHTActivity target;

    /**
     * These keep the clickable views so unbind can still remove their listeners after the target's
     * fields have been nulled.
     */
    private View viewMefbLinear;
    private View viewAllfbLinear;

    @UiThread
    public ZYHTActivity_ViewBinding(ZYHTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYHTActivity_ViewBinding(final ZYHTActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.mefbhirLine = Utils.findRequiredView(source, R.id.mefbhirLine, "field 'mefbhirLine'");
        // The description names both the field and the method, so a missing-view error reports
        // every user of this id.
        view = Utils.findRequiredView(source, R.id.mefbLinear, "field 'mefbLinear' and method 'onViewClicked'");
        target.mefbLinear = Utils.castView(view, R.id.mefbLinear, "field 'mefbLinear'", LinearLayout.class);
        viewMefbLinear = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // onViewClicked, which keeps a double tap from running the tab transaction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.allpersonhirLine = Utils.findRequiredView(source, R.id.allpersonhirLine, "field 'allpersonhirLine'");
        view = Utils.findRequiredView(source, R.id.allfbLinear, "field 'allfbLinear' and method 'onViewClicked'");
        target.allfbLinear = Utils.castView(view, R.id.allfbLinear, "field 'allfbLinear'", LinearLayout.class);
        viewAllfbLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.fbTopLinear = Utils.findRequiredViewAsType(source, R.id.fbTopLinear, "field 'fbTopLinear'", LinearLayout.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
        target.zylbText = Utils.findRequiredViewAsType(source, R.id.zylbText, "field 'zylbText'", TextView.class);
        target.myfbText = Utils.findRequiredViewAsType(source, R.id.myfbText, "field 'myfbText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYHTActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any repeat call fails at the check above.
        this.target = null;

        target.titleBar = null;
        target.mefbhirLine = null;
        target.mefbLinear = null;
        target.allpersonhirLine = null;
        target.allfbLinear = null;
        target.fbTopLinear = null;
        target.fragmentContainer = null;
        target.zylbText = null;
        target.myfbText = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the activity.
        viewMefbLinear.setOnClickListener(null);
        viewMefbLinear = null;
        viewAllfbLinear.setOnClickListener(null);
        viewAllfbLinear = null;
    }
}
