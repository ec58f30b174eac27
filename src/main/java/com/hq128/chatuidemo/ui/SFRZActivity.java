/*
 * Shows the signed-in user's single application record from the server and lets the user revoke
 * it, delete it, or start a new application when none exists. onCreate reads hxname and token from
 * preferences and calls initGetIsSq. A successful reply fills the shared fields sid, cexiaPhone,
 * dianType, stat, toHxname and data, and posts a handler message that calls initGetUserInfo, which
 * stores the contact's profile through SQLUtils. A tap on deleteView sets deletType from stat and
 * opens a confirm dialog. Revoke ("0") needs an SMS code from initGetCode before initCheXiao,
 * while delete calls initDelet directly; both then refresh through initGetIsSq.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.CodeEntity;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.entity.WDSQEntity;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.utils.cehua.SwipeLayoutManager;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Each request follows the same pattern: a map of fields goes through getEncRSAStr, and the result
 * is sent as "data" beside the plain "token" in a JSON body. Replies are parsed with Gson and
 * checked against Constant.SUCCESSCODE, and any other status is passed to handResponse.
 */
public class SFRZActivity extends BaseActivity {

    private String TAG = "SFRZActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.sqdyrzLinear)
    LinearLayout sqdyrzLinear;
    @BindView(R.id.sqdzrzLinear)
    LinearLayout sqdzrzLinear;
    @BindView(R.id.wdsqDetailLinear)
    LinearLayout wdsqDetailLinear;
    @BindView(R.id.sqDianNameText)
    PingFangMediumTextView sqDianNameText;
    @BindView(R.id.sqTimeText)
    PingFangMediumTextView sqTimeText;
    @BindView(R.id.sqTypeText)
    PingFangMediumTextView sqTypeText;
    @BindView(R.id.lxrTypeText)
    PingFangMediumTextView lxrTypeText;
    @BindView(R.id.sqStatusText)
    PingFangMediumTextView sqStatusText;
    @BindView(R.id.deleteView)
    PingFangMediumTextView deleteView;
    /**
     * Holds whichever BaseDialog was shown last, because initPopDeletDialog and
     * initPopInputPhoneDialog both overwrite it. The cancel and confirm listeners therefore
     * dismiss the most recently shown dialog.
     */
    private BaseDialog dialog;

    /**
     * Made visible only when the latest query returns a record. It is hidden when the data is
     * null, the status is not a success, or Gson yields null.
     */
    @BindView(R.id.swipeWholeLinear)
    LinearLayout swipeWholeLinear;

    /**
     * Read once in onCreate before the first request; every request body carries it as the plain
     * "token" field.
     */
    private String token;
    /**
     * Sent inside the encrypted data of the query, revoke and delete requests.
     */
    private String hxname;

    /**
     * Stays "-1" until a record is loaded; the revoke and delete requests send it as "id".
     */
    private String sid = "-1";

