/*
 * Runs a form for applying to become an agent. The user picks a province, city and district from a
 * three-level picker and an agent level from a one-column picker. Tapping the title bar's right
 * button validates both choices and then posts the selection to the server. The two picker
 * callbacks store ids and a type code in fields, and the submit step reads them later, so the
 * submit sends whatever the pickers last set. Login name and token are read from preferences in
 * onCreate. A successful reply shows a toast, sends a broadcast and closes the screen.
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
import com.hq128.chatuidemo.entity.CityEntity;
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

public class ArAgApActivity extends BaseActivity {
    private String TAG = "ArAgApActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.dqSelectContentText)
    TextView dqSelectContentText;
    @BindView(R.id.dqselectLinear)
    LinearLayout dqselectLinear;
    @BindView(R.id.selectApplyTypeText)
    TextView selectApplyTypeText;
    @BindView(R.id.selectApplyTypeLinear)
    LinearLayout selectApplyTypeLinear;
    /**
     * Type code sent as "type"; only the type picker writes it, so it stays 0 until a level is
     * chosen.
     */
    private int dlIndex;
    private String hxname;
    private String token;
    private List<String> dlType;
    private String hxId;
    /**
     * These three ids are set together by the city picker and are sent unchanged with the submit
     * request.
     */
    private String provinceId;
    private String cityId;
    private String areaId;//区县

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ar_ag_ap);
        ButterKnife.bind(this);
        // Both values are read once per creation and sent as-is; this class never checks them for
        // null or empty.
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        getIntentData();
        // Runs after ButterKnife.bind and the preference reads, before any click can open the type
        // picker that indexes dlType.
        initSetData();
    }

    /**
     * List order fixes the mapping from picker position to dlIndex, so reordering or inserting
     * entries changes the codes sent to the server.
     */
    private void initSetData() {
        dlType = new ArrayList<>();
        dlType.add("县级代理");
        dlType.add("市级代理");
        dlType.add("省级代理");
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // hxId is read only when the launching intent carries this exact action; any other launch
        // leaves it null.
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToArAgApAct")) {
                hxId = intent.getStringExtra("hxId");
            }
        }
    }

    private void initTitle() {

        titleBar.getRightImg().setVisibility(View.GONE);
        titleBar.setRightButtonText(getString(R.string.finishstr));
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.getRightButton().setTextColor(getResources().getColor(R.color.whitecolor));
        titleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //完成
                String area = (dqSelectContentText.getText() + "").trim();
                // Appending "" turns the CharSequence into a String so that trim and the emptiness
                // checks in isValidate can run on it.
                String applyType = (selectApplyTypeText.getText() + "").trim();
                if (isValidate(area, applyType)) {//申请代理条件符合要求
                    initDLSQTJ();//申请代理提交
                }
            }
        });

        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the request in two layers. The choice fields are put into an inner map, and the
     * string that getEncRSAStr returns for that map becomes the "data" entry of an outer map
     * beside the token. The outer map is then posted as JSON.
     */
    private void initDLSQTJ() {
        //申请代理提交
        showProgress(getString(R.string.tjzingstr));
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("type", dlIndex);
        map.put("city", cityId);
        map.put("county", areaId);
        map.put("province", provinceId);
        String reqContent = getEncRSAStr(map);
        Map<String, Object> encmap = new HashMap<>();
        encmap.put("data", reqContent);
        encmap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(encmap);
        // The body has the form {"data":"<string from getEncRSAStr>","token":"<token>"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initDLSQTJMap=" + map.toString() + ",encRSAStr=" + reqContent);
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // observer below may touch views and show toasts directly.
        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).dailiapply_add(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initDLSQTJd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                // The progress dialog is dismissed before the body is checked, so it closes even
                // when the reply is empty and nothing else happens.
                dismissProgress();
                Log.e(TAG, "initDLSQTJs0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    // If Gson returns null, for example because the body is the JSON literal null,
                    // the reply is ignored.
                    BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                    if (baseEntity != null) {
                        int status = baseEntity.getStatus();
                        if (status == Constant.SUCCESSCODE){//成功
                            Toast.makeText(ArAgApActivity.this,getString(R.string.sqcgstr),Toast.LENGTH_SHORT).show();
                            // The broadcast lets any receiver for this action refresh its agent
                            // data before this screen closes.
                            sendBroadcast(new Intent("DLDATAUPDATEACTION"));
                            finish();
                        }else{
                            // Any other status goes to the shared handler along with the server's
                            // message.
                            handResponseBmsg(status,baseEntity.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                // Network and parse failures leave the screen open so the user can submit again.
                handleFailure(e);
                Log.e(TAG, "initDLSQTJe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initDLSQTJComplete");
            }
        });
    }

    /**
     * Returns at the first failed check, so only one toast appears: an empty area is reported even
     * when the type is also empty.
     */
    private boolean isValidate(String area, String applyType) {
        //申请代理条件符合要求判断
        if (area == null || area.isEmpty()) {
            Toast.makeText(this, getString(R.string.qxzdqstr), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (applyType == null || applyType.isEmpty()) {
            Toast.makeText(this, getString(R.string.qxzsqlbstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick({R.id.dqselectLinear, R.id.selectApplyTypeLinear})
    public void onViewClicked(View view) {
        // There is no default branch, so clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.dqselectLinear:
                showCityPickerView();
                break;
            case R.id.selectApplyTypeLinear:
                showDLTypePickerView();
                break;
        }
    }

    private void showCityPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ArAgApActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = PersonFragment.options1Items.get(options1).getPickerViewText()
                        + PersonFragment.options2Items.get(options1).get(option2)
                        + PersonFragment.options3Items.get(options1).get(option2).get(options3);
                // The names come from options1Items through options3Items, but the ids come from
                // the nested city and area beans of options1Items, so both structures must line
                // up.
                provinceId = PersonFragment.options1Items.get(options1).getId();
                cityId = PersonFragment.options1Items.get(options1).getCity().get(option2).getId();
                List<CityEntity.DataBean.CityBean.AreaBean> areas = PersonFragment.options1Items.get(options1).getCity().get(option2).getArea();
                //无地区的城市只有一个空项，没有区ID
                areaId = areas != null && options3 < areas.size() ? areas.get(options3).getId() : "";
                Log.e("citytx","tx="+tx+"\n" +
                        "provinceId="+provinceId+",cityId="+cityId+",areaId="+areaId);
                dqSelectContentText.setText(tx);
            }
        })

                .setTitleText(getString(R.string.dqselectstr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // The lists are static fields shared with PersonFragment, and they are empty until filled
        // there; in that case only a toast appears.
        if (PersonFragment.options1Items.size() > 0) {
            pvOptions.setPicker(PersonFragment.options1Items, PersonFragment.options2Items, PersonFragment.options3Items);//三级选择器
            pvOptions.show();
        } else {
            Toast.makeText(this, getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }
    }

    private void showDLTypePickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ArAgApActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = dlType.get(options1);
                // 县级 -> 2, 市级 -> 3, 省级 -> 4
                dlIndex = options1+2;
                selectApplyTypeText.setText(tx);
            }
        })

                .setTitleText(getString(R.string.selectapplytypestr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // initSetData runs in onCreate and adds three entries, so in the shown code this check
        // passes whenever the picker is opened.
        if (dlType.size() > 0) {
            pvOptions.setPicker(dlType);
            pvOptions.show();
        } else {
            Toast.makeText(this, getString(R.string.notgetdlsdatastr), Toast.LENGTH_SHORT).show();
        }
    }
}
