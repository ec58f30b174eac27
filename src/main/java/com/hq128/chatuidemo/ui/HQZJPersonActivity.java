/*
 * Fetches one user's profile from the server, shows the name, phone and ID card, and passes the
 * profile on to MyAddressActivity. onCreate binds the views and starts the request only when the
 * intent's action is "ToHQZJPerson". The request wraps the user id and the saved token in a JSON
 * body, and the reply is handled on the main thread. A successful reply stores the profile in
 * personData, which the address row needs before it does anything.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;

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
 * 个人信息: loads the user's record (User/user_info) for the "hxId" given with the action
 * "ToHQZJPerson" and shows name, phone and ID card; "我的地址" opens MyAddressActivity with it.
 */
public class HQZJPersonActivity extends BaseActivity {
    private String TAG = "HQZJPersonActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.mingziText)
    TextView mingziText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.idcardText)
    TextView idcardText;
    @BindView(R.id.hqzjpersoninfotoplinear)
    LinearLayout hqzjpersoninfotoplinear;
    @BindView(R.id.moreLinear)
    LinearLayout moreLinear;
    @BindView(R.id.myaddressLinear)
    LinearLayout myaddressLinear;
    /**
     * The id sent as "hxname". It stays null when the screen is opened with any other action.
     */
    private String hxId;
    /**
     * Null until a successful reply. It gates the address row and is handed to MyAddressActivity
     * as an extra.
     */
    private HQZJPersonInfoEntity.DataBean personData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hqzjperson);
        ButterKnife.bind(this);
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if ("ToHQZJPerson".equals(getIntent().getAction())) {
            hxId = getIntent().getStringExtra("hxId");
            initGetPersonInfo();
        }
    }

    private void initGetPersonInfo() {
        showProgress(getString(R.string.personinfogetingstr));
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", hxId);
        Map<String, Object> baseMap = new HashMap<>();
        // The map is not sent as is: getEncRSAStr's result goes under "data", next to the stored
        // token.
        baseMap.put("data", getEncRSAStr(dataMap));
        baseMap.put("token", PreferenceUtils.getString(this, "TOKEN"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(baseMap));
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // onNext and onError update the views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).user_info(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress is dismissed before any check, so every reply, even an
                        // empty one, closes it.
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfos0=" + s);
                        // An empty reply leaves the fields blank and personData null, and no
                        // message is shown.
                        if (TextUtils.isEmpty(s)) {
                            return;
                        }
                        HQZJPersonInfoEntity entity = new Gson().fromJson(s, HQZJPersonInfoEntity.class);
                        if (entity.getStatus() == Constant.SUCCESSCODE && entity.getData() != null) {
                            personData = entity.getData();
                            mingziText.setText(personData.getName());
                            phoneText.setText(personData.getPhone());
                            idcardText.setText(personData.getIdcard());
                        } else {
                            // Any other status, and a success that carries no data, goes to
                            // handResponse with that status.
                            handResponse(entity.getStatus());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Dispatches on the tapped view's id. The address row does nothing until personData is loaded.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.myaddressLinear:
                if (personData != null) {
                    Intent intent = new Intent(this, MyAddressActivity.class);
                    intent.setAction("ToMyAddress");
                    // putExtra accepts the profile only because DataBean is Serializable or
                    // Parcelable. MyAddressActivity also receives the action "ToMyAddress" and the
                    // same id.
                    intent.putExtra("personData", personData);
                    intent.putExtra("hxId", hxId);
                    startActivity(intent);
                }
                break;
            case R.id.moreLinear:
                // nothing more to show yet: the row is hidden in the layout
                break;
        }
    }
}
