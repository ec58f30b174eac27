/*
 * Shows the user's money figures on one screen and routes its taps to other screens. onCreate
 * reads hxname, token, is_user and sid from PreferenceUtils, sets up the title bar, registers a
 * broadcast receiver and reads the phone and name extras from the launching Intent. It then sends
 * one request, and the reply fills both the text views and the string fields that the help dialog
 * and the withdrawal dialog read later. Broadcasts can reload the figures or close the screen.
 * Both withdrawal paths pass the shown balance, phoneNum and realName on to TXActivity.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.MySrMoneyPageEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MySRActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, so no code may touch them
     * before that call.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.xssrktxNumText)
    PingFangMediumTextView xssrktxNumText;
    @BindView(R.id.xssrTxLinear)
    LinearLayout xssrTxLinear;
    @BindView(R.id.xssrStmxLinear)
    LinearLayout xssrStmxLinear;
    @BindView(R.id.yqsrDoorSelectText)
    PingFangMediumTextView yqsrDoorSelectText;
    @BindView(R.id.yqsrDoorSelectLinear)
    LinearLayout yqsrDoorSelectLinear;
    @BindView(R.id.zsjeNumText)
    PingFangMediumTextView zsjeNumText;
    @BindView(R.id.zrsyNumText)
    PingFangMediumTextView zrsyNumText;
    @BindView(R.id.ljsyNumText)
    PingFangMediumTextView ljsyNumText;
    @BindView(R.id.yqsrTxLinear)
    LinearLayout yqsrTxLinear;

    /**
     * Session values read once in onCreate: hxname and sid go into the encoded payload, token
     * travels beside it in the request body, and is_user is only logged.
     */
    private String hxname;
    private String token;
    private String is_user;
    private String sid;
    private String money;
    private String days = "10";
    /**
     * tjrs and dan keep the reply's text as it is, or "0" when it is empty; the other figure
     * fields get ".00" appended, or become "0.00" when empty.
     */
    private String tjrs;
    //推荐人每天收益
    private String mrsy;
    //推荐人销售的车的分润
    private String fxjf;
    private String tjjl;
    private String dan;

    /**
     * Display strings set from the reply; djmoney also feeds zsjeNumText and both dialogs, liruen
     * feeds ljsyNumText.
     */
    private String djmoney;
    private String liruen;

    /**
     * Holds whichever of the two dialogs was shown last; each confirm listener dismisses through
     * this field.
     */
    private BaseDialog dialog;


    private String TAG = "MySRActivity";

    /**
     * These start as empty strings and are replaced only when the launching Intent has action
     * "ToMySRAct"; getStringExtra can then still set them to null if an extra is absent.
     */
    private String phoneNum = "";
    private String realName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mysr);
        // Binding must come before initTitle, which uses titleBar, and before the request, whose
        // reply writes to the bound text views.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(MySRActivity.this, "HXNAME");
        token = PreferenceUtils.getString(MySRActivity.this, "TOKEN");
        is_user = PreferenceUtils.getString(MySRActivity.this, "IS_USER");
        sid = PreferenceUtils.getString(MySRActivity.this, "SID");
        initTitle();
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        initRegisterBroad();
        getIntentData();
        initGetMySrData();
    }

    /**
     * Listens for two custom actions: "UPDATEMYSRACTION" reloads the figures and
     * "FINISHMYSRACTION" closes the screen.
     */
    private void initRegisterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATEMYSRACTION");
        filter.addAction("FINISHMYSRACTION");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySRActivity.this.unregisterReceiver(receiver);
    }

    /**
     * Builds a map with hxname and sid and turns it into a string with getEncRSAStr. It wraps that
     * string and the token into a JSON body shaped as {"data":..., "token":...} and posts the body
     * through ApiManager.getMoney. The network work runs on the io scheduler, and the reply is
     * handled on the main thread.
     */
    private void initGetMySrData() {
        Map<String, String> map = new HashMap<>();
        // The progress indicator is dismissed in onNext or in onError.
        showProgress(getString(R.string.dataloadingstr));
        map.put("hxname", hxname);
        Log.e(TAG, "is_user=" + is_user + ",sid=" + sid);
        map.put("sid", sid);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> params = new HashMap<>();
        params.put("data", encRSAStr);
        params.put("token", token);
        Gson gson = new Gson();
        String params_gsonStr = gson.toJson(params);
        RequestBody params_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params_gsonStr);
        Log.e(TAG, ",initGetMySrDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        // observeOn(mainThread) is what lets onNext write to the text views directly.
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .getMoney(params_body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // The subscription is kept in the inherited disposables collection
                        // together with the other subscriptions.
                        disposables.add(d);
                        Log.e(TAG, "initGetMySrDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetMySrDatas0=" + s);
                        // A null or empty reply is ignored without parsing; the progress indicator
                        // has already been dismissed above.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            MySrMoneyPageEntity pageEntity = new Gson().fromJson(s, MySrMoneyPageEntity.class);
                            if (pageEntity != null) {
                                int code = pageEntity.getStatus();
                                // Any status other than Constant.SUCCESSCODE is passed to
                                // handResponse, and the fields and views keep their previous
                                // values.
                                if (code == Constant.SUCCESSCODE) {
                                    MySrMoneyPageEntity.DataBean data = pageEntity.getData();
                                    if (data != null) {
                                        days = data.getDays();
                                        tjrs = data.getTjrs();
                                        // tjrs and dan are counts shown as they arrive; a null or
                                        // empty value becomes "0".
                                        if (tjrs != null && !tjrs.isEmpty()) {
                                            tjrs = tjrs;
                                        } else {
                                            tjrs = "0";
                                        }
                                        //推荐奖励
                                        tjjl = data.getTjjl();
                                        // Amounts get a ".00" suffix for display: a reply value
                                        // "50" becomes "50.00", and null or "" becomes "0.00". The
                                        // same rule applies to fxjf, money, djmoney, liruen and
                                        // mrsy below.
                                        if (tjjl != null && !tjjl.isEmpty()) {
                                            tjjl = tjjl + ".00";
                                        } else {
                                            tjjl = "0.00";
                                        }
                                        //推荐的人成交一单，分润多少
                                        fxjf = data.getFxjf();
                                        if (fxjf != null && !fxjf.isEmpty()) {
                                            fxjf = fxjf + ".00";
                                        } else {
                                            fxjf = "0.00";
                                        }
                                        dan = data.getDan();
                                        if (dan != null && !dan.isEmpty()) {
                                            dan = dan;
                                        } else {
                                            dan = "0";
                                        }
                                        //可提现金额
                                        money = data.getMoney();
                                        if (money != null && !money.isEmpty()) {
                                            money = money + ".00";
                                        } else {
                                            money = "0.00";
                                        }
                                        djmoney = data.getDjmoney();
                                        if (djmoney != null && !djmoney.isEmpty()) {
                                            djmoney = djmoney + ".00";
                                        } else {
                                            djmoney = "0.00";
                                        }
                                        //累计利润
                                        liruen = data.getLiruen();
                                        if (liruen != null && !liruen.isEmpty()) {
                                            liruen = liruen + ".00";
                                        } else {
                                            liruen = "0.00";
                                        }
                                        //每日收益
                                        mrsy = data.getMrsy();
                                        if (mrsy != null && !mrsy.isEmpty()) {
                                            mrsy = mrsy + ".00";
                                        } else {
                                            mrsy = "0.00";
                                        }
                                        zrsyNumText.setText(mrsy);
                                        // This local sid shadows the field, so the stored sid is
                                        // left unchanged and later reloads still send the
                                        // preference value.
                                        String sid = data.getSid();
                                        ljsyNumText.setText(liruen);
                                        xssrktxNumText.setText(money);
                                        // Only this figure gets the " 元" suffix; the other three
                                        // text views show the bare ".00" strings.
                                        zsjeNumText.setText(djmoney + " 元");
                                        // A reply sid of exactly "0" selects the mdxzstr label,
                                        // and any other value, null included, selects ckwdmdstr.
                                        // Both branches make the row visible, so only the label
                                        // differs.
                                        if ("0".equals(sid)) {
                                            yqsrDoorSelectText.setText(getString(R.string.mdxzstr));
                                            yqsrDoorSelectLinear.setVisibility(View.VISIBLE);
                                        } else {
                                            yqsrDoorSelectText.setText(getString(R.string.ckwdmdstr));
                                            yqsrDoorSelectLinear.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    handResponse(code);
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetMySrDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetMySrDataComplete");
                    }
                });
    }


    /**
     * The left button closes the screen. The right button is made visible, given white text and a
     * small right padding, and opens STMXActivity.
     */
    private void initTitle() {
        //返回键
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setPadding(0, 0, 10, 0);
        titleBar.getRightButton().setText(getString(R.string.stmxstr));
        titleBar.getRightButton().setTextColor(getResources().getColor(R.color.whitecolor));
        titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(STMXActivity.class);
            }
        });

    }

    /**
     * Reads phoneNum and realName only for action "ToMySRAct"; for any other action, or none, both
     * stay "".
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToMySRAct")) {
                phoneNum = intent.getStringExtra("phoneNum");
                realName = intent.getStringExtra("realName");
            }
        }
    }


    /**
     * Handles all five bound rows. wenhaoLinear has no field here, so this click binding is the
     * only place it is used.
     */
    @OnClick({R.id.xssrTxLinear, R.id.xssrStmxLinear, R.id.yqsrDoorSelectLinear, R.id.yqsrTxLinear, R.id.wenhaoLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xssrTxLinear:
                // The amount comes from the text view, not from the money field, with spaces
                // removed. For example, "120.00" is sent as is, and before the reply arrives it is
                // whatever text the layout shows.
                String ktxjeNumStr = (xssrktxNumText.getText() + "").replace(" ", "").trim();
                Intent intent = new Intent(this, TXActivity.class);
                // "ToTXActTop" and "ToTXActButton" in initGo carry the same extras; only the
                // action tells TXActivity which entry point was used.
                intent.setAction("ToTXActTop");
                intent.putExtra("ktxjeNumStr", ktxjeNumStr);
                intent.putExtra("phoneNum", phoneNum);
                intent.putExtra("realName", realName);
                startActivity(intent);
                break;
            case R.id.xssrStmxLinear:
                goActivity(TXJLActivity.class);
                break;
            //选择门店
            case R.id.yqsrDoorSelectLinear:
                goActivity(SFRZActivity.class);
                break;
            //去提现
            case R.id.yqsrTxLinear:
                // This withdrawal path shows a confirmation dialog first and reaches TXActivity
                // only through its confirm button.
                initPopPhoneDialog();
                break;
            //问号
            case R.id.wenhaoLinear:
                initPopWenHaoDialog();
                break;
        }
    }

    /**
     * Builds the help text from mrsy, tjrs, tjjl, fxjf, dan and djmoney, so it shows the values
     * from the latest reply.
     */
    public void initPopWenHaoDialog() {
        // setCancelable(false) means only the confirm button closes the dialog.
        dialog = new BaseDialog.Builder(MySRActivity.this).setContentView(R.layout.txxz_dialog).
                setCancelable(false).addDefaultAnimation().show();
        TextView tishiText = dialog.getView(R.id.tishiText);
        tishiText.setVisibility(View.VISIBLE);
        tishiText.setGravity(Gravity.START);
        tishiText.setTextColor(getResources().getColor(R.color.certificatecontentcolor));
        tishiText.setPadding(20, 0, 0, 0);
        tishiText.setText("认证店员收入：");
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setTextSize(13);
        contentText.setPadding(30, 0, 0, 0);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("·每日赠送" + mrsy + "元收益；\n");
        stringBuffer.append("·每推荐" + tjrs + "位店员奖励" + tjjl + "元；\n");
        stringBuffer.append("·推荐的店员每成交一单，推荐人奖励" + fxjf + "元；\n");
        stringBuffer.append("·店员卖车提成1000-4000元/单；\n");
        stringBuffer.append("·单人累计卖出" + dan + "台车，额外再奖励" + djmoney + "元。");
        contentText.setText(stringBuffer + "");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setText(getString(R.string.zdlstr));
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The message is two string resources joined around dan; pressing confirm closes the dialog
     * and then calls initGo.
     */
    public void initPopPhoneDialog() {
        dialog = new BaseDialog.Builder(MySRActivity.this).setContentView(R.layout.txxz_dialog).
                setCancelable(false).addDefaultAnimation().show();
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText(getString(R.string.txxzcontentqstr) + dan + getString(R.string.txxzcontenthstr));
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is dismissed before TXActivity starts, so it is no longer shown when
                // the user comes back.
                initGo();
            }
        });
    }

    /**
     * Same amount read and extras as the xssrTxLinear branch, but with action "ToTXActButton".
     */
    private void initGo() {
        String ktxjeNumStr = (xssrktxNumText.getText() + "").replace(" ", "").trim();
        Intent intent = new Intent(this, TXActivity.class);
        intent.setAction("ToTXActButton");
        intent.putExtra("ktxjeNumStr", ktxjeNumStr);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("realName", realName);
        startActivity(intent);
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "UPDATEMYSRACTION":
                    // A reload shows the progress indicator again and overwrites every figure that
                    // the reply carries.
                    initGetMySrData();
                    break;
                case "FINISHMYSRACTION":
                    // finish leads to onDestroy, which unregisters this receiver.
                    finish();
                    break;
            }
        }
    };

}
