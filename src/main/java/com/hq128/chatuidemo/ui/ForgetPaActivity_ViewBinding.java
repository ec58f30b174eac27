/*
 * Binds the ForgetPaActivity layout into its fields and sends taps on the resend-code text to
 * onViewClicked. The constructor finds each required id under the source view and casts it to the
 * field's type. unbind nulls those fields, detaches the one listener, and throws if it is called a
 * second time.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class ForgetPaActivity_ViewBinding implements Unbinder {
    private ForgetPaActivity target;

    /**
     * The resend text view, kept here so unbind can still remove its listener after the activity's
     * field is nulled.
     */
    private View regetCodeView;

    @UiThread
    public ForgetPaActivity_ViewBinding(ForgetPaActivity target) {
        // Using the decor view as the root means binding must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPaActivity_ViewBinding(final ForgetPaActivity target, View source) {
        this.target = target;

        View view;
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
        target.inputCodeEdiText = Utils.findRequiredViewAsType(source, R.id.inputCodeEdiText, "field 'inputCodeEdiText'", EditText.class);
        // The only view with a click handler. It is fetched once, cast into the field, and given a
        // debouncing listener that ignores clicks arriving before its posted reset runs. This
        // works alongside the activity's own disabling of the text during a request.
        view = Utils.findRequiredView(source, R.id.regetCodeTextView, "field 'regetCodeTextView' and method 'onViewClicked'");
        target.regetCodeTextView = Utils.castView(view, R.id.regetCodeTextView, "field 'regetCodeTextView'", TextView.class);
        regetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.loginAgreeImg = Utils.findRequiredViewAsType(source, R.id.loginAgreeImg, "field 'loginAgreeImg'", ImageView.class);
        target.loginAgreeProvicy = Utils.findRequiredViewAsType(source, R.id.loginAgreeProvicy, "field 'loginAgreeProvicy'", TextView.class);
        target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear2, "field 'linear2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEditText = null;
        target.inputCodeEdiText = null;
        target.regetCodeTextView = null;
        target.titleBar = null;
        target.loginAgreeImg = null;
        target.loginAgreeProvicy = null;
        target.linear2 = null;

        regetCodeView.setOnClickListener(null);
        regetCodeView = null;
    }
}
