/*
 * Connects BillDetailActivity's annotated view fields to its layout and releases them again. A
 * constructor looks up each id in a source view and stores the view, cast to the field's type, in
 * the matching field. unbind sets every one of those fields and its own target back to null. The
 * field lists in the constructor, in unbind and in the activity's @BindView declarations have to
 * match, so adding a bound view means adding a line to both methods here.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class BillDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
     */
    private BillDetailActivity target;

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        // Uses the window's decor view as the source, so views anywhere in the activity's content
        // are found; it has to run after setContentView or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.billMoneyNumText = Utils.findRequiredViewAsType(source, R.id.billMoneyNumText, "field 'billMoneyNumText'", PingFangMediumTextView.class);
        target.billMoneyStatusText = Utils.findRequiredViewAsType(source, R.id.billMoneyStatusText, "field 'billMoneyStatusText'", PingFangMediumTextView.class);
        target.billYhkNumText = Utils.findRequiredViewAsType(source, R.id.billYhkNumText, "field 'billYhkNumText'", PingFangMediumTextView.class);
        target.billYhkNameText = Utils.findRequiredViewAsType(source, R.id.billYhkNameText, "field 'billYhkNameText'", PingFangMediumTextView.class);
        target.billSqtxText = Utils.findRequiredViewAsType(source, R.id.billSqtxText, "field 'billSqtxText'", PingFangMediumTextView.class);
        target.billSqtxTimeText = Utils.findRequiredViewAsType(source, R.id.billSqtxTimeText, "field 'billSqtxTimeText'", PingFangMediumTextView.class);
        target.billyhclzText = Utils.findRequiredViewAsType(source, R.id.billyhclzText, "field 'billyhclzText'", PingFangMediumTextView.class);
        target.billyhclzTimeText = Utils.findRequiredViewAsType(source, R.id.billyhclzTimeText, "field 'billyhclzTimeText'", PingFangMediumTextView.class);
        target.billdzcgText = Utils.findRequiredViewAsType(source, R.id.billdzcgText, "field 'billdzcgText'", PingFangMediumTextView.class);
        target.billdzcgTimeText = Utils.findRequiredViewAsType(source, R.id.billdzcgTimeText, "field 'billdzcgTimeText'", PingFangMediumTextView.class);
        target.billCreatTimeText = Utils.findRequiredViewAsType(source, R.id.billCreatTimeText, "field 'billCreatTimeText'", PingFangMediumTextView.class);
        target.billOrderNumText = Utils.findRequiredViewAsType(source, R.id.billOrderNumText, "field 'billOrderNumText'", PingFangMediumTextView.class);
        target.wclgouImg = Utils.findRequiredViewAsType(source, R.id.wclgouImg, "field 'wclgouImg'", ImageView.class);
        target.wclTopBarImg = Utils.findRequiredViewAsType(source, R.id.wclTopBarImg, "field 'wclTopBarImg'", ImageView.class);
        target.wclButtonBarImg = Utils.findRequiredViewAsType(source, R.id.wclButtonBarImg, "field 'wclButtonBarImg'", ImageView.class);
        target.yclwfkGouImg = Utils.findRequiredViewAsType(source, R.id.yclwfkGouImg, "field 'yclwfkGouImg'", ImageView.class);
        target.yclwfkTopBarImg = Utils.findRequiredViewAsType(source, R.id.yclwfkTopBarImg, "field 'yclwfkTopBarImg'", ImageView.class);
        target.yclwfkButtonBarImg = Utils.findRequiredViewAsType(source, R.id.yclwfkButtonBarImg, "field 'yclwfkButtonBarImg'", ImageView.class);
        target.yclyfkGouImg = Utils.findRequiredViewAsType(source, R.id.yclyfkGouImg, "field 'yclyfkGouImg'", ImageView.class);
        target.cljdReplaceText = Utils.findRequiredViewAsType(source, R.id.cljdReplaceText, "field 'cljdReplaceText'", PingFangMediumTextView.class);
        // The step panel is bound as a LinearLayout, so the layout must declare that type or a
        // subclass for this id.
        target.cljdWholeLinear = Utils.findRequiredViewAsType(source, R.id.cljdWholeLinear, "field 'cljdWholeLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the check above fails on any later call even though the
        // local copy is still used below.
        this.target = null;

        // Nulling the fields drops the activity's references to the views; any code that touches a
        // bound view after this gets a NullPointerException.
        target.titleBar = null;
        target.billMoneyNumText = null;
        target.billMoneyStatusText = null;
        target.billYhkNumText = null;
        target.billYhkNameText = null;
        target.billSqtxText = null;
        target.billSqtxTimeText = null;
        target.billyhclzText = null;
        target.billyhclzTimeText = null;
        target.billdzcgText = null;
        target.billdzcgTimeText = null;
        target.billCreatTimeText = null;
        target.billOrderNumText = null;
        target.wclgouImg = null;
        target.wclTopBarImg = null;
        target.wclButtonBarImg = null;
        target.yclwfkGouImg = null;
        target.yclwfkTopBarImg = null;
        target.yclwfkButtonBarImg = null;
        target.yclyfkGouImg = null;
        target.cljdReplaceText = null;
        target.cljdWholeLinear = null;
    }
}
