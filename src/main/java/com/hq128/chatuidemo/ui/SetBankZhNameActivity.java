/*
 * Edits the bank address text of an account, sent under the key bankaAddress, and saves it to the
 * server. onCreate binds views, sets up the title bar, then fills the edit text from the intent
 * along with hxId. The right title button runs initUserCreat, which removes spaces, rejects an
 * empty value, encrypts id and address with getEncRSAStr and posts them through user_edit. On a
 * success status it broadcasts GETPERSONINFOACTION and finishes; other results go to the inherited
 * handlers.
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
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetBankZhNameActivity extends BaseActivity {
    private String TAG = "SetBankZhNameActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.inputBankZhNameEditText)
    EditText inputBankZhNameEditText;
    /**
     * Address as passed in by the caller. The saved value is read again from the edit text, not
     * from this field.
     */
    private String bankaAddress;//银行所在地址
    private String hxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank_zh_name);
        // Binding must come before initTitle and getIntentData, since both use the bound views.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        bankaAddress = getIntent().getStringExtra("bankaAddress");
        hxId = getIntent().getStringExtra("hxId");
        // Pre-fills the current address. A missing extra leaves the field empty.
        inputBankZhNameEditText.setText(bankaAddress);
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back leaves without saving.
                finish();
            }
        });
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setTextColor(getResources().getColor(R.color.whitecolor));
        titleBar.setRightButtonText(getString(R.string.finishstr));
        titleBar.setRightButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initUserCreat();
            }
        });
    }

    private void initUserCreat() {
        // Every space is removed, including those between words, so "A B" is sent as "AB".
        String bankZhName = (inputBankZhNameEditText.getText() + "").replace(" ", "").trim();
        if (!isValidate(bankZhName)) {
            return;
        } else {
            String token = PreferenceUtils.getString(this, "TOKEN");
            showProgress("加载中...");
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("id", hxId);
            // The key bankaAddress must match the name the server's user_edit expects for this
            // value.
            dataMap.put("bankaAddress", bankZhName);
            // id and address are encrypted into one string; the token stays outside it in the
            // outer JSON.
            String data = getEncRSAStr(dataMap);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("data", data);
            params.put("token", token);
            String json = new Gson().toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // Runs on the io scheduler and delivers on the main thread, so the callbacks can
            // safely update views and finish.
            HttpBaseRequest.getRetrofit("https://api.example/Api/")
                    .create(ApiManager.class)
                    .user_edit(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            // Held in the inherited disposables collection along with the
                            // activity's other subscriptions.
                            disposables.add(d);
                            Log.e(TAG, "initGetPersonInfoDatad=" + d.toString());
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull String response) {
                            // Closing the progress first makes sure it goes away for every
                            // response, even an empty or unparsable one.
                            dismissProgress();
                            Log.e(TAG, "initGetPersonInfoDatas0=" + response);
                            if (response != null && !TextUtils.isEmpty(response)) {
                                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                if (entity != null) {
                                    int status = entity.getStatus();
                                    if (status == Constant.SUCCESSCODE) {
                                        // Receivers of GETPERSONINFOACTION can reload the profile
                                        // before this screen closes.
                                        sendBroadcast(new Intent("GETPERSONINFOACTION"));
                                        finish();
                                    } else {
                                        // Any status other than success is passed to the inherited
                                        // handResponse, and the screen stays open.
                                        handResponse(status);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            dismissProgress();
                            // Failures close the progress and are passed to the inherited
                            // handleFailure; the screen stays open for another try.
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

    /**
     * 验证银行所在地址
     */
    private boolean isValidate(String name) {
        // Only empty text is rejected, with a toast. Null cannot arrive from initUserCreat,
        // because the text is concatenated with "" there.
        if (name == null || name.isEmpty()) {
            Toast.makeText(this, getString(R.string.bankzhnamecurnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
