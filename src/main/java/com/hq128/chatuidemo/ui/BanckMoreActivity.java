/*
 * Shows bank details passed in by the launching intent and opens a separate editing screen for
 * each one. onCreate binds the views and sets up the back button before it reads the intent, so
 * the text views exist by the time getIntentData writes to them. The bank name, account number,
 * branch and account holder are kept in fields. These fields fill the display and are forwarded,
 * together with hxId, as extras to the matching editor when its row is tapped.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;

public class BanckMoreActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.bancknameText)
    TextView bancknameText;
    @BindView(R.id.bancknamelinear)
    LinearLayout bancknamelinear;
    @BindView(R.id.banckaccountText)
    TextView banckaccountText;
    @BindView(R.id.banckaccountLinear)
    LinearLayout banckaccountLinear;
    @BindView(R.id.hqzjpersoninfotoplinear)
    LinearLayout hqzjpersoninfotoplinear;
    @BindView(R.id.givebancknameText)
    TextView givebancknameText;
    @BindView(R.id.giveZhNameText)
    TextView giveZhNameText;
    @BindView(R.id.giveZhNameLinear)
    LinearLayout giveZhNameLinear;
    @BindView(R.id.giveBanckLinear)
    LinearLayout giveBanckLinear;
    @BindView(R.id.khmLinear)
    LinearLayout khmLinear;

    /**
     * Entity taken from the launching intent; here it is only checked for null before the bank
     * type lookup runs.
     */
    private HQZJPersonInfoEntity.DataBean personData;
    /**
     * Starts as an empty string, so the name view and the SetBankNameActivity extra get "" rather
     * than null when no type code matches.
     */
    private String bankname="";
    private String bankcode;
    private String bankaddress;
    private String bankuser;
    /**
     * -1 means no bank type matched; a match sets it equal to the type code, from 1 to 6.
     */
    private int bankIndex = -1;
    private String hxId;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "PERSONINFODATAACTION":
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banck_more);
        // Binding must happen before initTitle and getIntentData, because both dereference bound
        // views that would still be null.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();

    }

    /**
     * Fills the screen only for an intent whose action is exactly "ToBanckMore"; a null, empty or
     * different action leaves every text view as laid out.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // The null test has to come before equals is called on action.
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToBanckMore")) {
                personData = intent.getParcelableExtra("personData");
                hxId = intent.getStringExtra("hxId");
                // The type lookup runs only when personData arrived, but the four text views below
                // are set either way.
                if (personData != null) {
                    String bbanktype = "";
                    if (bbanktype != null) {
                        // Maps a type code to a display name and an index; for example "3" sets
                        // bankIndex to 3, and any code outside "1" to "6" leaves bankname at ""
                        // and bankIndex at -1.
                        switch (bbanktype) {
                            case "1":
                                bankname = "工商银行";
                                bankIndex = 1;
                                break;
                            case "2":
                                bankname = "中国银行";
                                bankIndex = 2;
                                break;
                            case "3":
                                bankname = "农业银行";
                                bankIndex = 3;
                                break;
                            case "4":
                                bankname = "建设银行";
                                bankIndex = 4;
                                break;
                            case "5":
                                bankname = "招商银行";
                                bankIndex = 5;
                                break;
                            case "6":
                                bankname = "交通银行";
                                bankIndex = 6;
                                break;
                        }
                    }
                }
                // givebancknameText shows bankuser and giveZhNameText shows bankaddress, matching
                // the values the khmLinear and giveZhNameLinear rows forward.
                bancknameText.setText(bankname);
                banckaccountText.setText(bankcode);
                givebancknameText.setText(bankuser);
                giveZhNameText.setText(bankaddress);
            }
        }

    }

    /**
     * Makes the title bar's left area a back button that finishes this screen.
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                BanckMoreActivity.this.finish();
            }
        });
    }

    /**
     * Each row starts its own editor with the current value and hxId; the extra keys (bankname,
     * bankcode, bankaAddress, bankuser) are the names the editor looks up, so renaming one means
     * renaming it on the reading side too.
     */
    @OnClick({R.id.bancknamelinear, R.id.banckaccountLinear, R.id.giveZhNameLinear, R.id.khmLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bancknamelinear:
                Intent intent = new Intent(this, SetBankNameActivity.class);
                intent.putExtra("bankname", bankname);
                intent.putExtra("hxId", hxId);
                startActivity(intent);
                break;
            case R.id.banckaccountLinear:
                Intent intent2 = new Intent(this, SetBankNumActivity.class);
                intent2.putExtra("bankcode", bankcode);
                intent2.putExtra("hxId", hxId);
                startActivity(intent2);
                break;
            case R.id.giveZhNameLinear:
                Intent intent3 = new Intent(this, SetBankZhNameActivity.class);
                intent3.putExtra("bankaAddress", bankaddress);
                intent3.putExtra("hxId", hxId);
                startActivity(intent3);
                break;
            case R.id.khmLinear:
                Intent intent4 = new Intent(this, SetBankKHNameActivity.class);
                intent4.putExtra("bankuser", bankuser);
                intent4.putExtra("hxId", hxId);
                startActivity(intent4);
                break;
        }
    }

}
