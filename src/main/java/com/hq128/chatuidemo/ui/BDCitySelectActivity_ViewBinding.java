/*
 * Looks up BDCitySelectActivity's views by id, either in its window's decor view or in a given
 * root. It assigns them to the activity's @BindView fields and forwards clicks on clearImg to
 * onViewClicked through a debouncing listener. unbind nulls those fields and removes the listener.
 * A second unbind call throws IllegalStateException because target is already cleared.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.utils.ScroolRecyclerView;

public class BDCitySelectActivity_ViewBinding implements Unbinder {
  private BDCitySelectActivity target;

  private View clearImgView;

  @UiThread
  public BDCitySelectActivity_ViewBinding(BDCitySelectActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set. BDCitySelectActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BDCitySelectActivity_ViewBinding(final BDCitySelectActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    View view;
    // clearImg is the only view here with a click handler. Its view is kept in clearImgView so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    clearImgView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps empties the search
    // field once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topSearch = Utils.findRequiredViewAsType(source, R.id.topSearch, "field 'topSearch'", LinearLayout.class);
    target.topHirBar = Utils.findRequiredView(source, R.id.topHirBar, "field 'topHirBar'");
    target.cityList = Utils.findRequiredViewAsType(source, R.id.cityList, "field 'cityList'", ScroolRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BDCitySelectActivity target = this.target;
    // Clearing target before the fields marks this binding as used, so any later call stops at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.searchEditText = null;
    target.clearImg = null;
    target.topSearch = null;
    target.topHirBar = null;
    target.cityList = null;

    // The listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    clearImgView.setOnClickListener(null);
    clearImgView = null;
  }
}
