/*
 * Lets the user pick the bank for an account and saves it to the server as a numeric code.
 * onCreate binds views, fills bankEntities with six names, sets up the title bar, and only then
 * reads the intent extras, because getIntentData writes into inputBankNameText and maps the
 * incoming name onto bankindexcode. The picker sets both the shown name and bankindexcode. The
 * right title button calls initUserCreat, which works out the code again from the shown text,
 * encrypts id and code with getEncRSAStr and posts them through user_edit. On a success status it
 * broadcasts GETPERSONINFOACTION and closes the screen.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.wheel.OptionsPickerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetBankNameActivity extends BaseActivity {
    private String TAG = "SetBankNameActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.inputBankNameEditText)
    TextView inputBankNameText;
    @BindView(R.id.selectBankNameLinear)
    LinearLayout selectBankNameLinear;
    private List<String> bankEntities;
    private String bankname;
    private String hxId;

    /**
     * Code sent to the server, 1 to 6, which is the list position plus one. It stays -1 until a
     * listed name is seen, and any other name leaves it unchanged.
     */
    private int bankindexcode = -1;//银行名称的index



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bank_name);
        // Binding has to come before initTitle and getIntentData, since both use the bound views.
        ButterKnife.bind(this);
        // The list is filled before the picker can be opened, because showBankPickerView passes it
        // to the picker.
        initSetBankEntity();
        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        bankname = getIntent().getStringExtra("bankname");
        hxId = getIntent().getStringExtra("hxId");
        inputBankNameText.setText(bankname);
        // Deriving the code from the extra means a save without touching the picker still sends a
        // code that matches the name. A null extra skips the switch and leaves -1.
        initSetBankCode(bankname);
    }

    /**
     * Order matters: the picker's selected index is looked up in this list, so position n must
     * hold the bank whose code is n + 1.
     */
    private void initSetBankEntity() {
        bankEntities = new ArrayList<>();
        bankEntities.add("工商银行");
        bankEntities.add("中国银行");
        bankEntities.add("农业银行");
        bankEntities.add("建设银行");
        bankEntities.add("招商银行");
        bankEntities.add("交通银行");
    }

    /**
     * Maps a name to its code by exact match; for example, the fourth listed name gives 4. Null or
     * any unlisted text leaves bankindexcode as it was.
     */
    private void initSetBankCode(String bankName) {
        if (bankName != null) {
            switch (bankName) {
                case "工商银行":
                    bankindexcode = 1;
                    break;
                case "中国银行":
                    bankindexcode = 2;
                    break;
                case "农业银行":
                    bankindexcode = 3;
                    break;
                case "建设银行":
                    bankindexcode = 4;
                    break;
                case "招商银行":
                    bankindexcode = 5;
                    break;
                case "交通银行":
                    bankindexcode = 6;
                    break;
            }
        }
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right button is shown as the save action; tapping it runs initUserCreat.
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
        // Spaces are removed anywhere in the text, not only at the ends, before the name is
        // checked and mapped.
        String bankName = (inputBankNameText.getText() + "").replace(" ", "").trim();
        if (!isValidate(bankName)) {
            return;
        } else {
            // Deriving the code again from the shown text keeps the sent code in step with what is
            // displayed, whether that text came from the intent or from the picker.
            initSetBankCode(bankName);
            String token = PreferenceUtils.getString(this, "TOKEN");
            showProgress("加载中...");
            Map<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("id", hxId);
            dataMap.put("bank", bankindexcode);
            // Only the encrypted data string carries id and bank; the token goes beside it as a
            // separate JSON field.
            String data = getEncRSAStr(dataMap);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("data", data);
            params.put("token", token);
            String json = new Gson().toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // The request runs on the io scheduler and results are delivered on the main thread,
            // so the callbacks below can touch views and finish the activity.
            HttpBaseRequest.getRetrofit("https://api.example/Api/")
                    .create(ApiManager.class)
                    .user_edit(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                            // Added to the inherited disposables collection so this subscription
                            // is held with the activity's others.
                            disposables.add(d);
                            Log.e(TAG, "initUserCreatd=" + d.toString());
                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull String response) {
                            // The progress is dismissed before parsing, so it closes even when the
                            // body is empty or the status is not success.
                            dismissProgress();
                            Log.e(TAG, "initUserCreats0=" + response);
                            if (response != null && !TextUtils.isEmpty(response)) {
                                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                                if (entity != null) {
                                    int status = entity.getStatus();
                                    if (status == Constant.SUCCESSCODE) {
                                        // The broadcast lets any receiver registered for
                                        // GETPERSONINFOACTION reload the profile before this
                                        // screen closes.
                                        sendBroadcast(new Intent("GETPERSONINFOACTION"));
                                        finish();
                                    } else {
                                        // Other statuses go to the inherited handResponse. An
                                        // empty body or a null parse result does nothing beyond
                                        // closing the progress.
                                        handResponse(status);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            dismissProgress();
                            // Network or parse failures close the progress and go to the inherited
                            // handleFailure; the screen stays open so the user can retry.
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
     * 验证银行名称
     */
    private boolean isValidate(String name) {
        // Only emptiness is checked, so any non-empty text passes, even text that names no listed
        // bank.
        if (name == null || name.isEmpty()) {
            Toast.makeText(this, getString(R.string.banknamecurnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 选择银行
     */
    private void showBankPickerView() {
        // The picker has one column fed by bankEntities, so only options1 is used, as an index
        // into that list.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: choosing the second row gives options1 = 1, the second name, and code
                // 2.
                bankname = bankEntities.get(options1);
                switch (bankname) {
                    case "工商银行":
                        bankindexcode = 1;
                        break;
                    case "中国银行":
                        bankindexcode = 2;
                        break;
                    case "农业银行":
                        bankindexcode = 3;
                        break;
                    case "建设银行":
                        bankindexcode = 4;
                        break;
                    case "招商银行":
                        bankindexcode = 5;
                        break;
                    case "交通银行":
                        bankindexcode = 6;
                        break;
                }
                // Showing the picked name means initUserCreat later maps the same name to the same
                // code.
                inputBankNameText.setText(bankname);
            }
        })
                .setTitleText(getString(R.string.selectbanknamestr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .build();
        pvOptions.setPicker(bankEntities);
        pvOptions.show();
    }

    /**
     * Only the bank row is bound here, so every click opens the picker.
     */
    @OnClick({R.id.selectBankNameLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectBankNameLinear:
                showBankPickerView();
                break;
        }
    }

}
