package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.utils.ScroolRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZYHTDetailActivity_ViewBinding implements Unbinder {
  private ZYHTDetailActivity target;

  private View viewWriteImg;

  private View viewDeletText;

  @UiThread
  public ZYHTDetailActivity_ViewBinding(ZYHTDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYHTDetailActivity_ViewBinding(final ZYHTDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.rePlaceImgView = Utils.findRequiredViewAsType(source, R.id.rePlaceImgView, "field 'rePlaceImgView'", ImageView.class);
    target.detailHeadImg = Utils.findRequiredViewAsType(source, R.id.detailHeadImg, "field 'detailHeadImg'", CircleImageView.class);
    target.detailNameText = Utils.findRequiredViewAsType(source, R.id.detailNameText, "field 'detailNameText'", TextView.class);
    target.detailContentText = Utils.findRequiredViewAsType(source, R.id.detailContentText, "field 'detailContentText'", TextView.class);
    target.detailImgRec = Utils.findRequiredViewAsType(source, R.id.detailImgRec, "field 'detailImgRec'", ScroolRecyclerView.class);
    target.zyhtDetailTime = Utils.findRequiredViewAsType(source, R.id.zyhtDetailTime, "field 'zyhtDetailTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.writeImg, "field 'writeImg' and method 'onViewClicked'");
    target.writeImg = Utils.castView(view, R.id.writeImg, "field 'writeImg'", ImageView.class);
    viewWriteImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zyhtComWholeLinear = Utils.findRequiredViewAsType(source, R.id.zyhtComWholeLinear, "field 'zyhtComWholeLinear'", LinearLayout.class);
    target.zyhtDetailCommentRec = Utils.findRequiredViewAsType(source, R.id.zyhtDetailCommentRec, "field 'zyhtDetailCommentRec'", ScroolRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.deletText, "field 'deletText' and method 'onViewClicked'");
    target.deletText = Utils.castView(view, R.id.deletText, "field 'deletText'", TextView.class);
    viewDeletText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xieImg = Utils.findRequiredViewAsType(source, R.id.xieImg, "field 'xieImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYHTDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rePlaceImgView = null;
    target.detailHeadImg = null;
    target.detailNameText = null;
    target.detailContentText = null;
    target.detailImgRec = null;
    target.zyhtDetailTime = null;
    target.writeImg = null;
    target.zyhtComWholeLinear = null;
    target.zyhtDetailCommentRec = null;
    target.deletText = null;
    target.xieImg = null;

    viewWriteImg.setOnClickListener(null);
    viewWriteImg = null;
    viewDeletText.setOnClickListener(null);
    viewDeletText = null;
  }
}
