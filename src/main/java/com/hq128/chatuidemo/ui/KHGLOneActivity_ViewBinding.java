/*
 * Connects KHGLOneActivity's annotated fields and its onViewClicked handler to views in the
 * activity's layout, and undoes this on unbind. The constructor finds each view by id through
 * Utils, which throws with the quoted description if a required view is missing or of the wrong
 * type. It writes each view into the activity's field, and for the four clickable views it
 * installs a DebouncingOnClickListener that forwards to onViewClicked. Those four views are also
 * kept in this object's own fields, so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class KHGLOneActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind call sees null and throws.
     */
    private KHGLOneActivity target;

    /**
     * Each of these four fields is kept only so unbind can remove the click listener from its
     * view.
     */
    private View view2131297263;
    private View view2131297031;
    private View view2131296310;
    private View view2131296486;

    @UiThread
    public KHGLOneActivity_ViewBinding(KHGLOneActivity target) {
        // Binds against the window's decor view, so lookups cover the whole content layout;
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KHGLOneActivity_ViewBinding(final KHGLOneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.searchLinear, "field 'searchLinear' and method 'onViewClicked'");
        target.searchLinear = Utils.castView(view, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
        view2131297263 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, then passes the clicked view on
        // so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newAddKHImg, "field 'newAddKHImg' and method 'onViewClicked'");
        target.newAddKHImg = Utils.castView(view, R.id.newAddKHImg, "field 'newAddKHImg'", ImageView.class);
        view2131297031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are only looked up and cast to the field's type.
        target.allHirText = Utils.findRequiredViewAsType(source, R.id.allHirText, "field 'allHirText'", TextView.class);
        // The bar field is a plain View, so no cast is needed.
        target.allHirBar = Utils.findRequiredView(source, R.id.allHirBar, "field 'allHirBar'");
        view = Utils.findRequiredView(source, R.id.allHirLinear, "field 'allHirLinear' and method 'onViewClicked'");
        target.allHirLinear = Utils.castView(view, R.id.allHirLinear, "field 'allHirLinear'", LinearLayout.class);
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.chengJiaoText = Utils.findRequiredViewAsType(source, R.id.chengJiaoText, "field 'chengJiaoText'", TextView.class);
        target.chengJiaoHirBar = Utils.findRequiredView(source, R.id.chengJiaoHirBar, "field 'chengJiaoHirBar'");
        view = Utils.findRequiredView(source, R.id.chengJiaoLinear, "field 'chengJiaoLinear' and method 'onViewClicked'");
        target.chengJiaoLinear = Utils.castView(view, R.id.chengJiaoLinear, "field 'chengJiaoLinear'", LinearLayout.class);
        view2131296486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KHGLOneActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree.
        target.searchLinear = null;
        target.newAddKHImg = null;
        target.allHirText = null;
        target.allHirBar = null;
        target.allHirLinear = null;
        target.chengJiaoText = null;
        target.chengJiaoHirBar = null;
        target.chengJiaoLinear = null;
        target.fragmentContainer = null;

        // Listeners are removed through the stored views, because the activity's fields were just
        // set to null.
        view2131297263.setOnClickListener(null);
        view2131297263 = null;
        view2131297031.setOnClickListener(null);
        view2131297031 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
        view2131296486.setOnClickListener(null);
        view2131296486 = null;
    }
}
