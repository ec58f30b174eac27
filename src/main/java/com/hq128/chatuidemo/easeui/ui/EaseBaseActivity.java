package com.hq128.chatuidemo.easeui.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.hq128.chatuidemo.utils.ActivityStackManager;

/**
 * Base of every screen. It enters each activity in ActivityStackManager while it lives.
 */
public class EaseBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * onClick target of the back buttons in layouts.
     */
    public void back(View view) {
        finish();
    }
}
