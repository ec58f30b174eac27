/*
 * Changes the signed-in user's password with two server calls made one after the other.
 * initModifyPassword first validates the three inputs locally and shows one progress dialog. It
 * then sends check_pass with the stored name and the old password. Only if that call succeeds does
 * the nested callback send edit_password with the new password, and only that call's success
 * closes the screen. body() builds both requests the same way, and send() holds the shared reply
 * handling, dismissing the progress on every path that stops the chain.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.text.TextUtils;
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

import io.reactivex.Observable;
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
 * 修改密码: the signed-in user's old password is checked (user/check_pass), then the new one is set
 * (login/edit_password) and the screen closes.
 */
public class PasswordModifyActivity extends BaseActivity {
    private String TAG = "PasswordModifyActivity";
    private EditText oldPasswordEditText;
    private EditText passwordEditText;
    private EditText okPasswordEditText;
    /**
     * Read from preferences under "HXNAME" in onCreate. It is sent as "hxname" to the check and as
     * "phone" to the change.
     */
    private String hxname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_modify);
        oldPasswordEditText = findViewById(R.id.oldPasswordEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        okPasswordEditText = findViewById(R.id.okPasswordEditText);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * All inputs are trimmed, so leading or trailing spaces count toward neither the length check
     * nor the match.
     */
    public void initModifyPassword(View v) {
        String oldPassword = oldPasswordEditText.getText().toString().trim();
        // Final because the nested Runnable sends it after the first call succeeds.
        final String password = passwordEditText.getText().toString().trim();
        String okPassword = okPasswordEditText.getText().toString().trim();
        if (!isValidate(oldPassword, password, okPassword)) {
            return;
        }
        // The progress stays up across both calls. send() dismisses it on a failure, and the last
        // Runnable dismisses it on success.
        showProgress(getString(R.string.tjzingstr));
        Map<String, Object> checkMap = new HashMap<>();
        checkMap.put("hxname", hxname);
        checkMap.put("password", oldPassword);
        send(api().check_pass(body(checkMap)), new Runnable() {
            @Override
            public void run() {
                Map<String, Object> editMap = new HashMap<>();
                editMap.put("phone", hxname);
                editMap.put("password", password);
                send(api().edit_password(body(editMap)), new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        Toast.makeText(PasswordModifyActivity.this, getString(R.string.xgcgstr), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Checks the rules in order and reports only the first failure, as a toast. 0 means no error,
     * since resource ids are never 0. Example: an old password of "a" and a new one of "12345"
     * stop at the length rule, because 5 < 6, before the confirmation is checked.
     */
    private boolean isValidate(String oldPassword, String password, String okPassword) {
        int error = 0;
        if (oldPassword.isEmpty()) {
            error = R.string.oldpasswordnotnullstr;
        } else if (password.isEmpty()) {
            error = R.string.passwordnotnullstr;
        } else if (password.length() < 6) {
            error = R.string.passwordnot6str;
        } else if (okPassword.isEmpty()) {
            error = R.string.okpasswordnotnullstr;
        } else if (!password.equals(okPassword)) {
            error = R.string.passwordnotsamestr;
        }
        if (error != 0) {
            Toast.makeText(this, getString(error), Toast.LENGTH_SHORT).show();
        }
        return error == 0;
    }

    /**
     * Builds a fresh service object each time it is called.
     */
    private ApiManager api() {
        return HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class);
    }

    private RequestBody body(Map<String, Object> dataMap) {
        Map<String, Object> baseMap = new HashMap<>();
        // Same envelope as the profile request in HQZJPersonActivity: getEncRSAStr's result for
        // the map goes under "data", and the saved token under "token".
        baseMap.put("data", getEncRSAStr(dataMap));
        baseMap.put("token", PreferenceUtils.getString(this, "TOKEN"));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(baseMap));
    }

    /** Runs onSuccess when the server answers 10000; any other answer ends the attempt with its message. */
    private void send(Observable<String> call, final Runnable onSuccess) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG, "s0=" + s);
                        // An empty reply becomes null. That counts as a failure, but no message is
                        // shown.
                        BaseEntity entity = TextUtils.isEmpty(s) ? null : new Gson().fromJson(s, BaseEntity.class);
                        if (entity != null && entity.getStatus() == Constant.SUCCESSCODE) {
                            // The progress is left up here, and the success Runnable decides when
                            // to dismiss it.
                            onSuccess.run();
                        } else {
                            dismissProgress();
                            if (entity != null) {
                                handResponse(entity.getStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors from the call close the progress and are passed to handleFailure.
                        // The chain stops, so edit_password is never sent after a failed check.
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
