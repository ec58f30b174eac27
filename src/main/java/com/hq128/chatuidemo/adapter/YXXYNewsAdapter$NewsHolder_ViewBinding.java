/*
 * Connects a YXXYNewsAdapter.NewsHolder to the five views of one inflated news row and later lets
 * go of them. The constructor runs from ButterKnife.bind in the holder's constructor and assigns
 * each view found under source by id. unbind nulls the same fields so the holder no longer refers
 * to the row's views.
 */
package com.hq128.chatuidemo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;

public class YXXYNewsAdapter$NewsHolder_ViewBinding implements Unbinder {
  private YXXYNewsAdapter.NewsHolder target;

  @UiThread
  public YXXYNewsAdapter$NewsHolder_ViewBinding(YXXYNewsAdapter.NewsHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.newsItemTitleText = Utils.findRequiredViewAsType(source, R.id.newsItemTitleText, "field 'newsItemTitleText'", TextView.class);
    target.newsItemTimeText = Utils.findRequiredViewAsType(source, R.id.newsItemTimeText, "field 'newsItemTimeText'", TextView.class);
    target.newsItemImg = Utils.findRequiredViewAsType(source, R.id.newsItemImg, "field 'newsItemImg'", ImageView.class);
    target.newsItemCardView = Utils.findRequiredViewAsType(source, R.id.newsItemCardView, "field 'newsItemCardView'", CardView.class);
    target.newsItemWholeLinear = Utils.findRequiredViewAsType(source, R.id.newsItemWholeLinear, "field 'newsItemWholeLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YXXYNewsAdapter.NewsHolder target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsItemTitleText = null;
    target.newsItemTimeText = null;
    target.newsItemImg = null;
    target.newsItemCardView = null;
    target.newsItemWholeLinear = null;
  }
}
