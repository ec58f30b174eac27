/*
 * Lets the user edit an email, a province/city/county area and a street address, then submit them
 * to the server. On create, the views are bound and the title bar is set up. If the launching
 * intent's action is "ToMyAddress", the "personData" extra seeds the area codes and the text
 * fields. The area picker reads the static option lists on PersonFragment and overwrites the three
 * codes. The title bar's right button gathers the fields and codes, passes them through
 * getEncRSAStr, wraps the result with the stored token as JSON, and posts it through user_edit; a
 * success status shows a toast and closes the screen.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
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
import com.hq128.chatuidemo.entity.CityEntity;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.wheel.OptionsPickerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyAddressActivity extends BaseActivity {
    private String TAG = MyAddressActivity.class.getSimpleName();
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.inputEmailEditText)
    EditText inputEmailEditText;
    @BindView(R.id.selectAreaText)
    TextView selectAreaText;

    @BindView(R.id.selectAreaLinear)
    LinearLayout selectAreaLinear;
    @BindView(R.id.streetinfoEditText)
    EditText streetinfoEditText;
    @BindView(R.id.streetinfoLinear)
    LinearLayout streetinfoLinear;
    /**
     * Holds the trimmed email read at submit time; it is put into the email field before any
     * submit has run.
     */
    private String mail;
    private String address;
    /**
     * address is the street text shown in streetinfoEditText, while addresss is the area label
     * shown in selectAreaText.
     */
    private String addresss;
    /**
     * Area codes are sent as ints; 0 stands for a code that was empty in the person data, or a
     * county that a city without areas lacks.
     */
    private int provincecode;
    private int citycode;
    private int countycode;

    private String hxId;
    private HQZJPersonInfoEntity.DataBean personData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        // Binding must run before initTitle and getIntentData, because both read the bound view
        // fields, which are null until then.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    /**
     * Only the "ToMyAddress" action fills the screen; a null, empty or other action leaves the
     * fields blank and all three codes at 0.
     */
    private void getIntentData() {
        Intent outIntent = getIntent();
        String checkType = outIntent.getAction();
        if (checkType != null && !checkType.isEmpty()) {
            if (checkType.equals("ToMyAddress")) {
                personData = outIntent.getParcelableExtra("personData");
                hxId = outIntent.getStringExtra("hxId");
                address = personData.getAddress();
                addresss = personData.getAddresss();
                // the area is sent back unchanged unless another one is picked
                provincecode = TextUtils.isEmpty(personData.getProvince()) ? 0 : Integer.parseInt(personData.getProvince());
                citycode = TextUtils.isEmpty(personData.getCity()) ? 0 : Integer.parseInt(personData.getCity());
                countycode = TextUtils.isEmpty(personData.getCounty()) ? 0 : Integer.parseInt(personData.getCounty());
                inputEmailEditText.setText(mail);
                selectAreaText.setText(addresss);
                streetinfoEditText.setText(address);
            }
        }
    }


    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        // The right button is made visible and labelled as the finish action, because it is the
        // only way to submit.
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


    // Sends the encrypted address data together with the stored token to the server
    private void initUserCreat() {
        // The token comes from the preferences key "TOKEN" and travels beside the data string, not
        // inside it.
        String mToken = PreferenceUtils.getString(this, "TOKEN");
        showProgress("加载中...");
        // The fields are read when the button is tapped, so edits made since the screen opened are
        // the ones sent.
        mail = inputEmailEditText.getText().toString().trim();
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", hxId);
        dataMap.put("mail",mail);
        dataMap.put("address", streetinfoEditText.getText().toString().trim());
        dataMap.put("province", provincecode);
        dataMap.put("city", citycode);
        dataMap.put("county", countycode);
        String encRSAStr = getEncRSAStr(dataMap);
        // The outer body carries only two keys, "data" (the string from getEncRSAStr) and "token",
        // serialized by Gson as JSON.
        Map<String, Object> toMap = new HashMap<>();
        toMap.put("data", encRSAStr);
        toMap.put("token", mToken);
        String toJson = new Gson().toJson(toMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);

        // The request runs on an io thread and its callbacks on the main thread, since the
        // callbacks dismiss the dialog, show toasts and finish the activity.
        HttpBaseRequest.getRetrofit("https://api-server.example/Api/").create(ApiManager.class).user_edit(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG, "initGetPersonInfoDatad=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String s) {
                // The progress dialog is closed before the reply is checked. An empty reply or an
                // unparsable entity then leaves the screen open with no message.
                dismissProgress();
                Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    BaseEntity entity = new Gson().fromJson(s, BaseEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        // Any status other than Constant.SUCCESSCODE goes to handResponse, and the
                        // screen stays open.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(MyAddressActivity.this, getString(R.string.tisuccessstr), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            handResponse(status);
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Transport or parse errors also close the dialog before handleFailure sees the
                // throwable.
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "one=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "onComplete");
            }
        });
    }

    /**
     * Only the area row is wired to this method, so the switch has a single case.
     */
    @OnClick({R.id.selectAreaLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAreaLinear:
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The picker indices map straight onto the shared lists. For example,
                        // options1 = 2 and option2 = 0 pick the third province and its first city.
                        CityEntity.DataBean province = PersonFragment.options1Items.get(options1);
                        CityEntity.DataBean.CityBean city = province.getCity().get(option2);
                        provincecode = Integer.parseInt(province.getId());
                        citycode = Integer.parseInt(city.getId());
                        //无地区的城市只有一个空项，没有区ID
                        countycode = city.getArea() != null && options3 < city.getArea().size() ? Integer.parseInt(city.getArea().get(options3).getId()) : 0;
                        // The label joins the province text, the city name and the options3Items
                        // entry at the same three indices, separated by spaces.
                        selectAreaText.setText(province.getPickerViewText() + " " + city.getCityname() + " "
                                + PersonFragment.options3Items.get(options1).get(option2).get(options3));
                    }
                }).setTitleText(getString(R.string.selectaddressstr)).build();
                // The builder is always created, but with no loaded city data the picker is never
                // shown and the codes stay unchanged.
                if (PersonFragment.options1Items.size() > 0) {
                    pvOptions.setPicker(PersonFragment.options1Items, PersonFragment.options2Items, PersonFragment.options3Items);
                    pvOptions.show();
                } else {
                    Toast.makeText(this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
