/*
 * Shows one share record handed over in an Intent and links on to two follow-up screens. onCreate
 * binds the views, sets up the title bar's back button, then reads the Parcelable record only when
 * the Intent's action is "ToShareDetails", filling the text views and choosing a status string
 * from the stat and isfanli fields. The record's id is kept in hxid and the isToCarInfo flag is
 * set from stat. onViewClicked later reads both to send hxid to the group-buy screen, or to the
 * car-info screen only when the flag is set.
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
import com.hq128.chatuidemo.entity.HQZJShareitemEntity;

public class ShareDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.userNameHeadImg)
    ImageView userNameHeadImg;
    @BindView(R.id.usernameText)
    TextView usernameText;
    @BindView(R.id.currentstateText)
    TextView currentstateText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.sharepersonnumText)
    TextView sharepersonnumText;
    @BindView(R.id.sharepersonsumnumText)
    TextView sharepersonsumnumText;
    @BindView(R.id.registertimeText)
    TextView registertimeText;
    @BindView(R.id.lookPtLinear)
    LinearLayout lookPtLinear;
    @BindView(R.id.lookcarinfoLinear)
    LinearLayout lookcarinfoLinear;
    @BindView(R.id.lookcarinfoText)
    TextView lookcarinfoText;

    private HQZJShareitemEntity.DataBean hQZJShareitemEntityDataBean;
    /**
     * Stays null when the Intent has no matching action or no record; the click handlers then put
     * a null "hxId" extra.
     */
    private String hxid;///享ID;

    /**
     * Gates the car-info click; set true only when stat is "1".
     */
    private boolean isToCarInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        // Binding must come before initTitle and getIntentData, since both use the bound views and
        // would hit null fields otherwise.
        ButterKnife.bind(this);

        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // For any other action, or none, every text view keeps its layout default and isToCarInfo
        // stays false.
        if (action != null && !action.isEmpty() && action.equals("ToShareDetails")) {
            hQZJShareitemEntityDataBean = intent.getParcelableExtra("hQZJShareitemEntityDataBean");
            if (hQZJShareitemEntityDataBean != null) {
                hxid = hQZJShareitemEntityDataBean.getId();
                String username = hQZJShareitemEntityDataBean.getUsername();
                String name = hQZJShareitemEntityDataBean.getName();
                String phone = hQZJShareitemEntityDataBean.getPhone();
                String fxnum = hQZJShareitemEntityDataBean.getFxnum();
                int all = hQZJShareitemEntityDataBean.getAll();
                String regtime = hQZJShareitemEntityDataBean.getRegtime();

                usernameText.setText(username);
                nameText.setText(name);
                phoneText.setText(phone);
                sharepersonnumText.setText(fxnum);
                // all is an int; appending "" makes it a String, because setText(int) would treat
                // the number as a string resource id.
                sharepersonsumnumText.setText(all+"");
                registertimeText.setText(regtime);

                String stat = hQZJShareitemEntityDataBean.getStat();
                String isfanli = hQZJShareitemEntityDataBean.getIsfanli();
                // Calling equals on the literal avoids an exception when stat is null; null and
                // every value other than "1" take the else branch.
                if ("1".equals(stat)) {
                    currentstateText.setText(getString(R.string.yjhstr));///已集合//查看车辆信息
                    isToCarInfo = true;
                    // The black text marks the car-info row as usable; the gray in the else branch
                    // marks it inactive, though the row still receives clicks.
                    lookcarinfoText.setTextColor(getResources().getColor(R.color.blackcolor));
                } else {
                    //查看车辆信息/灰色
                    isToCarInfo = false;
                    lookcarinfoText.setTextColor(getResources().getColor(R.color.graycolor));

                    // Example: stat "0" with isfanli "1" shows jherrorstr, while isfanli "0" or
                    // null shows wjhstr; any other isfanli value leaves currentstateText
                    // unchanged.
                    if(isfanli != null){
                        if(isfanli.equals("0")){
                            currentstateText.setText(getString(R.string.wjhstr));///未集合//无须返利
                        }else if(isfanli.equals("1")){
                            currentstateText.setText(getString(R.string.jherrorstr));
                        }
                    }else{
                        currentstateText.setText(getString(R.string.wjhstr));///未集合//无须返利
                    }
                }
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

    /**
     * Both rows share this handler, and the view id decides the target screen.
     */
    @OnClick({R.id.lookPtLinear, R.id.lookcarinfoLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lookPtLinear://查看拼团人员信息
                Intent intent = new Intent(this, GroupBuyPersonActivity.class);
                intent.setAction("ToGroupBuyPerson");
                intent.putExtra("hxId", hxid);
                startActivity(intent);
                break;
            case R.id.lookcarinfoLinear://查看车辆信息
                // When the flag is false the click is ignored, which matches the gray text.
                if (isToCarInfo) {
                    // Reuses the intent variable declared in the first case, since both cases
                    // share the switch's scope.
                    intent = new Intent(this, CarInfoActivity.class);
                    intent.setAction("ToCarInfo");
                    intent.putExtra("hxId", hxid);
                    startActivity(intent);
                }
                break;
        }
    }
}
