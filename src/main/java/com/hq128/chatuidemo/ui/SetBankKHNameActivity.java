package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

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

/**
 * Edits the bank account holder's name ("bankuser") and saves it with user_edit, as
 * SetBankZhNameActivity does for the branch.
 */
public class SetBankKHNameActivity extends BaseActivity {
    private String TAG = "SetBankKHNameActivity";
    private EditText inputBankKHNameEditText;
    private String hxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank_khname);
        inputBankKHNameEditText = findViewById(R.id.inputBankKHNameEditText);
        inputBankKHNameEditText.setText(getIntent().getStringExtra("bankuser"));
        hxId = getIntent().getStringExtra("hxId");
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setTextColor(getResources().getColor(R.color.whitecolor));
        titleBar.setRightButtonText(getString(R.string.finishstr));
        titleBar.setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initUserEdit();
            }
        });
    }

    private void initUserEdit() {
        String bankuser = (inputBankKHNameEditText.getText() + "").replace(" ", "").trim();
        if (bankuser.isEmpty()) {
            Toast.makeText(this, getString(R.string.bankkhnamecurnotnullstr), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress("加载中...");
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("id", hxId);
        dataMap.put("bankuser", bankuser);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("data", getEncRSAStr(dataMap));
        params.put("token", PreferenceUtils.getString(this, "TOKEN"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).user_edit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "initUserEdit=" + response);
                        BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                        if (entity != null) {
                            int status = entity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                sendBroadcast(new Intent("GETPERSONINFOACTION"));
                                finish();
                            } else {
                                handResponse(status);
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
