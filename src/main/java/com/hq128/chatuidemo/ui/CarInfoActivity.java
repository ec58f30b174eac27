/*
 * Shows a paged car list for one chat contact, whose id arrives in the launching Intent under the
 * action "ToCarInfo". onCreate reads the token from preferences, sets up the title bar, and
 * prepares the pull-to-refresh layout, the RecyclerView and its adapter. Only after that does it
 * issue the first request. Pull-to-refresh reloads page 1 and replaces the list, and load-more
 * requests the next page and appends it. The shared page and dataSize counters decide which page
 * is requested and what count the header shows. Each request is registered with the inherited
 * disposables collection, and all results are applied on the main thread.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.CarInfoAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.CarInfoEntity;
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

public class CarInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.dataNumText)
    TextView dataNumText;
    @BindView(R.id.carItemRecyclerView)
    RecyclerView carItemRecyclerView;
    @BindView(R.id.carTwink)
    RefreshLayout carTwink;

    private String TAG = "CarInfoActivity";

    private String hxId;
    private String hxname;
    private String token;
    /**
     * The same list instance is handed to the adapter, so every update clears or appends in place
     * and then notifies the adapter rather than replacing the list.
     */
    private List<CarInfoEntity.DataBean> carInfos;
    private CarInfoAdapter carInfoAdapter;
    /**
     * Page number of the next request: reset to 1 for a fresh load, incremented before a
     * load-more, and rolled back when that load-more brings nothing.
     */
    private int page;
    /**
     * Running item count shown in dataNumText: the size of page 1, plus the size of each appended
     * page.
     */
    private int dataSize;

    private boolean isFirst = true;

    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this,"HXNAME");
        // The token is read once here and sent with every request; if the preference is missing it
        // is sent as whatever PreferenceUtils returns.
        token = PreferenceUtils.getString(this,"TOKEN");
        initTitle();
        initSetListView();
        // Must run after initSetListView, because the request callbacks write into carInfos and
        // carInfoAdapter, which that method creates.
        initGetIntentData();
    }

    private void initSetListView() {
        headView = new SinaRefreshView(CarInfoActivity.this);
        carTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(CarInfoActivity.this);
        noMoreDataView = new NoMoreDataView(CarInfoActivity.this);
        carTwink.setHeaderView(headView);
        carTwink.setBottomView(buttonLoadView);
        // Enables the load-more gesture, whose callback below drives initGetCarMoreInfo.
        carTwink.setEnableLoadmore(true, false, null, null);
        carTwink.setEnableRefresh(true);

        carItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        carInfos = new ArrayList<>();
        carInfoAdapter = new CarInfoAdapter(this, carInfos);
        carItemRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        carItemRecyclerView.setAdapter(carInfoAdapter);

        carTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts at page 1 and reuses the first-page request, which replaces the
                // list rather than appending to it.
                page = 1;
                initGetCarInfo();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the page before the request; initGetCarMoreInfo's callbacks step it
                // back if the page turns out empty or fails.
                page++;
                initGetCarMoreInfo();
            }
        });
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


    private void initGetIntentData(){
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the "ToCarInfo" action starts a load; with any other or no action, hxId stays null
        // and the list stays empty until a pull-to-refresh.
        if (action != null && !action.isEmpty()){
            if (action.equals("ToCarInfo")){
                hxId = intent.getStringExtra("hxId");
                showProgress("加载中...");
                page = 1;
                initGetCarInfo();
            }
        }
    }

    private void initGetCarInfo() {
        Map<String, Object> dataMap = new HashMap<>();
        // The contact id from the Intent is sent under the key "hxname"; the hxname field read
        // from preferences is not part of the request.
        dataMap.put("hxname",hxId);
        dataMap.put("page",page);
        // The parameter map goes through the base class's getEncRSAStr; its result is wrapped with
        // the token into a JSON body of the form {"data": ..., "token": ...}.
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("data", encRSAStr);
        objectMap.put("token",token);
        String json = new Gson().toJson(objectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG , ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://cars.example/Api/").create(ApiManager.class).cart_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposables.add(disposable);
                        Log.e(TAG,"initGetCarInfod="+disposable.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The spinner and progress dialog are stopped before any checks, so the
                        // early returns below never leave them showing.
                        carTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG,"initGetCarInfos0="+s);
                        if (s == null || TextUtils.isEmpty(s)){
                            return;
                        }
                        CarInfoEntity carInfoEntity = new Gson().fromJson(s,CarInfoEntity.class);
                        if (carInfoEntity == null){
                            return;
                        }
                        if (carInfoEntity.getStatus() == Constant.SUCCESSCODE){
                            List<CarInfoEntity.DataBean> temps = carInfoEntity.getData();
                            // An empty or missing data list returns here, leaving the previous
                            // list and count on screen.
                            if (temps == null || temps.size() <= 0){
                                return;
                            }
                            // A fresh load resets the count: a page of 10 items shows the prefix
                            // string, then 10, then the suffix string.
                            dataSize = temps.size();
                            dataNumText.setText(getString(R.string.carinfotitleqstr) + dataSize + getString(R.string.carinfotitlehstr));
                            carInfos.clear();
                            carInfos.addAll(temps);
                            carInfoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        carTwink.finishRefreshing();
                        dismissProgress();
                        // Failures are passed to the inherited handleFailure after the loading
                        // indicators are stopped.
                        handleFailure(e);
                        Log.e(TAG,"initGetCarInfoe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetCarInfoComplete");
                    }
                });

    }

    private void initGetCarMoreInfo() {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname",hxId);
        dataMap.put("page",page);
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("data", encRSAStr);
        objectMap.put("token",token);
        String json = new Gson().toJson(objectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG , ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://cars.example/Api/").create(ApiManager.class).cart_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposables.add(disposable);
                        Log.e(TAG,"initGetCarInfod="+disposable.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The page is stepped back first and restored below only when a
                        // successful, non-empty page arrives, so a failed page is requested again
                        // next time.
                        page--;
                        carTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG,"initGetCarInfos0="+s);
                        if (s == null || TextUtils.isEmpty(s)){
                            return;
                        }
                        CarInfoEntity carInfoEntity = new Gson().fromJson(s,CarInfoEntity.class);
                        if (carInfoEntity == null){
                            return;
                        }
                        if (carInfoEntity.getStatus() == Constant.SUCCESSCODE){
                            List<CarInfoEntity.DataBean> temps = carInfoEntity.getData();
                            if (temps == null || temps.size() <= 0){
                                return;
                            }
                            // Example: after page 1, load-more makes page 2; on arrival it drops
                            // to 1 and returns to 2. If page 2 were empty, page would stay 1, and
                            // the next load-more would ask for 2 again.
                            page++;
                            // Appending adds to the running total: 10 items on page 1 plus 10 on
                            // page 2 show 20.
                            dataSize += temps.size();
                            dataNumText.setText(getString(R.string.carinfotitleqstr) + dataSize + getString(R.string.carinfotitlehstr));
                            carInfos.addAll(temps);
                            carInfoAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load-more rolls the page back, just as an empty result does.
                        page--;
                        carTwink.finishLoadmore();
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"initGetCarInfoe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetCarInfoComplete");
                    }
                });

    }

}
