/*
 * Shows the activity_friend_dy layout; it binds no views and reads no intent data.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;

import com.hq128.chatuidemo.R;

/**
 * 好友动态页面
 */

public class FriendDyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_dy);
    }
}
