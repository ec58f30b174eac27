/*
 * Hub screen that takes hxId from its caller and offers three rows. Person info and car info pass
 * hxId on, each under its own action, while password change opens without it. onCreate binds
 * views, wires the back arrow, then reads the intent, so hxId is set before any row can be tapped.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class InfoManageActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.infomanageTopLinear)
    LinearLayout infomanageTopLinear;
    @BindView(R.id.givebancknameText)
    TextView givebancknameText;
    @BindView(R.id.personinfoLinear)
    LinearLayout personinfoLinear;
    @BindView(R.id.carInfoLinear)
    LinearLayout carInfoLinear;
    @BindView(R.id.passwordModifyLinear)
    LinearLayout passwordModifyLinear;
    /**
     * Stays null unless the launching intent carried the action "ToInfoManage".
     */
    private String hxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_manage);
        ButterKnife.bind(this);
        initTitle();
        initGetIntentData();
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the "ToInfoManage" action, which InerHqzjActivity sets for this screen, lets the
        // extra be read. The null test runs first, so equals is never called on null.
        if (action != null && !action.isEmpty() && action.equals("ToInfoManage")) {
            hxId = intent.getStringExtra("hxId");
        }
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * ButterKnife routes taps on the three rows here; a null hxId is forwarded unchanged.
     */
    @OnClick({R.id.personinfoLinear, R.id.carInfoLinear, R.id.passwordModifyLinear})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.personinfoLinear:
                intent = new Intent(this, HQZJPersonActivity.class);
                intent.setAction("ToHQZJPerson");
                intent.putExtra("hxId", hxId);
                startActivity(intent);
                break;
            case R.id.carInfoLinear:
                intent = new Intent(this, CarInfoActivity.class);
                intent.setAction("ToCarInfo");
                intent.putExtra("hxId", hxId);
                startActivity(intent);
                break;
            case R.id.passwordModifyLinear:
                goActivity(PasswordModifyActivity.class);
                break;
        }
    }
}