    /**
     * A non-null value means a record exists, and onViewClicked uses it to refuse a second
     * application with the nysqstr toast.
     */
    private WDSQEntity.DataBean data = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfrz);

        // The preferences are read before initGetIsSq runs, because that request needs both
        // values.
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");

        // Binding must come before initTitle and before any request callback, because both touch
        // the bound views.
        ButterKnife.bind(this);

        // This progress indicator is dismissed by initGetIsSq's onNext or onError, or later by
        // initGetUserInfo's onSuccess.
        showProgress(getString(R.string.queryingstr));
        initGetIsSq();

        initTitle();

        // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
        // long as the activity.
        iniRegisterBroad();
        getIntentData();
    }

    //注册广播
    private void iniRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CHECKISWDDIANSQACTION");
        registerReceiver(reciver, intentFilter);
    }

    /**
     * When another screen sends "CHECKISWDDIANSQACTION", two update broadcasts go out and the
     * record is queried again, so this screen shows the change without being reopened.
     */
    private BroadcastReceiver reciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "CHECKISWDDIANSQACTION":
                    sendBroadcast(new Intent("UPDATEMYSRACTION"));

                    sendBroadcast(new Intent("YWZXPERSONINFOUPDATEACTION"));

                    initGetIsSq();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
        // Passing null removes every pending message and callback, so a queued what=0 message
        // cannot start initGetUserInfo after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Stops the countdown so onTick cannot keep updating a dialog button after destruction;
        // cancel is also harmless if the timer never started.
        countDownTimer.cancel();
        unregisterReceiver(reciver);
    }

    /**
     * Starts as "1", takes the record's hxname when dianType is "1", and is forced back to "1" for
     * any other type. It is used as the ChatActivity userId and as the initGetUserInfo target.
     */
    private String toHxname = "1";
    /**
     * dianType and stat keep the "-1" placeholders until a record loads, and they are compared
     * only as strings against "1" and "0".
     */
    private String dianType = "-1";
    private String stat = "-1";
    /**
     * The phone on the loaded record; both dialog validators require the typed phone to equal it
     * exactly.
     */
    private String cexiaPhone = "-1";

    /**
     * Queries the current record. The only plain field is hxname, which goes through getEncRSAStr
     * before the body is built, and the reply updates both the shared fields and the list row.
     */
    private void initGetIsSq() {
        Map<String, String> initGetIsSqMap = new HashMap<>();
        initGetIsSqMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(initGetIsSqMap);

        Map<String, String> body = new HashMap<>();
        body.put("data", encRSAStr);
        body.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetIsSqMap=" + initGetIsSqMap.toString() + ",encRSAStr=" + encRSAStr);

        // The request runs on the io scheduler and delivers on the main thread, so onNext and
        // onError can change views directly.
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .my_apply(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetIsSqd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // The progress is dismissed before any checks, so an empty reply still
                        // clears it while leaving the row and fields as they were.
                        dismissProgress();
                        Log.e(TAG, "initGetIsSqs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            WDSQEntity wdsqEntity = gson.fromJson(s, WDSQEntity.class);
                            if (wdsqEntity != null) {
                                int status = wdsqEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Assigned before the null check, so a success reply with no
                                    // data leaves data null and lets the apply buttons open their
                                    // screens again.
                                    data = wdsqEntity.getData();
                                    if (data != null) {
                                        swipeWholeLinear.setVisibility(View.VISIBLE);

                                        sid = data.getId();
                                        cexiaPhone = data.getPhone();
                                        String shop = data.getShop();
                                        String add_time = data.getAdd_time();
                                        dianType = data.getType();
                                        stat = data.getStat();

                                        sqDianNameText.setText(shop);

                                        // add_time is formatted through NumUtils.dateToYYMMDD
                                        // before it is shown.
                                        String yymmdd = NumUtils.dateToYYMMDD(add_time);
                                        Log.e("NumUtils", "yymmdd=" + yymmdd);
                                        sqTimeText.setText(yymmdd);

                                        toHxname = data.getHxname();
                                        // Type "1" uses the dy labels and keeps the record's
                                        // hxname as the contact; any other type uses the dz labels
                                        // with contact "1". Within each type, stat "0" or "1"
                                        // labels deleteView with cxstr, and any other stat labels
                                        // it delete. This matches the deletType choice in
                                        // onViewClicked: for example, stat "2" shows delete and
                                        // leads to deletType "1".
                                        if (dianType.equals("1")) {

                                            sqTypeText.setText(getString(R.string.dysqstr));
                                            lxrTypeText.setText(getString(R.string.lxdzstr));

                                            if (stat.equals("0")) {
                                                deleteView.setText(getString(R.string.cxstr));
                                                sqStatusText.setText(getString(R.string.wshstr));
                                            } else if (stat.equals("1")) {
                                                deleteView.setText(getString(R.string.cxstr));
                                                sqStatusText.setText(getString(R.string.ytgstr));
                                            } else {
                                                deleteView.setText(getString(R.string.delete));
                                                sqStatusText.setText(getString(R.string.dzcxstr));
                                            }
                                        } else {
                                            toHxname = "1";

                                            sqTypeText.setText(getString(R.string.dzsqstr));
                                            lxrTypeText.setText(getString(R.string.lxglystr));

                                            if (stat.equals("0")) {
                                                deleteView.setText(getString(R.string.cxstr));
                                                sqStatusText.setText(getString(R.string.wshstr));
                                            } else if (stat.equals("1")) {
                                                deleteView.setText(getString(R.string.cxstr));
                                                sqStatusText.setText(getString(R.string.ytgstr));
                                            } else {
                                                deleteView.setText(getString(R.string.delete));
                                                sqStatusText.setText(getString(R.string.glycxstr));
                                            }
                                        }

                                        // Message.obtain takes a pooled message. what=0 is the
                                        // only case the handler acts on, and obj carries the
                                        // contact hxname for initGetUserInfo.
                                        Message msg = Message.obtain();
                                        msg.what = 0;
                                        msg.obj = toHxname;
                                        handler.sendMessage(msg);
                                    } else {
                                        swipeWholeLinear.setVisibility(View.GONE);
                                    }
                                } else {
                                    // On a failure status the record is forgotten, so the apply
                                    // buttons work again, and the status is handed to handResponse
                                    // for handling.
                                    data = null;
                                    swipeWholeLinear.setVisibility(View.GONE);

                                    handResponse(status);
                                }
                            } else {
                                swipeWholeLinear.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        // Progress is dismissed before handleFailure, so the indicator does not
                        // stay up after a network or parse error.
                        handleFailure(e);
                        Log.e(TAG, "initGetIsSqe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetIsSqComplete");
                    }
                });
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may start a request that later touches views. Any what other than 0 is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String userHxname = (String) msg.obj;
                    initGetUserInfo(userHxname);

                    break;
            }
        }
    };

    /**
     * Kept as fields so countDownTimer and initGetCode can reach the views of the revoke dialog
     * that is currently shown. They still point at the last dialog's views after it closes.
     */
    private EditText jfzzEditText;
    private TextView jfzzGetYZMButton;

    /**
     * Builds a non-cancelable dialog. The get-code button checks the typed phone and stores it in
     * codePhoneStr, and submit checks phone and code together before closing the dialog and
     * calling initCheXiao.
     */
    public void initPopInputPhoneDialog() {
        dialog = new BaseDialog.Builder(SFRZActivity.this)
                .setContentView(R.layout.cexiao_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        ImageView quxiaoImg = dialog.getView(R.id.quxiaoImg);
        quxiaoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        EditText phoneEditText = dialog.getView(R.id.phoneEditText);
        jfzzEditText = dialog.getView(R.id.jfzzEditText);

        jfzzGetYZMButton = dialog.getView(R.id.jfzzGetYZMButton);
        jfzzGetYZMButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed and the text trimmed, so "12 34 " becomes "1234"; the value
                // is saved for isCheXiaoValidate's same-phone check.
                codePhoneStr = (phoneEditText.getText() + "").replace(" ", "").trim();

                // A code is requested only when the phone is non-empty and equals cexiaPhone;
                // otherwise isPhoneValidate has already shown its toast.
                if (isPhoneValidate(codePhoneStr)) {
                    initGetCode(codePhoneStr);
                }
            }
        });

        TextView submitText = dialog.getView(R.id.submitText);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneTextStr = (phoneEditText.getText() + "").replace(" ", "").trim();
                String yzmTextStr = (jfzzEditText.getText() + "").replace(" ", "").trim();

                // The dialog closes only after validation passes, so a failed check keeps the
                // typed values for correction.
                if (isCheXiaoValidate(phoneTextStr, yzmTextStr)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    initCheXiao(phoneTextStr, yzmTextStr);
                }
            }
        });
    }

    /**
     * Null until the get-code button is pressed with a valid phone. Until then submit fails the
     * third check of isCheXiaoValidate.
     */
    private String codePhoneStr;

    /**
     * The checks run in order and the first failure shows its toast and returns false. For
     * example, if the phone matches cexiaPhone but no code was requested, codePhoneStr is null,
     * equals returns false, and samenotepualstr is shown even if a code was typed.
     */
    private boolean isCheXiaoValidate(String phoneTextStr, String yzmTextStr) {
        if (phoneTextStr == null || phoneTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();

            return false;
        } else if (!phoneTextStr.equals(cexiaPhone)) {
            Toast.makeText(this, getString(R.string.phonenotepualstr), Toast.LENGTH_SHORT).show();

            return false;
        } else if (!phoneTextStr.equals(codePhoneStr)) {
            Toast.makeText(this, getString(R.string.samenotepualstr), Toast.LENGTH_SHORT).show();

            return false;
        } else if (yzmTextStr == null || yzmTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.yzmnotnullstr), Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    /**
     * Runs the first two checks of isCheXiaoValidate: the phone must be non-empty and equal the
     * record's phone.
     */
    private boolean isPhoneValidate(String phoneTextStr) {
        if (phoneTextStr == null || phoneTextStr.isEmpty()) {
            Toast.makeText(this, getString(R.string.phonenotnullstr), Toast.LENGTH_SHORT).show();

            return false;
        } else if (!phoneTextStr.equals(cexiaPhone)) {
            Toast.makeText(this, getString(R.string.phonenotepualstr), Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    /**
     * Counts down 120000 ms with 1000 ms ticks. The button is unclickable while the whole seconds
     * left are shown, starting near 119s, and onFinish restores it. The one instance is shared by
     * every revoke dialog and starts only after a code is sent successfully.
     */
    CountDownTimer countDownTimer = new CountDownTimer(2 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check covers ticks that arrive before any revoke dialog has created the
            // button.
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(false);
                jfzzGetYZMButton.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (jfzzGetYZMButton != null) {
                jfzzGetYZMButton.setClickable(true);
                jfzzGetYZMButton.setText(getString(R.string.getyzmstr));
            }
        }
    };

    /**
     * Asks the server to send a code to the given phone, with no progress indicator. Success
     * starts the countdown and shows yzmfscgstr; any other status goes to handResponse, and an
     * empty or unparsable reply is ignored.
     */
    private void initGetCode(String phoneTextStr) {
        if (jfzzEditText != null) {
            // The code field is cleared before each request, so an earlier code is not submitted
            // together with the new request.
            jfzzEditText.getText().clear();
        }

        Map<String, String> initGetCodeMap = new HashMap<>();
        initGetCodeMap.put("phone", phoneTextStr);

        String encRSAStr = getEncRSAStr(initGetCodeMap);
        Map<String, String> body = new HashMap<>();
        body.put("data", encRSAStr);
        body.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initTXGetCodeMap=" + initGetCodeMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .chexiao_sms(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initTXGetCoded=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String json) {
                        Log.e(TAG, "initTXGetCodes0=" + json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            Gson gson = new Gson();
                            CodeEntity codeEntity = gson.fromJson(json, CodeEntity.class);
                            if (codeEntity != null) {
                                int status = codeEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    countDownTimer.start();
                                    Toast.makeText(SFRZActivity.this, getString(R.string.yzmfscgstr), Toast.LENGTH_SHORT).show();
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Fetches the profile for the given hxname through OkGo with a full URL instead of the
     * Retrofit client. Only onSuccess is overridden, and it dismisses the progress left from
     * onCreate before passing a successful profile to initSetFriends.
     */
    private void initGetUserInfo(String toHxname) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", toHxname);

        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> body = new HashMap<>();
        body.put("data", encRSAStr);
        body.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(body);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        OkGo.<String>post("https://app.example/Api/User/user_info")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        dismissProgress();

                        Log.e(TAG, "initGetPersonInfoDatas0=" + json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity hqzjPersonInfoEntity = gson.fromJson(json, HQZJPersonInfoEntity.class);
                            if (hqzjPersonInfoEntity != null) {
                                int status = hqzjPersonInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    HQZJPersonInfoEntity.DataBean data = hqzjPersonInfoEntity.getData();
                                    if (data != null) {
                                        initSetFriends(data);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Turns the profile into a NotKnowUser and hands it to SQLUtils.modifyEntity. The same id
     * string is used both as the numeric id and as the hxname.
     */
    private void initSetFriends(HQZJPersonInfoEntity.DataBean userInfo) {
        if (userInfo != null) {
            NotKnowUser entity = new NotKnowUser();

            // Long.parseLong throws NumberFormatException when the id is null or not a decimal
            // number, which stops the save.
            long id = Long.parseLong(userInfo.getId());
            entity.setId(id);
            entity.setHxname(userInfo.getId());

            String name = userInfo.getName();
            entity.setName(name);

            String sphone = userInfo.getSphone();
            // The avatar is the fixed host prefix followed by sphone; a null sphone becomes the
            // text "null" after the prefix.
            String avatar = "http://app.example/" + sphone;
            entity.setAvatar(avatar);

            SQLUtils.modifyEntity(entity);
        }
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        // The left title button simply finishes this activity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * "0" selects the revoke path, which needs an SMS code, and "1" selects plain delete.
     * onViewClicked sets it just before initPopDeletDialog reads it for the prompt and the confirm
     * action.
     */
    private String deletType = "-1";

    /**
     * Handles five bound views. deleteView starts the revoke or delete flow, lxrTypeText opens a
     * chat, and the other three open other screens.
     */
    @OnClick({R.id.addDoorLinear, R.id.deleteView, R.id.lxrTypeText, R.id.sqdyrzLinear, R.id.sqdzrzLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deleteView:
                // Any open swipe row is closed before the dialog appears.
                SwipeLayoutManager.getInstance().closeOpenInstance();

                // Both type branches map stat the same way as the label chosen in initGetIsSq: "0"
                // or "1" gives revoke ("0"), and anything else, including the "-1" default, gives
                // delete ("1").
                if (dianType.equals("1")) {
                    if (stat.equals("0") || stat.equals("1")) {
                        deletType = "0";
                        initPopDeletDialog();
                    } else {
                        deletType = "1";
                        initPopDeletDialog();
                    }
                } else {
                    if (stat.equals("0") || stat.equals("1")) {
                        deletType = "0";
                        initPopDeletDialog();
                    } else {
                        deletType = "1";
                        initPopDeletDialog();
                    }
                }

                break;
            case R.id.lxrTypeText:
                // The chat opens with the action "SFRZToPersonDetail" and toHxname as userId,
                // which is "1" for records whose type is not "1".
                Intent intent2 = new Intent(this, ChatActivity.class);
                intent2.setAction("SFRZToPersonDetail");
                intent2.putExtra("userId", toHxname);

                startActivity(intent2);
                break;
            case R.id.addDoorLinear:
                goActivity(AddDoorActivity.class);

                break;
            case R.id.sqdyrzLinear:
                // A new application opens only when no record is loaded; the same rule guards
                // sqdzrzLinear.
                if (data == null) {
                    goActivity(DYRZActivity.class);
                } else {
                    Toast.makeText(this, getString(R.string.nysqstr), Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.sqdzrzLinear:
                if (data == null) {
                    goActivity(DZRZActivity.class);
                } else {
                    Toast.makeText(this, getString(R.string.nysqstr), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Shows a non-cancelable confirm dialog whose prompt depends on deletType. Confirm first
     * dismisses it, then opens the phone and code dialog for "0" or deletes at once for anything
     * else.
     */
    public void initPopDeletDialog() {
        dialog = new BaseDialog.Builder(SFRZActivity.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        TextView contentText = dialog.getView(R.id.contentText);
        if (deletType.equals("0")) {
            // The revoke prompt; the else branch shows the delete prompt.
            contentText.setText("确定要撤销吗？");
        } else {
            contentText.setText("确定要删除吗？");
        }

        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    // The dialog is dismissed before initPopInputPhoneDialog replaces the dialog
                    // field, so this confirm dialog does not stay open underneath.
                    dialog.dismiss();
                }

                if (deletType.equals("0")) {
                    initPopInputPhoneDialog();
                } else {
                    initDelet();
                }
            }
        });
    }

    /**
     * Sends the revoke request with sid, hxname, the code and the phone. The progress shown here
     * is dismissed in onNext or onError; the refresh through initGetIsSq that follows success
     * shows no progress of its own.
     */
    private void initCheXiao(String phoneTextStr, String yzmTextStr) {
        showProgress(getString(R.string.cexiaoing));

        Map<String, String> initCheXiaoMap = new HashMap<>();
        initCheXiaoMap.put("id", sid);
        initCheXiaoMap.put("hxname", hxname);
        initCheXiaoMap.put("code", yzmTextStr);
        initCheXiaoMap.put("phone", phoneTextStr);

        String encRSAStr = getEncRSAStr(initCheXiaoMap);
        Map<String, String> body = new HashMap<>();
        body.put("data", encRSAStr);
        body.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The verification code is kept out of the log
        Log.e(TAG, ",initDeletId=" + sid + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .cx_apply(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initDeletd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String json) {
                        dismissProgress();

                        Log.e(TAG, "initDelets0=" + json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            Gson gson = new Gson();
                            BaseEntity deletEntity = gson.fromJson(json, BaseEntity.class);
                            if (deletEntity != null) {
                                int status = deletEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // On success two broadcasts notify other screens, and the
                                    // record is queried again so this screen redraws from the
                                    // server's state.
                                    sendBroadcast(new Intent("FINISHMYSRACTION"));

                                    sendBroadcast(new Intent("YWZXPERSONINFOUPDATEACTION"));

                                    initGetIsSq();
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initDelete=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initDeletComplete");
                    }
                });
    }

    /**
     * Sends the delete request with only sid and hxname, so no SMS code is needed.
     */
    private void initDelet() {
        showProgress(getString(R.string.deleting));

        Map<String, String> initDeletMap = new HashMap<>();
        initDeletMap.put("id", sid);
        initDeletMap.put("hxname", hxname);

        String encRSAStr = getEncRSAStr(initDeletMap);
        Map<String, String> body = new HashMap<>();
        body.put("data", encRSAStr);
        body.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initDeletMap=" + initDeletMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .del_apply(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initDeletd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String json) {
                        dismissProgress();

                        Log.e(TAG, "initDelets0=" + json);
                        if (json != null && !TextUtils.isEmpty(json)) {
                            Gson gson = new Gson();
                            BaseEntity deletEntity = gson.fromJson(json, BaseEntity.class);
                            if (deletEntity != null) {
                                int status = deletEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Unlike revoke, success sends only the person-info update
                                    // broadcast before querying the record again.
                                    sendBroadcast(new Intent("YWZXPERSONINFOUPDATEACTION"));

                                    initGetIsSq();
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initDelete=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initDeletComplete");
                    }
                });
    }

    private void getIntentData() {
        String action = getIntent().getAction();
        if (action != null && !action.isEmpty()) {

        }
    }
}
