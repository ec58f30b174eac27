/*
 * Screen for moving a points balance from the current account, identified by the hxId intent
 * extra, to another account whose username the user types. getIntentData loads the user's phone
 * number (getPersonInfo) and the balance and transfer limits (initGetJFZZData). On submit,
 * isValidate checks the amount against those limits, initPopInputYzmDialog asks for an SMS code,
 * and initTJ sends the transfer. Every request wraps a parameter map with getEncRSAStr and posts
 * it with the token as JSON. On success initTJ broadcasts the JFZZDATAUPDATEACTION action, which
 * this activity's own receiver catches to reload the balance, while countDownTimer locks the code
 * button for 60 seconds after each code request.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.hq128.chatuidemo.entity.ApplyPartnerEntity;
import com.hq128.chatuidemo.entity.CodeEntity;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.entity.JFZZNumEntity;
import com.hq128.chatuidemo.entity.ZanEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

//积分转增
public class JFZZActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.intoDlsText)
    TextView intoDlsText;
    @BindView(R.id.intoDlsEditText)
    EditText intoDlsEditText;
    /**
     * Shows the result of the username check: the account name in blue on success, or the server
     * message in red on failure.
     */
    @BindView(R.id.inputProxyNumberError)
    PingFangMediumTextView inputProxyNumberError;
    @BindView(R.id.intoDlsLinear)
    LinearLayout intoDlsLinear;
    @BindView(R.id.zzNumText)
    TextView zzNumText;
    @BindView(R.id.zzNumEditText)
    EditText zzNumEditText;
    @BindView(R.id.zzNumLinear)
    LinearLayout zzNumLinear;
    @BindView(R.id.zzmustknowImg)
    ImageView zzmustknowImg;
    @BindView(R.id.zzmustknowText)
    TextView zzmustknowText;
    @BindView(R.id.zzmustknowLinear)
    LinearLayout zzmustknowLinear;
    /**
     * Shows cfjf, the balance that isValidate compares the amount against.
     */
    @BindView(R.id.sumJFText)
    PingFangMediumTextView sumJFText;
    @BindView(R.id.zzOneDayMinMoneyText)
    TextView zzOneDayMinMoneyText;
    @BindView(R.id.zzOneDayMaxMoneyText)
    TextView zzOneDayMaxMoneyText;
    @BindView(R.id.beiShuNumText)
    PingFangMediumTextView beiShuNumText;
    @BindView(R.id.oneDayMaxMoneyText)
    TextView oneDayMaxMoneyText;
    @BindView(R.id.zzmustknowstrWholeLinear)
    LinearLayout zzmustknowstrWholeLinear;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.zzmust100bText)
    TextView zzmust100bText;
    /**
     * Tracks whether the notes section is open; it starts false, so the first tap on
     * zzmustknowLinear opens it.
     */
    private boolean isVisible = false;
    private String TAG = "JFZZActivity";
    /**
     * Set only in getIntentData and sent as "hxname" by the data, profile and transfer requests.
     */
    private String hxId;
    private String token;
    /**
     * Stays "0.00" until initGetJFZZData succeeds, so until then isValidate rejects every amount
     * at its zero-balance check.
     */
    private String cfjf = "0.00";
    /**
     * Shared by both dialog builders; each call replaces the reference, and the close and submit
     * handlers dismiss whichever dialog it holds at that moment.
     */
    private BaseDialog dialog;
    /**
     * Set when initPopInputYzmDialog builds its dialog and updated by countDownTimer; stays null
     * until the first dialog opens, so the timer callbacks check it first.
     */
    private TextView jfzzGetYZMButton;
    /**
     * Cleared by initTXGetCode before each new code request so a stale code is not submitted.
     */
    private EditText jfzzEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initTitle and the listeners, which use them, and the token is
        // read before getIntentData starts requests that send it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfzz);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        // The receiver is registered before the first data load, so the broadcast sent after a
        // transfer reaches it.
        initRegBroad();
        initSetLisenter();
        getIntentData();
    }

    /**
     * Listens only for the action that initTJ broadcasts after a successful transfer; onDestroy
     * unregisters it.
     */
    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("JFZZDATAUPDATEACTION");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from running after the screen is gone.
        unregisterReceiver(receiver);
        countDownTimer.cancel();
    }

    private void initSetLisenter() {

        //输入代理商number失去焦点
        intoDlsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs when the username field loses focus, not on each keystroke;
                // whitespace-only input counts as empty and only shows a toast.
                if (!hasFocus) {//失去焦点
                    String numberStr = intoDlsEditText.getText() + "";
                    numberStr = numberStr.trim();
                    if (numberStr != null && !numberStr.isEmpty()) {
                        initCheckProxyNumber(numberStr);
                    } else {
                        Toast.makeText(JFZZActivity.this, getString(R.string.dlsnotnullstr), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    //检验number是否存在
    private void initCheckProxyNumber(String numberStr) {
        // Reads the stored token at call time instead of the field set in onCreate.
        String token = PreferenceUtils.getString(this, "TOKEN");
        // Envelope used by most requests here: the parameter map goes through getEncRSAStr, and
        // the result is sent under "data" next to "token" as a UTF-8 JSON body.
        Map<String, Object> userNumMap = new HashMap<>();
        userNumMap.put("username", numberStr);
        String encRSAUserId = getEncRSAStr(userNumMap);
        Map<String, Object> userNumDataMap = new HashMap<>();
        userNumDataMap.put("data", encRSAUserId);
        userNumDataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(userNumDataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initCheckPartNameMap=" + userNumMap.toString() + ",encRSAStr=" + encRSAUserId);
        // Work runs on the io scheduler and results arrive on the main thread, so the callbacks
        // can update views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).baodanusername(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Each subscription is kept in the inherited disposables collection.
                disposables.add(d);
                Log.e(TAG, "ToLogind=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String loginString) {
                Log.e(TAG, "initGetCheckUserInfos0=" + loginString);
                // An empty response is ignored and the label keeps its previous text.
                if (loginString == null || TextUtils.isEmpty(loginString)) {

                } else {
                    Gson gson = new Gson();
                    ApplyPartnerEntity partnerEntity = gson.fromJson(loginString, ApplyPartnerEntity.class);
                    if (partnerEntity == null) {
                        return;
                    } else {
                        int status = partnerEntity.getStatus();
                        // On success the account name replaces any earlier error text; on another
                        // status the server message is shown in the same view.
                        if (status == Constant.SUCCESSCODE) {
                            ApplyPartnerEntity.DataBean dataBean = partnerEntity.getData();
                            if (dataBean != null) {
                                String name = dataBean.getName();
                                inputProxyNumberError.setTextColor(getResources().getColor(R.color.lightbluecolor));
                                inputProxyNumberError.setText(name);
                            }
                        } else {
                            String msg = partnerEntity.getMsg();
                            inputProxyNumberError.setTextColor(getResources().getColor(R.color.lightredcolor));
                            inputProxyNumberError.setText(msg);
                        }
                    }

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network or parse failures go to the inherited handleFailure and do not change
                // the label.
                handleFailure(e);
                Log.e(TAG, "ToLogine=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "ToLoginonComplete");

            }
        });
    }

    private void initTitle() {

        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JFZZActivity.this.finish();
            }
        });
    }

    //注册积分转增更新数据广播接收
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "JFZZDATAUPDATEACTION":
                    initGetJFZZData();
                    break;
            }
        }
    };

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only an intent with action "ToJFZZAct" sets hxId and starts both loads; with any other
        // action nothing loads and cfjf stays at its default.
        if (action != null && !action.isEmpty() && action.equals("ToJFZZAct")) {
            hxId = intent.getStringExtra("hxId");
            getPersonInfo();
            initGetJFZZData();
        }

    }

    /**
     * Limits are kept as strings defaulting to "0" and are parsed with Integer.parseInt in
     * isValidate, so they must hold whole numbers.
     */
    private String beiShuNum = "0", oneDayMaxMoney = "0";
    private String zzOneDayMinMoney = "0", zzOneDayMaxMoney = "0";

    /**
     * Fetches the balance and the limits for hxId; the progress shown here is dismissed in onNext
     * or onError.
     */
    private void initGetJFZZData() {
        Map<String, Object> getJFZZDataMap = new HashMap<>();
        showProgress(getString(R.string.dataloadingstr));
        getJFZZDataMap.put("hxname", hxId);
        String encRSAJFZZData = getEncRSAStr(getJFZZDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAJFZZData);
        dataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetJFZZDataMap=" + getJFZZDataMap.toString() + "\n,encRSAStr=" + encRSAJFZZData);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).zzinfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initGetJFZZDatad=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String loginString) {
                dismissProgress();
                Log.e(TAG, "initGetJFZZDatas0=" + loginString);
                if (loginString == null || TextUtils.isEmpty(loginString)) {

                } else {
                    Gson gson = new Gson();
                    JFZZNumEntity jfzzNumEntity = gson.fromJson(loginString, JFZZNumEntity.class);
                    if (jfzzNumEntity == null) {
                        return;
                    } else {
                        int status = jfzzNumEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            JFZZNumEntity.DataBean dataBean = jfzzNumEntity.getData();
                            if (dataBean != null) {
                                // The four values from get_$33 to get_$36 become the minimum,
                                // maximum, required multiple and the figure shown in
                                // oneDayMaxMoneyText.
                                zzOneDayMinMoney = dataBean.get_$33();
                                zzOneDayMaxMoney = dataBean.get_$34();
                                beiShuNum = dataBean.get_$35();
                                oneDayMaxMoney = dataBean.get_$36();
                                cfjf = dataBean.getCfjf();
                                // A null or empty balance becomes "0.0", so isValidate can still
                                // parse it and then rejects any amount as a zero balance.
                                if (cfjf != null && !cfjf.isEmpty()) {
                                    cfjf = cfjf + "";
                                } else {
                                    cfjf = "0.0";
                                }
                                sumJFText.setText(cfjf);
                                // Each missing limit falls back to "0" so the Integer.parseInt
                                // calls in isValidate get a number.
                                if (zzOneDayMinMoney == null || zzOneDayMinMoney.isEmpty()) {
                                    zzOneDayMinMoney = "0";
                                }
                                if (zzOneDayMaxMoney == null || zzOneDayMaxMoney.isEmpty()) {
                                    zzOneDayMaxMoney = "0";
                                }
                                if (beiShuNum == null || beiShuNum.isEmpty()) {
                                    beiShuNum = "0";
                                }
                                if (oneDayMaxMoney == null || oneDayMaxMoney.isEmpty()) {
                                    oneDayMaxMoney = "0";
                                }
                                oneDayMaxMoneyText.setText(oneDayMaxMoney);
                                zzOneDayMaxMoneyText.setText(zzOneDayMaxMoney);
                                zzOneDayMinMoneyText.setText(zzOneDayMinMoney);
                                beiShuNumText.setText(beiShuNum);
                            }

                        } else {
                            // On a non-success status the server message is shown and the fields
                            // keep their earlier values.
                            String msg = jfzzNumEntity.getMsg();
                            Toast.makeText(JFZZActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initGetJFZZDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetJFZZDataComplete");

            }
        });
    }

    /**
     * Stays null until getPersonInfo succeeds; onViewClicked does not open the code dialog while
     * it is empty.
     */
    private String phoneNum;

    //获取个人资料
    private void getPersonInfo() {
        Map<String, Object> personInfoMap = new HashMap<>();
        personInfoMap.put("hxname", hxId);
        String encRSAUSERINFO = getEncRSAStr(personInfoMap);
        Map<String, Object> userInfoMap = new HashMap<>();
        userInfoMap.put("data", encRSAUSERINFO);
        userInfoMap.put("token", token);
        Gson gson = new Gson();
        String toJson = gson.toJson(userInfoMap);
        Log.e(TAG, ",dataMap=" + personInfoMap.toString() + ",encRSAStr=" + encRSAUSERINFO);
        OkGo.post("https://api.example/Api/User/user_info").upJson(toJson).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {

                } else {
                    Gson gson = new Gson();
                    HQZJPersonInfoEntity hqzjPersonInfoEntity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                    if (hqzjPersonInfoEntity == null) {
                        return;
                    } else {
                        int status = hqzjPersonInfoEntity.getStatus();
                        // Any other status leaves phoneNum unchanged and shows nothing, so the
                        // next submit tap fetches it again.
                        if (status == Constant.SUCCESSCODE) {
                            HQZJPersonInfoEntity.DataBean dataBean = hqzjPersonInfoEntity.getData();
                            if (dataBean != null) {
                                phoneNum = dataBean.getPhone();
                            }

                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                handleFailure(e);
            }
        });
    }

    @OnClick({R.id.submitText, R.id.zzmustknowLinear})
    public void onViewClicked(View view) {
        // Handles the notes toggle and the submit button.
        switch (view.getId()) {
            case R.id.zzmustknowLinear:
                initSetItemVisible();
                break;
            case R.id.submitText:
                String intoDlsEditTextStr = intoDlsEditText.getText() + "";
                // All spaces are removed, not only the outer ones, so "1 000" becomes "1000"
                // before validation.
                intoDlsEditTextStr = intoDlsEditTextStr.replace(" ", "").trim();
                String zzNumEditTextStr = zzNumEditText.getText() + "";
                zzNumEditTextStr = zzNumEditTextStr.replace(" ", "").trim();
                boolean validate = isValidate(intoDlsEditTextStr, zzNumEditTextStr);
                // If the inputs are valid but the phone number has not loaded, it shows a loading
                // toast and fetches it again; the user must tap submit once more to open the
                // dialog.
                if (validate && TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(this, getString(R.string.dataloadingstr), Toast.LENGTH_SHORT).show();
                    getPersonInfo();
                } else if (validate) {
                    initPopInputYzmDialog(phoneNum, intoDlsEditTextStr, zzNumEditTextStr);
                }
                break;
        }
    }

    //弹出输入验证码Dialog
    public void initPopInputYzmDialog(String phoneNum, String intoDlsEditTextStr, String zzNumEditTextStr) {
        String dhrsstr = "";
        if (phoneNum.length() > 10) {
            String topPhone = phoneNum.substring(0, 3);
            String bottomPhone = phoneNum.substring(7, 11);
            dhrsstr = topPhone + "****" + bottomPhone;

        } else {
            dhrsstr = phoneNum;
        }
        // The dialog cannot be cancelled by back or an outside tap; only quxiaoImg or a valid
        // submit closes it.
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        ImageView quxiaoImg = dialog.getView(R.id.quxiaoImg);
        quxiaoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + dhrsstr);
        // The code field and button are stored in fields so initTXGetCode and countDownTimer can
        // reach them.
        jfzzEditText = dialog.getView(R.id.jfzzEditText);
        jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTXGetCode();
            }
        });
        TextView jfzzSubmitText = dialog.getView(R.id.jfzzSubmitText);
        jfzzSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty code is required; the dialog is closed before initTJ, so a
                // failed transfer means opening it again.
                String jfzzEditTextStr = jfzzEditText.getText() + "";
                jfzzEditTextStr = jfzzEditTextStr.replace(" ", "").trim();
                boolean yzmValidate = isYZMValidate(jfzzEditTextStr);
                if (yzmValidate) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    initTJ(intoDlsEditTextStr, zzNumEditTextStr, jfzzEditTextStr);
                }

            }
        });
        // A code is requested as soon as the dialog opens, which also starts the countdown.
        initTXGetCode();
    }

    /**
     * Runs for 60 seconds with one-second ticks; onTick shows whole seconds left, so 59000 ms
     * shows "59s", and the button cannot be tapped meanwhile.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        //输出倒计时的剩余秒数
        public void onTick(long millisUntilFinished) {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(false);
                jfzzGetYZMButton.setTextColor(0xFFD5D5D5);
                jfzzGetYZMButton.setText(millisUntilFinished / 1000 + "s");
            }
        }

        // Makes the code button tappable again and resets its color and label.
        public void onFinish() {
            //倒计时结束，恢复按钮可点击
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(true);
                jfzzGetYZMButton.setTextColor(0xFF1F71BC);
                jfzzGetYZMButton.setText(getString(R.string.getyzmstr));
            }
        }
    };
    /**
     * Set from the data of a successful SMS code response.
     */
    private String serverCode;

    //申请获取验证码
    private void initTXGetCode() {
        countDownTimer.start();
        if (jfzzEditText != null) {
            jfzzEditText.getText().clear();
        }
        Map<String, Object> txCodeMap = new HashMap<>();
        txCodeMap.put("phone", phoneNum);
        // Sends the phone from getPersonInfo with type 1.
        txCodeMap.put("type", 1);
        String encRSATX = getEncRSAStr(txCodeMap);
        Map<String, Object> encTxDataMap = new HashMap<>();
        encTxDataMap.put("data", encRSATX);
        encTxDataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(encTxDataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initTXGetCodeMap=" + txCodeMap.toString() + ",encRSAStr=" + encRSATX);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).jfzz_sms(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initTXGetCoded=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String loginString) {
                Log.e(TAG, "initTXGetCodes0=" + loginString);
                if (loginString == null || TextUtils.isEmpty(loginString)) {

                } else {
                    Gson gson = new Gson();
                    CodeEntity codeEntity = gson.fromJson(loginString, CodeEntity.class);
                    if (codeEntity == null) {
                        return;
                    } else {
                        int status = codeEntity.getStatus();
                        // On success it shows a toast and keeps the returned code; on another
                        // status the code and message go to handResponseBmsg.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(JFZZActivity.this, getString(R.string.yzmfscgstr), Toast.LENGTH_SHORT).show();
                            CodeEntity.DataBean dataBean = codeEntity.getData();
                            if (dataBean != null) {
                                serverCode = dataBean.getCode();
                            }
                        } else {
                            String msg = codeEntity.getMsg();
                            handResponseBmsg(status, msg);
                        }

                    }

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                handleFailure(e);
                Log.e(TAG, "initTXGetCodee=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initTXGetCodeonComplete");

            }
        });
    }

    //积分转增
    private void initTJ(String intoDlsEditTextStr, String zzNumEditTextStr, String yzmString) {
        Map<String, Object> submitTXMap = new HashMap<>();
        showProgress(getString(R.string.tjzstr));
        submitTXMap.put("hxname", hxId);
        submitTXMap.put("username", intoDlsEditTextStr);
        submitTXMap.put("num", zzNumEditTextStr);
        submitTXMap.put("phone", phoneNum);
        submitTXMap.put("yzm", yzmString);
        String encRSATX = getEncRSAStr(submitTXMap);
        Map<String, Object> encTxDataMap = new HashMap<>();
        encTxDataMap.put("datas", encRSATX);
        encTxDataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(encTxDataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initTXSubmitMap=" + submitTXMap.toString() + ",encRSAStr=" + encRSATX);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).finance_money(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initTXSubmitd=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String loginString) {
                dismissProgress();
                Log.e(TAG, "initTXSubmits0=" + loginString);
                if (loginString == null || TextUtils.isEmpty(loginString)) {

                } else {
                    Gson gson = new Gson();
                    ZanEntity zanEntity = gson.fromJson(loginString, ZanEntity.class);
                    if (zanEntity == null) {
                        return;
                    } else {
                        int status = zanEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(JFZZActivity.this, getString(R.string.zzsuccessstr), Toast.LENGTH_SHORT).show();
                            // On success the inputs and the name label are cleared and focus moves
                            // to the balance text, which is made focusable first so requestFocus
                            // can take effect.
                            intoDlsEditText.getText().clear();
                            zzNumEditText.getText().clear();
                            inputProxyNumberError.setText("");
                            sumJFText.setFocusable(true);
                            sumJFText.setFocusableInTouchMode(true);
                            sumJFText.requestFocus();
                            // This broadcast reaches this activity's receiver, which reloads the
                            // balance and limits.
                            Intent intent = new Intent("JFZZDATAUPDATEACTION");
                            sendBroadcast(intent);
                        } else {
                            String msg = zanEntity.getMsg();
                            handResponseBmsg(status, msg);
                        }
                    }

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initTXSubmite=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initTXSubmitComplete");

            }
        });
    }

    /**
     * Builds the same dialog layout and masks the phone the same way, but with local views, so
     * countDownTimer and initTXGetCode never touch them.
     */
    public void popJFZZDialog(String phoneNum2) {
        String dhrsstr = "";
        if (phoneNum2.length() > 10) {
            String topPhone = phoneNum2.substring(0, 3);
            String bottomPhone = phoneNum2.substring(7, 11);
            dhrsstr = topPhone + "****" + bottomPhone;

        } else {
            dhrsstr = phoneNum2;
        }

        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + dhrsstr);
        EditText jfzzEditText = dialog.getView(R.id.jfzzEditText);
        TextView jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView jfzzSubmitText = dialog.getView(R.id.jfzzSubmitText);
        // The submit handler only runs isYZMValidate and ignores its result, so its visible effect
        // is the toast for an empty code.
        jfzzSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String jfzzEditTextStr = jfzzEditText.getText() + "";
                jfzzEditTextStr = jfzzEditTextStr.replace(" ", "").trim();
                isYZMValidate(jfzzEditTextStr);
            }
        });
    }

    //验证验证码是否输入
    private boolean isYZMValidate(String jfzzEditTextStr) {
        if (jfzzEditTextStr == null || jfzzEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. With
     * cfjf "500.00", multiple "100", minimum "100" and maximum "1000", an amount of "300" passes
     * every check, "600" fails the balance check, and "250" fails the multiple check because 250 %
     * 100 is 50.
     */
    private boolean isValidate(String intoDlsEditTextStr, String zzNumEditTextStr) {

        Log.e(TAG, "intoDlsEditTextStr=" + intoDlsEditTextStr + ",zzNumEditTextStr=" + zzNumEditTextStr);
        if (intoDlsEditTextStr == null || intoDlsEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.intodlsnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (zzNumEditTextStr == null || zzNumEditTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.zznumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Rejects input that is not a number, such as "abc", with the same toast as an empty
        // amount.
        try {
            Double.parseDouble(zzNumEditTextStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, getString(R.string.zznumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // A balance of zero rejects any amount before the comparisons.
        if ((Double.parseDouble(cfjf)) == 0) {
            Toast.makeText(this, getString(R.string.zjfw0str), Toast.LENGTH_SHORT).show();
            return false;
        }
        if ((Double.parseDouble(cfjf)) < (Double.parseDouble(zzNumEditTextStr))) {
            Toast.makeText(this, getString(R.string.zzslbndyjfzestr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The amount is a double while the multiple is parsed as an int, so "300.5" with a
        // multiple of 100 leaves 0.5 and is rejected.
        if ((Double.parseDouble(zzNumEditTextStr)) % (Integer.parseInt(beiShuNum)) != 0) {
            Toast.makeText(this, getString(R.string.zzslbxwstr) + beiShuNum + getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The minimum and maximum are compared inclusively: an amount equal to either limit
        // passes.
        if ((Double.parseDouble(zzNumEditTextStr)) < (Integer.parseInt(zzOneDayMinMoney))) {
            Toast.makeText(this, getString(R.string.dbzdxewstr) + zzOneDayMinMoney, Toast.LENGTH_SHORT).show();
            return false;
        }
        if ((Double.parseDouble(zzNumEditTextStr)) > (Integer.parseInt(zzOneDayMaxMoney))) {
            Toast.makeText(this, getString(R.string.dbzgxewstr) + zzOneDayMaxMoney, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    //zzmustknowstrWholeLinear 初始和点击后
    private void initSetItemVisible() {
        if (isVisible) {//隐藏
            zzmustknowstrWholeLinear.setVisibility(View.GONE);
            zzmustknowImg.setBackgroundResource(R.drawable.jiajia);
            isVisible = false;
        } else {//显示
            zzmustknowstrWholeLinear.setVisibility(View.VISIBLE);
            zzmustknowImg.setBackgroundResource(R.drawable.chachacha);
            isVisible = true;
        }

    }
}
