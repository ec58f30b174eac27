/*
 * Shows one public group from the extras "groupId", "owner" and "description", and joins it when
 * the button is tapped. onCreate fills the views once, using groupId for both the avatar lookup
 * and the name lookup. joinGroup() makes the blocking join call on a background thread, then
 * returns to the UI thread to hide the progress and report the result. On success the button is
 * disabled, so the group cannot be joined twice from this screen.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.utils.EaseUserUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hyphenate.chat.EMClient;

/**
 * A public group found by PublicGroupsSeachActivity (extras "groupId", "owner", "description"): its
 * avatar and name as the search stored them, its owner and description, and a button that joins it.
 */
public class GroupSimpleDetailActivity extends BaseActivity {

    /**
     * Read from the intent in onCreate, and read again by joinGroup() from the worker thread.
     */
    private String groupId;
    private Button joinButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_simle_details);
        ((EaseTitleBar) findViewById(R.id.title_bar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        groupId = getIntent().getStringExtra("groupId");
        EaseUserUtils.setGroupAvatar(this, groupId, (ImageView) findViewById(R.id.avatar));
        EaseUserUtils.setUserNick(this, groupId, (TextView) findViewById(R.id.name));
        ((TextView) findViewById(R.id.tv_admin)).setText(getIntent().getStringExtra("owner"));
        ((TextView) findViewById(R.id.tv_introduction)).setText(getIntent().getStringExtra("description"));
        joinButton = findViewById(R.id.btn_add_to_group);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinGroup();
            }
        });
    }

    private void joinGroup() {
        showProgress(getString(R.string.Is_sending_a_request));
        // groupManager().joinGroup blocks until the server answers, so it runs off the UI thread,
        // and views are touched only inside runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().joinGroup(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dismissProgress();
                            joinButton.setText(R.string.joined_group);
                            joinButton.setEnabled(false);
                            Toast.makeText(GroupSimpleDetailActivity.this, R.string.joined_group, Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (final Exception e) {
                    // The exception's message is appended right after the failure text in one
                    // toast. The button stays enabled, so the user can try again.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dismissProgress();
                            Toast.makeText(GroupSimpleDetailActivity.this, getString(R.string.join_group_failure) + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
