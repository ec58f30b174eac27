/*
 * Binds CarSCSearchActivity's layout views into its fields and routes clicks on the clear icon and
 * the cancel text to the activity's onViewClicked. Both clickable views are kept here as well, so
 * unbind can remove their listeners after nulling the activity's fields. Once unbind has run, a
 * second call throws.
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

public class CarSCSearchActivity_ViewBinding implements Unbinder {
  private CarSCSearchActivity target;

  /**
   * Kept apart from the activity field so its listener can be removed in unbind.
   */
  private View boundClearImg;

  private View boundCancelText;

  @UiThread
  public CarSCSearchActivity_ViewBinding(CarSCSearchActivity target) {
    // The decor view serves as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSCSearchActivity_ViewBinding(final CarSCSearchActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.carscSearchEditText = Utils.findRequiredViewAsType(source, R.id.carscSearchEditText, "field 'carscSearchEditText'", EditText.class);
    // A missing id or a wrong view type fails at bind time, with this description naming both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.clearImg, "field 'clearImg' and method 'onViewClicked'");
    target.clearImg = Utils.castView(view, R.id.clearImg, "field 'clearImg'", ImageView.class);
    boundClearImg = view;
    // Both click listeners call the same activity method, which tells clearImg and cancelText
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carscTopSearchLinear = Utils.findRequiredViewAsType(source, R.id.carscTopSearchLinear, "field 'carscTopSearchLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", PingFangMediumTextView.class);
    boundCancelText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView, refresh layout and problem view are bound without click handling, so
    // unbind only nulls them.
    target.carscSearchCJItemRec = Utils.findRequiredViewAsType(source, R.id.carscSearchCJItemRec, "field 'carscSearchCJItemRec'", RecyclerView.class);
    target.carscSearchCJTwink = Utils.findRequiredViewAsType(source, R.id.carscSearchCJTwink, "field 'carscSearchCJTwink'", RefreshLayout.class);
    target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSCSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call stops at the check above.
    this.target = null;

    target.titleBar = null;
    target.carscSearchEditText = null;
    target.clearImg = null;
    target.carscTopSearchLinear = null;
    target.cancelText = null;
    target.carscSearchCJItemRec = null;
    target.carscSearchCJTwink = null;
    target.problemView = null;

    // Removing the listeners from the kept views stops them from holding the activity after
    // unbind.
    boundClearImg.setOnClickListener(null);
    boundClearImg = null;
    boundCancelText.setOnClickListener(null);
    boundCancelText = null;
  }
}
