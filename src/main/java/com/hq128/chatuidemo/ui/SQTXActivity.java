/*
 * A form for submitting an amount together with bank details and an SMS code. When started with
 * the action "ToSQTXAct", it posts the hxId to the txinfo endpoint and fills shared string fields
 * and views with the response: limits, step, fee rate, a value the amount is checked against,
 * phone, name and bank list. Typing an amount recomputes the after-fee figure. Submitting
 * validates the form, opens a dialog that requests a code through jfzz_sms and starts a 60-second
 * countdown, then posts everything through apply_tixian. On success it opens
 * TXResultDetailActivity and finishes. Until the load returns, the validators and the fee
 * calculation work on the string defaults.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.BanckAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleShowRImgBar;
import com.hq128.chatuidemo.entity.CodeEntity;
import com.hq128.chatuidemo.entity.SQTXInfoEntity;
import com.hq128.chatuidemo.entity.ZanEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.SimpleDividerItemDecoration;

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

public class SQTXActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleShowRImgBar titleBar;
    /**
     * Read once in onCreate from the "TOKEN" preference. It is sent alongside the encrypted
     * payload in each of the three requests.
     */
    private String token;
    @BindView(R.id.khbankText)
    TextView khbankText;
    @BindView(R.id.txjeEditText)
    EditText txjeEditText;
    @BindView(R.id.sjjeEditText)
    EditText sjjeEditText;
    @BindView(R.id.khmEditText)
    EditText khmEditText;
    @BindView(R.id.khzhmEditText)
    EditText khzhmEditText;
    @BindView(R.id.yhzhEditText)
    EditText yhzhEditText;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.currentyeEditText)
    EditText currentyeEditText;
    @BindView(R.id.sxflEditText)
    EditText sxflEditText;
    /**
     * Set only in getIntentData and sent as "hxname" by both the load and the submit request. It
     * stays null when the intent carries another action.
     */
    private String hxId;
    /**
     * The same list instance is handed to BanckAdapter, so the load replaces its contents in place
     * rather than reassigning the field. onClick indexes into it by the clicked row's tag.
     */
    private List<SQTXInfoEntity.DataBean.BankBean> bankBeanListCur=new ArrayList<>();
    /**
     * Holds whichever dialog was opened last, either the bank picker or the code dialog. All the
     * dismiss handlers act on this field.
     */
    private BaseDialog dialog;
    /**
     * Null until the code dialog first opens, which is why the countdown and initTXGetCode check
     * for null before touching these views.
     */
    private EditText jfzzEditText;
    private TextView jfzzGetYZMButton;
    private String phoneNumCur;
    /**
     * These stay at their defaults until the load succeeds. minAmount, maxAmount and amountStep
     * are parsed with Integer.parseInt on every check, so they must be whole-number strings;
     * feeRate and cfjf go through Double.parseDouble. With cfjf at "0.00", the first validation
     * branch rejects every amount before data arrives.
     */
    private String phone,userName,minAmount="0",reserved25 = "0",maxAmount = "0",amountStep = "0",feeRate = "0",cfjf = "0.00";
    private String TAG = "SQTXActivity";
    @BindView(R.id.submitText)
    TextView submitText;
    private String serverCode;
    /**
     * Views are bound before initTitle and the listeners use them. getIntentData runs last because
     * its response callback writes into the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqtx);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initSetLenser();
        getIntentData();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so onTick and onFinish no longer update the dialog's button after
        // the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Registers two listeners on the amount field. Losing focus runs isValidate, which only shows
     * a toast because its result is discarded here. Every text change recomputes the after-fee
     * amount.
     */
    private void initSetLenser() {
        txjeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when focus leaves a non-empty field, so isValidate is not asked to
                // parse an empty string.
                if (!hasFocus && txjeEditText.length() > 0){
                    String txjeStr = txjeEditText.getText()+"";
                    txjeStr = txjeStr.trim();
                    isValidate(txjeStr);
                }
            }
        });
        txjeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    String txjeStr = s.toString();
                    // Text starting with "0" never reaches initCountSJJE. "0" itself gets one
                    // toast, while "05" or "0.5" get another, and sjjeEditText keeps its previous
                    // value.
                    if (!txjeStr.startsWith("0")) {
                        initCountSJJE(s + "");
                    } else {
                        if (txjeStr.equals("0")) {
                            Toast.makeText(SQTXActivity.this, getString(R.string.txjenot0str), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SQTXActivity.this, getString(R.string.qsrzqdjestr), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Computes amount × (1 − feeRate) and writes it to sjjeEditText. For example, "50" with
     * feeRate "0.5" gives 50 × 0.5 = 25.0, which is shown as "25.0". With the default feeRate "0",
     * the full amount is shown.
     */
    private void initCountSJJE(String txjeStr) {
        double txjeValue;
        try {
            // Text that is not a number, such as ".", returns here and leaves the after-fee field
            // unchanged.
            txjeValue = Double.parseDouble(txjeStr);
        } catch (NumberFormatException e) {
            return;
        }
        //将手续费率转换成double,然后用1减去这个数就是另一个小数,然后转换成实际金额,就是实际剩余的钱
        double feeRateValue = Double.parseDouble(feeRate);
        double sjjeValue = txjeValue * (1 - feeRateValue);
        Log.e(TAG, "txjeStr=" + txjeStr + ",sqtxInfoEntityData_$26=" + feeRate + ",sqtxInfoEntityData_$26Double=" + feeRateValue + ",sjjeInt=" + sjjeValue);
        sjjeEditText.setText(sjjeValue+"");
    }

    /**
     * Runs the amount checks in a fixed order, and the first failing check shows its toast and
     * returns false. The order is: cfjf is zero, amount above cfjf, below minAmount, above
     * maxAmount, not a multiple of amountStep. Example: with cfjf "500.00", min "100", max "1000"
     * and step "100", "250" fails only the step check, while "300" passes.
     */
    private boolean isValidate(String txjeStr) {
        Log.e(TAG, ",txjeStr=" + txjeStr);
        if (Double.parseDouble(cfjf)==0){//判断:当可提金额为零的时候
            Toast.makeText(SQTXActivity.this, getString(R.string.dqyew0str), Toast.LENGTH_SHORT).show();
            return false;
        }else if (Double.parseDouble(cfjf)<Double.parseDouble(txjeStr)) {//判断提现金额是否大于账户剩余金额
            Toast.makeText(SQTXActivity.this, getString(R.string.txjenotdyzestr), Toast.LENGTH_SHORT).show();
            return false;
        }else if (Double.parseDouble(txjeStr)<Integer.parseInt(minAmount)) {//判断该值是否小于最小提现金额
            Toast.makeText(SQTXActivity.this, getString(R.string.dbzgjebnxystr) + minAmount, Toast.LENGTH_SHORT).show();
            return false;
        }else if (Double.parseDouble(txjeStr)>Integer.parseInt(maxAmount)) {//判断该值是否大于最大提现金额
            Toast.makeText(SQTXActivity.this, getString(R.string.dbzgjebncgstr) + maxAmount, Toast.LENGTH_SHORT).show();
            return false;
        }else if (Double.parseDouble(txjeStr)%Integer.parseInt(amountStep)!=0) {//判断该值是否是提现步长的倍数
            Toast.makeText(SQTXActivity.this, getString(R.string.txjebxsstr) + amountStep+ getString(R.string.dbsstr) , Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The left button closes the screen, and the right button opens TXJLActivity through the
     * inherited goActivity.
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(TXJLActivity.class);
            }
        });
    }

    /**
     * Only the action "ToSQTXAct" reads hxId and starts the load. Any other or missing action
     * leaves every field at its default, so submit is rejected by the cfjf check.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String intentAction = intent.getAction();
        if (intentAction!=null&&!intentAction.isEmpty()){
            if (intentAction.equals("ToSQTXAct")){
                hxId = intent.getStringExtra("hxId");
                initGetTXInfo();
            }
        }
    }

    /**
     * Passes {"hxname": hxId} to getEncRSAStr and wraps the result with the token as {"data",
     * "token"} JSON. It then posts that to txinfo, showing a progress indicator until a result or
     * error arrives.
     */
    private void initGetTXInfo() {
        Map<String,String> map = new HashMap<>();
        showProgress(getString(R.string.dataloadingstr));
        map.put("hxname",hxId);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTXInfo encRSAStr=" + encRSAStr);
        // The work runs on the io scheduler and results are delivered on the main thread, which
        // lets the callbacks update views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .txinfo(stringBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetTXInfod=" + d.toString());
                        // Registers the subscription in the inherited disposables collection; the
                        // same pattern appears in all three requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // The progress indicator is dismissed in onNext and onError, not in
                        // onComplete.
                        dismissProgress();
                        Log.e(TAG, "initGetTXInfos0 received");
                        if (s!=null&&!TextUtils.isEmpty(s)) {
                            SQTXInfoEntity sqtxInfoEntity = new Gson().fromJson(s, SQTXInfoEntity.class);
                            if (sqtxInfoEntity!=null){
                                int sqtxInfoEntityStatus = sqtxInfoEntity.getStatus();
                                if (sqtxInfoEntityStatus==Constant.SUCCESSCODE){
                                    SQTXInfoEntity.DataBean sqtxInfoEntityData = sqtxInfoEntity.getData();
                                    if (sqtxInfoEntityData!=null){
                                        List<SQTXInfoEntity.DataBean.BankBean> bankList = sqtxInfoEntityData.getBank();
                                        // An empty or missing bank list leaves the previous
                                        // entries in place.
                                        if (bankList!=null&&bankList.size()>0){
                                            bankBeanListCur.clear();
                                            bankBeanListCur.addAll(bankList);
                                        }
                                        phone = sqtxInfoEntityData.getPhone();
                                        userName = sqtxInfoEntityData.getName();
                                        phoneEditText.setText(phone);
                                        khmEditText.setText(userName);
                                        // The server values are stored exactly as returned. Only
                                        // cfjf gets a fallback, and the later parse calls depend
                                        // on the other values being numeric.
                                        minAmount = sqtxInfoEntityData.get_$24();
                                        reserved25 = sqtxInfoEntityData.get_$25();
                                        maxAmount = sqtxInfoEntityData.get_$40();
                                        amountStep = sqtxInfoEntityData.get_$41();
                                        feeRate = sqtxInfoEntityData.get_$26();
                                        cfjf = sqtxInfoEntityData.getCfjf();//创富剩余金额
                                        // A null or empty value becomes "0.00", so
                                        // Double.parseDouble works and validation treats it as
                                        // zero.
                                        if (cfjf==null||cfjf.isEmpty()){
                                            cfjf="0.00";
                                        }
                                        currentyeEditText.setText(cfjf);
                                        sxflEditText.setText(feeRate);
                                    }
                                }else {
                                    String msg = sqtxInfoEntity.getMsg();
                                    // Any status other than Constant.SUCCESSCODE is handed, with
                                    // its message, to the inherited handResponseBmsg.
                                    handResponseBmsg(sqtxInfoEntityStatus,msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        // Transport and parse failures go to the inherited handleFailure after the
                        // progress indicator is closed.
                        handleFailure(e);
                        Log.e(TAG, "initGetTXInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTXInfoComplete");
                    }
                });

    }


    /**
     * ButterKnife routes clicks on the bank text and the submit button here. Bank-item and confirm
     * clicks inside the picker go to onClick instead.
     */
    @OnClick({R.id.khbankText, R.id.submitText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.khbankText://银行卡点击打开银行卡选择对话框-弹出框
                initPopBankDialog();
                break;
            case R.id.submitText://点击提交按钮
                String txjeEditTextStr = txjeEditText.getText() + "";
                txjeEditTextStr = txjeEditTextStr.trim();
                String khbankTextStr = khbankText.getText() + "";
                khbankTextStr = khbankTextStr.trim();
                String yhzhEditTextStr = yhzhEditText.getText() + "";
                yhzhEditTextStr = yhzhEditTextStr.trim();
                String khzhmEditTextStr = khzhmEditText.getText() + "";
                khzhmEditTextStr = khzhmEditTextStr.trim();
                // The code dialog opens only after every field check passes. The trimmed values
                // are captured by that dialog and later passed to initTJ unchanged.
                if (isTJValidate(txjeEditTextStr,khbankTextStr,yhzhEditTextStr,khzhmEditTextStr)){//验证通过,打开手机验证码收集对话框
                    initPopInputYzmDialog(txjeEditTextStr,khbankTextStr,yhzhEditTextStr,khzhmEditTextStr);
                }
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog titled with the masked phone, wires its close, resend and
     * submit controls, and immediately requests a first code.
     */
    private void initPopInputYzmDialog(String txjeEditTextStr, String khbankTextStr, String yhzhEditTextStr, String khzhmEditTextStr) {
        // Masks the middle digits, so "13812345678" becomes "138****5678". A phone of ten
        // characters or fewer leaves phoneNumCur at whatever it held before.
        if (phone.length() > 10) {
            phoneNumCur = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        //打开只装有一个输入框的对话框
        dialog = new BaseDialog.Builder(this).setContentView(R.layout.jfzzpopdialog_layout)
                .setCancelable(false).addDefaultAnimation()
                .show();
        // Because the dialog is built non-cancelable, this image is its only way to close without
        // submitting.
        ImageView quxiaoImg = dialog.getView(R.id.quxiaoImg);
        quxiaoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView jfzzTitleText = dialog.getView(R.id.jfzzTitleText);
        jfzzTitleText.setText(getString(R.string.jfzztitoleqstr) + phoneNumCur);
        jfzzEditText = dialog.getView(R.id.jfzzEditText);
        // Each press requests a new code through initTXGetCode, which restarts the countdown and
        // clears the input.
        jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTXGetCode();
            }
        });
        TextView jfzzSubmitText = dialog.getView(R.id.jfzzSubmitText);
        jfzzSubmitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String yzmStr = jfzzEditText.getText() + "";
                // All spaces are removed, not just the outer ones, so "12 34" is sent as "1234".
                yzmStr = yzmStr.replace(" ", "").trim();
                if (isYZMValidate(yzmStr)){//验证通过
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The dialog is closed before the submit request starts, so the progress
                    // indicator shows over the form.
                    initTJ(txjeEditTextStr,khbankTextStr,yhzhEditTextStr,khzhmEditTextStr,yzmStr);
                }
            }
        });
        // The first code is requested as soon as the dialog appears, without waiting for a button
        // press.
        initTXGetCode();

    }

    /**
     * Sends the amount, the bank text, the account number (as bankCode), the yhzh field and the
     * khzhm field (as bankAddress), plus the code. phone and userName come from the loaded data
     * rather than from the editable phone and name fields.
     */
    private void initTJ(String txjeEditTextStr, String khbankTextStr, String yhzhEditTextStr, String khzhmEditTextStr, String yzmStr) {
        Map<String,String> map = new HashMap<>();
        showProgress(getString(R.string.tjzstr));
        map.put("hxname",hxId);
        map.put("moneyApp",txjeEditTextStr);
        map.put("bankName",khbankTextStr);
        map.put("phone",phone);
        map.put("bankCode",yhzhEditTextStr);
        map.put("bankUser",userName);
        map.put("bankAddress",khzhmEditTextStr);
        map.put("yzm",yzmStr);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> dataMap = new HashMap<>();
        // This request wraps the encrypted payload under the key "datas", while the other two
        // requests use "data".
        dataMap.put("datas", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initTXSubmit encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .apply_tixian(stringBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initTXSubmitd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initTXSubmits0 received");
                        if (s!=null&&!TextUtils.isEmpty(s)) {
                            ZanEntity jfzzEntity = new Gson().fromJson(s, ZanEntity.class);
                            if (jfzzEntity!=null){
                                int jfzzEntityStatus = jfzzEntity.getStatus();
                                // The success toast is shown even when data is null, but
                                // navigation to the result screen needs a non-null data object.
                                if (jfzzEntityStatus==Constant.SUCCESSCODE){
                                    Toast.makeText(SQTXActivity.this, getString(R.string.txsqsuccesstr), Toast.LENGTH_SHORT).show();
                                    ZanEntity.DataBean jfzzEntityData = jfzzEntity.getData();
                                    if (jfzzEntityData!=null){
                                        String txId = jfzzEntityData.getId();
                                        initGoTXResultDetail(userName,phone,khbankTextStr,khzhmEditTextStr,yhzhEditTextStr,txjeEditTextStr,txId);
                                    }
                                }else {
                                    String msg = jfzzEntity.getMsg();
                                    handResponseBmsg(jfzzEntityStatus,msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initTXSubmite=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTXSubmitComplete");
                    }
                });

    }

    /**
     * Forwards the submitted values and the returned id as extras under fixed keys. finish()
     * removes this form so going back skips it.
     */
    private void initGoTXResultDetail(String userName, String phone, String khbankTextStr, String khzhmEditTextStr, String yhzhEditTextStr, String txjeEditTextStr,String txId) {
        Intent detaIntent = new Intent(this,TXResultDetailActivity.class);
        detaIntent.setAction("ToTxResultDetailAct");
        detaIntent.putExtra("txId",txId);
        detaIntent.putExtra("realName", userName);
        detaIntent.putExtra("phoneNum", phone);
        detaIntent.putExtra("yhNameStr", khbankTextStr);
        detaIntent.putExtra("zhNameStr", khzhmEditTextStr);
        detaIntent.putExtra("zhNumStr", yhzhEditTextStr);
        detaIntent.putExtra("txjeNumStr", txjeEditTextStr);
        startActivity(detaIntent);
        finish();
    }

    /**
     * The only rule is that the space-stripped code is not empty; its length and format are not
     * checked.
     */
    private boolean isYZMValidate(String yzmStr) {
        if (yzmStr == null || yzmStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Starts the 60-second countdown before sending, so resend stays disabled whether or not the
     * request succeeds. It clears any earlier code and posts {"phone", "type": 2}, encrypted, to
     * jfzz_sms.
     */
    private void initTXGetCode() {
        countDownTimer.start();
        if (jfzzEditText != null) {
            jfzzEditText.getText().clear();
        }
        Map<String, Object> codeMap = new HashMap<>();
        codeMap.put("phone", phone);
        codeMap.put("type", 2);
        String encRSAStr = getEncRSAStr(codeMap);
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initTXGetCode encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .jfzz_sms(stringBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initTXGetCoded=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        Log.e(TAG, "initTXGetCodes0 received");
                        if (s!=null&&!TextUtils.isEmpty(s)) {
                            CodeEntity codeEntity = new Gson().fromJson(s, CodeEntity.class);
                            if (codeEntity!=null){
                                int codeEntityStatus = codeEntity.getStatus();
                                if (codeEntityStatus==Constant.SUCCESSCODE){
                                    Toast.makeText(SQTXActivity.this, getString(R.string.yzmfscgstr), Toast.LENGTH_SHORT).show();
                                }else {
                                    String codeEntityMsg = codeEntity.getMsg();
                                    handResponseBmsg(codeEntityStatus,codeEntityMsg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // No progress indicator is shown for this request, so there is nothing to
                        // dismiss.
                        handleFailure(e);
                        Log.e(TAG, "initTXGetCodee=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTXGetCodeonComplete");
                    }
                });

    }



    /**
     * Checks for an empty amount first, because Double.parseDouble("") would throw. It then
     * applies the same ordered amount rules as isValidate, and finally requires non-empty bank
     * text, account number and khzhm field. Each failure shows its own toast.
     */
    private boolean isTJValidate(String txjeEditTextStr, String khbankTextStr, String yhzhEditTextStr, String khzhmEditTextStr) {
        if (txjeEditTextStr==null||txjeEditTextStr.isEmpty()){
            Toast.makeText(this,getString(R.string.txjenotnullstr),Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Double.parseDouble(cfjf)==0){//判断:当可提金额为零的时候
            Toast.makeText(SQTXActivity.this, getString(R.string.dqyew0str), Toast.LENGTH_SHORT).show();
            return false;
        }else if (Double.parseDouble(cfjf)<Double.parseDouble(txjeEditTextStr)) {//判断提现金额是否大于账户剩余金额
            Toast.makeText(SQTXActivity.this, getString(R.string.txjenotdyzestr), Toast.LENGTH_SHORT).show();
            return false;
        }else if (Double.parseDouble(txjeEditTextStr)<Integer.parseInt(minAmount)) {//判断该值是否小于最小提现金额
            Toast.makeText(SQTXActivity.this, getString(R.string.dbzgjebnxystr) + minAmount, Toast.LENGTH_SHORT).show();
            return false;
        }else if (Double.parseDouble(txjeEditTextStr)>Integer.parseInt(maxAmount)) {//判断该值是否大于最大提现金额
            Toast.makeText(SQTXActivity.this, getString(R.string.dbzgjebncgstr) + maxAmount, Toast.LENGTH_SHORT).show();
            return false;
        }else if (Double.parseDouble(txjeEditTextStr)%Integer.parseInt(amountStep)!=0) {//判断该值是否是提现步长的倍数
            Toast.makeText(SQTXActivity.this, getString(R.string.txjebxsstr) + amountStep+getString(R.string.dbsstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (khbankTextStr==null||khbankTextStr.isEmpty()){
            Toast.makeText(this,getString(R.string.khyhnotnullstr),Toast.LENGTH_SHORT).show();
            return false;
        }
        if (yhzhEditTextStr==null||yhzhEditTextStr.isEmpty()){
            Toast.makeText(this,getString(R.string.yhzhnotnullstr),Toast.LENGTH_SHORT).show();
            return false;
        }
        if (khzhmEditTextStr==null||khzhmEditTextStr.isEmpty()){
            Toast.makeText(this,getString(R.string.khzhnotnullstr),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Opens a full-width bottom sheet listing bankBeanListCur and replaces the dialog field with
     * it. Row and confirm clicks are routed to this activity's onClick, while cancel dismisses
     * locally.
     */
    public void initPopBankDialog() {
        dialog = new BaseDialog.Builder(SQTXActivity.this).setContentView(R.layout.banckitem_dialog)
                .setCancelable(true).fullWidth()
                .formBottom(true)
                .show();
        RecyclerView banckRec = dialog.getView(R.id.banckRec);
        LinearLayoutManager banckRecMgr = new LinearLayoutManager(SQTXActivity.this);
        banckRec.setLayoutManager(banckRecMgr);
        Drawable banckRecDivider = ContextCompat.getDrawable(SQTXActivity.this, R.drawable.line_divider);
        // The divider is 0.25 dp, converted to pixels for the current screen density.
        banckRec.addItemDecoration(new SimpleDividerItemDecoration(SQTXActivity.this, banckRecDivider, DisplayUtils.dip2px(SQTXActivity.this, 0.25f)));
        BanckAdapter banckAdapter = new BanckAdapter(SQTXActivity.this, bankBeanListCur);
        banckRec.setAdapter(banckAdapter);
        banckAdapter.setOnClickListener(this);
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(this);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A shared handler for the bank picker: choosing a row closes the sheet and copies that bank's
     * name into khbankText, and confirm only closes it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.banckItemText:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                // The clicked row's tag must be an Integer; it is used as the index into
                // bankBeanListCur.
                int position = (int) v.getTag();
                SQTXInfoEntity.DataBean.BankBean bankBean = bankBeanListCur.get(position);
                if (bankBean != null) {
                    String bankName = bankBean.getBankname();
                    khbankText.setText(bankName);
                }
                break;
            case R.id.confirmText:
                if (dialog != null && !isFinishing()) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Runs for 60000 ms with ticks every 1000 ms. Each tick disables the resend button and shows
     * the whole seconds left, so 45000 ms remaining shows "45s". onFinish re-enables the button
     * and restores its label.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(false);
                jfzzGetYZMButton.setTextColor(0xffD5D5D5);
                jfzzGetYZMButton.setText("" + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(true);
                jfzzGetYZMButton.setTextColor(0xff1F71BC);
                jfzzGetYZMButton.setText(getString(R.string.getyzmstr));
            }
        }
    };
}
