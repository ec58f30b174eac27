/*
 * Shows a one-button notice that names a dissolved group and closes when OK is tapped; touches
 * outside the window do not close it.
 */
package com.hq128.chatuidemo.utils.dialogactivity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.ui.BaseActivity;

/**
 * A one-button notice. Action "GROUPDESTROY" with extras "groupId" and "groupName": the group was
 * dissolved. OK closes it.
 */
public class BaseSingleDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as window features must be.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_single_dialog);
        setFinishOnTouchOutside(false);
        String groupName = getIntent().getStringExtra("groupName");
        // A missing or empty name falls back to the group id; if both are missing, the notice gets
        // an empty string.
        if (groupName == null || groupName.isEmpty()) {
            groupName = getIntent().getStringExtra("groupId");
        }
        TextView contentText = findViewById(R.id.contentText);
        contentText.setText(getString(R.string.group_destroyed_notice, groupName == null ? "" : groupName));
        findViewById(R.id.confirmText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
