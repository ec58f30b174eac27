/*
 * Shows one points record passed in by the screen that opens it. onCreate binds the views, sets up
 * the back button and then reads the intent. Only when the action is "ToSZMXDetailAct" and the
 * Parcelable extra "jFEntity" is present are the five text views filled. In every other case they
 * keep their layout defaults.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.JFEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

/**
 *
 * 积分中心-收支明细---详情  activity
 *
 */

public class SZMXDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rzjfNumText)
    PingFangMediumTextView rzjfNumText;
    @BindView(R.id.typeText)
    PingFangMediumTextView typeText;
    @BindView(R.id.timeText)
    PingFangMediumTextView timeText;
    @BindView(R.id.syjfNumText)
    PingFangMediumTextView syjfNumText;
    @BindView(R.id.beiZhuText)
    PingFangMediumTextView beiZhuText;
    /**
     * The record taken from the intent's Parcelable extra. It is read once in onCreate and not
     * changed afterwards.
     */
    private JFEntity.DataBean jFEntity;
    private String token, hxname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szmxdetail);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");
        initTitle();
        initGetIntentData();
    }

    private void initGetIntentData() {
        Intent intentData = getIntent();
        String action = intentData.getAction();
        // The action check keeps the views at their layout defaults for any other caller. A
        // missing extra does the same through the null check below.
        if (action != null && !action.isEmpty() && action.equals("ToSZMXDetailAct")) {
            jFEntity = intentData.getParcelableExtra("jFEntity");
            if (jFEntity != null) {
                String sz = jFEntity.getSz();
                String moneymy = jFEntity.getMoneymy();
                String time = jFEntity.getTime();
                String balance = jFEntity.getBalance();
                String log = jFEntity.getLog();
                rzjfNumText.setText(moneymy);
                // The sz field selects the label. For example, "0" shows the srstr string and "1",
                // or any other value, shows zcstr.
                String type = sz.equals("0") ? getString(R.string.srstr) : getString(R.string.zcstr);
                typeText.setText(type);
                timeText.setText(time);
                syjfNumText.setText(balance);
                beiZhuText.setText(log);
            }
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
