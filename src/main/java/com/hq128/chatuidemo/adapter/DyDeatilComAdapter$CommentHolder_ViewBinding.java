/*
 * Connects the five view fields of a comment row holder to the views of its inflated row, and
 * later clears them. The constructor finds each view by resource id with a required, typed lookup,
 * so a row layout that lacks one of those ids, or holds a view of another type there, fails when
 * the holder is built rather than at first use. unbind drops the stored target first, then nulls
 * each field it set.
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

public class DyDeatilComAdapter$CommentHolder_ViewBinding implements Unbinder {
  private DyDeatilComAdapter.CommentHolder target;

  @UiThread
  public DyDeatilComAdapter$CommentHolder_ViewBinding(DyDeatilComAdapter.CommentHolder target,
      View source) {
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
    DyDeatilComAdapter.CommentHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cheadImg = null;
    target.cnameText = null;
    target.ctimeText = null;
    target.ccontentText = null;
    target.ccommentLinear = null;
  }
}
