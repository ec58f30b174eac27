/*
 * Binds the views of MyDyDetailTwoActivity's layout to its fields and sends clicks on four of them
 * to the activity's onViewClicked, and unbind undoes all of it. The two-argument constructor does
 * every lookup and every listener in one pass. The one-argument form only supplies the window's
 * decor view as the root. Besides target, the only state is four view fields, kept so unbind can
 * detach their listeners. unbind may run once only.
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

public class MyDyDetailTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private MyDyDetailTwoActivity target;

  /**
   * Each of these four fields keeps one clickable view so unbind can clear its listener after the
   * activity's fields are nulled: detailHeadImg here, then zanImg, deletText and writeImg in the
   * next three.
   */
  private View view2131231001;

  private View view2131231336;

  private View view2131231581;

  private View view2131231584;

  /**
   * Searches the whole window, so it must run after setContentView has inflated the layout, or the
   * required lookups fail.
   */
  @UiThread
  public MyDyDetailTwoActivity_ViewBinding(MyDyDetailTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing view, or one of another class, throws at once with the
   * field named in the message rather than leaving a null field.
   */
  @UiThread
  public MyDyDetailTwoActivity_ViewBinding(final MyDyDetailTwoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // Fetched as a plain View first because the same object both fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.detailHeadImg, "field 'detailHeadImg' and method 'onViewClicked'");
    target.detailHeadImg = Utils.castView(view, R.id.detailHeadImg, "field 'detailHeadImg'", CircleImageView.class);
    view2131231001 = view;
    // The debouncing listener drops a second click that arrives before the first is handled. All
    // four clickable views call the same onViewClicked, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailNameText = Utils.findRequiredViewAsType(source, R.id.detailNameText, "field 'detailNameText'", PingFangMediumTextView.class);
    target.detailContentText = Utils.findRequiredViewAsType(source, R.id.detailContentText, "field 'detailContentText'", PingFangMediumTextView.class);
    target.detailImgRec = Utils.findRequiredViewAsType(source, R.id.detailImgRec, "field 'detailImgRec'", ScroolRecyclerView.class);
    target.dyDetailTime = Utils.findRequiredViewAsType(source, R.id.dyDetailTime, "field 'dyDetailTime'", PingFangMediumTextView.class);
    view = Utils.findRequiredView(source, R.id.deletText, "field 'deletText' and method 'onViewClicked'");
    target.deletText = Utils.castView(view, R.id.deletText, "field 'deletText'", PingFangMediumTextView.class);
    view2131231581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.writeImg, "field 'writeImg' and method 'onViewClicked'");
    target.writeImg = Utils.castView(view, R.id.writeImg, "field 'writeImg'", ImageView.class);
    view2131231584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zanImg, "field 'zanImg' and method 'onViewClicked'");
    target.zanImg = Utils.castView(view, R.id.zanImg, "field 'zanImg'", ImageView.class);
    view2131231336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are only assigned to fields and get no listener, including zanImgq
    // beside the clickable zanImg.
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
    // Copying target into a local before nulling the field lets the rest of the method still reach
    // the activity; a second call finds null and throws.
    MyDyDetailTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each anonymous listener captures target, so removing them stops clicks from calling into the
    // activity after unbinding.
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231581.setOnClickListener(null);
    view2131231581 = null;
    view2131231584.setOnClickListener(null);
    view2131231584 = null;
    view2131231336.setOnClickListener(null);
    view2131231336 = null;
  }
}
