/*
 * Shows a screen with two collapsible panels, each with its own header row. Tapping either header
 * flips its detail panel between shown and gone, and a boolean per panel tracks the state.
 * onCreate sets the layout, binds the annotated fields, sets the back arrow and then reads hxId
 * from the intent.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class JFHZActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.cfjfText)
    TextView cfjfText;
    @BindView(R.id.cfjfImg)
    ImageView cfjfImg;
    @BindView(R.id.cfjfLinear)
    LinearLayout cfjfLinear;
    @BindView(R.id.jfSumText)
    TextView jfSumText;
    @BindView(R.id.usefulParNumText)
    TextView usefulParNumText;
    @BindView(R.id.djPartText)
    TextView djPartText;
    @BindView(R.id.cfjfWholeLinear)
    LinearLayout cfjfWholeLinear;
    @BindView(R.id.managejfText)
    TextView managejfText;
    @BindView(R.id.managejfImg)
    ImageView managejfImg;
    @BindView(R.id.managejfLinear)
    LinearLayout managejfLinear;
    @BindView(R.id.managejfSumText)
    TextView managejfSumText;
    @BindView(R.id.manageusefulParNumText)
    TextView manageusefulParNumText;
    @BindView(R.id.managedjPartText)
    TextView managedjPartText;
    @BindView(R.id.manageWholeLinear)
    LinearLayout manageWholeLinear;

    /**
     * Filled only when the intent action is "ToJFHZAct"; stays null for any other action or when
     * there is none.
     */
    private String hxId;
    /**
     * Each flag holds the visibility this code last set for its panel, not the view's real state.
     * Both start false, so the first tap on a header shows its panel.
     */
    private boolean isCFJFVisible=false;
    private boolean isManageJFVisible=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfhz);
        // Must come before initTitle, which uses titleBar; before binding, the field is still
        // null.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    /**
     * 初始化 设置条件
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取传的数据
     */
    private void getIntentData() {
        Intent intent = this.getIntent();
        String action = intent.getAction();
        if (action!=null&&!action.isEmpty()){
            if (action.equals("ToJFHZAct")){
                hxId = intent.getStringExtra("hxId");
            }
        }
    }


    /**
     * Both header rows route here, and the clicked view's id picks which panel flips; any other id
     * does nothing.
     */
    @OnClick({R.id.cfjfLinear, R.id.managejfLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cfjfLinear:
                initSetCFJFVisible();
                break;
            case R.id.managejfLinear:
                initSetManageJFVisible();
                break;
        }
    }

    /**
     * Flips the flag and the panel together: the first tap sets VISIBLE and true, and the second
     * sets GONE and false.
     */
    private void initSetCFJFVisible() {
        if (isCFJFVisible){
            cfjfWholeLinear.setVisibility(View.GONE);
            isCFJFVisible = false;
        }else{
            cfjfWholeLinear.setVisibility(View.VISIBLE);
            isCFJFVisible = true;
        }
    }

    /**
     * Same toggle on manageWholeLinear with its own flag, so the two panels open and close
     * independently.
     */
    private void initSetManageJFVisible() {
        if (isManageJFVisible){
            manageWholeLinear.setVisibility(View.GONE);
            isManageJFVisible = false;
        }else{
            manageWholeLinear.setVisibility(View.VISIBLE);
            isManageJFVisible = true;
        }
    }

}
