/*
 * Shows the result of a single record: the last four characters of an account number and an
 * amount, both taken from Intent extras. It fills its views only when started with the action
 * "ToTxResultDetailAct", and in other cases the views keep their layout text. Tapping qckjdLinear
 * opens BillDetailActivity with the received txId, then closes this screen.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class TXResultDetailActivity extends BaseActivity {

    private String TAG = "TXResultDetailActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.txBankWhNumText)
    PingFangMediumTextView txBankWhNumText;
    @BindView(R.id.txMoneyNumText)
    PingFangMediumTextView txMoneyNumText;
    @BindView(R.id.qckjdLinear)
    LinearLayout qckjdLinear;

    private String token;
    private String hxname;
    private String txId;
    private String realName;
    private String phoneNum;
    private String yhNameStr;
    private String zhNameStr;
    private String zhNumStr;
    private String txjeNumStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txresult_detail);

        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");

        // Must come before initTitle and getIntentData, because both of them use the bound views.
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
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            // Any other action leaves every field null and the views as they are in the layout.
            if (action.equals("ToTxResultDetailAct")) {
                txId = intent.getStringExtra("txId");
                realName = intent.getStringExtra("realName");
                phoneNum = intent.getStringExtra("phoneNum");
                yhNameStr = intent.getStringExtra("yhNameStr");
                zhNameStr = intent.getStringExtra("zhNameStr");
                zhNumStr = intent.getStringExtra("zhNumStr");
                txjeNumStr = intent.getStringExtra("txjeNumStr");
                Log.e(TAG,"zhNumStr1="+zhNumStr);
                // Strings longer than four characters show only their last four. For example,
                // "6222020012345678" has length 16, so substring(12, 16) gives "5678". A string of
                // four characters or fewer is not shown at all.
                if (zhNumStr.length() > 4) {
                    Log.e(TAG,"zhNumStr2="+zhNumStr);
                    txBankWhNumText.setText(zhNumStr.substring(zhNumStr.length() - 4, zhNumStr.length()));

                }
                txMoneyNumText.setText(txjeNumStr);



            }
        }
    }


    @OnClick(R.id.qckjdLinear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qckjdLinear:
                Intent intent = new Intent(TXResultDetailActivity.this, BillDetailActivity.class);
                intent.setAction("ToBillDetailAct");
                intent.putExtra("txId", txId);
                startActivity(intent);
                // Closing this screen after starting BillDetailActivity means that Back from the
                // detail screen skips this result page.
                finish();
                break;
        }
    }
}
