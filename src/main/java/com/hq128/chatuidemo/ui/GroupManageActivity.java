/*
 * Menu screen with three entries: two open other activities through goActivity, and the third
 * opens GroupBuyPersonActivity for the current user.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class GroupManageActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.applyPartnerLinear)
    LinearLayout applyPartnerLinear;
    @BindView(R.id.shareItemLinear)
    LinearLayout shareItemLinear;
    @BindView(R.id.lineupfraLinear)
    LinearLayout lineupfraLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
        // Only the title needs setup here; the three entries reach onViewClicked through the
        // @OnClick binding.
        initSetTitle();//初始化标题
    }
    //初始化标题
    private void initSetTitle(){
        titleBar.setLeftImageResource(R.drawable.btn_return);
        // The back area on the title bar finishes this screen.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupManageActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.applyPartnerLinear, R.id.shareItemLinear, R.id.lineupfraLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.applyPartnerLinear:
                goActivity(ApplyPartnerActivity.class);
                break;
            case R.id.shareItemLinear:
                goActivity(HQZJShareActivity.class);
                break;
            case R.id.lineupfraLinear://以当前环信用户名打开人员列表
                String hxName = DemoHelper.getInstance().getCurrentUsernName();
                Intent intent=new Intent(GroupManageActivity.this,GroupBuyPersonActivity.class);
                // The action and the hxId key must match what GroupBuyPersonActivity.getIntentData
                // checks, or that screen opens without loading anything.
                intent.setAction("ToGroupBuyPerson");
                intent.putExtra("hxId",hxName);
                startActivity(intent);
                break;
        }
    }
}
