/*
 * Lets the user convert part of a balance passed in by the caller. The balance arrives in the
 * intent extra "glJF"; it is shown in gljfyeText and kept as ktxjeNumStr for checks. Tapping
 * wholeZHText copies the shown balance into the amount field. Tapping submitText strips spaces
 * from the amount, runs isValidate and only then calls initTFZZ. initTFZZ posts the amount with
 * the stored hxname and token off the main thread; if the reply status equals
 * Constant.SUCCESSCODE, it broadcasts "JFMXDATAUPDATEACTION" and closes the screen.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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
import retrofit2.Retrofit;

public class JFZHActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.zzblText)
    TextView zzblText;
    @BindView(R.id.zzblNumText)
    TextView zzblNumText;
    @BindView(R.id.zzjfEditText)
    EditText zzjfEditText;
    @BindView(R.id.gljfyeText)
    TextView gljfyeText;
    @BindView(R.id.wholeZHText)
    TextView wholeZHText;
    @BindView(R.id.submitText)
    TextView submitText;

    /**
     * token and hxname are read from preferences in onCreate and go into every request; hxId is
     * read only when the action is "ToJFZHAct".
     */
    private String hxId, token, hxname;
    private String TAG = "JFZHActivity";
    /**
     * Null unless the action was "ToJFZHAct"; while it is null, every submit fails in isValidate.
     */
    private String ktxjeNumStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jfzh);
        // Binding has to precede initTitle and getIntentData, which write to titleBar and
        // gljfyeText.
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(JFZHActivity.this, "HXNAME");
        initTitle();
        getIntentData();
    }

    /**
     * 初始化 设置条件
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取传的数据
     */
    private void getIntentData() {
        Intent intent = this.getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToJFZHAct")) {
                hxId = intent.getStringExtra("hxId");
                ktxjeNumStr = intent.getStringExtra("glJF");
                // The shown text and ktxjeNumStr come from the same extra, so the whole-amount
                // button and the limit check start from one value.
                gljfyeText.setText(ktxjeNumStr);
            }
        }
    }

    @OnClick({R.id.zzblText, R.id.wholeZHText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on zzblText is routed here but changes nothing.
            case R.id.zzblText:
                break;
            case R.id.wholeZHText:
                // Appending "" turns the CharSequence into a String, and removing spaces means a
                // shown " 1 200 " lands in the field as "1200".
                String wholeZHStr = gljfyeText.getText() + "";
                wholeZHStr = wholeZHStr.replace(" ", "").trim();
                zzjfEditText.setText(wholeZHStr);
                break;
            case R.id.submitText:
                // The typed amount gets the same cleanup, so "5 0" is validated and sent as "50".
                String zzjfStr = zzjfEditText.getText() + "";
                zzjfStr = zzjfStr.replace(" ", "").trim();
                if (isValidate(zzjfStr)) {
                    initTFZZ(zzjfStr);
                }
                break;
        }
    }

    /**
     * 提交积分转换
     *
     * @param zzjfStr 转换的积分数
     */
    private void initTFZZ(String zzjfStr) {
        // Both onNext and onError dismiss this dialog, so a reply or a failure closes it.
        showProgress(getString(R.string.zhzingstr));
        Map<String, String> initTFZZMap = new HashMap<>();
        initTFZZMap.put("hxname", hxname);
        initTFZZMap.put("money", zzjfStr);

        // Only hxname and money pass through getEncRSAStr; the token travels beside its result in
        // the outer JSON as {"data": ..., "token": ...}.
        String encRSAStr = getEncRSAStr(initTFZZMap);

        Map<String, String> finalTFMap = new HashMap<>();
        finalTFMap.put("data", encRSAStr);
        finalTFMap.put("token", token);
        String finalTFMapJson = new Gson().toJson(finalTFMap);
        // The outer map goes out as a JSON request body, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), finalTFMapJson);
        Log.e(TAG, ",initTFZZMap=" + initTFZZMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://server.example/Api/");
        ApiManager apiM = retrofit.create(ApiManager.class);
        Observable<String> response = apiM.finance_edit(body);
        // The call runs on an IO thread and the callbacks run on the main thread, where they can
        // touch views and show toasts.
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Each request's Disposable is added to the inherited disposables
                        // collection.
                        disposables.add(d);
                        Log.e(TAG, "initTFZZd=" + d.toString());

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initTFZZs0=" + s);
                        // A null or empty body only closes the dialog, and so does a body that
                        // Gson turns into null.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                // On success the toast, the broadcast and finish run in that
                                // order; the broadcast reaches any receiver registered for
                                // "JFMXDATAUPDATEACTION".
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(JFZHActivity.this, getString(R.string.zhsuccessstr), Toast.LENGTH_SHORT).show();
                                    sendBroadcast(new Intent("JFMXDATAUPDATEACTION"));
                                    finish();
                                } else {
                                    // Any other status goes, with the server's message, to the
                                    // inherited handResponseBmsg.
                                    handResponseBmsg(status, baseEntity.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network errors and non-success HTTP replies arrive here; handleFailure
                        // gets e after the dialog is closed.
                        handleFailure(e);
                        Log.e(TAG, "initTFZZe=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTFZZComplete");
                    }
                });
    }

    /**
     * Checks run in order: input present, balance present, both numeric, balance above zero, input
     * above zero, input not above balance. Each failure shows a toast and returns false. With balance "50", input "60"
     * is rejected and "50" is accepted.
     */
    private boolean isValidate(String zzjfStr) {
        if (zzjfStr != null && !zzjfStr.isEmpty()) {
            if (ktxjeNumStr != null && !ktxjeNumStr.isEmpty()) {
                // A non-numeric balance or input shows a toast and returns false.
                double ktxjeNum;
                double zzjfNum;
                // Both values parse as double, so decimal and exponent forms such as "12.5" or
                // "1e2" pass this step.
                try {
                    ktxjeNum = Double.parseDouble(ktxjeNumStr);
                    zzjfNum = Double.parseDouble(zzjfStr);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, getString(R.string.zhjfnotnullstr), Toast.LENGTH_SHORT).show();
                    return false;
                }
                // The balance is checked first, so a balance of "0" or "-5" stops here even when
                // the input is valid.
                if (ktxjeNum <= 0) {
                    Toast.makeText(this, getString(R.string.kzhjfis0str), Toast.LENGTH_SHORT).show();
                    return false;
                } else if (zzjfNum <= 0) {
                    Toast.makeText(this, getString(R.string.zhjfnotnullstr), Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    if (zzjfNum > ktxjeNum) {
                        Toast.makeText(this, getString(R.string.kzhjfnotdysumjfstr), Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                // Reached when no balance came with the intent.
                Toast.makeText(this, getString(R.string.kzhjfnotnullstr), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, getString(R.string.zhjfnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
