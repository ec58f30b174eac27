/*
 * A form screen for creating a client record from a phone number, name and optional extras (sex,
 * two budget values, source, a WeChat id and a free-text note). Text watchers copy each field into
 * a String member as the user types. The name and phone watchers also switch the submit view
 * between an enabled and a greyed-out look. On submit, the name and phone are validated and all
 * values go into a map, which is passed to getEncRSAStr. The result is posted as JSON alongside
 * the stored token. A successful status broadcasts an update action and closes the screen.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.hq128.chatuidemo.utils.RegexUtil;
import com.hq128.chatuidemo.wheel.OptionsPickerView;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreatKHActivity extends BaseActivity {

    /**
     * Read from preferences in onCreate; it is sent outside the map given to getEncRSAStr, next to
     * the "datas" value.
     */
    private String token;
    /**
     * Read from preferences in onCreate and sent as the "userId" entry of the submitted map.
     */
    private String hxname;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.phonenumEditText)
    EditText phonenumEditText;
    @BindView(R.id.weixinnumEditText)
    EditText weixinnumEditText;
    @BindView(R.id.laiYuanEditText)
    EditText laiYuanEditText;
    @BindView(R.id.laiYuanLinear)
    LinearLayout laiYuanLinear;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.sexEditText)
    PingFangMediumTextView sexEditText;
    @BindView(R.id.selectSexLinear)
    LinearLayout selectSexLinear;
    @BindView(R.id.yusuanQEditText)
    EditText yusuanQEditText;
    @BindView(R.id.yusuanHEditText)
    EditText yusuanHEditText;
    @BindView(R.id.gcxqEditText)
    EditText gcxqEditText;
    @BindView(R.id.fontNumPointText)
    PingFangMediumTextView fontNumPointText;
    @BindView(R.id.tiJiaoText)
    PingFangMediumTextView tiJiaoText;
    /**
     * Picker options filled by initSetSexData; the picker's selected index points into this list,
     * so entry order decides which index each option gives.
     */
    private List<String> sexLists = new ArrayList<String>();
    /**
     * -1 means no sex was picked; initTJ then leaves the "sex" key out of the request. A pick sets
     * 0 for the first list entry and 1 for the second.
     */
    private int sexIndex = -1;
    private String yusuanStr = "";
    private String sexStr = "";
    /**
     * Stays null, not "", until the user types in the matching field, so an untouched budget is
     * put into the request map as null.
     */
    private String yusuanQStr;
    private String yusuanHStr;
    private String nameStr = "";
    private String laiYuanStr = "";
    private String weixinnumStr = "";
    private String phonenumStr = "";
    private String gcxqStr = "";
    private String TAG = "CreatKHActivity";

    /**
     * Binding must run right after setContentView, because initTitle and initSetLisener use the
     * bound views and would hit nulls before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_kh);
        ButterKnife.bind(this);

        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");
        initSetSexData();
        initTitle();
        initSetLisener();
        getIntentData();
    }

    /**
     * Each watcher copies the text into its member on every change, so initTJ reads members and
     * never queries the views.
     */
    private void initSetLisener() {
        phonenumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each watcher updates its own member first and then passes both members, so the
                // check always sees the latest phone and name together.
                phonenumStr = charSequence + "";
                checkStrIsFull(phonenumStr, nameStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        weixinnumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                weixinnumStr = charSequence + "";
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        laiYuanEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                laiYuanStr = charSequence + "";
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                nameStr = charSequence + "";
                checkStrIsFull(phonenumStr, nameStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        sexEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires when the picker calls setText on the label, so sexStr mirrors the chosen
                // text, while sexIndex holds the numeric value sent.
                sexStr = charSequence + "";
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        yusuanQEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                yusuanQStr = charSequence + "";
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        yusuanHEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                yusuanHStr = charSequence + "";
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        gcxqEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                gcxqStr = charSequence + "";
                // Shows the live length only, e.g. 15 characters gives "15/200"; no limit is
                // applied here.
                fontNumPointText.setText(gcxqStr.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Turns the submit view on with the green background and white text once both strings are
     * non-empty, and otherwise turns it off with the white background and grey text.
     */
    private void checkStrIsFull(String phonenumStr, String nameStr) {
        if (phonenumStr != null && !phonenumStr.isEmpty()
                && nameStr != null && !nameStr.isEmpty()) {
            if (phonenumStr.length() > 0 && nameStr.length() > 0) {
                tiJiaoText.setEnabled(true);
                tiJiaoText.setBackgroundResource(R.drawable.greenbuttonshape);
                tiJiaoText.setTextColor(getResources().getColor(R.color.whitecolor));
            } else {
                tiJiaoText.setEnabled(false);
                tiJiaoText.setBackgroundResource(R.drawable.whitebuttonshape);
                tiJiaoText.setTextColor(getResources().getColor(R.color.blackgraycolor));
            }
        } else {
            tiJiaoText.setEnabled(false);
            tiJiaoText.setBackgroundResource(R.drawable.whitebuttonshape);
            tiJiaoText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        }
    }

    private void initSetSexData() {
        sexLists.add("男");
        sexLists.add("女");
    }

    private void getIntentData() {
        String action = getIntent().getAction();
        if (null != action) {
            if (!action.isEmpty()) {

            }
        }
    }

    /**
     * The title bar's left area closes the screen without saving anything.
     */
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
     * Clicks on both views land here through the binding class, and the view id picks the action.
     */
    @OnClick({R.id.sexEditText, R.id.tiJiaoText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sexEditText:
                showSexPickerView();
                break;
            case R.id.tiJiaoText:
                // Validation runs again at click time because the enabled state only proves both
                // fields are non-empty, not that the phone is well formed.
                if (isValidate(phonenumStr, nameStr)) {
                    initTJ();
                }
                break;
        }
    }

    /**
     * Checks run in order: name, then phone, then phone format. Only the first failure is toasted,
     * and the method returns false at that point.
     */
    private boolean isValidate(String phonenumStr, String nameStr) {
        if (nameStr == null || nameStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.namenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phonenumStr == null || phonenumStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Needs 11 digits starting with 1 and an allowed second and third digit: "13812345678"
        // passes via 3\d plus eight digits, while "12345678901" fails because 2 is not an allowed
        // second digit.
        if (!RegexUtil.match("^1(3\\d|4[056789]|5[012356789]|66|7[01345678]|8\\d|9[89])\\d{8}$", phonenumStr)) {
            Toast.makeText(this, getString(R.string.phonenumerrorstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Shows a progress dialog, builds the field map and hands it to getEncRSAStr, then wraps that
     * result with the token in a JSON body and posts it.
     */
    private void initTJ() {
        showProgress(getString(R.string.tjzstr));

        Map<String, Object> initTJMap = new HashMap<>();
        initTJMap.put("userId", hxname);
        initTJMap.put("name", nameStr);
        initTJMap.put("phone", phonenumStr);

        if (sexIndex != -1) {
            initTJMap.put("sex", sexIndex);
        }
        initTJMap.put("weixin", weixinnumStr);
        initTJMap.put("smoney", yusuanQStr);
        initTJMap.put("emoney", yusuanHStr);
        initTJMap.put("laiyuan", laiYuanStr);
        initTJMap.put("beizhu", gcxqStr);

        // Only the string returned here carries the form data; the outer JSON holds just "datas"
        // and "token".
        String encRSAStr = getEncRSAStr(initTJMap);

        Map<Object, Object> tjMap = new HashMap<>();
        tjMap.put("datas", encRSAStr);
        tjMap.put("token", token);
        Gson gsonR = new Gson();
        String json = gsonR.toJson(tjMap);
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);

        // The request runs on an IO thread and the callbacks run on the main thread, which the
        // toast, progress and finish calls need.
        HttpBaseRequest
                .getRetrofit("https://service.example/Api/")
                .create(ApiManager.class)
                .add_client(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        Log.e(TAG, "initTJd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress dialog is closed here and in onError, not in onComplete, so
                        // each path that ends the request hides it.
                        dismissProgress();

                        Log.e(TAG, "initTJs0=" + s);
                        // An empty body or a null parsed entity leaves the screen open with no
                        // message.
                        if (null != s && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                            if (null != baseEntity) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    Toast.makeText(CreatKHActivity.this, getString(R.string.tjcgstr), Toast.LENGTH_SHORT).show();
                                    // The list screen relies on this action string to refresh;
                                    // both sides must use the same value.
                                    sendBroadcast(new Intent("UPDATEKEHUGLITEMACTION"));
                                    finish();
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    // Network or parse failures go to handleFailure after the dialog is dismissed.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTJComplete");
                    }
                });
    }

    /**
     * Builds a new picker on every click. On selection it maps the chosen entry back to sexIndex
     * and the label text.
     */
    private void showSexPickerView() {
        OptionsPickerView sexPickerView = new OptionsPickerView
                .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 is the index within sexLists, because setPicker below supplies that
                // same list.
                String selectSexStr = sexLists.get(options1);

                switch (selectSexStr) {
                    case "男":
                        sexIndex = 0;
                        sexEditText.setText("男");
                        break;
                    case "女":
                        sexIndex = 1;
                        sexEditText.setText("女");
                        break;
                }
            }
        })
                .setTitleText(getString(R.string.selectsexstr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)//设置滚轮文字大小
                .setLineSpacingMultiplier(2.0f)
                .build();
        sexPickerView.setPicker(sexLists);
        sexPickerView.show();
    }
}
