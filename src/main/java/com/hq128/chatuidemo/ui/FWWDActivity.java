/*
 * Shows a searchable, paged list of service outlets near the user's current position. The location
 * client is set up first; its first fix stores latitude and longitude and triggers the first page
 * request. initGetFWWDData (first page) and initGetFWWDMoreData (next page) both send coordinates,
 * page number and optional keywords. Their replies fill the shared fwwdEntities list that backs
 * FWWDAdapter. The page, searchStr, latitude and longitude fields are shared by the refresh,
 * search, clear and load-more paths. Tapping a row opens a map screen at that outlet or a confirm
 * dialog that leads to the dialer.
 */
package com.hq128.chatuidemo.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.FWWDAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.ui.EaseBaiduMapActivity;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.FWWDEntity;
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

/**
 *
 * @description 网点列表界面
 */
public class FWWDActivity extends BaseActivity implements View.OnClickListener {

    private String TAG="FWWDActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.fwwdSearchEditText)
    EditText fwwdSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.cancelText)
    PingFangMediumTextView cancelText;
    @BindView(R.id.fwwdTopSearchLinear)
    LinearLayout fwwdTopSearchLinear;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.fwwdRecyclerView)
    RecyclerView fwwdRecyclerView;
    /**
     * Pull-down refresh reloads page 1, and the footer loads the next page; both listeners are set
     * in initVie.
     */
    @BindView(R.id.fwwdTwink)
    RefreshLayout fwwdTwink;

    /**
     * Set to 1 before every full reload. Load-more increments it before the request and steps it
     * back if that page fails.
     */
    private int page;
    private String titleStr;
    /**
     * Set by the keyboard search action and reset to "" by the clear icon. Both request methods
     * read it and send it as "keywords" only when it is non-empty.
     */
    private String searchStr;

    /**
     * Owned by this activity and handed to FWWDAdapter by reference, so each change here must be
     * followed by notifyDataSetChanged for the list to redraw.
     */
    private List<FWWDEntity.DataBean> fwwdEntities;//网点实体类集合
    private FWWDAdapter fwwdAdapter;

    /**
     * Sent as "token" beside the data field in every list request body.
     */
    private String token;
    private String hxname;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private SinaRefreshView headView;
    /**
     * Replaced on each non-null fix and cleared in onDestroy.
     */
    private BDLocation lastLocation;// 最近一次的定位结果
    /**
     * Both stay 0.0 until the first fix arrives. After that, every fix overwrites them, so a later
     * refresh, search or load-more sends the latest position.
     */
    private double latitude,longitude;//存储定位的纬度和经度

    /**
     * 地图定位client
     */
    private LocationClient mLocClient;
    /**
     * Created with the activity so the same instance can be registered in
     * showMapWithLocationClient and unregistered in onDestroy.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwwd);
        // Must run before initGetIntentData and initTitle, which both use the bound titleBar.
        ButterKnife.bind(this);
        // Initialises the map SDK with the application context before the CoordinateConverter
        // calls in this class.
        SDKInitializer.initialize(getApplicationContext());

        hxname=PreferenceUtils.getString(this, "HXNAME");
        token= PreferenceUtils.getString(this,"TOKEN");

        initGetIntentData();
        initTitle();//初始化标题

        // Only starts location here; the first list request is issued later by MyLocationListenner
        // on its first fix.
        showMapWithLocationClient();//使用LocationClient设置定位参数

        // 注册广播监听百度SDK校验出错及网络异常
        IntentFilter iFilter = new IntentFilter();

        // BaiduSDKReceiver compares the broadcast action against these same two strings to pick
        // its toast.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, iFilter);

        initVie();
        initListener();
        initTitle();
    }

    /**
     *
     * @description 初始化定位
     */
    private void showMapWithLocationClient() {
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener must be registered before start() is reached through initCheckPermission,
        // so early fixes are delivered.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        // Asks for a new fix every 30000 ms, which is 30 seconds. Every fix refreshes latitude and
        // longitude, but only the first one loads the list.
        option.setScanSpan(30000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        // Start is deferred to the permission check, so the client runs only once location
        // permission is known to be granted.
        initCheckPermission();
    }
    private final int BAIDU_LOCATION_CODE = 101;
    /**
     * 判断是否有定位权限
     */
    public void initCheckPermission(){
        // From API 23, location permissions are granted at run time. Below it they are granted at
        // install, so location starts at once.
        if (Build.VERSION.SDK_INT>=23){//判断设备是否大于6.0
            int checkedPermission = ActivityCompat.checkSelfPermission(this  , Manifest.permission.ACCESS_FINE_LOCATION);
            int checkedPermission2 = ActivityCompat.checkSelfPermission(this  , Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkedPermission == PackageManager.PERMISSION_GRANTED && checkedPermission2==PackageManager.PERMISSION_GRANTED) {
                // Both fine and coarse location must be granted to start right away. If either is
                // missing, both are requested with BAIDU_LOCATION_CODE, and the answer arrives in
                // onRequestPermissionsResult.
                this.initStartLoca();
            } else {
                //检查权限(6.0以上做权限判断)
                if (this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION },BAIDU_LOCATION_CODE);
                } else {
                    this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION },BAIDU_LOCATION_CODE);
                }
            }
        }else this.initStartLoca();//初始化操作
    }

    /**
     * 开始定位
     */
    private void initStartLoca() {
        if (mLocClient != null){
            mLocClient.start();
        }
    }

    /**
     * code==PackageManager.PERMISSION_GRANTED:允许该权限
     * code == PackageManager.PERMISSION_DENIED：拒绝该权限
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores answers to any other request code.
        if (requestCode==BAIDU_LOCATION_CODE){
            // Only the first result is checked, which is ACCESS_FINE_LOCATION, the first entry of
            // the requested array. A missing or denied answer shows a toast, and location is not
            // started.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){//权限通过
                this.initStartLoca();
            }else {//权限没有通过(提示语)
                Toast.makeText(this,getString(R.string.localnotsupport),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocClient != null){
            // 退出时销毁定位
            mLocClient.unRegisterLocationListener(myListener);
        }
        // Stopping the client ends the 30-second fix cycle, so no fix reaches this activity after
        // it is gone.
        mLocClient.stop();
        lastLocation=null;
        // Pairs with the registerReceiver call in onCreate; the receiver must be unregistered
        // before the activity goes away.
        this.unregisterReceiver(mBaiduReceiver);
        mLocClient = null;
    }

    private void initGetIntentData() {
        Intent intent=getIntent();
        String action = intent.getAction();
        // The title is read only when the launching intent carries the action "ToFWWDInfo"; any
        // other or missing action leaves the default title.
        if (action!=null && !action.isEmpty()){
            if (action.equals("ToFWWDInfo")){
                titleStr=intent.getStringExtra("title");
                titleBar.setTitle(titleStr);
            }
        }
    }
    private void initVie() {
        // The list is created empty and shared with the adapter; network callbacks later clear it
        // or append to it in place.
        fwwdEntities=new ArrayList<>();

        headView = new SinaRefreshView(FWWDActivity.this);
        fwwdTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(FWWDActivity.this);
        noMoreDataView = new NoMoreDataView(FWWDActivity.this);
        fwwdTwink.setHeaderView(headView);
        fwwdTwink.setBottomView(buttonLoadView);
        fwwdTwink.setEnableLoadmore(true, false, null, null);
        fwwdTwink.setEnableRefresh(true);
        fwwdRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        fwwdAdapter = new FWWDAdapter(this, fwwdEntities);
        //RecyclerView本身不带分割线，需要我们手动来添加
        fwwdRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        fwwdRecyclerView.setAdapter(fwwdAdapter);
        // This activity receives the adapter's row clicks in onClick, which reads the row index
        // from the clicked view's tag.
        fwwdAdapter.setOnClickListener(this);

        //下拉刷新与上拉加载更多
        fwwdTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout view) {
                super.onRefresh(view);
                // A refresh always starts over from page 1 and replaces the whole list.
                page=1;
                initGetFWWDData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout view) {
                super.onLoadMore(view);
                // The counter is raised before the request, so from page 1 the footer asks for
                // page 2. The load-more callbacks step it back if that page fails.
                page++;
                initGetFWWDMoreData(page);
            }

        });

    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initListener() {
        fwwdSearchEditText.addTextChangedListener(new TextWatcher() {
            /**
             * EditText的输入文字和文本变化。输入的字符内容是自动产生变化到文本框中
             * @param charSequence
             * @param i
             * @param i1
             * @param i2
             */
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the box holds text, for example after one typed
                // character, and hides again once it is empty.
                if (charSequence.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //输入的文字前的状态
            }
            @Override
            public void afterTextChanged(Editable editable) {
                //输入文字后的状态
            }
        });

        fwwdSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override//编辑框的动作监听
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // Appending "" turns the CharSequence into a String, and an empty box yields
                    // "". A search always restarts at page 1, and the reply replaces the current
                    // list.
                    searchStr= v.getText()+"";
                    page=1;
                    initGetFWWDData(page);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.clearImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                // Emptying searchStr drops "keywords" from the next request, so page 1 is reloaded
                // without a filter.
                searchStr="";
                fwwdSearchEditText.getText().clear();
                page=1;
                initGetFWWDData(page);
                break;
        }
    }

    /**
     * 获取车行首次网络数据
     * @param page
     */
    private void initGetFWWDData(int page) {
        // Keys X and Y carry longitude and latitude, in that pairing. Before the first fix both
        // are 0.0.
        Map<String,Object> map=new HashMap<>();
        map.put("X",longitude);
        map.put("Y",latitude);
        map.put("page",page);
        if (searchStr!=null && !searchStr.isEmpty()){
            map.put("keywords",searchStr);
        }
        // The parameters are sent only as the string from getEncRSAStr. The body is the JSON
        // object {"data": that string, "token": token}.
        String  encRSAStr = getEncRSAStr(map);
        Map<String, Object> mMap=new HashMap();
        mMap.put("data",encRSAStr);
        mMap.put("token",token);
        Gson gson2=new Gson();
        String mapStr = gson2.toJson(mMap);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapStr);
        Log.e(TAG,"initGetPJStoreDataMap="+map.toString()+",encRSAStr="+encRSAStr);
        // The request runs on the io scheduler, and the reply is handled on the main thread, so
        // the callbacks below may touch views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .chehang_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initGetFWWDDatad="+d.toString());
                    }
                    @Override
                    public void onNext(@NonNull String s) {
                        // Ends the pull-down animation and hides the progress shown on the first
                        // fix, whatever the reply holds.
                        fwwdTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG,"initGetFWWDDatas0="+s);
                        // Every outcome except a success status with at least one item empties the
                        // list and shows problemView. A non-success status also passes the status
                        // and message to handResponseBmsg.
                        if (s==null || TextUtils.isEmpty(s)){
                            fwwdEntities.clear();
                            fwwdAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            return;
                        }
                        Gson gson = new Gson();
                        FWWDEntity mEntity = gson.fromJson(s, FWWDEntity.class);
                        if (mEntity!=null){
                            int status = mEntity.getStatus();
                            if (status==Constant.SUCCESSCODE){
                                List<FWWDEntity.DataBean> data = mEntity.getData();
                                if (data!=null){
                                    if (data.size()>0){
                                        fwwdEntities.clear();
                                        // A successful first page replaces the whole list instead
                                        // of appending, so results of an earlier search or
                                        // position do not remain.
                                        fwwdEntities.addAll(data);
                                        fwwdAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }else {
                                        fwwdEntities.clear();
                                        fwwdAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    fwwdEntities.clear();
                                    fwwdAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                fwwdEntities.clear();
                                fwwdAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                                handResponseBmsg(status,mEntity.getMsg());
                            }
                        }else {
                            fwwdEntities.clear();
                            fwwdAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On a failed request the list is emptied and problemView is shown, just
                        // like an empty reply, before handleFailure reports the error.
                        fwwdTwink.finishRefreshing();
                        fwwdEntities.clear();
                        fwwdAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetFWWDDatae=" + e.toString());

                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetFWWDDataComplete");
                    }
                });
    }

    /**
     * 获取车行更多网络数据（分页加载）
     * @param page
     */
    private void initGetFWWDMoreData(int page) {
        // Builds the same body as initGetFWWDData; only the page number differs and the reply is
        // appended.
        Map<String,Object> map=new HashMap<>();
        map.put("X",longitude);
        map.put("Y",latitude);
        map.put("page",page);
        // Pages of a search carry the same keywords as its first page.
        if (searchStr!=null && !searchStr.isEmpty()){
            map.put("keywords",searchStr);
        }
        String  encRSAStr = getEncRSAStr(map);
        Map<String, Object> mMap=new HashMap();
        mMap.put("data",encRSAStr);
        mMap.put("token",token);
        Gson gson2=new Gson();
        String mapStr = gson2.toJson(mMap);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapStr);
        Log.e(TAG,"initGetPJStoreDataMap="+map.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .chehang_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initGetFWWDDatad="+d.toString());
                    }
                    @Override
                    public void onNext(@NonNull String s) {
                        // Ends the footer loading state, not the pull-down one.
                        fwwdTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG,"initGetFWWDDatas0="+s);
                        if (s==null || TextUtils.isEmpty(s)){
                            fwwdEntities.clear();
                            fwwdAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                            return;
                        }
                        Gson gson = new Gson();
                        FWWDEntity mEntity = gson.fromJson(s, FWWDEntity.class);
                        if (mEntity!=null){
                            int status = mEntity.getStatus();
                            if (status==Constant.SUCCESSCODE){
                                List<FWWDEntity.DataBean> data = mEntity.getData();
                                // Items are appended after those already shown. A successful page
                                // with null or no data changes nothing and leaves the counter
                                // where onLoadMore put it.
                                if (data!=null && data.size()>0){
                                    fwwdEntities.addAll(data);
                                    fwwdAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.GONE);
                                }
                            }else {
                                // An empty body clears every item already shown. A rejected page
                                // or an error below keeps them and steps the page number back.
                                handResponseBmsg(status,mEntity.getMsg());
                                // The step back happens only if the counter still equals the page
                                // this request asked for. Example: load-more raised page to 2 and
                                // page 2 is rejected, so page becomes 1. If a refresh has
                                // meanwhile reset page to 1, the check fails and the refresh's
                                // value stays.
                                if (FWWDActivity.this.page == page){
                                    FWWDActivity.this.page = page - 1;
                                }
                            }
                        }else {
                            fwwdEntities.clear();
                            fwwdAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Unlike the first-page error path, the items already shown are kept.
                        fwwdTwink.finishLoadmore();
                        if (FWWDActivity.this.page == page){
                            FWWDActivity.this.page = page - 1;
                        }
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetFWWDDatae=" + e.toString());

                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetFWWDDataComplete");
                    }
                });
    }

    /**
     * RecycledView（列表）点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // Both row targets expect the clicked view's tag to hold the row index as an Integer,
        // which indexes fwwdEntities.
        switch (view.getId()) {
            case R.id.addressLinear:
                int position = (int) view.getTag();
                FWWDEntity.DataBean bean = fwwdEntities.get(position);
                if (bean!=null){
                    // The item's Y is read as latitude and X as longitude, the same pairing as the
                    // Y and X keys in the request.
                    String latitude = bean.getY();
                    String longtitude = bean.getX();
                    // Double.parseDouble throws on null and on an empty string, so a missing
                    // coordinate becomes "0". For example, an empty Y opens the map at latitude
                    // 0.0.
                    if (latitude==null || latitude.isEmpty()){
                        latitude="0";
                    }
                    if (longtitude==null || longtitude.isEmpty()){
                        longtitude="0";
                    }
                    String address=bean.getAddress();
                    Log.e("addressLinear","latitude="+Double.parseDouble(latitude)+",longtitude="+Double.parseDouble(longtitude));
                    // The map screen receives latitude and longitude as doubles and the address as
                    // a string under these three extra keys.
                    Intent mIntent=new Intent(this, EaseBaiduMapActivity.class);
                    double latitudeD = Double.parseDouble(latitude);
                    double longtitudeD = Double.parseDouble(longtitude);
                    mIntent.putExtra("latitude", latitudeD);
                    mIntent.putExtra("longitude", longtitudeD);
                    mIntent.putExtra("address", address);
                    startActivity(mIntent);

                }
                break;
            case R.id.fwwdPhoneLinear:
                int position2 = (int) view.getTag();
                FWWDEntity.DataBean bean2 = fwwdEntities.get(position2);
                if (bean2!=null){
                    String phone=bean2.getPhone();
                    // The number goes through a confirm dialog first; nothing is dialed until the
                    // user confirms.
                    initPopPhoneDialog(phone);
                }
                break;
        }
    }

    /**
     * 把原始坐标转换为百度坐标
     * @param sourceLatLng 原始坐标
     * @return LatLng 百度坐标
     */
    public static LatLng GPStoBD09LL(LatLng sourceLatLng) {
        //将GPS设备采集的原始GPS坐标转换成百度坐标
        CoordinateConverter converter  = new CoordinateConverter();
        // The source type is set first, then the point is given, and convert() returns the
        // converted LatLng.
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        return converter.convert();
    }
    /**
     * GCJ02坐标转百度坐标
     * @param sourceLatLng GCJ02坐标
     * @return LatLng 百度坐标
     */
    public static LatLng GCJ02toBD09LL(LatLng sourceLatLng) {
        //将GCJ02坐标转换成百度坐标
        CoordinateConverter converter  = new CoordinateConverter();
        // Same steps as GPStoBD09LL, but with the source type COMMON.
        converter.from(CoordinateConverter.CoordType.COMMON);
        // sourceLatLng待转换坐标
        converter.coord(sourceLatLng);
        return converter.convert();
    }

    /**
     * Holds the most recent dialog. The button listeners read this field when clicked, so they
     * dismiss whichever dialog it holds then.
     */
    private BaseDialog dialog;
    /**
     * 拨打电话确认弹窗
     */
    public void initPopPhoneDialog(String phone){
        dialog = new BaseDialog.Builder(FWWDActivity.this)
                .setContentView(R.layout.base_dialog)
                //点击弹窗外部时是否关闭弹窗
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        //点击取消
        TextView cacelText=dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null){
                    dialog.dismiss();
                }

            }
        });
        //提示内容
        TextView contentText=dialog.getView(R.id.contentText);
        // Both buttons close the dialog, and only confirm goes on to the dialer.
        contentText.setText("确定要拨打此电话吗？");
        TextView confirmText=dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog!=null){
                    dialog.dismiss();
                }
                //立即拨打电话
                initToDialPhone(phone);
            }
        });

    }

    /**
     * 打开拨号界面
     * @param phone
     */
    private void initToDialPhone(String phone) {
        Log.e("VersionPhoneNumber","phone="+phone);
        // A null or empty number does nothing. Otherwise ACTION_DIAL opens the dialer with the
        // number filled in and leaves the call to the user.
        if (phone != null && !TextUtils.isEmpty("" + phone)) {
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone)));
        }
    }

    /**
     * Lets only the first location fix trigger the initial load; later fixes only update the
     * coordinates.
     */
    private boolean isFirst=true;

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves the stored coordinates unchanged.
            if (location == null) {
                return;
            }
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());

            lastLocation = location;

            LatLng gpsLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());// 坐标：纬度，经度

            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(gpsLatLng);
            converter.from(CoordinateConverter.CoordType.COMMON);

            // The stored values are the fix's own coordinates, in the gcj02 type set in the client
            // options.
            latitude=lastLocation.getLatitude();
            longitude=lastLocation.getLongitude();

            Log.e(TAG,"latitude="+latitude+",longitude="+longitude);
            if (isFirst){
                isFirst=false;
                // Shows progress and loads page 1 once. The reply hides the progress again in
                // onNext or onError.
                showProgress(getString(R.string.getdataingstr));
                page=1;
                initGetFWWDData(page);//获取车行网络数据
            }

        }


    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    private BaiduSDKReceiver mBaiduReceiver;

    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is one of the two strings in the filter registered in onCreate. A check
            // error and a network error each show their own toast; any other action shows nothing.
            String s = intent.getAction();
            String st1 = getResources().getString(R.string.Network_error);
            if (s.equals("permission check error")) {
                String st2 = getResources().getString(R.string.please_check);
                Toast.makeText(FWWDActivity.this, st2, Toast.LENGTH_SHORT).show();
            } else if (s.equals("network error")) {
                Toast.makeText(FWWDActivity.this, st1, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
