/*
 * Connects PJStoreActivity's bound fields and its clearImg click handler to views found under a
 * root view, and clears them again in unbind. Each lookup uses a findRequired call, which throws
 * when the id is absent from the layout, so the layout and the fields must change together.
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

public class PJStoreActivity_ViewBinding implements Unbinder {
  private PJStoreActivity target;

  /**
   * Keeps the clearImg view so that unbind can detach its click listener.
   */
  private View view2131296497;

  @UiThread
  public PJStoreActivity_ViewBinding(PJStoreActivity target) {
    // This form binds against the window's decor view, so setContentView must already have run, as
    // it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PJStoreActivity_ViewBinding(final PJStoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.pjstoreSearchEditText = Utils.findRequiredViewAsType(source, R.id.pjstoreSearchEditText, "field 'pjstoreSearchEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    view2131296497 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.pjstoreTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.pjstoreTopSearchLinear, "field 'pjstoreTopSearchLinear'", LinearLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", PingFangMediumTextView.class);
    target.pjstoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pjstoreRecyclerView, "field 'pjstoreRecyclerView'", RecyclerView.class);
    target.pjstoreTwink = Utils.findRequiredViewAsType(source, R.id.pjstoreTwink, "field 'pjstoreTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PJStoreActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.pjstoreSearchEditText = null;
    target.clearImg = null;
    target.pjstoreTopSearchLinear = null;
    target.cancelText = null;
    target.pjstoreRecyclerView = null;
    target.pjstoreTwink = null;
    target.problemView = null;

    // Detaching the listener releases its reference to the activity.
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
