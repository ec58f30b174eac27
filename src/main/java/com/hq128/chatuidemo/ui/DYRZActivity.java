/*
 * Lets the user pick a store from a paged, searchable list fetched from a server and then submit a
 * certification request for it. onCreate binds the views, sets up the refresh layout and adapter,
 * and loads page 1. Pull-down and search reload page 1 through initGetDoorAddressData, which
 * replaces the list and clears the selection; pull-up increments page and
 * initGetDoorAddressMoreData appends the new rows. Each request puts its parameters in a map,
 * passes it through getEncRSAStr, wraps the result with the login token as JSON and posts it via
 * Retrofit, handling the reply on the main thread. Tapping a selectable row sets sid and the
 * adapter's static selected position, and the finish button submits only once sid is no longer
 * "-1".
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.DoorAddressAdapter;
import com.hq128.chatuidemo.adapter.DoorAddressEntity;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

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
import retrofit2.Retrofit;

//申请门店的认证
public class DYRZActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "DYRZActivity";
    //返回
    @BindView(R.id.backLinear)
    LinearLayout backLinear;
    //搜索
    @BindView(R.id.searchImg)
    ImageView searchImg;
    //门店列表
    @BindView(R.id.mdxzItemRecyclerView)
    RecyclerView mdxzItemRecyclerView;
    //刷新控件
    @BindView(R.id.mdxzTwink)
    RefreshLayout mdxzTwink;
    //环信用户名
    private String hxname;
    //登录的token
    private String token;
    //门店搜索的地址
    @BindView(R.id.doorNameEditText)
    EditText doorNameEditText;
    //门店搜索的地址-值
    private String doorNameStr = "";
    //获取列表的适配器Adapter
    private DoorAddressAdapter doorAddressAdapter;
    //获取列表实体引用
    private List<DoorAddressEntity.DataBean> doorAddressEntities;
    //点击是的item的位置
    private int wholeItemPosition = -1;
    //完成门店认证
    @BindView(R.id.finishText)
    PingFangMediumTextView finishText;
    //列表的加载的头部View
    private SinaRefreshView headView;
    //列表的加载的底部View
    private NoMoreDataView noMoreDataView;
    //列表的加载的底部以加载动画
    private ButtonLoadingView buttonLoadView;
    //列表数据的获取的页码
    private int page;
    //选中门店的ID
    private String sid = "-1";
    //错误提示/没有数据的时候
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    //门店的入驻的弹窗
    private BaseDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyrz);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        // Binding has to come before anything touches searchImg, the RecyclerView or the refresh
        // layout, because those fields stay null until bind runs; hxname and token are read first
        // because every request body carries them.
        ButterKnife.bind(this);
        //设置默认的图片
        searchImg.setBackgroundResource(R.drawable.btn_search);
        //获取intent的数据
        getIntentData();
        //设置监听器
        initSetLisetner();
        //定义view
        initVie();
        // The first load has to run after initVie, since its response handlers write into
        // doorAddressEntities and the adapter that initVie creates.
        initGetData0();
    }


    /**
     * Only the search icon changes with the text; doorNameStr is read only when the search icon is
     * tapped, so typing alone never changes the query that refresh and load-more send.
     */
    private void initSetLisetner() {
        doorNameEditText.addTextChangedListener(new TextWatcher() {//信息信息监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, including spaces, switches to the highlighted icon, and
                // clearing the field switches back.
                if (s.length() > 0) {
                    searchImg.setBackgroundResource(R.drawable.btn_search_huang);
                } else {
                    searchImg.setBackgroundResource(R.drawable.btn_search);
                }
            }

            @Override
            public void afterTextChanged(Editable et) {
            }
        });
    }

    //初始化获取数据
    private void initGetData0() {
        // Starting at page 1 sends the first request through the replacing loader, so the list
        // starts from a clean state.
        page = 1;
        initGetDoorAddressData();
    }


    //定义view
    private void initVie() {
        headView = new SinaRefreshView(this);
        mdxzTwink.setEnableRefresh(false);
        //底部加载动画的View
        buttonLoadView = new ButtonLoadingView(this);
        //全部加载完成时显示的View
        noMoreDataView = new NoMoreDataView(this);
        //设置头部view
        mdxzTwink.setHeaderView(headView);
        //设置底部显示的View
        mdxzTwink.setBottomView(buttonLoadView);
        //设置上拉加载/下拉刷新
        mdxzTwink.setEnableLoadmore(true, false, null, null);
        mdxzTwink.setEnableRefresh(true);
        //设置item的显示的layoutManager
        mdxzItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //初始化数据源
        doorAddressEntities = new ArrayList<>();
        //初始化adapter
        doorAddressAdapter = new DoorAddressAdapter(this, doorAddressEntities, -1);
        //设置分隔器
        mdxzItemRecyclerView.addItemDecoration(new DividerItemDecoration(DYRZActivity.this, DividerItemDecoration.VERTICAL));
        //设置列表的适配器
        mdxzItemRecyclerView.setAdapter(doorAddressAdapter);
        //设置列表item的点击事件
        doorAddressAdapter.setOnClickListener(this);
        //设置下拉刷新/上拉加载
        mdxzTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreLayout) {
                super.onRefresh(refreLayout);
                // Refresh goes back to page 1 and through the replacing loader, which also drops
                // any selected store.
                page = 1;
                initGetDoorAddressData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreLayout) {
                super.onLoadMore(refreLayout);
                // Page is incremented before the request, and the append loader puts it back with
                // page - 1 on a non-success status or on error, so a retry asks for the same page;
                // for example, on page 2 a pull-up sets 3, a failure returns it to 2, and the next
                // pull-up requests 3 again.
                page = page + 1;
                initGetDoorAddressMoreData();
            }
        });
    }

    //获取门店地址
    private void initGetDoorAddressData() {
        //列表将被替换，清除已选门店
        sid = "-1";
        // The adapter reads this static index to draw the highlight, so it is reset together with
        // sid to keep the highlight and the submit check in step with a list that is about to be
        // replaced.
        DoorAddressAdapter.itemSleectPosition = -1;
        //设置请求的参数
        Map<String, Object> initGetData0Map = new HashMap<>();
        initGetData0Map.put("page", page);
        initGetData0Map.put("hxname", hxname);
        // Keywords are sent only after a search has set doorNameStr; it starts as "", so the first
        // load and plain refreshes ask for an unfiltered list.
        if (doorNameStr != null && !doorNameStr.isEmpty()) {
            initGetData0Map.put("keywords", doorNameStr);
        }
        //数据加密
        String encRSAStr = getEncRSAStr(initGetData0Map);
        //请求参数
        Map<String, Object> initGetData0Map0 = new HashMap<>();
        // The encrypted string is the only carrier of page, hxname and keywords; the token goes
        // beside it in the outer JSON object.
        initGetData0Map0.put("data", encRSAStr);
        initGetData0Map0.put("token", token);
        final String initGetData0MapStr =new Gson().toJson(initGetData0Map0);
        RequestBody initGetData0Body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initGetData0MapStr);
        Log.e(TAG,",initGetData0Map="+initGetData0Map.toString()+",encRSAStr="+encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop-api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread) is
        // what lets the callbacks below touch views.
        apiManager.shop_list(initGetData0Body)
                .subscribeOn(Schedulers.io())//在子线程处理
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetData0d=" + d.toString());
                        // The subscription is stored in the disposables collection inherited from
                        // BaseActivity.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String initGetData0s) {
                        // Both the progress dialog from a search and the refresh header are
                        // stopped on every reply, before the body is checked, so neither stays on
                        // screen when the body is unusable.
                        dismissProgress();
                        mdxzTwink.finishRefreshing();
                        Log.e(TAG, "initGetData0s0=" + initGetData0s);
                        // Only a non-empty body whose status equals Constant.SUCCESSCODE and whose
                        // data list has at least one entry fills the list; every other branch
                        // clears it and shows problemView, so old rows never survive a failed
                        // reload.
                        if (initGetData0s != null && !TextUtils.isEmpty(initGetData0s)) {
                            DoorAddressEntity doorAddressEntity = new Gson().fromJson(initGetData0s, DoorAddressEntity.class);
                            if (doorAddressEntity != null) {
                                int status = doorAddressEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<DoorAddressEntity.DataBean> data = doorAddressEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            // Clearing and refilling keeps the same list instance
                                            // the adapter was built with; assigning a new list to
                                            // the field would leave the adapter showing the old
                                            // one.
                                            doorAddressEntities.clear();
                                            doorAddressEntities.addAll(data);
                                            doorAddressAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            doorAddressEntities.clear();
                                            doorAddressAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        doorAddressEntities.clear();
                                        doorAddressAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    doorAddressEntities.clear();
                                    doorAddressAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                doorAddressEntities.clear();
                                doorAddressAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            doorAddressEntities.clear();
                            doorAddressAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed reload is treated like an empty reply: the list is emptied and
                        // problemView shown.
                        mdxzTwink.finishRefreshing();
                        dismissProgress();
                        doorAddressEntities.clear();
                        doorAddressAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetData0e=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetData0Complete");
                    }
                });
    }

    //获取门店地址
    private void initGetDoorAddressMoreData() {
        //设置请求的参数
        Map<String, Object> initGetData0Map = new HashMap<>();
        initGetData0Map.put("page", page);
        initGetData0Map.put("hxname", hxname);
        if (doorNameStr != null && !doorNameStr.isEmpty()) {
            initGetData0Map.put("keywords", doorNameStr);
        }
        //数据加密
        String encRSAStr = getEncRSAStr(initGetData0Map);
        //请求参数
        Map<String, Object> initGetData0Map0 = new HashMap<>();
        initGetData0Map0.put("data", encRSAStr);
        initGetData0Map0.put("token", token);
        final String initGetData0MapStr =new Gson().toJson(initGetData0Map0);
        RequestBody initGetData0Body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initGetData0MapStr);
        Log.e(TAG,",initGetData0Map="+initGetData0Map.toString()+",encRSAStr="+encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop-api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.shop_list(initGetData0Body)
                .subscribeOn(Schedulers.io())//在子线程处理
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetData0d=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String initGetData0s) {
                        dismissProgress();
                        // This loader ends the load-more footer rather than the refresh header.
                        mdxzTwink.finishLoadmore();
                        Log.e(TAG, "initGetData0s0=" + initGetData0s);
                        if (initGetData0s != null && !TextUtils.isEmpty(initGetData0s)) {
                            DoorAddressEntity doorAddressEntity = new Gson().fromJson(initGetData0s, DoorAddressEntity.class);
                            if (doorAddressEntity != null) {
                                int status = doorAddressEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<DoorAddressEntity.DataBean> data = doorAddressEntity.getData();
                                    if (data != null) {
                                        // An empty or null page leaves the list unchanged and does
                                        // not roll page back, so the next pull-up asks for the
                                        // following number; for example, if page 3 comes back
                                        // empty, page stays 3 and the next pull-up requests 4.
                                        if (data.size() > 0) {
                                            doorAddressEntities.addAll(data);
                                            doorAddressAdapter.notifyDataSetChanged();
                                            // Hiding problemView here covers the case where an
                                            // earlier reload had shown it.
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A non-success status undoes the increment so the same page
                                    // is asked for next time, and the rows already loaded stay in
                                    // place.
                                    page = page - 1;
                                }
                            } else {
                                // Unlike a non-success status or a network error, a null entity or
                                // an empty body wipes every row already loaded and shows
                                // problemView.
                                doorAddressEntities.clear();
                                doorAddressAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            doorAddressEntities.clear();
                            doorAddressAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mdxzTwink.finishLoadmore();
                        dismissProgress();
                        // On a network or stream error the loaded rows stay and only the page
                        // number is rolled back.
                        page = page - 1;
                        Log.e(TAG, "initGetData0e=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetData0Complete");
                    }
                });
    }

    private void getIntentData() {
        String action = getIntent().getAction();
        if (action != null) {
            if (action.isEmpty()) {

            }
        }
    }

    //用户的点击事件
    @OnClick({R.id.backLinear, R.id.searchImg, R.id.finishText})
    public void onViewClicked(View view) {
        // The ids match those wired in DYRZActivity_ViewBinding, which forwards clicks from these
        // three views here.
        switch (view.getId()) {
            case R.id.backLinear://返回
                finish();
                break;
            case R.id.searchImg://搜索
                // The query is taken from the field only on this tap and trimmed, so input made
                // only of spaces becomes empty and isValidate rejects it with a toast.
                doorNameStr = ("" + doorNameEditText.getText()).trim();
                if (isValidate(doorNameStr)) {
                    // A search always starts again from page 1 through the replacing loader, which
                    // also clears any selected store.
                    page = 1;
                    showProgress(getString(R.string.searching));
                    initGetDoorAddressData();
                }
                break;
            case R.id.finishText://提交认证
                // "-1" means nothing is selected; every replacing load sets it back, so a store
                // picked before a search or refresh cannot be submitted.
                if (!sid.equals("-1")) {
                    initDYTJ();
                } else {
                    Toast.makeText(this, getString(R.string.qxzmdstr), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //提交门店认证
    private void initDYTJ() {
        // The progress dialog is dismissed in onNext or onError; a reply whose body is empty or
        // parses to null dismisses it without any toast.
        showProgress(getString(R.string.tjzingstr));
        //设置请求的参数
        Map<String, Object> initDYTJMap = new HashMap<>();
        initDYTJMap.put("sid", sid);
        initDYTJMap.put("userId", hxname);
        // userId is filled from hxname, the same value the list requests send as hxname.
        initDYTJMap.put("type", 1);
        //数据加密
        String encRSAStr = getEncRSAStr(initDYTJMap);
        //请求参数
        Map<String, Object> initGetData0Map0 = new HashMap<>();
        initGetData0Map0.put("data", encRSAStr);
        initGetData0Map0.put("token", token);
        final String initDYTJMapStr =new Gson().toJson(initGetData0Map0);
        RequestBody initDYTJBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initDYTJMapStr);
        Log.e(TAG,",initDYTJMap="+initDYTJMap.toString()+",encRSAStr="+encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop-api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        apiManager.add_apply(initDYTJBody)
                .subscribeOn(Schedulers.io())//在子线程处理
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initDYTJ0d=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String initDYTJs) {
                        dismissProgress();
                        Log.e(TAG, "initDYTJs0=" + initDYTJs);
                        if (initDYTJs != null && !TextUtils.isEmpty(initDYTJs)) {
                            BaseEntity baseEntity = new Gson().fromJson(initDYTJs, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                // On success the activity sends a broadcast with a fixed action,
                                // shows a toast and closes; any other status goes to the inherited
                                // handResponse.
                                if (status == Constant.SUCCESSCODE) {
                                    //发广播
                                    sendBroadcast(new Intent("CHECKISWDDIANSQACTION"));
                                    Toast.makeText(DYRZActivity.this, getString(R.string.tjcgstr),
                                            Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network and stream errors go to the inherited handleFailure.
                        handleFailure(e);
                        Log.e(TAG, "initDYTJe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initDYTJComplete");
                    }
                });
    }

    /**
     * Returns true for any non-empty string; the search caller passes the trimmed text, so a blank
     * query toasts and returns false.
     */
    private boolean isValidate(String doorNameStr2) {
        if (doorNameStr2 != null && !doorNameStr2.isEmpty()) {
            return true;
        } else {
            Toast.makeText(this, getString(R.string.ssnrnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    //item中的点击
    @Override
    public void onClick(View v) {
        // The adapter sends clicks on row children here; each view carries its row index as a tag
        // stored under its own id, and that index is used directly on doorAddressEntities.
        switch (v.getId()) {
            case R.id.doorPhoneText:
                final int position = (int) v.getTag(R.id.doorPhoneText);
                DoorAddressEntity.DataBean dataBean = doorAddressEntities.get(position);
                if (dataBean != null) {
                    // A phone tap only opens a confirmation dialog; dialing starts after its
                    // confirm button is pressed.
                    initPopPhoneDialog(dataBean.getPhone());
                }
                break;
            case R.id.doorWholeLinear:
                wholeItemPosition = (int) v.getTag(R.id.doorWholeLinear);
                DoorAddressEntity.DataBean dataBean2 = doorAddressEntities.get(wholeItemPosition);
                if (dataBean2 != null) {
                    // A row whose is value is "0" cannot be selected: it opens a notice dialog and
                    // leaves sid and the highlight unchanged; any other value selects the row.
                    if (dataBean2.getIs().equals("0")) {//无认证门店，弹窗
                        initPopDYRZDialog();
                    } else {//有认证的门店
                        sid = dataBean2.getId();
                        // The static index lets the adapter highlight the chosen row, and the full
                        // notify redraws every row so the previous highlight disappears.
                        DoorAddressAdapter.itemSleectPosition = wholeItemPosition;
                        doorAddressAdapter.notifyDataSetChanged();
                    }
                }

                break;
        }
    }

    //弹窗-弹窗
    public void initPopDYRZDialog() {
        // Not cancelable, so only a button closes it; each call replaces the shared dialog field.
        dialog = new BaseDialog.Builder(DYRZActivity.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView centerVerBarTextView = dialog.getView(R.id.centerVerBar);
        // Hiding the divider and the cancel button leaves confirm as the only way out, so the
        // cancel listener below does nothing while that button stays hidden.
        centerVerBarTextView.setVisibility(View.GONE);
        TextView cacelTextView = dialog.getView(R.id.cacelText);
        cacelTextView.setVisibility(View.GONE);
        cacelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("此门店无认证店长，暂无法申请！");
        TextView confirmTextView = dialog.getView(R.id.confirmText);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    //弹窗-弹窗
    public void initPopPhoneDialog(final String phone) {
        // The same layout is used with both buttons visible, so the user can back out without
        // dialing.
        dialog = new BaseDialog.Builder(DYRZActivity.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView cacelTextView = dialog.getView(R.id.cacelText);
        cacelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定要拨打此电话吗？");
        TextView confirmTextView = dialog.getView(R.id.confirmText);
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The dialog is closed before the dialer opens; phone is final so this listener
                // can capture it.
                initToDialPhone(phone);
            }
        });
    }
 //去拨打电话
    private void initToDialPhone(String phone) {
        Log.e("VersionPhoneNumber", "phone=" + phone);
        // A null or empty number is ignored without any message.
        if (phone != null && !TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }


}
