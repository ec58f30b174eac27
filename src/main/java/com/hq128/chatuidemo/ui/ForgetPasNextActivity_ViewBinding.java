/*
 * Finds ForgetPasNextActivity's title bar and two password fields under a root view and assigns
 * them to its fields. unbind sets those fields back to null and can run only once per binding.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class ForgetPasNextActivity_ViewBinding implements Unbinder {
    private ForgetPasNextActivity target;

    @UiThread
    public ForgetPasNextActivity_ViewBinding(ForgetPasNextActivity target) {
        // With no explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasNextActivity_ViewBinding(ForgetPasNextActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing or the view has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
        target.okPasswordEditText = Utils.findRequiredViewAsType(source, R.id.okPasswordEditText, "field 'okPasswordEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasNextActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.passwordEditText = null;
        target.okPasswordEditText = null;
    }
}
