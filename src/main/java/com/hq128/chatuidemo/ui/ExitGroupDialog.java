/*
 * Shows a confirmation sheet. logout reports RESULT_OK to the caller, while cancel or a touch that
 * no view consumes closes it with no result set.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hq128.chatuidemo.R;

public class ExitGroupDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_logout_actionsheet);
        TextView textContent = findViewById(R.id.tv_text);
        Button btnLogout = findViewById(R.id.btn_exit);

        textContent.setText(R.string.exit_group_hint);
        // A deleteToast extra replaces the default hint text; without it the hint stays.
        String str = getIntent().getStringExtra("deleteToast");
        if (str != null)
            textContent.setText(str);

        btnLogout.setText(R.string.exit_group);
    }

    public void logout(View view) {
        setResult(RESULT_OK);
        finish();
    }

    public void cancel(View view) {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
