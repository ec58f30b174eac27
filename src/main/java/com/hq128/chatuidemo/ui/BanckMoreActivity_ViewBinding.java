/*
 * Connects BanckMoreActivity's annotated fields and its click handler to views in the layout, and
 * disconnects them again. The constructor looks up each id under a source view and assigns the
 * cast view to the activity field. For the four clickable rows it also installs a debouncing
 * listener that forwards to onViewClicked. Those row views are kept so that unbind can remove
 * their listeners after clearing the activity's fields. unbind may run once per instance.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class BanckMoreActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private BanckMoreActivity target;

  /**
   * Kept so that unbind can still reach these rows to detach their listeners after the activity's
   * fields are cleared.
   */
  private View bancknamelinearView;
  private View banckaccountLinearView;
  private View giveZhNameLinearView;
  private View khmLinearView;

  @UiThread
  public BanckMoreActivity_ViewBinding(BanckMoreActivity target) {
    // With only an activity, the lookup starts from its window's decor view, so this must run
    // after setContentView; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanckMoreActivity_ViewBinding(final BanckMoreActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has another view type; the string
    // names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.bancknameText = Utils.findRequiredViewAsType(source, R.id.bancknameText, "field 'bancknameText'", TextView.class);
    // Clickable rows are fetched as plain views first, so one reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.bancknamelinear, "field 'bancknamelinear' and method 'onViewClicked'");
    target.bancknamelinear = Utils.castView(view, R.id.bancknamelinear, "field 'bancknamelinear'", LinearLayout.class);
    bancknamelinearView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a fast
    // double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banckaccountText = Utils.findRequiredViewAsType(source, R.id.banckaccountText, "field 'banckaccountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.banckaccountLinear, "field 'banckaccountLinear' and method 'onViewClicked'");
    target.banckaccountLinear = Utils.castView(view, R.id.banckaccountLinear, "field 'banckaccountLinear'", LinearLayout.class);
    banckaccountLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hqzjpersoninfotoplinear = Utils.findRequiredViewAsType(source, R.id.hqzjpersoninfotoplinear, "field 'hqzjpersoninfotoplinear'", LinearLayout.class);
    target.givebancknameText = Utils.findRequiredViewAsType(source, R.id.givebancknameText, "field 'givebancknameText'", TextView.class);
    target.giveZhNameText = Utils.findRequiredViewAsType(source, R.id.giveZhNameText, "field 'giveZhNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.giveZhNameLinear, "field 'giveZhNameLinear' and method 'onViewClicked'");
    target.giveZhNameLinear = Utils.castView(view, R.id.giveZhNameLinear, "field 'giveZhNameLinear'", LinearLayout.class);
    giveZhNameLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.giveBanckLinear = Utils.findRequiredViewAsType(source, R.id.giveBanckLinear, "field 'giveBanckLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.khmLinear, "field 'khmLinear' and method 'onViewClicked'");
    target.khmLinear = Utils.castView(view, R.id.khmLinear, "field 'khmLinear'", LinearLayout.class);
    khmLinearView = view;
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
    // Copying the target to a local and nulling the field first makes a repeat call throw instead
    // of clearing the fields twice.
    BanckMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.bancknameText = null;
    target.bancknamelinear = null;
    target.banckaccountText = null;
    target.banckaccountLinear = null;
    target.hqzjpersoninfotoplinear = null;
    target.givebancknameText = null;
    target.giveZhNameText = null;
    target.giveZhNameLinear = null;
    target.giveBanckLinear = null;
    target.khmLinear = null;

    // Each listener holds the activity through the captured target, so removing them stops the
    // views from keeping the activity reachable.
    bancknamelinearView.setOnClickListener(null);
    bancknamelinearView = null;
    banckaccountLinearView.setOnClickListener(null);
    banckaccountLinearView = null;
    giveZhNameLinearView.setOnClickListener(null);
    giveZhNameLinearView = null;
    khmLinearView.setOnClickListener(null);
    khmLinearView = null;
  }
}
