/*
 * Connects a CommentHolder's five view fields to the views with matching ids inside an inflated
 * comment row, then lets them be released again. The constructor looks up each id in source
 * through ButterKnife's Utils and casts it to the field's declared type; the quoted field name is
 * the label ButterKnife uses in its error when a required view is absent. unbind() clears the
 * stored target first and then each field, so the holder no longer holds references to the row's
 * views.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder{
    private CommentAdapter.CommentHolder target;

    @UiThread
    public CommentAdapter$CommentHolder_ViewBinding(CommentAdapter.CommentHolder target, View source) {
        this.target = target;

        target.cheadImg = Utils.findRequiredViewAsType(source, R.id.cheadImg, "field 'cheadImg'", CircleImageView.class);
        target.cnameText = Utils.findRequiredViewAsType(source, R.id.cnameText, "field 'cnameText'", TextView.class);
        target.ctimeText = Utils.findRequiredViewAsType(source, R.id.ctimeText, "field 'ctimeText'", TextView.class);
        target.ccontentText = Utils.findRequiredViewAsType(source, R.id.ccontentText, "field 'ccontentText'", TextView.class);
        target.ccommentLinear = Utils.findRequiredViewAsType(source, R.id.ccommentLinear, "field 'ccommentLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentAdapter.CommentHolder target = this.target;
        // A second unbind() finds target already null and throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes any repeated call fail at the null check
        // above.
        this.target = null;

        target.cheadImg = null;
        target.cnameText = null;
        target.ctimeText = null;
        target.ccontentText = null;
        target.ccommentLinear = null;
    }

}
