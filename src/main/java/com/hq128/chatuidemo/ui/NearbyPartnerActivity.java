/*
 * Shows a list of nearby users based on the device's location. onCreate configures the Baidu
 * LocationClient and checks location permission. The first location fix stores latitude, longitude
 * and city and posts them, with page 1, to the add_coordinate endpoint, whose reply fills
 * nearByFriendsEntities for the adapter. Pull-to-refresh resets page to 1 and replaces the list,
 * while load-more increments page and appends to it. The location listener and the refresh
 * callbacks write the shared fields latitude, longitude, city and page, and both list requests
 * read them. The title bar's right button confirms and then calls del_coordinate, closing the
 * screen on success.
 */
package com.hq128.chatuidemo.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.NearByFriendsAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.NearByFriendsEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NearbyPartnerActivity extends BaseActivity{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.nearByItemRecyclerView)
    RecyclerView nearByItemRecyclerView;
    @BindView(R.id.nearByTwink)
    RefreshLayout nearByTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private ProgressDialog progressDialog;
    private List<NearByFriendsEntity.DataBean> nearByFriendsEntities;
    private NearByFriendsAdapter nearByFriendsAdapter;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private LocationClient mLocClient;
    private BDLocation lastLocation;
    /**
     * Kept as a field so that onDestroy can unregister the same instance that
     * showMapWithLocationClient registered.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private String TAG="NearbyPartnerActivity";
    /**
     * Only the first location callback starts the initial load. Later fixes, which arrive every 30
     * seconds, only update the coordinates and city used by the next request.
     */
    private boolean isFirst=true;
    private boolean isFirstGet=true;
    private double latitude;
    private double longitude;
    /**
     * One-based page number sent with each list request. The first fix and pull-to-refresh set it
     * to 1. onLoadMore raises it before asking for more, and the load-more callbacks lower it
     * again when the request fails.
     */
    private int page;
    /**
     * The province string followed by the city string with no separator. It is filled by each
     * location fix and sent with every list request.
     */
    private String city;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int BAIDU_LOCATION_CODE=101;
    private BaiduSDKReceiver mBaiduReceiver;
    private int i=0;
    private BaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Baidu map SDK with the application context before any of its classes,
        // such as CoordinateConverter, are used.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_nearby_partner);
        // Fills the @BindView fields. It must run before initTitle and initView, which dereference
        // them.
        ButterKnife.bind(this);
        initTitle();
        // Starts location, or asks for permission first. The list, adapter and refresh layout that
        // a location fix ends up using are created by initView at the end of onCreate.
        showMapWithLocationClient();
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // The receiver hears only these two action strings and shows a toast for each. onDestroy
        // unregisters it.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mBaiduReceiver = new BaiduSDKReceiver();
        registerReceiver(mBaiduReceiver, iFilter);
        initView();
    }

    /**
     * 上传位置并加载第一页附近的人
     */
    private void initGetData0() {
        // The request body is a dataMap of userId, X = latitude, Y = longitude, city and page.
        // That map is turned into a string by getEncRSAStr and wrapped with the token as JSON
        // {"data": ..., "token": ...}.
        String nickName= PreferenceUtils.getString(this,"HXNAME");
        String token=PreferenceUtils.getString(this,"TOKEN");
        Map<String,Object> dataMap=new HashMap<>();
        dataMap.put("userId",nickName);
        dataMap.put("X",latitude);
        dataMap.put("Y",longitude);
        dataMap.put("city",city);
        dataMap.put("page",page);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String,Object> jsonMap=new HashMap<>();
        jsonMap.put("data",encRSAStr);
        jsonMap.put("token",token);
        String requestJsonStr=new Gson().toJson(jsonMap);
        Log.e(TAG, ",dataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        // The same endpoint stores the posted coordinate and returns one page of nearby users.
        OkGo.post("https://api.example/Api/user/add_coordinate")//
                .upJson(requestJsonStr)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The progress dialog and the refresh header are closed before the body is
                        // inspected, so they close on every reply, including an empty one.
                        dismissProgress();
                        nearByTwink.finishRefreshing();
                        Log.e(TAG, "initGetNearByDatas0="+s);
                        // Every outcome except a success status with a non-empty list clears the
                        // list and shows problemView. A failed refresh therefore never leaves
                        // earlier results on screen.
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            NearByFriendsEntity nearByFriendsRse = new Gson().fromJson(s, NearByFriendsEntity.class);
                            if(nearByFriendsRse!=null){
                                int status = nearByFriendsRse.getStatus();
                                if(status==Constant.SUCCESSCODE){
                                    List<NearByFriendsEntity.DataBean> data = nearByFriendsRse.getData();
                                    if(data!=null){
                                        int size = data.size();
                                        if(size>0){
                                            // The list is replaced rather than appended to,
                                            // because a refresh always starts again from page 1.
                                            nearByFriendsEntities.clear();
                                            nearByFriendsEntities.addAll(data);
                                            nearByFriendsAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else{
                                            nearByFriendsEntities.clear();
                                            nearByFriendsAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        nearByFriendsEntities.clear();
                                        nearByFriendsAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    nearByFriendsEntities.clear();
                                    nearByFriendsAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                nearByFriendsEntities.clear();
                                nearByFriendsAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            nearByFriendsEntities.clear();
                            nearByFriendsAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network failure ends the same way as a bad reply: the list is emptied
                        // and problemView is shown.
                        super.onError(call, response, e);
                        dismissProgress();
                        nearByTwink.finishRefreshing();
                        nearByFriendsEntities.clear();
                        nearByFriendsAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                });
    }
    /**
     * 加载下一页附近的人
     */
    private void initGetMoreData() {
        // Builds the same payload as initGetData0, but page has already been raised by onLoadMore.
        String nickName= PreferenceUtils.getString(this,"HXNAME");
        String token=PreferenceUtils.getString(this,"TOKEN");
        Map<String,Object> dataMap=new HashMap<>();
        dataMap.put("userId",nickName);
        dataMap.put("X",latitude);
        dataMap.put("Y",longitude);
        dataMap.put("city",city);
        dataMap.put("page",page);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String,Object> jsonMap=new HashMap<>();
        jsonMap.put("data",encRSAStr);
        jsonMap.put("token",token);
        String requestJsonStr=new Gson().toJson(jsonMap);
        Log.e(TAG, ",dataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        OkGo.post("https://api.example/Api/user/add_coordinate")//
                .upJson(requestJsonStr)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        // Closes the load-more footer instead of the refresh header.
                        nearByTwink.finishLoadmore();
                        Log.e(TAG, "initGetNearByDatas0="+s);
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            NearByFriendsEntity nearByFriendsRse = new Gson().fromJson(s, NearByFriendsEntity.class);
                            if(nearByFriendsRse!=null){
                                int status = nearByFriendsRse.getStatus();
                                if(status==Constant.SUCCESSCODE){
                                    List<NearByFriendsEntity.DataBean> data = nearByFriendsRse.getData();
                                    // On a success status, a missing or empty list changes nothing
                                    // on screen. Only a non-empty list is appended.
                                    if(data!=null){
                                        int size = data.size();
                                        if(size>0){
                                            // Appends, so rows from earlier pages stay above the
                                            // new ones.
                                            nearByFriendsEntities.addAll(data);
                                            nearByFriendsAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                }else {
                                    // A non-success status undoes the increment from onLoadMore,
                                    // so the next attempt asks for the same page. For example, a
                                    // failed load of page 3 sets page back to 2, and the next
                                    // load-more asks for 3 again.
                                    page=page - 1;
                                }
                            }else{
                                // An unparsable or empty body clears the whole list, unlike a
                                // non-success status, which keeps the rows already shown.
                                nearByFriendsEntities.clear();
                                nearByFriendsAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            nearByFriendsEntities.clear();
                            nearByFriendsAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                        nearByTwink.finishLoadmore();
                        // A network failure also undoes the page increment. It keeps the rows
                        // already loaded and only shows a toast.
                        page=page - 1;
                        Toast.makeText(NearbyPartnerActivity.this, getString(R.string.Network_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void initView() {
        headView = new SinaRefreshView(this);
        nearByTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        nearByTwink.setHeaderView(headView);
        nearByTwink.setBottomView(buttonLoadView);
        nearByTwink.setEnableLoadmore(true,false,null,null);
        nearByTwink.setEnableRefresh(true);
        nearByItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance. The requests change it in place and then call
        // notifyDataSetChanged, so the field must not be reassigned.
        nearByFriendsEntities = new ArrayList<>();
        nearByFriendsAdapter = new NearByFriendsAdapter(this,nearByFriendsEntities);
        nearByItemRecyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        nearByFriendsAdapter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The row position comes from the clicked view's tag, which the adapter's item
                // views must carry as an Integer, otherwise the cast fails.
                int position = (int) view.getTag();
                final NearByFriendsEntity.DataBean dataBean = nearByFriendsEntities.get(position);
                if(dataBean!=null){
                    Intent intent=new Intent(NearbyPartnerActivity.this,NearByFreDetailActivity.class);
                    intent.setAction("NearByOneToTwoAct");
                    // The whole DataBean travels to NearByFreDetailActivity as an extra, so it has
                    // to be Serializable or Parcelable.
                    intent.putExtra("NearByFrDataBean",dataBean);
                    startActivity(intent);
                    String hxname = dataBean.getHxname();
                    String name = dataBean.getName();
                    String headimg = dataBean.getHeadimg();
                    NotKnowUser notKnowUser=new NotKnowUser();
                    // The numeric id is hxname parsed as a long. A non-numeric hxname makes
                    // Long.parseLong throw NumberFormatException.
                    notKnowUser.setId(Long.parseLong(hxname));
                    notKnowUser.setHxname(hxname);
                    notKnowUser.setName(name);
                    // The avatar is stored as a fixed host prefix followed by the relative headimg
                    // path from the reply.
                    notKnowUser.setAvatar("http://api.example/"+headimg);
                    // Saves the tapped user locally through SQLUtils after the detail screen has
                    // been started.
                    SQLUtils.modifyEntity(notKnowUser);
                }
            }
        });
        nearByItemRecyclerView.setAdapter(nearByFriendsAdapter);
        nearByTwink.setOnRefreshListener(new RefLisAdapter() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts at page 1 and replaces the list in initGetData0.
                page=1;
                initGetData0();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request. initGetMoreData lowers it again on a failed status or
                // a network error.
                page=page + 1;
                initGetMoreData();
            }
        });
    }
    /**
     * 加载界面的头部
     */
    private void initTitle() {
        // The left button closes the screen. The right button opens the clear-location
        // confirmation.
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleBar.setRightImageResource(R.drawable.qingchu);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopDialog();
            }
        });
    }

    private void initPopDialog() {

        // Not cancelable, so only the cancel or confirm text closes the dialog.
        dialog=new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if(dialog!=null){
                    // Cancel only closes the dialog and leaves the stored coordinate untouched.
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("\u786e\u5b9a\u6e05\u9664\u4f4d\u7f6e\u5e76\u9000\u51fa\u5417\uff1f");
        TextView confirmText = dialog.getView(R.id.confirmText);

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(dialog!=null){
                    // The dialog is closed before the delete request starts, so the progress
                    // dialog shown by initClearLocation is not hidden behind it.
                    dialog.dismiss();
                }
                initClearLocation();
            }
        });

    }

    private void initClearLocation() {
        // The delete request sends only userId, wrapped with the token in the same way as the list
        // requests.
        showProgress(getString(R.string.clearingstr));
        String nickName= PreferenceUtils.getString(this,"HXNAME");
        String token=PreferenceUtils.getString(this,"TOKEN");
        Map<String,Object> dataMap=new HashMap<>();
        dataMap.put("userId",nickName);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String,Object> jsonMap=new HashMap<>();
        jsonMap.put("data",encRSAStr);
        jsonMap.put("token",token);
        String requestJsonStr=new Gson().toJson(jsonMap);
        Log.e(TAG, ",dataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        OkGo.post("https://api.example/Api/user/del_coordinate")//
                .upJson(requestJsonStr)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "initGetNearByDatas0="+s);
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            // The reply is parsed with the list entity class only to read its
                            // status.
                            NearByFriendsEntity nearByFriendsRse = new Gson().fromJson(s, NearByFriendsEntity.class);
                            if(nearByFriendsRse!=null){
                                int status = nearByFriendsRse.getStatus();
                                if(status==Constant.SUCCESSCODE){
                                    Toast.makeText(NearbyPartnerActivity.this, getString(R.string.clearlocationsuccessstr), Toast.LENGTH_SHORT).show();
                                    // On success the activity shows a toast and finishes. Every
                                    // other outcome hides the progress dialog and stays on screen.
                                    finish();
                                }else{
                                    dismissProgress();
                                    // handResponse receives the non-success status code.
                                    handResponse(status);
                                }
                            }else{
                                dismissProgress();
                            }
                        }else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                        Toast.makeText(NearbyPartnerActivity.this, getString(R.string.Network_error), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 加载百度定位
     */
    private void showMapWithLocationClient() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Fixes are requested in the gcj02 coordinate system. Their latitude and longitude are
        // sent to the server as they are.
        option.setCoorType("gcj02"); //设置坐标类型
        // Asks for a fix every 30000 ms, that is every 30 seconds. Each fix refreshes latitude,
        // longitude and city for the next request.
        option.setScanSpan(30000);
        // Requests address details, which getProvince and getCity in the listener depend on.
        option.setAddrType("all");
        mLocClient.setLocOption(option);
        // The client is fully configured before the permission check, so initStartLoca can start
        // it right away once permission is available.
        initCheckPermission();

    }

    public void initCheckPermission() {
        // Below Android 6.0 (API 23), location permissions are granted at install time, so
        // location starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有定位权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    ) {
                // Both fine and coarse location must already be granted. Otherwise both are
                // requested, and the answer comes back in onRequestPermissionsResult with
                // BAIDU_LOCATION_CODE.
                initStartLoca();
            } else {
                //动态申请
                //判断是不是第一次拒绝
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            BAIDU_LOCATION_CODE);
                } else {
                    //不是第一次拒绝走这里
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            BAIDU_LOCATION_CODE);
                }
            }
        } else {
            //6.0以下直接初始化
            initStartLoca();
        }
    }


    private void initStartLoca() {
        // The null check skips starting once onDestroy has cleared mLocClient.
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves the earlier coordinates in place.
            if (location == null)
                return;
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());
            //定位成功
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
            lastLocation=location;
            String province = lastLocation.getProvince();
            String city1 = lastLocation.getCity();
            // The province and city are joined with no separator, and that string is sent as the
            // city parameter.
            city=province+city1;
            Log.e(TAG, "---?>"+city1);
            LatLng sourceLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(sourceLatLng);
            converter.from(CoordinateConverter.CoordType.COMMON);
            // The coordinates are taken straight from the fix.
            latitude = lastLocation.getLatitude();
            longitude = lastLocation.getLongitude();
            Log.e(TAG, "latitude="+latitude+",longitude="+longitude+",--->i="+i+",city="+city);
            if (isFirst) {
                isFirst = false;
                page=1;
                // The first fix shows progress and loads page 1. initGetData0 hides the progress
                // again in both of its callbacks.
                showProgress(getString(R.string.getdataingstr));
                initGetData0();
            }
        }

    }

    /**
     * 处理权限请求的回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_LOCATION_CODE) {
            // Only the first result is checked. That is ACCESS_FINE_LOCATION, the first entry in
            // the requested array. An empty result array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许了,开始定位
                initStartLoca();
            } else {
                // On denial the list is never loaded, because no location fix arrives to trigger
                // initGetData0.
                Toast.makeText(this, getString(R.string.localnotsupport), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        //退出时销毁定位
        super.onDestroy();
        if (mLocClient != null) {
            // The listener is unregistered with the same instance that was registered, and the
            // client is stopped, so no fixes arrive after destruction.
            mLocClient.unRegisterLocationListener(myListener);
        }
        mLocClient.stop();
        lastLocation=null;
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mBaiduReceiver);
        mLocClient=null;
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The network-error text is the default and is replaced only for the permission-check
            // action.
            String s = getResources().getString(R.string.Network_error);
            if (action
                    .equals("permission check error")) {
                s = getResources().getString(R.string.please_check);
                Toast.makeText(NearbyPartnerActivity.this, s, Toast.LENGTH_SHORT).show();

            } else if (action
                    .equals("network error")) {
                Toast.makeText(NearbyPartnerActivity.this, s, Toast.LENGTH_SHORT).show();

            }
        }
    }


}
