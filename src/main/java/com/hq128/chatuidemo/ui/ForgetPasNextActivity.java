/*
 * Collects a new password twice and, once both entries agree, sends it with the phone number and
 * code handed over by the previous screen to the edit_password endpoint. onCreate binds the views,
 * sets up the title bar, then copies phoneNum and code out of the launching intent.
 * initFindPassword validates the input, wraps the encrypted fields in a JSON body and subscribes
 * to the request. The reply is handled on the main thread, where the status decides between
 * broadcasting success and finishing, or passing the status to handResponse.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.ForgetPasswordEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 忘记密码
 */

public class ForgetPasNextActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.okPasswordEditText)
    EditText okPasswordEditText;
    /**
     * Log tag for the request callbacks below, except onNext, which logs under "contactList".
     */
    private String TAG = "ForgetPasNextActivity";
    /**
     * phoneNum and code are set only by getIntentData; if the intent's action does not match, both
     * stay null and are put into the request map as null values.
     */
    private String phoneNum;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pas_next);
        // Binding must come before initTitle, because initTitle dereferences titleBar.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    /**
     * Reads the extras only when the action is exactly "ForgetPasOneTotwo". A null or empty
     * action, or any other value, leaves phoneNum and code untouched.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ForgetPasOneTotwo")) {
                phoneNum = intent.getStringExtra("phoneNum");
                code = intent.getStringExtra("code");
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
    }

    public void initFindPassword(View v) {
        // Concatenating with "" turns the Editable into a String. replace removes every space, not
        // only those at the ends, so " ab c " becomes "abc"; trim then strips other leading or
        // trailing whitespace such as tabs.
        String password = (passwordEditText.getText() + "").replace(" ", "").trim();
        String okPassword = (okPasswordEditText.getText() + "").replace(" ", "").trim();
        // If isValidate fails it has already shown a toast, and nothing is sent and no progress is
        // shown.
        if (isValidate(password, okPassword)) {
            showProgress("加载中...");
            Map<String, String> ToLoginMap = new HashMap<>();
            ToLoginMap.put("phone", phoneNum);
            // okPassword is sent as the password; after validation it equals password.
            ToLoginMap.put("password", okPassword);
            ToLoginMap.put("yzm", code);
            // Only the result of getEncRSAStr leaves the device, wrapped as {"data": encRSAStr};
            // the plain map is not sent.
            String encRSAStr = getEncRSAStr(ToLoginMap);
            Map<String, String> ToLoginMap1 = new HashMap<>();
            ToLoginMap1.put("data", encRSAStr);
            String jsonStr = new Gson().toJson(ToLoginMap1);
            RequestBody ToLoginbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
            Log.e(TAG, ",encRSAStr=" + encRSAStr);


            // The request runs on an IO thread. Callbacks are moved to the main thread so the
            // toasts, broadcasts and finish calls they trigger run there.
            HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).edit_password(ToLoginbody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            Log.e(TAG, "ToLogind=" + d.toString());

                        }

                        @Override
                        public void onNext(@NonNull String loginString) {
                            // The progress indicator is dismissed before any other check, so every
                            // exit from onNext closes it.
                            dismissProgress();
                            Log.e("contactList", "initToLoginToLogins0=" + loginString);

                            // An empty response returns without any message to the user.
                            if (loginString == null || TextUtils.isEmpty(loginString)) {
                                dismissProgress();
                                return;
                            }
                            ForgetPasswordEntity loginEntity = new Gson().fromJson(loginString, ForgetPasswordEntity.class);
                            // A null parse result also ends handling without feedback.
                            if (loginEntity == null) return;
                            int status = loginEntity.getStatus();
                            // Only a status equal to Constant.SUCCESSCODE counts as success; any
                            // other value goes to handResponse and the screen stays open.
                            if (status == Constant.SUCCESSCODE) {
                                //修改成功
                                sendBroadcast(new Intent("FORGETPASSWORDFINISHACTION"));
                                // The second broadcast is limited to this app's package by
                                // setPackage and carries hxname and password, so a receiver can
                                // use the new credentials. The first broadcast has no package
                                // restriction.
                                Intent it = new Intent();
                                it.setAction("REGISTERSUCCESSACTION");
                                it.setPackage(getPackageName());
                                it.putExtra("hxname", phoneNum);
                                it.putExtra("password", okPassword);
                                sendBroadcast(it);
                                finish();
                            } else {
                                handResponse(status);
                            }


                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On a network or parse failure onNext never runs, so progress is
                            // dismissed here before handleFailure.
                            dismissProgress();
                            handleFailure(e);
                            Log.e(TAG, "ToLogine=" + e.toString());


                        }

                        @Override
                        public void onComplete() {
                            // onComplete only logs, because progress was already dismissed in
                            // onNext.
                            Log.e(TAG, "ToLoginonComplete");
                        }
                    });

        }

    }


    /**
     * Checks run in order and stop at the first failure, each with its own toast. For example,
     * "abc" and "abd" pass both emptiness checks and fail the equality check with
     * passwordnotsamestr.
     */
    private boolean isValidate(String password, String okPassword) {
        if (password == null || password.isEmpty()) {
            Toast.makeText(this, getString(R.string.passwordnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (okPassword == null || okPassword.isEmpty()) {
            Toast.makeText(this, getString(R.string.okpasswordnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!password.equals(okPassword)) {
            Toast.makeText(this, getString(R.string.passwordnotsamestr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
