/*
 * Wraps a Dialog with no title whose content is one inflated layout. The Builder creates the
 * dialog at once and each setter changes it directly, so the calls take effect in the order made
 * and show returns the live dialog. getView finds children in the inflated layout.
 */
package com.hq128.chatuidemo.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog showing one layout, built with its Builder.
 */
public class BaseDialog extends Dialog {

    private View contentView;

    public BaseDialog(Context context) {
        super(context);
        // Done in the constructor because window features must be requested before any content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // Needs Builder.setContentView to have run first; until then contentView is null.
        return contentView.findViewById(id);
    }

    public static class Builder {
        private final BaseDialog dialog;

        public Builder(Context context) {
            dialog = new BaseDialog(context);
        }

        public Builder setContentView(int layoutId) {
            dialog.contentView = View.inflate(dialog.getContext(), layoutId, null);
            dialog.setContentView(dialog.contentView);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder addDefaultAnimation() {
            dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            return this;
        }

        public Builder fullWidth() {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return this;
        }

        /** Puts the dialog at the bottom of the screen, or in the middle. */
        public Builder formBottom(boolean bottom) {
            dialog.getWindow().setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
            return this;
        }

        public BaseDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
