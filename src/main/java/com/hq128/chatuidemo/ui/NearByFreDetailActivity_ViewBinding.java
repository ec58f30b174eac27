/*
 * Wires the views of a NearByFreDetailActivity layout into the activity's fields and sends taps on
 * four containers to its onViewClicked, through debouncing listeners. The constructor must run
 * after the layout is inflated, because every lookup is required and fails on a missing id. unbind
 * reverses the binding once, nulling the fields and detaching the listeners, and a second call
 * throws IllegalStateException.
 */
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

/**
 * Holds the target and the four clickable views so unbind can detach their listeners; a null
 * target marks the binding as already cleared.
 */
public class NearByFreDetailActivity_ViewBinding implements Unbinder {
  private NearByFreDetailActivity target;

  /**
   * Kept only so unbind can remove their click listeners; imgWholeLinear has no matching field in
   * the activity.
   */
  private View tempconveLinearView;
  private View addFriendLinearView;
  private View friendattLinearView;
  private View imgWholeLinearView;

  @UiThread
  public NearByFreDetailActivity_ViewBinding(NearByFreDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity view tree;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearByFreDetailActivity_ViewBinding(final NearByFreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.headImgView = Utils.findRequiredViewAsType(source, R.id.headImgView, "field 'headImgView'", CircleImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sexImg, "field 'sexImg'", ImageView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distanceText, "field 'distanceText'", TextView.class);
    target.areaText = Utils.findRequiredViewAsType(source, R.id.areaText, "field 'areaText'", TextView.class);
    target.gxqmText = Utils.findRequiredViewAsType(source, R.id.gxqmText, "field 'gxqmText'", TextView.class);
    target.sourcesText = Utils.findRequiredViewAsType(source, R.id.sourcesText, "field 'sourcesText'", TextView.class);
    // Looks the view up once untyped so the same object can be cast into the field, remembered for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tempconveLinear, "field 'tempconveLinear' and method 'onViewClicked'");
    target.tempconveLinear = Utils.castView(view, R.id.tempconveLinear, "field 'tempconveLinear'", LinearLayout.class);
    tempconveLinearView = view;
    // DebouncingOnClickListener ignores repeat clicks in rapid succession, so a quick double tap
    // reaches onViewClicked once; all four containers share that method and pass in the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFriendLinear, "field 'addFriendLinear' and method 'onViewClicked'");
    target.addFriendLinear = Utils.castView(view, R.id.addFriendLinear, "field 'addFriendLinear'", LinearLayout.class);
    addFriendLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.friendattImg = Utils.findRequiredViewAsType(source, R.id.friendattImg, "field 'friendattImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.friendattLinear, "field 'friendattLinear' and method 'onViewClicked'");
    target.friendattLinear = Utils.castView(view, R.id.friendattLinear, "field 'friendattLinear'", LinearLayout.class);
    friendattLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dyRecyclerView = Utils.findRequiredViewAsType(source, R.id.dyRecyclerView, "field 'dyRecyclerView'", ScroolRecyclerView.class);
    target.huiHuaText = Utils.findRequiredViewAsType(source, R.id.huiHuaText, "field 'huiHuaText'", TextView.class);
    target.addFriendText = Utils.findRequiredViewAsType(source, R.id.addFriendText, "field 'addFriendText'", TextView.class);
    // Bound only for its click handler; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.imgWholeLinear, "method 'onViewClicked'");
    imgWholeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByFreDetailActivity target = this.target;
    // Copying target to a local and clearing the field first makes a second unbind throw rather
    // than null everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views, so code touching them after unbind sees
    // null.
    target.titleBar = null;
    target.headImgView = null;
    target.nameText = null;
    target.sexImg = null;
    target.distanceText = null;
    target.areaText = null;
    target.gxqmText = null;
    target.sourcesText = null;
    target.tempconveLinear = null;
    target.addFriendLinear = null;
    target.friendattImg = null;
    target.friendattLinear = null;
    target.dyRecyclerView = null;
    target.huiHuaText = null;
    target.addFriendText = null;

    // Each anonymous listener captures target, so removing it cuts the view's reference back to
    // the activity.
    tempconveLinearView.setOnClickListener(null);
    tempconveLinearView = null;
    addFriendLinearView.setOnClickListener(null);
    addFriendLinearView = null;
    friendattLinearView.setOnClickListener(null);
    friendattLinearView = null;
    imgWholeLinearView.setOnClickListener(null);
    imgWholeLinearView = null;
  }
}
