package com.hq128.chatuidemo.utils.dialogactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.ui.BaseActivity;
import com.hq128.chatuidemo.ui.LoginActivity;
import com.hq128.chatuidemo.utils.ActivityStackManager;
import com.hyphenate.EMCallBack;

/**
 * Dialog telling the user that the session ended: action "ToConfilicDial" (logged in elsewhere,
 * removed or kicked) or "TOKENSXACTION" (token expired). OK logs out, forgets the session and
 * goes back to the login screen. Back does nothing.
 */
public class ConfilicDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_single_dialog);
        setFinishOnTouchOutside(false);
        TextView contentText = findViewById(R.id.contentText);
        contentText.setText("TOKENSXACTION".equals(getIntent().getAction())
                ? R.string.token_expired_relogin : R.string.conflict_relogin);
        findViewById(R.id.confirmText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    private void logout() {
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                toLogin();
            }

            @Override
            public void onError(int code, String error) {
                toLogin();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** The session is over either way: forget it and start again at the login screen. */
    private void toLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PreferenceUtils.clear(ConfilicDialogActivity.this);
                ActivityStackManager.getInstance().killAllActivity();
                Intent intent = new Intent(ConfilicDialogActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
