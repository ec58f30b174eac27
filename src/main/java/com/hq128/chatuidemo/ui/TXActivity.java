/*
 * Runs a withdrawal form. The starting intent supplies the real name, the phone number and the
 * withdrawable amount, and the user types the bank name, bank address, account number and amount.
 * Submitting checks these fields and then opens a dialog that cannot be cancelled; the dialog
 * requests an SMS code at once and starts a 60-second countdown on its resend button. Confirming
 * the dialog checks the fields again together with the typed code and posts the withdrawal; on
 * success the result screen opens, a broadcast tells the income page to update, and this screen
 * closes. The steps share phoneNum, realName, ktxjeNumStr, the dialog views and the one timer.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.hq128.chatuidemo.entity.CodeEntity;
import com.hq128.chatuidemo.entity.ZanEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TXActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.nameText)
    PingFangMediumTextView nameText;
    @BindView(R.id.phoneText)
    PingFangMediumTextView phoneText;
    @BindView(R.id.mcsryeText)
    PingFangMediumTextView mcsryeText;
    @BindView(R.id.qbtxText)
    PingFangMediumTextView qbtxText;
    @BindView(R.id.bankNumText)
    EditText bankNumText;
    @BindView(R.id.submitText)
    PingFangMediumTextView submitText;
    @BindView(R.id.yhNameText)
    EditText yhNameText;
    @BindView(R.id.zhNameText)
    EditText zhNameText;
    @BindView(R.id.txjeEditText)
    EditText txjeEditText;
    /**
     * These defaults stay when the intent carries another action; ktxjeNumStr "0" then makes
     * isValidate stop at its not-above-zero branch.
     */
    private String phoneNum = "", realName = "", ktxjeNumStr = "0";
    private String hxname, token;

    private String TAG = "TXActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx);
        hxname = PreferenceUtils.getString(TXActivity.this, "HXNAME");
        token = PreferenceUtils.getString(TXActivity.this, "TOKEN");
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    /**
     * The timer outlives the dialog, so it is cancelled here to stop its ticks from writing to
     * views after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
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
     * Only the actions "ToTXActTop" and "ToTXActButton" fill the fields. A missing extra leaves
     * null, and isValidate rejects a null amount before it parses anything.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty() && (action.equals("ToTXActTop") || action.equals("ToTXActButton"))) {
            ktxjeNumStr = intent.getStringExtra("ktxjeNumStr");
            phoneNum = intent.getStringExtra("phoneNum");
            realName = intent.getStringExtra("realName");

            nameText.setText(realName);
            phoneText.setText(phoneNum);
            mcsryeText.setText(ktxjeNumStr);

        }
    }

    @OnClick({R.id.qbtxText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qbtxText:
                // Puts the whole withdrawable amount, as shown on screen and with its spaces
                // removed, into the amount field.
                String textQbtxStr = ("" + mcsryeText.getText()).replace(" ", "").trim();
                txjeEditText.setText(textQbtxStr);
                break;
            case R.id.submitText:
                // Spaces are removed throughout each value, not only at the ends, so an account
                // number typed as "1234 5678" is checked and sent as "12345678".
                String yhNameStr = ("" + yhNameText.getText()).replace(" ", "").trim();
                String zhNameStr = ("" + zhNameText.getText()).replace(" ", "").trim();
                String zhNumStr = ("" + bankNumText.getText()).replace(" ", "").trim();
                String txjeNumStr = ("" + txjeEditText.getText()).replace(" ", "").trim();
                // The SMS dialog opens only when every check in isValidate passes.
                if (isValidate(yhNameStr, zhNameStr, zhNumStr, txjeNumStr)) {
                    //验证码输入弹窗
                    initPopInputYzmDialog(phoneNum);
                }
                break;
        }
    }

    /**
     * The dialog and two of its views are replaced each time initPopInputYzmDialog runs; the timer
     * and the dialog's handlers read these fields.
     */
    private BaseDialog dialog;
    private EditText jfzzEditText;
    private TextView jfzzGetYZMButton;
    /**
     * A single 60-second timer that ticks each second. With 45000 ms left, for example, onTick
     * shows "45s" in grey and makes the button unclickable; onFinish makes it clickable again and
     * restores its colour and label. The null checks guard the case where no dialog has set the
     * button yet.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(false);
                jfzzGetYZMButton.setTextColor(0xffd5d5d5);
                jfzzGetYZMButton.setText((millisUntilFinished / 1000) + "s");
            }
        }

        @Override
        public void onFinish() {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(true);
                jfzzGetYZMButton.setTextColor(0xff1f71bc);
                jfzzGetYZMButton.setText(getString(R.string.getyzmstr));
            }
        }
    };

    public void initPopInputYzmDialog(String phoneNum) {
        String jfzzBePhone = phoneNum;
        // Hides the middle four digits for the title: an 11-digit number 12345678901 shows as
        // 123****8901. Numbers of 10 digits or fewer are shown unchanged.
        if (phoneNum.length() > 10) {
            jfzzBePhone = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11);
        }
        // The dialog cannot be cancelled, so only the close icon or a confirmed code dismisses it.
        dialog = new BaseDialog.Builder(TXActivity.this)
                .setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        ImageView quxiaoImg = dialog.getView(R.id.quxiaoImg);
        quxiaoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + jfzzBePhone);
        jfzzEditText = dialog.getView(R.id.jfzzEditText);
        // The button must be assigned before initTXGetCode is called at the end of this method,
        // because starting the timer leads to onTick, which writes to this field.
        jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTXGetCode();
            }
        });
        TextView jfzzSubmitText = dialog.getView(R.id.jfzzSubmitText);
        jfzzSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String yzmCode = ("" + jfzzEditText.getText()).replace(" ", "").trim();
                // Once a code is typed the dialog closes before the form is checked again. If
                // isSubmitValidate then fails, the user has to submit the form again, which opens
                // a new dialog and requests a new code.
                if (isYZMValidate(yzmCode)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The four form values are read again and checked together with the code
                    // before the request is built.
                    String yhNameStr = ("" + yhNameText.getText()).replace(" ", "").trim();
                    String zhNameStr = ("" + zhNameText.getText()).replace(" ", "").trim();
                    String zhNumStr = ("" + bankNumText.getText()).replace(" ", "").trim();
                    String txjeNumStr = ("" + txjeEditText.getText()).replace(" ", "").trim();
                    if (isSubmitValidate(yhNameStr, zhNameStr, zhNumStr, txjeNumStr, yzmCode)) {
                        initTXSubmit(yhNameStr, zhNameStr, zhNumStr, txjeNumStr, yzmCode);
                    }
                }
            }
        });
        //显示弹窗的时候就触发获取验证码  获取短信验证码
        initTXGetCode();
    }

    /**
     * 获取短信验证码
     */
    private void initTXGetCode() {
        // The countdown starts before the request is sent, so the resend button is locked even
        // when the request fails. Because onTick makes the button unclickable, a further request
        // has to wait for onFinish.
        countDownTimer.start();
        // Clears any code typed for an earlier request.
        if (jfzzEditText != null) {
            jfzzEditText.getText().clear();
        }
        // Only the phone number goes through getEncRSAStr, and its result is sent as "data" beside
        // the token.
        Map<String, Object> initTXGetCodeMap = new HashMap<>();
        initTXGetCodeMap.put("phone", phoneNum);
        String encRSAStr = getEncRSAStr(initTXGetCodeMap);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        String json = new Gson().toJson(requestMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initTXGetCodeMap=" + initTXGetCodeMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class);
        apiManager.tixian_sms(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initTXGetCoded=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String response) {
                // the response carries the verification code, so it is not logged
                Log.e(TAG, "initTXGetCodes0");
                if (response != null && !TextUtils.isEmpty(response)) {
                    //Gson解析 获取验证码
                    CodeEntity codeEntity = new Gson().fromJson(response, CodeEntity.class);
                    if (codeEntity != null) {
                        int responsCode = codeEntity.getStatus();
                        // A status equal to Constant.SUCCESSCODE shows the code-sent toast; any
                        // other status goes to handResponse.
                        if (responsCode == Constant.SUCCESSCODE) {
                            Toast.makeText(TXActivity.this, getString(R.string.yzmfscgstr), Toast.LENGTH_SHORT).show();
                            CodeEntity.DataBean data = codeEntity.getData();
                            if (data != null) {
                                serverCode = data.getCode();
                            }
                        } else {
                            handResponse(responsCode);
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

    /**
     * 提现请求
     *
     * @param yhNameStr
     * @param zhNameStr
     * @param zhNumStr
     * @param txjeNumStr
     * @param yzmCode
     */
    private void initTXSubmit(String yhNameStr, String zhNameStr, String zhNumStr, String txjeNumStr, String yzmCode) {
        // Builds the withdrawal request from the user id, the code, the name and phone from the
        // intent, and the four form values. The map goes through getEncRSAStr, and the result is
        // sent under the key "datas", not the "data" key used by the SMS request.
        Map<String, Object> initTXSubmitMap = new HashMap<>();
        // The progress dialog opened here is closed in onNext or onError.
        showProgress(getString(R.string.tjzstr));
        initTXSubmitMap.put("userId", hxname);
        initTXSubmitMap.put("code", yzmCode);
        initTXSubmitMap.put("bankUser", realName);
        initTXSubmitMap.put("phone", phoneNum);
        initTXSubmitMap.put("bankName", yhNameStr);
        initTXSubmitMap.put("bankAddress", zhNameStr);
        initTXSubmitMap.put("bankCode", zhNumStr);
        initTXSubmitMap.put("moneyApp", txjeNumStr);
        String encRSAStr = getEncRSAStr(initTXSubmitMap);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("datas", encRSAStr);
        requestMap.put("token", token);
        String json = new Gson().toJson(requestMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // the plain map holds the verification code and bank data, so only the encrypted form is logged
        Log.e(TAG, ",initTXSubmit,encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class);
        apiManager.tixian(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initTXSubmitd=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String response) {
                // The dialog is closed before parsing, so it does not stay open when the response
                // is empty or the status is not a success.
                dismissProgress();
                Log.e(TAG, "initTXSubmits0=" + response);
                if (response != null && !TextUtils.isEmpty(response)) {
                    ZanEntity zanEntity = new Gson().fromJson(response, ZanEntity.class);
                    if (zanEntity != null) {
                        int responsCode = zanEntity.getStatus();
                        if (responsCode == Constant.SUCCESSCODE) {
                            ZanEntity.DataBean data = zanEntity.getData();
                            if (data != null) {
                                // Only a success status with a data object moves on; the returned
                                // id is passed to the result screen as txId.
                                String txId = data.getId();
                                //进入提现结果详情页面
                                initGoTXResultDetail(realName, phoneNum, yhNameStr, zhNameStr, zhNumStr, txjeNumStr, txId);
                            }
                        } else {
                            // Any status other than success goes to handResponse, and the form
                            // stays open.
                            handResponse(responsCode);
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
     * 进入提现结果详情页面
     */
    private void initGoTXResultDetail(String realName, String phoneNum, String yhNameStr, String zhNameStr, String zhNumStr, String txjeNumStr, String txId) {
        // Passes txId and every submitted value to TXResultDetailActivity under the action
        // "ToTxResultDetailAct".
        Intent intent = new Intent(TXActivity.this, TXResultDetailActivity.class);
        intent.setAction("ToTxResultDetailAct");
        intent.putExtra("txId", txId);
        intent.putExtra("realName", realName);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("yhNameStr", yhNameStr);
        intent.putExtra("zhNameStr", zhNameStr);
        intent.putExtra("zhNumStr", zhNumStr);
        intent.putExtra("txjeNumStr", txjeNumStr);
        startActivity(intent);
        // The broadcast goes out once the result screen has started. finish then closes this form,
        // so going back from the result screen does not return to it.
        sendBroadcast(new Intent("UPDATEMYSRACTION"));  //通知更新收入页面
        finish();
    }

    /**
     * 验证提现信息是否合法
     */
    private boolean isValidate(String yhNameStr, String zhNameStr, String zhNumStr, String txjeNumStr) {
        if (yhNameStr == null || yhNameStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.yhnamenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (zhNameStr == null || zhNameStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.zhnamenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (zhNumStr == null || zhNumStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.zhnumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (txjeNumStr == null || txjeNumStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.txjenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (ktxjeNumStr == null || ktxjeNumStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.ktxjenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            try {
                if (Double.parseDouble(ktxjeNumStr) <= 0) {
                    Toast.makeText(TXActivity.this, getString(R.string.ktxjeis0str), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (Double.parseDouble(txjeNumStr) > Double.parseDouble(ktxjeNumStr)) {
                    Toast.makeText(TXActivity.this, getString(R.string.ktxjenotdysumjestr), Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(TXActivity.this, getString(R.string.txjenotnullstr), Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
    }

    /**
     * Runs the same empty checks in the same order as isValidate, then the upper limit on the
     * amount, then requires a non-empty SMS code.
     */
    private boolean isSubmitValidate(String yhNameStr, String zhNameStr, String zhNumStr, String txjeNumStr, String yzmCode) {
        if (yhNameStr == null || yhNameStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.yhnamenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (zhNameStr == null || zhNameStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.zhnamenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (zhNumStr == null || zhNumStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.zhnumnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (txjeNumStr == null || txjeNumStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.txjenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (ktxjeNumStr == null || ktxjeNumStr.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.ktxjenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (Double.parseDouble(txjeNumStr) > Double.parseDouble(ktxjeNumStr)) {
                Toast.makeText(TXActivity.this, getString(R.string.ktxjenotdysumjestr), Toast.LENGTH_SHORT).show();
                return false;
            }

            if (yzmCode == null || yzmCode.isEmpty()) {
                Toast.makeText(TXActivity.this, getString(R.string.yamnotnullstr), Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }
    }

    private String serverCode;

    /**
     * Only checks that a code was typed; any non-empty code passes.
     */
    private boolean isYZMValidate(String yzmCode) {
        if (yzmCode == null || yzmCode.isEmpty()) {
            Toast.makeText(TXActivity.this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
