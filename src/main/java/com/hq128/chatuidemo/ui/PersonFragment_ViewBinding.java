/*
 * Connects PersonFragment to its inflated layout. The constructor looks up each view by id in
 * source, casts it to its field's type and stores it on the fragment. For five clickable views it
 * also installs a listener that calls the fragment's onViewClicked. unbind undoes both, nulling
 * every field and listener so the fragment and its old views stop referencing each other. The
 * constructor must run before the fragment touches any of these fields, and unbind may run only
 * once per binding.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseImageView;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

/**
 * Binds PersonFragment's view fields; personHeadView, myDyLinear, jjLinear, selectAddressLinear
 * and personAddressDetailLinear also route their clicks to onViewClicked.
 */
public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private PersonFragment target;

  /**
   * The raw views that got click listeners are kept here as well as on the fragment, because
   * unbind nulls the fragment's fields first and still needs these to detach the listeners.
   */
  private View personHeadViewView;

  private View myDyLinearView;

  private View jjLinearView;

  private View selectAddressLinearView;

  private View personAddressDetailLinearView;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while that view is both cast into
    // the fragment's field and given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the description string, when the
    // id is missing from source or the view has the wrong type, so a layout lacking any of these
    // ids fails here rather than later with a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.personHeadView, "field 'personHeadView' and method 'onViewClicked'");
    target.personHeadView = Utils.castView(view, R.id.personHeadView, "field 'personHeadView'", EaseImageView.class);
    personHeadViewView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until a
    // re-enable it posts to the main thread has run, so a fast double tap reaches onViewClicked
    // once. The anonymous listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each of the five listeners passes its own clicked view to the same onViewClicked method.
        target.onViewClicked(clicked);
      }
    });
    target.personTopBg = Utils.findRequiredViewAsType(source, R.id.personTopBg, "field 'personTopBg'", ImageView.class);
    target.personUserNameText = Utils.findRequiredViewAsType(source, R.id.personUserNameText, "field 'personUserNameText'", TextView.class);
    target.personJJText = Utils.findRequiredViewAsType(source, R.id.personJJText, "field 'personJJText'", TextView.class);
    target.personIdText = Utils.findRequiredViewAsType(source, R.id.personIdText, "field 'personIdText'", TextView.class);
    target.personRegTimeText = Utils.findRequiredViewAsType(source, R.id.personRegTimeText, "field 'personRegTimeText'", TextView.class);
    target.personAddressText = Utils.findRequiredViewAsType(source, R.id.personAddressText, "field 'personAddressText'", TextView.class);
    target.personAddressDetailText = Utils.findRequiredViewAsType(source, R.id.personAddressDetailText, "field 'personAddressDetailText'", PingFangMediumTextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sexImg, "field 'sexImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.myDyLinear, "field 'myDyLinear' and method 'onViewClicked'");
    target.myDyLinear = Utils.castView(view, R.id.myDyLinear, "field 'myDyLinear'", LinearLayout.class);
    myDyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jjLinear, "field 'jjLinear' and method 'onViewClicked'");
    target.jjLinear = Utils.castView(view, R.id.jjLinear, "field 'jjLinear'", LinearLayout.class);
    jjLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAddressLinear, "field 'selectAddressLinear' and method 'onViewClicked'");
    target.selectAddressLinear = Utils.castView(view, R.id.selectAddressLinear, "field 'selectAddressLinear'", LinearLayout.class);
    selectAddressLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personAddressDetailLinear, "field 'personAddressDetailLinear' and method 'onViewClicked'");
    target.personAddressDetailLinear = Utils.castView(view, R.id.personAddressDetailLinear, "field 'personAddressDetailLinear'", LinearLayout.class);
    personAddressDetailLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on the views only get fields, with no listener.
    target.dyRecyclerView = Utils.findRequiredViewAsType(source, R.id.dyRecyclerView, "field 'dyRecyclerView'", RecyclerView.class);
    target.idCardText = Utils.findRequiredViewAsType(source, R.id.idCardText, "field 'idCardText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phoneText, "field 'phoneText'", TextView.class);
    target.phoneLinear = Utils.findRequiredViewAsType(source, R.id.phoneLinear, "field 'phoneLinear'", LinearLayout.class);
    target.idCardLinear = Utils.findRequiredViewAsType(source, R.id.idCardLinear, "field 'idCardLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is nulled; a
    // second call finds null and throws instead of touching a fragment that is already unbound.
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the old view tree alive after its view is
    // destroyed; any later use of these fields gives a NullPointerException until a new binding
    // fills them.
    target.titleBar = null;
    target.personHeadView = null;
    target.personTopBg = null;
    target.personUserNameText = null;
    target.personJJText = null;
    target.personIdText = null;
    target.personRegTimeText = null;
    target.personAddressText = null;
    target.personAddressDetailText = null;
    target.sexImg = null;
    target.myDyLinear = null;
    target.jjLinear = null;
    target.selectAddressLinear = null;
    target.personAddressDetailLinear = null;
    target.dyRecyclerView = null;
    target.idCardText = null;
    target.phoneText = null;
    target.phoneLinear = null;
    target.idCardLinear = null;

    // Clearing each listener drops its captured reference to the fragment. These views are
    // non-null here because only the constructor sets them and only this method clears them, after
    // the target check.
    personHeadViewView.setOnClickListener(null);
    personHeadViewView = null;
    myDyLinearView.setOnClickListener(null);
    myDyLinearView = null;
    jjLinearView.setOnClickListener(null);
    jjLinearView = null;
    selectAddressLinearView.setOnClickListener(null);
    selectAddressLinearView = null;
    personAddressDetailLinearView.setOnClickListener(null);
    personAddressDetailLinearView = null;
  }
}
