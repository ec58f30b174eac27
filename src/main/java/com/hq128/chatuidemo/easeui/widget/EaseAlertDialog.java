/*
 * A plain dialog built in code: the constructors only store the texts, the bundle and the
 * callback, and onCreate lays out the title, message and buttons from them. Each button dismisses
 * the dialog, then reports to the callback whether it was OK and hands back the stored bundle
 * untouched.
 */
package com.hq128.chatuidemo.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq128.chatuidemo.R;

/**
 * EaseUI's alert dialog: a title, a message, an OK button and optionally a Cancel button. The
 * callback, if any, hears which button closed it, with the bundle it was given.
 */
public class EaseAlertDialog extends Dialog {

    /**
     * Told once per close by a button, with true for OK and false for Cancel.
     */
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final String title;
    private final String msg;
    /**
     * Handed back as is to the callback, so the caller can tell which request the answer belongs
     * to; it may be null.
     */
    private final Bundle user;
    private final AlertDialogUser callback;
    private final boolean showCancel;

    /**
     * Shows a message from resources under the default alert title, with only an OK button and no
     * callback.
     */
    public EaseAlertDialog(Context context, int msgId) {
        this(context, context.getString(R.string.ease_alert_title), context.getString(msgId), null, null, false);
    }

    public EaseAlertDialog(Context context, String title, String msg, Bundle user, AlertDialogUser callback,
                           boolean showCancel) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.callback = callback;
        this.showCancel = showCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView below, or it cannot take
        // effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        // Sixteen dp of padding is turned into pixels once for the title and message.
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(280));
        // A null or empty title leaves out the title view entirely rather than showing a blank
        // line.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(0xff333333);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);
        }
        TextView msgView = new TextView(context);
        msgView.setText(msg);
        msgView.setTextColor(0xff666666);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgView.setPadding(pad, pad, pad, pad);
        root.addView(msgView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Cancel is added before OK so it sits to its left; the row's END gravity pushes both to
        // the trailing edge.
        if (showCancel) {
            buttons.addView(button(context.getString(R.string.ease_alert_cancel), 0xff666666, false));
        }
        buttons.addView(button(context.getString(R.string.dialog_confirm_str), 0xff1f71bc, true));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(String text, int color, final boolean confirmed) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(16), dp(12), dp(16), dp(12));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the callback may open
                // another dialog without this one still showing.
                dismiss();
                if (callback != null) {
                    callback.onResult(confirmed, user);
                }
            }
        });
        return button;
    }

    private int dp(int value) {
        // The +0.5 rounds to the nearest pixel: at density 1.5, 15 dp is 22.5 + 0.5 = 23.0 and
        // gives 23, where plain truncation would give 22.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
