/*
 * Shows the area selection step of the area manager application. It sets up a back button that
 * closes the screen. It reads "hxId" from the intent only when the action is "ToArAgApAct", and
 * otherwise leaves it null.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

/**
 *
 * 地区经理申请 选择地区activity
 *
 */

public class SelectAreaActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private String hxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        Intent intentData = getIntent();
        String action = intentData.getAction();
        // This is the same action string that SelectApplyTypeActivity checks, so a caller must
        // send "ToArAgApAct" for hxId to be read.
        if (action != null && !action.isEmpty() && action.equals("ToArAgApAct")) {
            hxId = intentData.getStringExtra("hxId");
        }
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
