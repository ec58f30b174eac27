/*
 * Looks up every view of FriendDyDetailTwoActivity's layout under a root view and stores it in the
 * activity's fields, then clears them on unbind. detailHeadImg, deletText, writeImg and zanImg
 * also get a click listener that passes the clicked view to target.onViewClicked, so the activity
 * tells them apart by id. The numbered View fields keep those four views so unbind can detach
 * their listeners. Both constructors are marked to run on the UI thread, and unbind can run only
 * once.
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
import com.hq128.chatuidemo.utils.ScroolRecyclerView;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDyDetailTwoActivity_ViewBinding implements Unbinder {
    private FriendDyDetailTwoActivity target;
    /**
     * One field per view with a listener, assigned in the order detailHeadImg, deletText,
     * writeImg, zanImg; only unbind reads them.
     */
    private View view2131296547;
    private View view2131296535;
    private View view2131297613;
    private View view2131297667;

    @UiThread
    public FriendDyDetailTwoActivity_ViewBinding(FriendDyDetailTwoActivity target) {
        // The single-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendDyDetailTwoActivity_ViewBinding(final FriendDyDetailTwoActivity target, View source) {
        // target is stored first so unbind can detect a repeated call by finding it null.
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        // Reused for each clickable view, which needs both a typed activity field and a plain View
        // to hold and attach a listener to.
        View view;
        // The view is first found untyped and then cast. A missing id or wrong type fails with a
        // message naming both the field and onViewClicked.
        view = Utils.findRequiredView(source, R.id.detailHeadImg, "field 'detailHeadImg' and method 'onViewClicked'");
        target.detailHeadImg = Utils.castView(view, R.id.detailHeadImg, "field 'detailHeadImg'", CircleImageView.class);
        view2131296547 = view;
        // DebouncingOnClickListener ignores a further click until the main thread re-enables
        // clicks after the first, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target is declared final so the anonymous listener can capture it.
                target.onViewClicked(clicked);
            }
        });
        target.detailNameText = Utils.findRequiredViewAsType(source, R.id.detailNameText, "field 'detailNameText'", PingFangMediumTextView.class);
        target.detailContentText = Utils.findRequiredViewAsType(source, R.id.detailContentText, "field 'detailContentText'", PingFangMediumTextView.class);
        target.detailImgRec = Utils.findRequiredViewAsType(source, R.id.detailImgRec, "field 'detailImgRec'", ScroolRecyclerView.class);
        target.dyDetailTime = Utils.findRequiredViewAsType(source, R.id.dyDetailTime, "field 'dyDetailTime'", PingFangMediumTextView.class);
        view = Utils.findRequiredView(source, R.id.deletText, "field 'deletText' and method 'onViewClicked'");
        target.deletText = Utils.castView(view, R.id.deletText, "field 'deletText'", PingFangMediumTextView.class);
        view2131296535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.writeImg, "field 'writeImg' and method 'onViewClicked'");
        target.writeImg = Utils.castView(view, R.id.writeImg, "field 'writeImg'", ImageView.class);
        view2131297613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zanImg, "field 'zanImg' and method 'onViewClicked'");
        target.zanImg = Utils.castView(view, R.id.zanImg, "field 'zanImg'", ImageView.class);
        view2131297667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views have no listeners and are assigned straight from typed lookups.
        target.zanImgq = Utils.findRequiredViewAsType(source, R.id.zanImgq, "field 'zanImgq'", ImageView.class);
        target.zanHeadImgRec = Utils.findRequiredViewAsType(source, R.id.zanHeadImgRec, "field 'zanHeadImgRec'", ScroolRecyclerView.class);
        target.dyZanWholeLinear = Utils.findRequiredViewAsType(source, R.id.dyZanWholeLinear, "field 'dyZanWholeLinear'", LinearLayout.class);
        target.xieImg = Utils.findRequiredViewAsType(source, R.id.xieImg, "field 'xieImg'", ImageView.class);
        target.dyDetailCommentRec = Utils.findRequiredViewAsType(source, R.id.dyDetailCommentRec, "field 'dyDetailCommentRec'", ScroolRecyclerView.class);
        target.dyComWholeLinear = Utils.findRequiredViewAsType(source, R.id.dyComWholeLinear, "field 'dyComWholeLinear'", LinearLayout.class);
        target.rePlaceImgView = Utils.findRequiredViewAsType(source, R.id.rePlaceImgView, "field 'rePlaceImgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendDyDetailTwoActivity target = this.target;
        // A repeated unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping the views after unbind.
        target.titleBar = null;
        target.detailHeadImg = null;
        target.detailNameText = null;
        target.detailContentText = null;
        target.detailImgRec = null;
        target.dyDetailTime = null;
        target.deletText = null;
        target.writeImg = null;
        target.zanImg = null;
        target.zanImgq = null;
        target.zanHeadImgRec = null;
        target.dyZanWholeLinear = null;
        target.xieImg = null;
        target.dyDetailCommentRec = null;
        target.dyComWholeLinear = null;
        target.rePlaceImgView = null;

        // Listeners are removed through the stored references, because the activity's fields were
        // just cleared. This also drops each listener's reference to target.
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
        view2131296535.setOnClickListener(null);
        view2131296535 = null;
        view2131297613.setOnClickListener(null);
        view2131297613 = null;
        view2131297667.setOnClickListener(null);
        view2131297667 = null;
    }
}
