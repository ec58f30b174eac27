/*
 * Screen for registering a member under the signed-in user. onCreate loads HXNAME and TOKEN from
 * preferences. It binds the views and sets a focus listener on five boxes; each box sends its
 * value to its own check endpoint when the user leaves it. Submit first runs the local rules in
 * isValidate, then posts every field to apply_add. Each request body is built by toBody, which
 * encrypts the field map with getEncRSAStr and adds the token. sexIndex is set only by the sex
 * picker and is read by both the validation and the submit.
 */
package com.hq128.chatuidemo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.hq128.chatuidemo.entity.ApplyPartnerEntity;
import com.hq128.chatuidemo.utils.IDCardUtil;
import com.hq128.chatuidemo.wheel.OptionsPickerView;

import io.reactivex.Observable;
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

/**
 * 注册用户: the signed-in member registers a new member under them (team/apply_add). Account,
 * referrer, contact person, order centre and ID card are checked with the server when their box
 * loses focus; the result (the name found, or the server's message) shows under the box.
 */
public class ApplyPartnerActivity extends BaseActivity {
    /**
     * Tag for every Log.e call in this screen.
     */
    private String TAG = "ApplyPartnerActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.inputPartNamelEditText)
    EditText inputPartNamelEditText;
    @BindView(R.id.inputShareNamelEditText)
    EditText inputShareNamelEditText;
    @BindView(R.id.inputCaptainNamelEditText)
    EditText inputCaptainNamelEditText;
    @BindView(R.id.inputProxyNumberEditText)
    EditText inputProxyNumberEditText;
    @BindView(R.id.inputLoginPasswordEditText)
    EditText inputLoginPasswordEditText;
    @BindView(R.id.inputOkLoginPasswordEditText)
    EditText inputOkLoginPasswordEditText;
    @BindView(R.id.inputSecondPassworEditText)
    EditText inputSecondPassworEditText;
    @BindView(R.id.inputOKSecondPassworEditText)
    EditText inputOKSecondPassworEditText;
    @BindView(R.id.inputNameEditText)
    EditText inputNameEditText;
    @BindView(R.id.inputSexEditText)
    TextView inputSexEditText;
    @BindView(R.id.sexLinear)
    LinearLayout sexLinear;
    @BindView(R.id.inputPhoneEditText)
    EditText inputPhoneEditText;
    @BindView(R.id.inputIdCardEditText)
    EditText inputIdCardEditText;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.inputPartNameError)
    TextView inputPartNameError;
    @BindView(R.id.inputShareNamelError)
    TextView inputShareNamelError;
    @BindView(R.id.captainnameError)
    TextView captainnameError;
    @BindView(R.id.inputProxyNumberError)
    TextView inputProxyNumberError;
    @BindView(R.id.inputLoginPasswordError)
    TextView inputLoginPasswordError;
    @BindView(R.id.inputOkLoginPasswordError)
    TextView inputOkLoginPasswordError;
    @BindView(R.id.inputSecondPassworError)
    TextView inputSecondPassworError;
    @BindView(R.id.inputOKSecondPassworError)
    TextView inputOKSecondPassworError;
    @BindView(R.id.inputNameError)
    TextView inputNameError;
    @BindView(R.id.inputSexError)
    TextView inputSexError;
    @BindView(R.id.inputPhoneError)
    TextView inputPhoneError;
    @BindView(R.id.inputIdCardError)
    TextView inputIdCardError;

    /**
     * Base URL for all requests here; a Retrofit client is made from it on each request.
     */
    private static final String BASE_URL = "https://api.example/Api/";
    /**
     * Eleven digits starting with 1, with the next two digits limited to the listed pairs:
     * "13912345678" matches through 3\d, while "12012345678" fails because no branch starts with
     * 2.
     */
    private static final String PHONE_REGEX = "^1(3\\d|4[056789]|5[012356789]|66|7[01345678]|8\\d|9[89])\\d{8}$";
    /**
     * Both are read from preferences in onCreate; token goes into every request body, hxname only
     * into the submit.
     */
    private String hxname, token;
    /**
     * Index order matters: 0 is 男 and 1 is 女, matching sexIndex and the "sex" value sent on
     * submit.
     */
    private List<String> sexLists = new ArrayList<>();
    /**
     * -1 means nothing picked yet, and isValidate refuses to submit in that state.
     */
    private int sexIndex = -1;//0男 1女

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_partner);
        // Must run before initTitle and initSetLisenter, which use the bound views.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        sexLists.add("男");
        sexLists.add("女");
        initTitle();
        initSetLisenter();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //失去焦点时向服务器检验
    private void initSetLisenter() {
        // One listener serves all five boxes and picks the endpoint and result view by the view
        // id.
        View.OnFocusChangeListener checkOnLeave = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the loss of focus triggers a check.
                if (hasFocus) {
                    return;
                }
                // All spaces are removed, so "ab c" is checked as "abc"; an emptied box sends
                // nothing and its old result text stays.
                String value = (((EditText) v).getText() + "").replace(" ", "");
                if (value.isEmpty()) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                ApiManager api = HttpBaseRequest.getRetrofit(BASE_URL).create(ApiManager.class);
                switch (v.getId()) {
                    case R.id.inputPartNamelEditText://账号是否可用
                        map.put("username", value);
                        initCheck(api.check_username(toBody(map)), inputPartNameError);
                        break;
                    case R.id.inputShareNamelEditText://推荐人
                        map.put("username", value);
                        initCheck(api.tjusername(toBody(map)), inputShareNamelError);
                        break;
                    case R.id.inputCaptainNamelEditText://接点人
                        map.put("username", value);
                        initCheck(api.netusernames(toBody(map)), captainnameError);
                        break;
                    case R.id.inputProxyNumberEditText://报单中心
                        map.put("username", value);
                        initCheck(api.baodanusername(toBody(map)), inputProxyNumberError);
                        break;
                    case R.id.inputIdCardEditText://证件号码
                        // The ID card format is checked locally first; a bad number shows an error
                        // with no toast and never reaches the server.
                        if (!IDCardUtil.validateCard(value)) {
                            showError(inputIdCardError, getString(R.string.idcarderrorstr), false);
                            return;
                        }
                        // Only the ID card check sends the key idCard; the other four send
                        // username.
                        map.put("idCard", value);
                        initCheck(api.check_idcard(toBody(map)), inputIdCardError);
                        break;
                }
            }
        };
        inputPartNamelEditText.setOnFocusChangeListener(checkOnLeave);
        inputShareNamelEditText.setOnFocusChangeListener(checkOnLeave);
        inputCaptainNamelEditText.setOnFocusChangeListener(checkOnLeave);
        inputProxyNumberEditText.setOnFocusChangeListener(checkOnLeave);
        inputIdCardEditText.setOnFocusChangeListener(checkOnLeave);
    }

    /**
     * Builds the JSON body {"data": encrypted fields, "token": token}: the whole field map becomes
     * one encrypted string, and only the token travels beside it.
     */
    private RequestBody toBody(Map<String, Object> map) {
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(dataMap));
    }

    //检验结果: 成功显示查到的姓名(或服务器消息)为蓝色, 否则显示服务器消息为红色
    private void initCheck(Observable<String> call, final TextView resultText) {
        // The request runs on the io scheduler and the result comes back on the main thread, where
        // the views can be changed.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG, "initCheckd=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String s) {
                Log.e(TAG, "initChecks0=" + s);
                // An empty answer leaves the result text as it was.
                if (s == null || TextUtils.isEmpty(s)) {
                    return;
                }
                ApplyPartnerEntity partnerEntity = new Gson().fromJson(s, ApplyPartnerEntity.class);
                if (partnerEntity == null) {
                    return;
                }
                if (partnerEntity.getStatus() == Constant.SUCCESSCODE) {
                    ApplyPartnerEntity.DataBean dataBean = partnerEntity.getData();
                    String name = dataBean != null ? dataBean.getName() : null;
                    resultText.setTextColor(getResources().getColor(R.color.lightbluecolor));
                    // On success the name found is shown; when it is missing or empty the server's
                    // message is shown instead.
                    resultText.setText(name != null && !name.isEmpty() ? name : partnerEntity.getMsg());
                } else {
                    resultText.setTextColor(getResources().getColor(R.color.lightredcolor));
                    resultText.setText(partnerEntity.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed check is passed to handleFailure, and the result text under the box is
                // not changed.
                handleFailure(e);
                Log.e(TAG, "initChecke=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initCheckComplete");
            }
        });
    }

    /**
     * ButterKnife sends clicks on the sex row and the submit button here.
     */
    @OnClick({R.id.sexLinear, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sexLinear:
                showSexPickerView();
                break;
            case R.id.submitText:
                initSubmit();
                break;
        }
    }

    private void showSexPickerView() {
        OptionsPickerView sexPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the picked row, an index into sexLists; picking also clears any
                // earlier sex error.
                sexIndex = options1;
                inputSexEditText.setText(sexLists.get(options1));
                inputSexError.setText("");
            }
        })
                .setTitleText(getString(R.string.sexselecttitlestr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // A single list gives a picker with one column.
        sexPickerView.setPicker(sexLists);
        sexPickerView.show();
    }

    /**
     * Removes only the plain space character; other whitespace such as tabs stays.
     */
    private String textOf(TextView textView) {
        return (textView.getText() + "").replace(" ", "");
    }

    //显示错误: 红色写在输入框下方并提示
    private boolean showError(TextView errorText, String msg, boolean toast) {
        errorText.setTextColor(getResources().getColor(R.color.lightredcolor));
        errorText.setText(msg);
        if (toast) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Checks run top to bottom and stop at the first failure, so only one error and one toast show
     * per tap.
     */
    private boolean isValidate(String partName, String shareName, String captainName, String proxyNumber,
                               String loginPassword, String okLoginPassword, String secondPassword,
                               String okSecondPassword, String name, String phone, String idCard) {
        //只在本地检验的项先清空上次的错误
        TextView[] localErrors = {inputLoginPasswordError, inputOkLoginPasswordError, inputSecondPassworError,
                inputOKSecondPassworError, inputNameError, inputSexError, inputPhoneError};
        // The four server-checked boxes and the ID card box are not cleared here, so their last
        // result stays until something overwrites it.
        for (TextView errorText : localErrors) {
            errorText.setText("");
        }
        // These four only have to be non-empty; submit neither waits for nor reads the server
        // checks made on focus loss.
        if (partName.isEmpty()) {
            return showError(inputPartNameError, getString(R.string.partnamenotnullstr), true);
        }
        if (shareName.isEmpty()) {
            return showError(inputShareNamelError, getString(R.string.sharenamenotnullstr), true);
        }
        if (captainName.isEmpty()) {
            return showError(captainnameError, getString(R.string.captainnamenotnullstr), true);
        }
        if (proxyNumber.isEmpty()) {
            return showError(inputProxyNumberError, getString(R.string.proxynumbernotnullstr), true);
        }
        if (loginPassword.isEmpty()) {
            return showError(inputLoginPasswordError, getString(R.string.loginpwdnotnullstr), true);
        }
        // At least six characters with no upper limit: "12345" fails and "123456" passes.
        if (loginPassword.length() < 6) {
            return showError(inputLoginPasswordError, getString(R.string.pwdnot6str), true);
        }
        // Both values have had their spaces removed, so "12 34 56" and "123456" count as equal.
        if (!loginPassword.equals(okLoginPassword)) {
            return showError(inputOkLoginPasswordError, getString(R.string.passwordnotsamestr), true);
        }
        if (secondPassword.isEmpty()) {
            return showError(inputSecondPassworError, getString(R.string.secondpwdnotnullstr), true);
        }
        if (secondPassword.length() < 6) {
            return showError(inputSecondPassworError, getString(R.string.pwdnot6str), true);
        }
        if (!secondPassword.equals(okSecondPassword)) {
            return showError(inputOKSecondPassworError, getString(R.string.passwordnotsamestr), true);
        }
        if (name.isEmpty()) {
            return showError(inputNameError, getString(R.string.realnamenotnullstr), true);
        }
        // Counted in chars, so a two-character name such as "张三" passes.
        if (name.length() < 2) {
            return showError(inputNameError, getString(R.string.realnameerrorstr), true);
        }
        if (sexIndex < 0) {
            return showError(inputSexError, getString(R.string.sexnotnullstr), true);
        }
        if (phone.isEmpty()) {
            return showError(inputPhoneError, getString(R.string.phonenotnullstr), true);
        }
        if (!phone.matches(PHONE_REGEX)) {
            return showError(inputPhoneError, getString(R.string.phoneerrorstr), true);
        }
        if (idCard.isEmpty()) {
            return showError(inputIdCardError, getString(R.string.idcardnotnullstr), true);
        }
        // The same local ID card rule as the focus check, here with a toast as well.
        if (!IDCardUtil.validateCard(idCard)) {
            return showError(inputIdCardError, getString(R.string.idcarderrorstr), true);
        }
        return true;
    }

    //申请提交
    private void initSubmit() {
        String partName = textOf(inputPartNamelEditText);
        String shareName = textOf(inputShareNamelEditText);
        String captainName = textOf(inputCaptainNamelEditText);
        String proxyNumber = textOf(inputProxyNumberEditText);
        String loginPassword = textOf(inputLoginPasswordEditText);
        String okLoginPassword = textOf(inputOkLoginPasswordEditText);
        String secondPassword = textOf(inputSecondPassworEditText);
        String okSecondPassword = textOf(inputOKSecondPassworEditText);
        String name = textOf(inputNameEditText);
        String phone = textOf(inputPhoneEditText);
        String idCard = textOf(inputIdCardEditText);
        // If validation fails it returns before the progress dialog shows, so there is nothing to
        // dismiss.
        if (!isValidate(partName, shareName, captainName, proxyNumber, loginPassword, okLoginPassword,
                secondPassword, okSecondPassword, name, phone, idCard)) {
            return;
        }
        // Every answer path below, onNext and onError, dismisses this dialog.
        showProgress(getString(R.string.tjzingstr));
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("username", partName);
        map.put("tjusername", shareName);
        map.put("netusername", captainName);
        map.put("baodanusername", proxyNumber);
        map.put("password", loginPassword);
        map.put("password2", secondPassword);
        map.put("name", name);
        // sex goes as the number 0 or 1, not as the text 男 or 女.
        map.put("sex", sexIndex);
        map.put("phone", phone);
        map.put("idCard", idCard);
        HttpBaseRequest.getRetrofit(BASE_URL).create(ApiManager.class).apply_add(toBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initSubmitd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Dismissed first, so the early returns below for an empty or unparsable
                        // answer don't leave the dialog open.
                        dismissProgress();
                        Log.e(TAG, "initSubmits0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                        if (baseEntity == null) {
                            return;
                        }
                        // On success a toast shows and the screen closes; any other status goes to
                        // handResponseBmsg with the status and message.
                        if (baseEntity.getStatus() == Constant.SUCCESSCODE) {
                            Toast.makeText(ApplyPartnerActivity.this, getString(R.string.zccgstr), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            handResponseBmsg(baseEntity.getStatus(), baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initSubmite=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initSubmitComplete");
                    }
                });
    }
}
