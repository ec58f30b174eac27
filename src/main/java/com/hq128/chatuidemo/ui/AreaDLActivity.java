/*
 * Shows a list of application records fetched from a server for the user named by the "hxId"
 * intent extra, lets the user delete a record after a confirmation dialog, and opens other screens
 * from four clickable rows. onCreate binds views, reads the stored token, sets up the list and
 * title bar and registers a broadcast receiver, and only then reads the intent, which starts the
 * first fetch only when the action is "ToAreaDLAct". getDaili_apply and initDelet both encrypt
 * their fields with getEncRSAStr and post a JSON object holding "data" and "token". Both handle
 * the reply on the main thread by changing dlsqjlEntities and notifying the adapter. A
 * "DLDATAUPDATEACTION" broadcast fetches the list again.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.DLDetailItemAdapter;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.DLSQJLEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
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

public class AreaDLActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "AreaDLActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.qxdlText)
    PingFangMediumTextView qxdlText;
    @BindView(R.id.qxdlLinear)
    LinearLayout qxdlLinear;
    @BindView(R.id.sjdlText)
    PingFangMediumTextView sjdlText;
    @BindView(R.id.sjdlLinear)
    LinearLayout sjdlLinear;
    @BindView(R.id.mingziText)
    PingFangMediumTextView mingziText;
    @BindView(R.id.provincedlLinear)
    LinearLayout provincedlLinear;
    @BindView(R.id.areadlsqText)
    PingFangMediumTextView areadlsqText;
    @BindView(R.id.areadlLinear)
    LinearLayout areadlLinear;
    @BindView(R.id.wdsqDetailRec)
    RecyclerView wdsqDetailRec;

    /**
     * Handed to the adapter's constructor once and never reassigned; it is only changed in place
     * (clear, addAll, remove), and each change is followed by notifyDataSetChanged.
     */
    private List<DLSQJLEntity.DataBean> dlsqjlEntities;
    private DLDetailItemAdapter dlDetailItemAdapter;
    /**
     * Holds the most recent delete confirmation dialog; it is replaced on each initPopDeletDialog
     * call, and both dialog buttons dismiss whatever this field holds when they are clicked.
     */
    private BaseDialog dialog;
    /**
     * Set only in getIntentData when the action matches, otherwise it stays null; it is sent as
     * "hxname" in both requests and passed on as the "hxId" extra to every screen opened from the
     * rows.
     */
    private String hxId;
    /**
     * Read once in onCreate from preferences under "TOKEN" and sent as a plain field next to the
     * encrypted "data" in every request.
     */
    private String token;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_dl);
        // Binding must come before initSetDLItemView and initTitle because both use bound views,
        // and the token must be read before getIntentData because that can start a request using
        // it.
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(AreaDLActivity.this, "TOKEN");
        initSetDLItemView();
        initTitle();
        initRegBroad();
        getIntentData();
    }

    /**
     * Registered here in onCreate and unregistered in onDestroy, so each activity instance holds
     * exactly one registration.
     */
    private void initRegBroad() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("DLDATAUPDATEACTION");
        AreaDLActivity.this.registerReceiver(receiver, mFilter);
    }

    /**
     * Refetches with the hxId held when the broadcast arrives; unlike the first load, no progress
     * indicator is shown first.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "DLDATAUPDATEACTION":
                    getDaili_apply(hxId);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AreaDLActivity.this.unregisterReceiver(receiver);
    }

    /**
     * Sets up a vertical list with a 0.25dp divider (converted to pixels), and makes this activity
     * the adapter's click listener so delete taps reach onClick.
     */
    private void initSetDLItemView() {
        wdsqDetailRec.setLayoutManager(new LinearLayoutManager(AreaDLActivity.this));
        Drawable divider = ContextCompat.getDrawable(AreaDLActivity.this, R.drawable.line_divider);
        wdsqDetailRec.addItemDecoration(new SimpleDividerItemDecoration(AreaDLActivity.this, divider, DisplayUtils.dip2px(AreaDLActivity.this, 0.25f)));
        dlsqjlEntities = new ArrayList<>();
        dlDetailItemAdapter = new DLDetailItemAdapter(AreaDLActivity.this, dlsqjlEntities);
        wdsqDetailRec.setAdapter(dlDetailItemAdapter);
        dlDetailItemAdapter.setOnClickListener(AreaDLActivity.this);
    }

    /**
     * The list is loaded only when the action equals "ToAreaDLAct"; for any other action the list
     * stays empty and hxId stays null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty() && action.equals("ToAreaDLAct")) {
            hxId = intent.getStringExtra("hxId");
            showProgress(getString(R.string.loadingstr));
            getDaili_apply(hxId);
        }
    }

    //代理申请记录
    private void getDaili_apply(String hxId) {
        // The hxname field is encrypted into a single string, and that string is wrapped with the
        // token and serialized, giving a JSON object with exactly the keys "data" and "token".
        Map<String, String> getDaili_applyMap = new HashMap<>();
        getDaili_applyMap.put("hxname", hxId);
        String encRSAStr = getEncRSAStr(getDaili_applyMap);
        Map<String, String> getDaili_applyParams = new HashMap<>();
        getDaili_applyParams.put("data", encRSAStr);
        getDaili_applyParams.put("token", token);
        String getDaili_applyStr = new Gson().toJson(getDaili_applyParams);
        RequestBody getDaili_applyBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getDaili_applyStr);
        Log.e(TAG, ",getDaili_applyMap=" + getDaili_applyMap.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on the io scheduler and its callbacks on the main thread, which onNext
        // relies on because it changes the adapter's data.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).daili_apply(getDaili_applyBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeps the subscription in the inherited disposables collection.
                        disposables.add(d);
                        Log.e(TAG, "getDaili_applyd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Progress is dismissed on every reply, whether or not it parses or
                        // succeeds. A null or empty body is ignored, so the list keeps its old
                        // contents.
                        dismissProgress();
                        Log.e(TAG, "getDaili_applys0=" + s);
                        if (null != s && !TextUtils.isEmpty(s)) {
                            DLSQJLEntity dlsqjlEntity = new Gson().fromJson(s, DLSQJLEntity.class);
                            if (null != dlsqjlEntity) {
                                int status = dlsqjlEntity.getStatus();
                                // On success the whole list is replaced; a null data field leaves
                                // the old list. Any other status goes to handResponseBmsg together
                                // with the server message.
                                if (status == Constant.SUCCESSCODE) {
                                    List<DLSQJLEntity.DataBean> data = dlsqjlEntity.getData();
                                    if (null != data) {
                                        // Clearing before addAll replaces the list instead of
                                        // appending, so repeated refreshes from the broadcast do
                                        // not duplicate rows.
                                        dlsqjlEntities.clear();
                                        dlsqjlEntities.addAll(data);
                                        dlDetailItemAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    handResponseBmsg(status, dlsqjlEntity.getMsg());
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Failures are passed to the inherited handleFailure; the list is left
                        // unchanged.
                        handleFailure(e);
                        Log.e(TAG, "getDaili_applye=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getDaili_applyComplete");
                    }
                });

    }


    private void initTitle() {
        // The left button only closes this screen.
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaDLActivity.this.finish();
            }
        });
    }


    /**
     * Three rows open DLActivity with the same action "ToQXDLAct" and differ only in dlType and
     * title: qxdlLinear sends "2", sjdlLinear "3" and provincedlLinear "4". The fourth row opens
     * ArAgApActivity with "ToArAgApAct". Every row passes hxId on.
     */
    @OnClick({R.id.qxdlLinear, R.id.sjdlLinear, R.id.provincedlLinear, R.id.areadlLinear})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.qxdlLinear:
                intent = new Intent(AreaDLActivity.this, DLActivity.class);
                intent.setAction("ToQXDLAct");
                intent.putExtra("hxId", hxId);
                intent.putExtra("dlType", "2");
                intent.putExtra("title", getResources().getString(R.string.qxdlstr));
                AreaDLActivity.this.startActivity(intent);
                break;
            case R.id.sjdlLinear:
                intent = new Intent(AreaDLActivity.this, DLActivity.class);
                intent.setAction("ToQXDLAct");
                intent.putExtra("hxId", hxId);
                intent.putExtra("dlType", "3");
                intent.putExtra("title", getResources().getString(R.string.sjdlstr));
                AreaDLActivity.this.startActivity(intent);
                break;
            case R.id.provincedlLinear:
                intent = new Intent(AreaDLActivity.this, DLActivity.class);
                intent.setAction("ToQXDLAct");
                intent.putExtra("hxId", hxId);
                intent.putExtra("dlType", "4");
                intent.putExtra("title", getResources().getString(R.string.provincedlstr));
                AreaDLActivity.this.startActivity(intent);
                break;
            case R.id.areadlLinear:
                intent = new Intent(AreaDLActivity.this, ArAgApActivity.class);
                intent.setAction("ToArAgApAct");
                intent.putExtra("hxId", hxId);
                AreaDLActivity.this.startActivity(intent);
                break;
        }
    }

    /**
     * Receives clicks from the adapter and handles only deleteView. The view's tag is cast to int
     * and used both as an index into dlsqjlEntities and as the position later removed on success.
     */
    @Override
    public void onClick(View view) {
        int tag;
        DLSQJLEntity.DataBean dataBean;
        switch (view.getId()) {
            case R.id.deleteView:
                tag = (int) view.getTag();
                dataBean = dlsqjlEntities.get(tag);
                if (null != dataBean) {
                    initPopDeletDialog(dataBean.getId(), tag);
                }
                break;
        }
    }

    /**
     * The dialog cannot be closed with the back key, so the user must choose cancel or confirm.
     * The id and position are captured now and used unchanged when confirm is pressed.
     */
    public void initPopDeletDialog(String deletId, int itemDeletPosition) {
        dialog = new BaseDialog.Builder(AreaDLActivity.this)
                .setContentView(R.layout.base_dialog)    //设置dialog布局
                .setCancelable(false)                     //设置dialog是否可以按返回键取消
                .addDefaultAnimation()                    //添加默认动画
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog)
                    dialog.dismiss();
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要删除吗？");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog)
                    dialog.dismiss();
                // The dialog is dismissed before the request starts, and the progress indicator
                // then takes its place.
                initDelet(deletId, itemDeletPosition);
            }
        });

    }


    /**
     * Sends the record id and hxname encrypted together, in the same "data" and "token" envelope
     * as the list request.
     */
    private void initDelet(String deletId, int itemDeletPosition) {
        showProgress(getString(R.string.deleting));
        Map<String, String> deletMap = new HashMap<>();
        deletMap.put("id", deletId);
        deletMap.put("hxname", hxId);
        String encRSAStr = getEncRSAStr(deletMap);
        Map<String, String> deletParams = new HashMap<>();
        deletParams.put("data", encRSAStr);
        deletParams.put("token", token);
        String deletStr = new Gson().toJson(deletParams);
        RequestBody deletBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), deletStr);
        Log.e(TAG, ",initDeletMap=" + deletMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).apply_del(deletBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initDeletd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initDelets0=" + s);
                        if (null != s && !TextUtils.isEmpty(s)) {
                            BaseEntity deletEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (null != deletEntity) {
                                int status = deletEntity.getStatus();
                                switch (status) {
                                    // On success the row is removed locally at the position
                                    // captured when the dialog opened; the list is not fetched
                                    // again.
                                    case Constant.SUCCESSCODE:
                                        //删除成功
                                        dlsqjlEntities.remove(itemDeletPosition);
                                        dlDetailItemAdapter.notifyDataSetChanged();
                                        break;
                                    default:
                                        // Unlike the list request, failures here pass only the
                                        // status code, not the server message.
                                        handResponse(status);
                                }

                            }

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        // Failures go to handleFailure, and the row stays in the list.
                        Log.e(TAG, "initDelete=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initDeletComplete");
                    }
                });
    }

}
