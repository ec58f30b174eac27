/*
 * Shows one record passed in by intent and lets the user submit a follow-up note for it. onCreate
 * reads the stored token, chat name and role, then fills the form from the parcelled entity. It
 * decides whether the note field and the title bar's save button are usable, first from the
 * record's stat and then from the stored IS_USER value. Text watchers keep gjsmStr current and
 * update a shared x/200 counter. Saving checks that gjsmStr is non-empty, then posts the note with
 * the record id; a success status broadcasts an update action and closes the screen.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.KHGLItemEntity;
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

/**
 * Beyond the bound views, fields hold session values and the record's strings; only gjsmStr,
 * itemId and token reach the request.
 */
public class KHDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.nameEditText)
    EditText nameEditText;
    @BindView(R.id.phonenumEditText)
    EditText phonenumEditText;
    @BindView(R.id.sexEditText)
    PingFangMediumTextView sexEditText;
    @BindView(R.id.selectSexLinear)
    LinearLayout selectSexLinear;
    @BindView(R.id.weixinnumEditText)
    EditText weixinnumEditText;
    @BindView(R.id.laiYuanEditText)
    EditText laiYuanEditText;
    @BindView(R.id.laiYuanLinear)
    LinearLayout laiYuanLinear;
    @BindView(R.id.gjsmEditText)
    EditText gjsmEditText;
    @BindView(R.id.gjsmLinear)
    LinearLayout gjsmLinear;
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
    private List<String> sexLists =new ArrayList<>();
    private String token;
    private String hxname;
    private String itemId;
    /**
     * Copied from the entity in getIntentData; they stay null when the intent's action differs or
     * the extra is absent.
     */
    private String name, phone, sex, laiyuan, weixin, smoney, emoney, beizhu, stat;
    /**
     * Last text seen by the note watcher. It is null until the note field changes, because setHint
     * does not fire the watcher, so isValidate rejects a save that comes before any typing.
     */
    private String gjsmStr;
    private String gcxqStr;
    private String TAG = "KHDetailActivity";
    /**
     * Earlier note from the record, normalized so that a null or the literal text "null" becomes
     * empty.
     */
    private String  gjStr = "";
    private KHGLItemEntity.DataBean kHGLItemEntity;
    /**
     * Replaced in onCreate by the stored IS_USER value; initTitle compares it with "2".
     */
    private String  is_user = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_khdetail);
        // Binding must come before everything below, since every bound field is null until then.
        ButterKnife.bind(this);
        // Sent with every save request alongside the encoded data.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");
        is_user = PreferenceUtils.getString(this,"IS_USER");
        // Order matters. Watchers are attached before getIntentData, so its setText calls fire
        // them. initTitle runs last; its is_user check can make the note read-only but never undoes
        // a read-only stat set in getIntentData.
        initSetSexData();
        initSetLisener();
        getIntentData();
        initTitle();

    }

    /**
     * Both watchers write the same counter, so it shows the length of whichever field changed
     * last. For example, typing 12 characters into the note shows 12/200 even when the details
     * field holds 50.
     */
    private void initSetLisener() {
        gjsmEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged receives the full current text, so gjsmStr mirrors the field,
                // including an empty string after everything is deleted.
                gjsmStr = s + "";
                fontNumPointText.setText(gjsmStr.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        gcxqEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                gcxqStr = s + "";
                fontNumPointText.setText(gcxqStr.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void initSetSexData() {
        sexLists.add("男");
        sexLists.add("女");
    }

    /**
     * Only the KHGLFraToKHDetail action fills the form. Any other action, or a missing extra,
     * leaves the fields empty and stat null, which initTitle then treats as editable unless
     * is_user is "2".
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (null != action && !action.isEmpty() && action.equals("KHGLFraToKHDetail")) {
            kHGLItemEntity = intent.getParcelableExtra("kHGLItemEntity");
            if (null != kHGLItemEntity) {
                itemId = kHGLItemEntity.getId();
                name = kHGLItemEntity.getName();
                phone = kHGLItemEntity.getPhone();
                sex = kHGLItemEntity.getSex();
                weixin = kHGLItemEntity.getWeixin();
                laiyuan = kHGLItemEntity.getLaiyuan();
                smoney = kHGLItemEntity.getSmoney();
                emoney = kHGLItemEntity.getEmoney();
                beizhu = kHGLItemEntity.getBeizhu();
                stat = kHGLItemEntity.getStat();
                gjStr = kHGLItemEntity.getGj();
                if(null == gjStr || gjStr.equals("null")){
                    gjStr = "";
                }
                // The earlier note shows as the hint of the note field.
                if (!gjStr.isEmpty()) {
                    gjsmEditText.setHint(gjStr);
                }

                // A stat of "0", or none at all, means the note can still be edited and saved. Any
                // other value, e.g. "1", hides the save button and locks the note field.
                if (null != stat && !stat.isEmpty()) {
                    if (stat.equals("0")) {
                        titleBar.getRightButton().setVisibility(View.VISIBLE);
                        gjsmEditText.setEnabled(true);
                    } else {
                        titleBar.getRightButton().setVisibility(View.GONE);
                        gjsmEditText.setEnabled(false);
                    }
                } else {
                    titleBar.getRightButton().setVisibility(View.VISIBLE);
                    gjsmEditText.setEnabled(true);
                }
                nameEditText.setText(name);
                phonenumEditText.setText(phone);
                // A sex of "0" shows the first label and any other non-null value, e.g. "1", shows
                // the second; null leaves the view as laid out.
                if (null != sex) {
                    if(sex.equals("0")){
                        sexEditText.setText("男");
                    }else{
                        sexEditText.setText("女");
                    }
                }
                weixinnumEditText.setText(weixin);
                laiYuanEditText.setText(laiyuan);
                yusuanQEditText.setText(smoney);
                yusuanHEditText.setText(emoney);
                // This setText fires the details watcher, which writes the counter. The next line
                // sets the counter again, so a null beizhu reads 0/200.
                gcxqEditText.setText(beizhu);
                fontNumPointText.setText((null == beizhu ? 0 : beizhu.length()) + "/200");
            }
        }
    }

    //title
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        // Back closes the screen without saving.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KHDetailActivity.this.finish();
            }
        });
        titleBar.getRightButton().setText(getString(R.string.savestr));
        titleBar.getRightButton().setTextColor(getResources().getColor(R.color.orange));
        // Only the note and the record id are sent; edits to the other fields are not read here.
        titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate(gjsmStr)) {
                    initTJ();
                }
            }
        });

        // is_user "2" is read-only whatever stat says. Every other value re-enables editing only
        // when stat allows it. The hint is cleared only when no earlier note
        // exists.
        if(is_user.equals("2")){
            titleBar.getRightButton().setVisibility(View.GONE);
            gjsmEditText.setEnabled(false);
            if(null == gjStr || gjStr.isEmpty()){
                gjsmEditText.setHint("");
            }
        }else if(null == stat || stat.isEmpty() || stat.equals("0")){
            titleBar.getRightButton().setVisibility(View.VISIBLE);
            gjsmEditText.setEnabled(true);
        }
    }

    /**
     * Rejects null or empty text with a toast; whitespace-only text passes.
     */
    private boolean isValidate(String gjsmStr) {
        if (null == gjsmStr || gjsmStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.gjsmnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the inner map of note and id and passes it through getEncRSAStr from the base class.
     * The result is wrapped with the token as a JSON body of the form {datas, token}.
     */
    private void initTJ() {
        showProgress(getString(R.string.tjzstr));
        Map initTJMap = new HashMap();
        initTJMap.put("gj", gjsmStr);
        initTJMap.put("id", itemId);
        String encRSAStr = getEncRSAStr(initTJMap);
        Map params = new HashMap();
        params.put("datas", encRSAStr);
        params.put("token", token);

        // Gson serializes the raw map as a plain JSON object.
        String json = new Gson().toJson(params);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class);
        // The call runs on the io scheduler and its callbacks on the main thread, so the toast,
        // broadcast and finish can touch the UI.
        apiManager.edit_client(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in the disposables collection shared with the
                        // base class.
                        disposables.add(d);
                        Log.e(TAG, "initTJd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        //请求成功
                        dismissProgress();
                        Log.e(TAG, "initTJs0=" + s);
                        // An empty body, or one that Gson parses to null, only dismisses the
                        // progress; the screen stays open.
                        if (null != s && !TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            if(null != baseEntity){
                                int result = baseEntity.getStatus();
                                // A status equal to Constant.SUCCESSCODE toasts, broadcasts
                                // UPDATEKEHUGLITEMACTION for listeners and closes the screen. Any
                                // other status goes to handResponse.
                                if (result == Constant.SUCCESSCODE) {
                                    Toast.makeText(KHDetailActivity.this, getString(R.string.xgcgstr), Toast.LENGTH_SHORT).show();
                                    sendBroadcast(new Intent("UPDATEKEHUGLITEMACTION"));
                                    KHDetailActivity.this.finish();
                                }else{
                                    handResponse(result);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        //请求失败
                        dismissProgress();
                        // Progress is dismissed first so that the failure handling runs with the
                        // dialog gone.
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTJComplete");
                    }
                });
    }

}
