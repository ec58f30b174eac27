/*
 * Lets the user choose between two visibility options for a post, held in qx as 0 or 1, and
 * returns the choice to the caller. getIntentData takes the starting value from the "qx" extra,
 * onViewClicked changes it, and each change shows one check image and hides the other. The title
 * bar's right button returns qx as a string with Constant.FRIENDLOOKSETTOSENDRESULTCODE and closes
 * the screen. The back button closes it without setting a result.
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
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

/**
 * 朋友圈好友查看设置页面
 */

public class FriendLookSetActivity extends BaseActivity {
    /**
     * Stays 0 unless the intent extra or a click changes it.
     */
    private int qx = 0;//0:没权限 1有权限
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.allfriendlookLinear)
    LinearLayout allfriendlookLinear;
    @BindView(R.id.selflookLinear)
    LinearLayout selflookLinear;
    @BindView(R.id.allfriendlookImg)
    ImageView allfriendlookImg;
    @BindView(R.id.selflookImg)
    ImageView selflookImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_look_set);
        // Binding comes first because both initTitle and getIntentData touch bound views.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            // The extra is read only under the action SENDDYTOFRIENDLOOK; otherwise qx keeps its
            // default and both images keep their layout visibility.
            if (action.equals("SENDDYTOFRIENDLOOK")) {
                String qxStr = intent.getStringExtra("qx");
                if (qxStr != null && !qxStr.isEmpty()) {
                    // A non-numeric extra makes parseInt throw. Any number other than 0, for
                    // example "2", shows the all-friends image while qx keeps the value 2.
                    qx = Integer.parseInt(qxStr);
                    if (qx == 0) {
                        // INVISIBLE keeps the image's space, so the row layout does not shift when
                        // the choice flips.
                        allfriendlookImg.setVisibility(View.INVISIBLE);
                        selflookImg.setVisibility(View.VISIBLE);
                    } else {
                        allfriendlookImg.setVisibility(View.VISIBLE);
                        selflookImg.setVisibility(View.INVISIBLE);
                    }
                }
            }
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
        titleBar.getRightButton().setText(getString(R.string.finishstr));
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setTextColor(getResources().getColor(R.color.whitecolor));
        titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent only carries the result data back through setResult; it does not
                // start SendDyActivity.
                Intent it = new Intent(FriendLookSetActivity.this, SendDyActivity.class);
                // qx is sent as a string, for example "1", matching how getIntentData reads it.
                it.putExtra("qx", qx + "");
                setResult(Constant.FRIENDLOOKSETTOSENDRESULTCODE, it);
                finish();
            }
        });
    }

    @OnClick({R.id.allfriendlookLinear, R.id.selflookLinear})
    public void onViewClicked(View view) {
        // Only the two bound row ids change the state; any other id falls through the switch
        // unchanged.
        switch (view.getId()) {
            case R.id.allfriendlookLinear:
                //朋友可见
                qx = 1;
                allfriendlookImg.setVisibility(View.VISIBLE);
                selflookImg.setVisibility(View.INVISIBLE);
                break;
            case R.id.selflookLinear:
                //仅自己可见
                qx = 0;
                allfriendlookImg.setVisibility(View.INVISIBLE);
                selflookImg.setVisibility(View.VISIBLE);

                break;
        }
    }
}
