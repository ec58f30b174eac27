/*
 * Screen that collects a store name, phone and address, keeps the submit button enabled only while
 * all three fields hold text, and on a click trims the inputs, checks them again and posts them to
 * the add_shop call. Each text watcher caches its field's latest text in a CharSequence field and
 * re-runs initCheckIsShow with all three, so the button state depends on that shared cache rather
 * than on reading the views. onCreate must bind the views and load hxname and token from
 * preferences before any submit, since initAddDooor sends both. The request runs on an I/O thread,
 * its result is handled on the main thread, and a success status closes the screen.
 */
package com.hq128.chatuidemo.ui;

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
 * 添加门店
 */

public class AddDoorActivity extends BaseActivity {
    private String TAG="ForgetPasNextActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.doorNameEditText)
    EditText doorNameEditText;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.doorAddressEditText)
    EditText doorAddressEditText;
    @BindView(R.id.initSubmit)
    PingFangMediumTextView initSubmit;
    @BindView(R.id.linear2)
    LinearLayout linear2;

    /**
     * Cached text of each field. Each starts empty so the button check sees zero length until the
     * user types, and each is updated only by its watcher in initListener.
     */
    private CharSequence doorAddressStr= "";
    private CharSequence phoneStr= "";
    private CharSequence doorNameStr= "";
    private String phoneNum;
    private String code;
    /**
     * Read from preferences in onCreate: hxname is sent as userId inside the payload, and token is
     * sent beside it.
     */
    private String hxname;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_door);

        // Binding must come before initTitle and initListener, because both use the bound titleBar
        // and edit texts.
        ButterKnife.bind(this);
        hxname= PreferenceUtils.getString(this,"HXNAME");
        token=PreferenceUtils.getString(this,"TOKEN");
        initTitle();
        initListener();


    }

    private void initListener() {

        doorNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In onTextChanged, s is the field's whole current text, so storing it keeps the
                // cache in step before the check runs; the other two watchers work the same way.
                doorNameStr=s;
                initCheckIsShow(doorNameStr,phoneStr,doorAddressStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                phoneStr=s;

                initCheckIsShow(doorNameStr,phoneStr,doorAddressStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        doorAddressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                doorAddressStr=s;
                initCheckIsShow(doorNameStr,phoneStr,doorAddressStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables submit only when all three values are non-null with length above zero. For example,
     * name "A", phone "" and address "B" fail the phone test and grey the button. Text made only
     * of spaces counts as non-empty here, which is why onViewClicked trims and validates again.
     */
    private void initCheckIsShow(CharSequence doorNameStr,CharSequence phoneStr,CharSequence doorAddressStr) {
        if (doorNameStr!=null&&doorNameStr.length()>0
                &&phoneStr!=null&&phoneStr.length()>0
                &&doorAddressStr!=null&&doorAddressStr.length()>0){
            initSubmit.setEnabled(true);
            initSubmit.setTextColor(getResources().getColor(R.color.whitecolor));
            initSubmit.setBackgroundResource(R.drawable.loginselectoranin);
        }else {
            initSubmit.setEnabled(false);
            initSubmit.setTextColor(getResources().getColor(R.color.blackgraycolor));
            initSubmit.setBackgroundResource(R.drawable.loginhuiseshape);
        }
    }


    //初始化标题
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        // The back arrow only finishes the activity, so typed values are dropped.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reached through the binding's debounced listener; the switch reacts only to initSubmit.
     */
    @OnClick(R.id.initSubmit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.initSubmit:
                // Appending "" turns the Editable into a String. Trimming means a value such as "
                // " becomes empty and is then rejected by isValidate.
                String name=(doorNameEditText.getText()+"").trim();
                String phone=(phoneEditText.getText()+"").trim();
                String address=(doorAddressEditText.getText()+"").trim();
                if (isValidate(name,phone,address)){
                    initAddDooor(name,phone,address);
                }
                break;
        }
    }

    /**
     * Builds the field map, shows a progress dialog and passes the map to getEncRSAStr. It then
     * puts that string under "datas", next to the token, in a second map, which is serialised to
     * JSON and posted.
     */
    private void initAddDooor(String name, String phone, String address) {
        Map<String,String> map=new HashMap<>();
        map.put("userId",hxname);//店主环信名
        map.put("title",name);//门店名称
        map.put("phone",phone);//联系方式
        map.put("address",address);//门店地址
        showProgress(getString(R.string.addingstr));
        String encRSAStr = getEncRSAStr(map);
        Map<String,String> mapEncry=new HashMap<>();
        mapEncry.put("datas",encRSAStr);
        mapEncry.put("token",token);
        // Gson writes mapEncry as a flat JSON object with the keys datas and token.
        String s = new Gson().toJson(mapEncry);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                ,s);
        Log.e(TAG,",encRSAStr="+encRSAStr);
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, so toasts, dialogs and finish run on the UI thread.
        HttpBaseRequest.getRetrofit("https://shop.example/Api/").create(ApiManager.class)
                .add_shop(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initAddDooord="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress dialog is hidden before anything else, so every return path
                        // in onNext leaves it closed.
                        dismissProgress();
                        Log.e(TAG,"initAddDooors0="+s);
                        if (s==null||TextUtils.isEmpty(s)){
                            dismissProgress();
                            return;
                        }
                        // The body is parsed as BaseEntity, and only its status decides the
                        // outcome.
                        BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                        if (baseEntity==null)return;
                        int status = baseEntity.getStatus();
                        // A status equal to Constant.SUCCESSCODE shows a toast and closes the
                        // screen. Any other value goes to handResponse, and the screen stays open
                        // for another try.
                        if (status==Constant.SUCCESSCODE){
                            Toast.makeText(AddDoorActivity.this, getString(R.string.tjcgstr), Toast.LENGTH_SHORT).show();
                            finish();
                        }else {
                            handResponse(status);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Request failures arrive here: the dialog is hidden and handleFailure
                        // gets the throwable.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initAddDooore="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initAddDooorComplete");
                    }
                });
    }

    /**
     * Checks name, then phone, then address, and stops at the first empty one, so only one toast
     * shows. For example, an empty name and an empty phone give only the name message.
     */
    private boolean isValidate(String name, String phone, String address) {
        if (name==null||name.isEmpty()){
            Toast.makeText(this,getString(R.string.doornamenotnullstr), Toast.LENGTH_SHORT).show();
           return false;
        }
        if (phone==null||phone.isEmpty()){
            Toast.makeText(this,getString(R.string.doorphonenotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (address==null||address.isEmpty()){
            Toast.makeText(this,getString(R.string.dooraddressnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
