/*
 * Lets the user type a new task and publish it to the server. onCreate loads the stored HXNAME and
 * TOKEN and binds the views. The finish button trims the text, rejects blank input with a toast,
 * shows progress and calls initTaskFB. initTaskFB wraps hxname and the task in the datas-and-token
 * JSON envelope and sends it through add_task. On a success status it broadcasts
 * UPDATETASKLISTACTION and closes the screen.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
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

/**
 * @Description: 实现功能描述： 任务的发布
 */
public class TaskGLFBActivity extends BaseActivity {
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.finishText)
    PingFangMediumTextView finishText;
    @BindView(R.id.inputTaskEditText)
    EditText inputTaskEditText;
    /**
     * Read once in onCreate from preferences and sent with every publish request.
     */
    private String hxname;
    private String token;
    private String TAG = "TaskGLFBActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_glfb);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        ButterKnife.bind(this);
    }

    /**
     * backLinear has no field in this class, yet its click still reaches this handler through the
     * binding class.
     */
    @OnClick({R.id.backLinear, R.id.shareImg, R.id.clearImg, R.id.finishText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backLinear:
                finish();
                break;
            case R.id.clearImg:
                // Empties the editor in place without sending anything.
                inputTaskEditText.getText().clear();
                break;
            case R.id.finishText:
                // The "" prefix converts the Editable to a String. Input such as "  \n " trims to
                // "" and shows the toast instead of sending.
                String trim = ("" + inputTaskEditText.getText()).trim();
                if (trim == null || TextUtils.isEmpty(trim.replace(" ", ""))) {
                    Toast.makeText(this, getString(R.string.taskconetntnotnullstr), Toast.LENGTH_SHORT).show();
                } else {
                    // This progress is cleared again inside initTaskFB's observer, in onNext or
                    // onError.
                    showProgress(getString(R.string.fbzingstr));
                    initTaskFB(trim);
                }
                break;
        }
    }

    /**
     * Builds the same envelope as an edit, except that the inner map carries no id: only hxname
     * and the trimmed task text s.
     */
    private void initTaskFB(String s) {
        Map<String, String> initTaskFBMap = new HashMap<>();
        initTaskFBMap.put("hxname", hxname);
        initTaskFBMap.put("task", s);

        // The inner map reaches the server only as the string returned here, placed under datas
        // next to the token.
        String encRSAStr = getEncRSAStr(initTaskFBMap);
        Map<String, String> initTaskFBMap2 = new HashMap<>();
        initTaskFBMap2.put("datas", encRSAStr);
        initTaskFBMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(initTaskFBMap2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);
        // The request runs on the io scheduler, and callbacks come back on the main thread, where
        // the Toast, broadcast and finish calls must run.
        HttpBaseRequest.getRetrofit("https://task-api.example/Api/").create(ApiManager.class).add_task(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adds the subscription to the inherited disposables collection.
                        disposables.add(d);
                        Log.e(TAG, "initTaskFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonStr) {
                        // Cleared first, so the early return for an empty body also leaves no
                        // progress showing.
                        dismissProgress();
                        Log.e(TAG, "initTaskFBs0=" + jsonStr);
                        if (jsonStr == null || TextUtils.isEmpty(jsonStr)) {
                            dismissProgress();
                            return;
                        }
                        BaseEntity baseEntity = new Gson().fromJson(jsonStr, BaseEntity.class);
                        if (baseEntity != null) {
                            int status = baseEntity.getStatus();
                            // Success shows a toast, broadcasts so receivers can reload the task
                            // list, and finishes. Any other status goes to handResponse while the
                            // editor keeps the text for another attempt.
                            if (status == Constant.SUCCESSCODE) {
                                Toast.makeText(TaskGLFBActivity.this, getString(R.string.fbcgstr), Toast.LENGTH_SHORT).show();
                                sendBroadcast(new Intent("UPDATETASKLISTACTION"));
                                finish();
                            } else {
                                handResponse(status);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Clears the progress and passes the error to the inherited handleFailure;
                        // the typed text stays in the editor.
                        dismissProgress();
                        handleFailure(t);
                        Log.e(TAG, "initTaskFBe=" + t.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTaskFBComplete");
                    }
                });
    }
}
