/*
 * First step of sign-up. The user enters a phone number, asks the server for a verification code,
 * ticks the agreement box, and moves on to RegisterOkActivity with the number and the code.
 * Tapping the resend view sends the phone number to register_sms. On a success status it starts a
 * 60-second countdown and keeps the returned code in serverCode. initNext then accepts the input
 * only if the phone field still matches the number the code was requested for and the typed code
 * equals serverCode. A receiver registered in onCreate and removed in onDestroy closes this screen
 * when REGISTERFINISHACTION is broadcast.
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
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.CodeEntity;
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
import retrofit2.Retrofit;

/**
 * Step-one state lives in fields shared by the click handlers and the network callbacks. Those
 * callbacks are observed on the main thread, so every read and write happens on the UI thread.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.inputCodeEdiText)
    EditText inputCodeEdiText;
    @BindView(R.id.regetCodeTextView)
    TextView regetCodeTextView;
    @BindView(R.id.loginAgreeImg)
    ImageView loginAgreeImg;
    @BindView(R.id.loginAgreeProvicy)
    TextView loginAgreeProvicy;
    @BindView(R.id.initNext)
    PingFangMediumTextView initNext;
    @BindView(R.id.linear2)
    LinearLayout linear2;

    /**
     * Trimmed phone text, re-read from the field on each tap of the next button.
     */
    private String phoneEditTextStr;
    /**
     * Trimmed code text, re-read on each tap of the next button together with the phone.
     */
    private String inputCodeEdiTextStr;
    private CharSequence phoneCharSequence, inputCodeCharSequence;

    /**
     * RegisterOkActivity sends REGISTERFINISHACTION after a successful registration, and this
     * receiver then finishes step one, so the user is not left on it once sign-up is done.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter built in initRegisterBroad admits only REGISTERFINISHACTION, so the
            // default branch does nothing.
            switch (intent.getAction()) {
                case "REGISTERFINISHACTION":
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    private String TAG = "RegisterActivity";
    /**
     * Set to true as soon as register_sms delivers any reply, whatever its status; only
     * initCkeckIsCanShow takes it as a parameter.
     */
    private boolean isCodeGet = false;
    /**
     * Holds the code from the last successful register_sms reply. It is null until then, so
     * isValidate's equals check fails and shows the code-error toast.
     */
    private String serverCode;
    /**
     * Counts 60 000 ms in 1 000 ms ticks and shows whole seconds left. For example, 42 500 ms
     * remaining displays "42s" because integer division truncates.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update once the bound view field has been set to null.
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(false);
                regetCodeTextView.setTextColor(0xffd5d5d5);
                regetCodeTextView.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(true);
                regetCodeTextView.setTextColor(0xff1f71bc);
                regetCodeTextView.setText(getString(R.string.regetcodestr));
            }
        }
    };
    /**
     * Phone number the last code request was sent for. isValidate requires the phone field to
     * still equal it, so editing the number after requesting a code forces a new request.
     */
    private String codePhoneStr;
    /**
     * Flipped by initSetAgreeImg; initNext refuses to continue while it is false.
     */
    private boolean isAgree = false;

    /**
     * Binding must come first because initListener and initTitle use the bound initNext and
     * titleBar. The receiver is registered here so onDestroy can unregister it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_register);
        ButterKnife.bind(this);

        initListener();

        initRegisterBroad();
        initTitle();
    }

    private void initListener() {
        //下一步
        initNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initNext();
            }
        });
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
     * Registers the finish receiver for the whole life of the activity; onDestroy unregisters it.
     */
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REGISTERFINISHACTION");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that are still pending from touching the view after the activity
        // is gone.
        countDownTimer.cancel();
        // Matches the registerReceiver call made in initRegisterBroad during onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Only when validation passes and the agreement box is ticked does it open RegisterOkActivity.
     * It passes phoneNum and code extras under the action RegisterOneTotwo, which
     * RegisterOkActivity checks before reading them.
     */
    public void initNext() {
        phoneEditTextStr = phoneEditText.getText().toString().trim();
        inputCodeEdiTextStr = inputCodeEdiText.getText().toString().trim();

        if (isValidate(phoneEditTextStr, inputCodeEdiTextStr)) {
            if (isAgree) {
                Intent intentOne = new Intent(RegisterActivity.this, RegisterOkActivity.class);
                intentOne.putExtra("phoneNum", phoneEditTextStr);
                intentOne.putExtra("code", inputCodeEdiTextStr);
                intentOne.setAction("RegisterOneTotwo");
                startActivity(intentOne);
            } else {
                Toast.makeText(RegisterActivity.this, getString(R.string.pleaseagreeprivicystr), Toast.LENGTH_SHORT).show();
            }
        }


    }

    /**
     * Stops at the first failure and shows that check's toast. The checks run in order: phone
     * non-empty, phone equal to codePhoneStr, code non-empty, code equal to serverCode. A correct
     * code typed after changing the number still fails at the second check.
     */
    private boolean isValidate(String phoneEditTextStr, String inputCodeEdiTextStr) {
        if (phoneEditTextStr == null || phoneEditTextStr.isEmpty()) {
            Toast.makeText(RegisterActivity.this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!phoneEditTextStr.equals(codePhoneStr)) {
            Toast.makeText(RegisterActivity.this, getString(R.string.phonenotthesanmelstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (inputCodeEdiTextStr == null || inputCodeEdiTextStr.isEmpty()) {
            Toast.makeText(RegisterActivity.this, getString(R.string.codenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!inputCodeEdiTextStr.equals(serverCode)) {
            Toast.makeText(RegisterActivity.this, getString(R.string.codeerrorstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    /**
     * RegisterActivity_ViewBinding routes clicks on these three views here.
     */
    @OnClick({R.id.regetCodeTextView, R.id.loginAgreeImg, R.id.loginAgreeProvicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regetCodeTextView:
                //获取验证码
                codePhoneStr = phoneEditText.getText().toString().trim();
                // trim() on a String never yields null, so in practice only an empty field reaches
                // the toast.
                if (codePhoneStr != null && !codePhoneStr.isEmpty()) {
                    initStartGetCode(codePhoneStr);
                } else {
                    Toast.makeText(RegisterActivity.this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.loginAgreeImg:
                initSetAgreeImg();
                break;
            case R.id.loginAgreeProvicy:
                // Opens WebActivity on a page bundled in the app's assets, with the agreement
                // title and the RegToWeb action.
                Intent intent0 = new Intent(RegisterActivity.this, WebActivity.class);
                intent0.setAction("RegToWeb");
                intent0.putExtra("title", getString(R.string.qytjysbhxynotkstr));
                intent0.putExtra("wbUrl", "file:///android_asset/servicepolicy.html");
                startActivity(intent0);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles isAgree and swaps the check and uncheck backgrounds, so the image always shows the
     * current flag.
     */
    private void initSetAgreeImg() {

        if (!isAgree) {
            loginAgreeImg.setBackgroundResource(R.drawable.vector_drawable_icon_check);
            isAgree = true;
        } else {
            loginAgreeImg.setBackgroundResource(R.drawable.vector_drawable_icon_uncheck);
            isAgree = false;
        }

    }


    /**
     * Enables the next button with the active style only when both texts are non-empty and both
     * flags are true. Every other combination applies the same disabled color and background.
     */
    private void initCkeckIsCanShow(CharSequence phoneCharSequence, CharSequence inputCodeCharSequence, boolean isAgree, boolean isCodeGet) {
        if (phoneCharSequence != null && phoneCharSequence.length() > 0) {

            if (inputCodeCharSequence != null && inputCodeCharSequence.length() > 0) {

                if (isAgree && isCodeGet) {
                    initNext.setEnabled(true);
                    initNext.setTextColor(getResources().getColor(R.color.whitecolor));
                    initNext.setBackgroundResource(R.drawable.loginselectoranin);
                } else {
                    initNext.setEnabled(false);
                    initNext.setTextColor(getResources().getColor(R.color.blackgraycolor));
                    initNext.setBackgroundResource(R.drawable.loginhuiseshape);
                }
            } else {
                initNext.setEnabled(false);
                initNext.setTextColor(getResources().getColor(R.color.blackgraycolor));
                initNext.setBackgroundResource(R.drawable.loginhuiseshape);
            }

        } else {
            initNext.setEnabled(false);
            initNext.setTextColor(getResources().getColor(R.color.blackgraycolor));
            initNext.setBackgroundResource(R.drawable.loginhuiseshape);
        }
    }

    /**
     * Makes the resend view unclickable right away, so it cannot be tapped again while the request
     * runs. The callbacks later either start the countdown or call onFinish to re-enable it.
     */
    private void initStartGetCode(String phoneNumStr) {
        if (regetCodeTextView != null) {
            regetCodeTextView.setClickable(false);
            regetCodeTextView.setTextColor(0xffd5d5d5);

        }
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("phone", phoneNumStr);

        // The phone is put in a map and turned into one string by getEncRSAStr. That string is
        // sent as the single "data" field of a JSON body.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> encDataMap = new HashMap<>();
        encDataMap.put("data", encRSAStr);
        Gson gson = new Gson();
        String RegisterMapToJson = gson.toJson(encDataMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), RegisterMapToJson);

        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit registerRetrofit = HttpBaseRequest.getRetrofit("https://register.example/Api/");
        ApiManager apiManager = registerRetrofit.create(ApiManager.class);


        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) lets the
        // callbacks change views.
        apiManager.register_sms(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartGetCoded=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        isCodeGet = true;
                        Log.e(TAG, "initStartGetCodes0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            CodeEntity codeEntity = gson.fromJson(response, CodeEntity.class);
                            if (codeEntity != null) {
                                int status = codeEntity.getStatus();
                                // Only a success status starts the countdown and captures
                                // serverCode. Any other status re-enables the resend view at once
                                // and passes the status to handResponse.
                                if (status == Constant.SUCCESSCODE) {
                                    countDownTimer.start();
                                    CodeEntity.DataBean data = codeEntity.getData();
                                    // If the reply has no data, serverCode keeps its earlier
                                    // value.
                                    if (data != null) {
                                        serverCode = data.getCode();

                                    }
                                } else {
                                    countDownTimer.onFinish();
                                    handResponse(status);
                                }
                            } else {
                                // An unparsable-to-null body or an empty reply also re-enables the
                                // resend view without a toast.
                                countDownTimer.onFinish();
                            }
                        } else {
                            countDownTimer.onFinish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parse failures re-enable the resend view, then handleFailure
                        // deals with the throwable.
                        countDownTimer.onFinish();
                        handleFailure(e);
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });

    }
}
