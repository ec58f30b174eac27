/*
 * Second step of sign-up. It collects the password twice, the real name and an ID card number,
 * validates them, and posts them with the phone number from step one to the register endpoint. The
 * phone number and code are read from the intent only when its action is RegisterOneTotwo. On a
 * success status with non-null data, it broadcasts REGISTERFINISHACTION, which closes
 * RegisterActivity. It then sends REGISTERSUCCESSACTION, limited to this package, carrying the
 * phone number and password, and finishes.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.RegisterTJEntity;
import com.hq128.chatuidemo.utils.IDCardUtil;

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

public class RegisterOkActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.okPasswordEditText)
    EditText okPasswordEditText;
    @BindView(R.id.userNameEditText)
    EditText userNameEditText;
    @BindView(R.id.idCardEditText)
    EditText idCardEditText;
    /**
     * Filled by getIntentData and left null when the intent has another action or none. phoneNum
     * is sent as the username.
     */
    private String phoneNum, code;
    ImageView userNameImg;
    private String TAG = "RegisterOkActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ok);
        ButterKnife.bind(this);
        initTitle();
        getIntentData();

    }

    /**
     * Reads the extras only for the RegisterOneTotwo action that RegisterActivity.initNext sets,
     * so any other launch leaves both fields null.
     */
    private void getIntentData() {
        Intent intentOne = getIntent();
        String intentAction = intentOne.getAction();
        if (intentAction != null && !intentAction.isEmpty()) {
            if (intentAction.equals("RegisterOneTotwo")) {
                phoneNum = intentOne.getStringExtra("phoneNum");
                code = intentOne.getStringExtra("code");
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

    /**
     * Removes every space, not just spaces at the ends, so "ab c 12" becomes "abc12".
     * Concatenating with "" turns each Editable into a String. Nothing is sent unless isValidate
     * passes.
     */
    public void initRegister(View view) {
        String passwordStr = ("" + passwordEditText.getText()).replace(" ", "");
        String okPasswordstr = ("" + okPasswordEditText.getText()).replace(" ", "");
        String userNameStr = ("" + userNameEditText.getText()).replace(" ", "");
        String idCardStr = ("" + idCardEditText.getText()).replace(" ", "");

        if (isValidate(passwordStr, okPasswordstr, userNameStr, idCardStr)) {


            showProgress("加载中...");

            // The password comes from the confirmation field, which equals passwordStr once
            // validation has passed.
            Map<String, String> registerMap = new HashMap<>();
            registerMap.put("username", phoneNum);
            registerMap.put("name", userNameStr);
            registerMap.put("password", okPasswordstr);
            registerMap.put("idCard", idCardStr);
            // Uses the same wrapping as step one: getEncRSAStr output is sent as the single "data"
            // field of a JSON body.
            String encRSAStr = getEncRSAStr(registerMap);
            Map<String, String> encDataMap = new HashMap<>();
            encDataMap.put("data", encRSAStr);
            Gson gson = new Gson();
            String RegisterMapToJson = gson.toJson(encDataMap);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), RegisterMapToJson);


            Log.e(TAG, ",encRSAStr=" + encRSAStr);
            Retrofit registerRetrofit = HttpBaseRequest.getRetrofit("https://register.example/Api/");
            ApiManager apiManager = registerRetrofit.create(ApiManager.class);

            apiManager.register(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            Log.e(TAG, "ToLogind=" + d.toString());
                        }

                        @Override
                        public void onNext(@NonNull String response) {
                            // The progress dialog is dismissed for any reply before the body is
                            // inspected.
                            dismissProgress();
                            Log.e("contactList", "initToLoginToLogins0=" + response);
                            if (response != null && !TextUtils.isEmpty(response)) {
                                Gson gson = new Gson();
                                RegisterTJEntity tjEntity = gson.fromJson(response, RegisterTJEntity.class);
                                if (tjEntity != null) {
                                    int status = tjEntity.getStatus();
                                    if (status == Constant.SUCCESSCODE) {
                                        // A success status with null data does nothing more: no
                                        // broadcast is sent and the screen stays open.
                                        if (tjEntity.getData() != null) {

                                            // Closes RegisterActivity through its
                                            // REGISTERFINISHACTION receiver before the success
                                            // broadcast is sent.
                                            sendBroadcast(new Intent("REGISTERFINISHACTION"));
                                            Intent intentTwo = new Intent();
                                            intentTwo.setAction("REGISTERSUCCESSACTION");
                                            // setPackage limits delivery of the success broadcast
                                            // to receivers in this app.
                                            intentTwo.setPackage(getPackageName());
                                            intentTwo.putExtra("hxname", phoneNum);
                                            intentTwo.putExtra("password", okPasswordstr);

                                            sendBroadcast(intentTwo);

                                            finish();
                                        }
                                    } else {
                                        // For a non-success status, handResponse receives the
                                        // status code; the progress dialog is already gone.
                                        handResponse(status);
                                    }
                                }
                            } else {
                                dismissProgress();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On failure, the dialog is closed and handleFailure receives the
                            // throwable; the form stays filled in for another try.
                            dismissProgress();
                            handleFailure(e);
                            Log.e(TAG, "ToLogine=" + e.toString());
                        }

                        @Override
                        public void onComplete() {
                            Log.e(TAG, "ToLoginonComplete");
                        }
                    });

        }

    }

    /**
     * Stops at the first failing rule and shows its toast. Both passwords must be non-empty and at
     * least 6 characters and must match; the name must be at least 2 characters; the ID card must
     * pass IDCardUtil.validateCard. A password "abc12" fails on length, and a name typed "A B"
     * arrives as "AB" and passes.
     */
    private boolean isValidate(String passwordStr,
                               String okPasswordstr,
                               String userNameStr,
                               String idCardStr) {
        if (passwordStr == null || passwordStr.isEmpty()) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.loginpasswordnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (passwordStr.length() < 6) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.passwordnot6str), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (okPasswordstr == null || okPasswordstr.isEmpty()) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.okpasswordnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (okPasswordstr.length() < 6) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.passwordnot6str), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!passwordStr.equals(okPasswordstr)) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.passwordnotsamestr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (userNameStr == null || userNameStr.isEmpty()) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.realNamenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (userNameStr.length() < 2) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.pleasereallnamestr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (idCardStr == null || idCardStr.isEmpty()) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.idCardstrnuotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!IDCardUtil.validateCard(idCardStr)) {
            Toast.makeText(RegisterOkActivity.this, getString(R.string.idcardnoterrorstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
