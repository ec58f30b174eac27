/*
 * Binds KHGLSearchActivity's annotated view fields and its onViewClicked handler to views in its
 * layout, and releases them on unbind. The constructor fetches each view by id through Utils,
 * which throws with the quoted description if a required view is absent or of another type. It
 * attaches a DebouncingOnClickListener to the two clickable views, clearImg and cancelText, and
 * forwards each click to onViewClicked. Only those two views are kept here, so unbind can remove
 * their listeners after nulling the activity's fields.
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

public class KHGLSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null value marks the bindings as released, so a second unbind
     * throws.
     */
    private KHGLSearchActivity target;

    /**
     * Each of these two fields is stored only so unbind can detach the click listener.
     */
    private View view2131296497;
    private View view2131296431;

    @UiThread
    public KHGLSearchActivity_ViewBinding(KHGLSearchActivity target) {
        // Uses the decor view so every id in the content layout can be found; setContentView must
        // have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KHGLSearchActivity_ViewBinding(final KHGLSearchActivity target, View source) {
        this.target = target;

        View view;
        // The title bar and search box have no click bindings, so they are only looked up and
        // cast.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.khglSearchEditText = Utils.findRequiredViewAsType(source, R.id.khglSearchEditText, "field 'khglSearchEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
        target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
        view2131296497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.khglTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.khglTopSearchLinear, "field 'khglTopSearchLinear'", LinearLayout.class);
        // The cast uses the custom text view class that the activity field declares, so the layout
        // element must be of that type.
        view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
        target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PingFangMediumTextView.class);
        view2131296431 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.khglSearchCJItemRec = Utils.findRequiredViewAsType(source, R.id.khglSearchCJItemRec, "field 'khglSearchCJItemRec'", RecyclerView.class);
        target.khglSearchCJTwink = Utils.findRequiredViewAsType(source, R.id.khglSearchCJTwink, "field 'khglSearchCJTwink'", RefreshLayout.class);
        target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KHGLSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.khglSearchEditText = null;
        target.clearImg = null;
        target.khglTopSearchLinear = null;
        target.cancelText = null;
        target.khglSearchCJItemRec = null;
        target.khglSearchCJTwink = null;
        target.problemView = null;

        // Listeners are removed through the stored views, because the activity's fields were set
        // to null above.
        view2131296497.setOnClickListener(null);
        view2131296497 = null;
        view2131296431.setOnClickListener(null);
        view2131296431 = null;
    }
}
