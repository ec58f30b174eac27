/*
 * Shows the points-center income and expense summary as a list of labelled rows, and opens a
 * detail screen for the row the user taps. On create it reads the saved token and hxname, builds
 * the list and adapter, then fetches the summary. The response callback refills the shared
 * szmxEntities list in place and notifies szmxItemAdapter. A broadcast with action
 * "JFMXDATAUPDATEACTION" repeats the same fetch. The receiver is registered in onCreate and
 * unregistered in onDestroy. Row clicks come back through onClick, which uses the row's position
 * to choose the target screen and its extras.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.SZMXItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJTopEntity;
import com.hq128.chatuidemo.entity.SZMXEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.widget.SimpleDividerItemDecoration;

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
 *
 * 积分中心-收支明细  activity
 *
 */

public class SZMXActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.szmxRec)
    RecyclerView szmxRec;
    private String TAG = "SZMXActivity";

    private String token;
    private String hxname;
    /**
     * Holds the latest regmoney value, set to "0" when it is null or empty. onNext writes it and
     * onClick passes it to JFZHActivity, so the fifth row always carries the value from the most
     * recent response.
     */
    private String glJF;//管理积分
    /**
     * Backing list shared with szmxItemAdapter. It is created once in initSetView and cleared and
     * refilled in place on each response, so the adapter keeps the same reference.
     */
    private List<SZMXEntity> szmxEntities;
    private SZMXItemAdapter szmxItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szmx);
        ButterKnife.bind(this);
        // The token and hxname are read once here and reused by every fetch, including broadcast
        // refreshes, so a later change in preferences is not seen until the activity is created
        // again.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");
        initTitle();
        initRegBroad();
        // This must run before initGetJFData, because the response callback clears szmxEntities
        // and notifies szmxItemAdapter, and both are created here.
        initSetView();
        // Only this first load shows the spinner. dismissProgress in onNext or onError hides it,
        // and refreshes started by the broadcast run without one.
        showProgress("加载中...");
        initGetJFData();
    }

    private void initRegBroad() {
        IntentFilter intentFilter = new IntentFilter();//实例化
        intentFilter.addAction("JFMXDATAUPDATEACTION");//添加需要接受的Action
        // Paired with unregisterReceiver in onDestroy. Without that call the registration would
        // outlive the activity.
        registerReceiver(receiver, intentFilter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the refresh action is handled, and any other action falls through with no
            // effect. onReceive runs on the main thread, like the fetch's callbacks.
            switch (action) {
                case "JFMXDATAUPDATEACTION"://刷新积分数据
                    initGetJFData();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void initSetView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        szmxRec.setLayoutManager(linearLayoutManager);
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // The divider is a quarter-dp line converted to pixels for the device's density.
        szmxRec.addItemDecoration(new SimpleDividerItemDecoration(this, divider, DisplayUtils.dip2px(this, 0.25f)));
        szmxEntities = new ArrayList<>();
        szmxItemAdapter = new SZMXItemAdapter(this, szmxEntities);
        szmxRec.setAdapter(szmxItemAdapter);
        // Row clicks come back to this activity's onClick, which expects the clicked view to have
        // id szmxWholeLinear and an int tag.
        szmxItemAdapter.setOnClickListener(this);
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
    //收支明细接口
    private void initGetJFData() {
        // Builds the request. The map with hxname is turned into a string by getEncRSAStr, wrapped
        // with the token as {"data", "token"}, serialised to JSON and posted through
        // ApiManager.getinfo.
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("data", encRSAStr);
        bodyMap.put("token", token);
        String json = new Gson().toJson(bodyMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        Log.e(TAG, ",initGetJFDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class);
        // The network call runs on the io scheduler and its results come back on the main thread,
        // so onNext can update the adapter and views directly.
        apiManager.getinfo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                        // The subscription is handed to the inherited disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String requestResult) {
                        // The spinner is dismissed before any checks, so it is hidden for every
                        // response, including a blank body or a non-success status.
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + requestResult);
                        // A null or empty body leaves the current rows unchanged.
                        if (requestResult != null && !TextUtils.isEmpty(requestResult)) {
                            Gson gson = new Gson();
                            HQZJTopEntity hqzjTopEntity = gson.fromJson(requestResult, HQZJTopEntity.class);
                            if (hqzjTopEntity != null) {
                                int status = hqzjTopEntity.getStatus();
                                // Constant.SUCCESSCODE fills the rows. Any other status is passed,
                                // with the server's message, to handResponseBmsg.
                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        HQZJTopEntity.DataBean dataBean = hqzjTopEntity.getData();
                                        if (dataBean != null) {
                                            String jrjf = dataBean.getMoneymy();
                                            glJF = dataBean.getRegmoney();
                                            if (glJF == null || glJF.isEmpty()) {
                                                glJF = "0";
                                            }
                                            String dclrjf = dataBean.getMoneyscore();
                                            String dclgljf = dataBean.getLovemoney();
                                            // Clearing first makes a refresh replace the rows
                                            // instead of appending to them. Positions 0 to 3
                                            // always hold this fixed order, which onClick relies
                                            // on.
                                            szmxEntities.clear();
                                            szmxEntities.add(new SZMXEntity(getString(R.string.cfjfstr), jrjf));
                                            szmxEntities.add(new SZMXEntity(getString(R.string.gljfstr), glJF));
                                            szmxEntities.add(new SZMXEntity(getString(R.string.djcfjfstr), dclrjf));
                                            szmxEntities.add(new SZMXEntity(getString(R.string.djgljfstr), dclgljf));
                                            // The comparison is on text. For example, regmoney ""
                                            // becomes "0" and gives four rows, while "12.5" gives
                                            // a fifth row that opens JFZHActivity with "12.5". A
                                            // value such as "0.00" would still add the fifth row.
                                            if (!glJF.equals("0")) {//当不为0时，才添加积分转换列表
                                                szmxEntities.add(new SZMXEntity(getString(R.string.jfzhstr), glJF));
                                            }
                                            szmxItemAdapter.notifyDataSetChanged();
                                        }
                                        break;
                                    default://请求失败
                                        handResponseBmsg(status, hqzjTopEntity.getMsg());
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network or parse errors go to the inherited handleFailure after the
                        // spinner is dismissed.
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.szmxWholeLinear://item点击事件
                // The tag is cast to int and used as an index into szmxEntities, so the adapter
                // must tag each row with its position.
                int tag = (int) v.getTag();
                SZMXEntity szmxEntity = szmxEntities.get(tag);
                if (szmxEntity != null) {
                    Intent intent = null;
                    // Positions 0 to 3 open CFJFActivity with action "ToCFJFAct", the row's title
                    // and a type equal to the position. Position 4 opens JFZHActivity with the
                    // current glJF.
                    switch (tag) {
                        case 0://积分
                            intent = new Intent(SZMXActivity.this, CFJFActivity.class);
                            intent.setAction("ToCFJFAct");
                            intent.putExtra("titleStr", getString(R.string.cfjfstr));
                            intent.putExtra("type", 0);
                            break;
                        case 1://管理积分
                            intent = new Intent(SZMXActivity.this, CFJFActivity.class);
                            intent.setAction("ToCFJFAct");
                            intent.putExtra("titleStr", getString(R.string.gljfstr));
                            intent.putExtra("type", 1);
                            break;
                        case 2://待处理积分
                            intent = new Intent(SZMXActivity.this, CFJFActivity.class);
                            intent.setAction("ToCFJFAct");
                            intent.putExtra("titleStr", getString(R.string.djcfjfstr));
                            intent.putExtra("type", 2);
                            break;
                        case 3://待处理管理积分
                            intent = new Intent(SZMXActivity.this, CFJFActivity.class);
                            intent.setAction("ToCFJFAct");
                            intent.putExtra("titleStr", getString(R.string.djgljfstr));
                            intent.putExtra("type", 3);
                            break;
                        case 4://积分转换
                            intent = new Intent(SZMXActivity.this, JFZHActivity.class);
                            intent.setAction("ToJFZHAct");
                            intent.putExtra("titleStr", getString(R.string.jfzhstr));
                            intent.putExtra("glJF", glJF);
                            intent.putExtra("type", 4);
                            break;
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}
