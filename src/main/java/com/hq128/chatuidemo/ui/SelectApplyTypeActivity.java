/*
 * Lets the user pick one of three application levels for the area manager request. Tapping a row
 * hides all three check images, shows the tapped row's image and records its level in
 * angencyIndex. The intent's "hxId" is read only when the action is "ToArAgApAct". ButterKnife
 * routes the clicks of the three row layouts to onViewClicked.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

/**
 *
 * 地区经理申请 选择分类activity
 *
 */

public class SelectApplyTypeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.xjdlImg)
    ImageView xjdlImg;
    @BindView(R.id.xjdlLinear)
    LinearLayout xjdlLinear;
    @BindView(R.id.sjdlImg)
    ImageView sjdlImg;
    @BindView(R.id.sjdlLinear)
    LinearLayout sjdlLinear;
    @BindView(R.id.provincedlImg)
    ImageView provincedlImg;
    @BindView(R.id.provincedlLinear)
    LinearLayout provincedlLinear;
    private String hxId;
    /**
     * The values are 2 for the xjdl row, 3 for sjdl and 4 for the province row. The default of 2
     * matches the xjdl row being the initial choice.
     */
    private int angencyIndex = 2;//县级代理，默认选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_apply_type);
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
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

    private void getIntentData() {
        Intent intentData = getIntent();
        String action = intentData.getAction();
        // With any other action, hxId stays null.
        if (action != null && !action.isEmpty() && action.equals("ToArAgApAct")) {
            hxId = intentData.getStringExtra("hxId");
        }
    }

    @OnClick({R.id.provincedlLinear, R.id.sjdlLinear, R.id.xjdlLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xjdlLinear:
                // Hiding all three images before showing one keeps exactly one image visible after
                // each tap, so the rows behave like a single-choice group.
                hideSelectImg();
                xjdlImg.setVisibility(View.VISIBLE);
                angencyIndex = 2;
                break;
            case R.id.sjdlLinear:
                hideSelectImg();
                sjdlImg.setVisibility(View.VISIBLE);
                angencyIndex = 3;
                break;
            case R.id.provincedlLinear:
                hideSelectImg();
                provincedlImg.setVisibility(View.VISIBLE);
                angencyIndex = 4;
                break;
        }
    }

    private void hideSelectImg() {
        // INVISIBLE keeps each image's space in the layout, so the rows do not shift when the
        // selection moves.
        xjdlImg.setVisibility(View.INVISIBLE);
        sjdlImg.setVisibility(View.INVISIBLE);
        provincedlImg.setVisibility(View.INVISIBLE);
    }
}
