/*
 * Runs the first step of password recovery. The user requests a verification code for a phone
 * number, then continues to ForgetPasNextActivity with that number and the typed code. Tapping the
 * resend text sends the phone number, passed through getEncRSAStr, as a JSON body to password_sms
 * on an io thread, and handles the reply on the main thread. A success status starts a
 * sixty-second countdown that keeps the text disabled. The next step is allowed only while the
 * phone field matches the number the last code was requested for, and onDestroy unregisters the
 * finish receiver and cancels the countdown.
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPaActivity extends BaseActivity {

    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.inputCodeEdiText)
    EditText inputCodeEdiText;
    @BindView(R.id.regetCodeTextView)
    TextView regetCodeTextView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.loginAgreeImg)
    ImageView loginAgreeImg;
    @BindView(R.id.loginAgreeProvicy)
    TextView loginAgreeProvicy;
    @BindView(R.id.linear2)
    LinearLayout linear2;

    private String phoneNum;
    private String code;

    /**
     * Phone number read when moving to the next step; isValidate compares it against
     * phoneEditTextStr0.
     */
    private String phoneEditTextStr;
    /**
     * Phone number from the last code request. It stays null until a code is requested, so
     * isValidate rejects every attempt before then.
     */
    private String phoneEditTextStr0;
    private String inputCodeEdiTextStr;
    //找回密码完成的广播，收到后关闭本页
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            switch (actionStr) {
                case "FORGETPASSWORDFINISHACTION":
                    ForgetPaActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pa);
        ButterKnife.bind(this);

        initTitle();
        // Paired with unregisterReceiver in onDestroy, which ties the receiver to this activity's
        // lifetime.
        initRegisterBroad();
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

    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FORGETPASSWORDFINISHACTION");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Cancelling stops further ticks from updating the resend text after the screen is
        // destroyed.
        countDownTimer.cancel();
    }

    @OnClick(R.id.regetCodeTextView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.regetCodeTextView://重新获取验证码
                // Stored in a field so isValidate can later require the same number in the phone
                // box.
                phoneEditTextStr0 = phoneEditText.getText().toString().trim();
                if (phoneEditTextStr0 == null || phoneEditTextStr0.isEmpty()) {
                    Toast.makeText(this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
                    return;
                }
                //请求验证码
                initStartGetCode(phoneEditTextStr0);
                break;


        }
    }

    public void initForNext(View v) {
        //判断手机号、验证码满足条件
        phoneEditTextStr = phoneEditText.getText().toString().trim();
        inputCodeEdiTextStr = inputCodeEdiText.getText().toString().trim();
        // Only a passing check starts the next screen; each failure has already shown its own
        // toast.
        if (isValidate(phoneEditTextStr, inputCodeEdiTextStr)) {
            Intent intent = new Intent(this, ForgetPasNextActivity.class);
            intent.putExtra("phoneNum", phoneEditTextStr);
            intent.putExtra("code", inputCodeEdiTextStr);
            intent.setAction("ForgetPasOneTotwo");
            startActivity(intent);
        }
    }

    private boolean isValidate(String phoneEditStr, String inputCodeStr) {
        if (phoneEditStr == null || phoneEditStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Rejects a number that was edited after the code was sent. If no code was requested yet,
        // phoneEditTextStr0 is null, equals returns false, and this toast shows.
        if (!(phoneEditStr.equals(phoneEditTextStr0))) {
            Toast.makeText(this, getString(R.string.phonenotthesanmelstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Checked last, so an empty code is reported only after both phone checks pass.
        if (inputCodeStr == null || inputCodeStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.codenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Disabled before the request so repeated taps send no extra requests. The countdown's
     * onFinish makes it clickable again; a failed request does so at once.
     */
    private void initStartGetCode(String phoneStr) {

        if (regetCodeTextView != null) {
            regetCodeTextView.setClickable(false);
            regetCodeTextView.setTextColor(0xffd5d5d5);

        }

        // The phone goes into a map that getEncRSAStr turns into one string, which then becomes
        // the single "data" field of the JSON body.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("phone", phoneStr);

        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, String> map = new HashMap<>();
        map.put("data", encRSAStr);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on an io scheduler and the callbacks run on the main thread, because
        // onNext and onError change views.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).password_sms(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription goes into the inherited disposables collection instead
                        // of being stored here.
                        disposables.add(d);
                        Log.e(TAG, "initStartGetCoded=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "initStartGetCodes0=" + s);
                        // An empty body is ignored and makes the view clickable again.
                        if (s == null || TextUtils.isEmpty(s)) {
                            countDownTimer.onFinish();
                            return;
                        }
                        // Gson returns null for a body such as the JSON null literal, and that
                        // reply is then handled like an empty one.
                        CodeEntity codeEntity = new Gson().fromJson(s, CodeEntity.class);
                        if (codeEntity == null) {
                            countDownTimer.onFinish();
                            return;
                        } else {
                            int status = codeEntity.getStatus();
                            if(status==Constant.SUCCESSCODE){

                                // Starting the countdown is what keeps the resend text disabled
                                // for the next minute, since onTick reapplies the disabled state
                                // every second.
                                countDownTimer.start();

                            }else{

                                // Any status other than 10000 goes to handResponse without
                                // starting the countdown, and the button can be used again.
                                handResponse(status);
                                countDownTimer.onFinish();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        handleFailure(e);
                        countDownTimer.onFinish();
                        Log.e(TAG, "one=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    private String TAG = "ForgetPaActivity";

    /**
     * Sixty-second countdown that ticks once per second. For example, 59000 ms left shows "59s"
     * because the value is divided by 1000 with integer division. It starts only on a success
     * status. The failure paths call onFinish directly, which resets the text without starting or
     * stopping the timer.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(false);
                regetCodeTextView.setTextColor(0xffd5d5d5);
                regetCodeTextView.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // Restores the clickable state, color and resend label. This is the only place the
            // text is made clickable again, shared by the real end of the timer and every failure
            // path.
            if (regetCodeTextView != null) {
                regetCodeTextView.setClickable(true);
                regetCodeTextView.setTextColor(0xff1f71bc);
                regetCodeTextView.setText(getString(R.string.regetcodestr));
            }

        }
    };


}
