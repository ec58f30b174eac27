/*
 * Shows a paged list of STMXEntity records for the user stored under HXNAME, loaded from the
 * money_log endpoint, and opens an order detail screen when an item is tapped. onCreate binds the
 * views, reads HXNAME and TOKEN from preferences, sets up the list and refresh layout, then loads
 * page 1. Pull-down refresh resets page to 1 and replaces the rows through initGetStartData, while
 * pull-up raises page and appends through initGetStartMoreData. Both build the same encrypted
 * request from the shared page and hxname fields, so page must be set before either is called.
 * stmxEnties is the list handed to the adapter, and onClick reads from it by position.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.STMXItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.STMXEntity;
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

public class STMXActivity extends BaseActivity implements View.OnClickListener{

    private String TAG="STMXActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.stmxItemRecyclerView)
    RecyclerView stmxItemRecyclerView;

    @BindView(R.id.stmxTwink)
    RefreshLayout stmxTwink;

    @BindView(R.id.problemView)
    RelativeLayout problemView;                //没有数据时

    //头部监听
    private SinaRefreshView headView;
    //底部
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;

    private String token;
    private String hxname;
    /**
     * Page number sent with each request. The first load and refresh set it to 1, and load-more
     * raises it before sending and lowers it again when the request fails or the status is not
     * SUCCESSCODE. For example, it goes from 2 to 3 for the request and back to 2 on error.
     */
    private int page;

    /**
     * Passed to the adapter at construction. Every load changes it in place with clear or addAll
     * and then calls notifyDataSetChanged so the RecyclerView redraws.
     */
    private List<STMXEntity.DataBean> stmxEnties;
    private STMXItemAdapter stmxItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stmx);
        ButterKnife.bind(this);
        // Read once here, before the first request; later refreshes and load-mores reuse these
        // values rather than reading preferences again.
        hxname = PreferenceUtils.getString(this,"HXNAME");
        token = PreferenceUtils.getString(this,"TOKEN");
        initTitle();   //设置标题
        getIntentData();  //获取数据
        // Must run before initGetData, because the response handlers use stmxEnties and
        // stmxItemAdapter, which are created in initView.
        initView();
        initGetData();
    }

    private void initView(){
        headView = new SinaRefreshView(this);
        stmxTwink.setEnableRefresh(false); //设置顶部无效
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        //下面是设置上拉，没有这个就不拉起
        stmxTwink.setHeaderView(headView);
        stmxTwink.setBottomView(buttonLoadView);               //footerView 或 bottomView 设置显示出来
        stmxTwink.setEnableLoadmore(true, false, null, null);  //bottomView 设置显示出来
        stmxTwink.setEnableRefresh(true);

        stmxItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));  //ListView效果的
        stmxEnties = new ArrayList<>();
        stmxItemAdapter = new STMXItemAdapter(this,stmxEnties);
        stmxItemRecyclerView.setAdapter(stmxItemAdapter);
        // onClick below reads the item position from the view tag keyed by itemWholeLinear, so
        // item views must carry that tag.
        stmxItemAdapter.setOnClickListener(this);

        stmxTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset before the request because initGetStartData reads the page field to build
                // the body.
                page = 1;
                initGetStartData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request so initGetStartMoreData asks for the next page; its
                // handlers lower it again on failure.
                page = page+1;
                initGetStartMoreData();
            }
        });

    }

    private void initTitle(){
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override   //返回键
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void getIntentData(){
        String action = getIntent().getAction();
        if(action!=null){
            if(!action.isEmpty()){
            }
        }
    }

    /**
     * 刷新数据
     */
    private void initGetData(){
        page = 1;
        // The progress dialog is shown only for this first load, but both response handlers call
        // dismissProgress whatever triggered the request.
        showProgress(getString(R.string.dataloadingstr));
        initGetStartData();
    }


    //获取数据的开始
    private void initGetStartData() {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("hxname",hxname);
        // getEncRSAStr, inherited from BaseActivity, turns the page and hxname map into the string
        // sent as data; the token is added as-is beside it in the outer JSON.
        String encRSAStr = getEncRSAStr(map);

        Map<String,Object>  requestMap = new HashMap<>();
        requestMap.put("data",encRSAStr);
        requestMap.put("token",token);
        String requestJson = new Gson().toJson(requestMap);
        RequestBody initGetStartBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        Log.e(TAG,",initGetStartDataMap="+map.toString()+",encRSAStr="+encRSAStr);
        // The call runs on the IO scheduler and results are delivered on the main thread, so the
        // handlers below can change views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .money_log(initGetStartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Tracked in the inherited disposables collection alongside the activity's
                        // other subscriptions.
                        disposables.add(d);
                        Log.e(TAG,"initGetStartDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // The header animation is stopped whether or not the response turns out to
                        // be usable.
                        stmxTwink.finishRefreshing();
                        Log.e(TAG,"initGetStartDatas0="+s);
                        // Every outcome except a success status with a non-empty data list empties
                        // the rows and shows problemView, so a refresh never leaves old rows on
                        // screen.
                        if(s==null||TextUtils.isEmpty(s)){
                            stmxEnties.clear();
                            stmxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }else{
                            Gson gson = new Gson();
                            STMXEntity stmxEntity = gson.fromJson(s,STMXEntity.class);
                            if(stmxEntity==null){
                                stmxEnties.clear();
                                stmxItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }else{
                                int statusCode = stmxEntity.getStatus();
                                if(statusCode!=Constant.SUCCESSCODE){
                                    stmxEnties.clear();
                                    stmxItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }else{
                                    List<STMXEntity.DataBean> dataBeans = stmxEntity.getData();
                                    if(dataBeans==null){
                                        stmxEnties.clear();
                                        stmxItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }else if(dataBeans.size()>0){
                                        // Cleared before addAll so a refresh replaces rows instead
                                        // of appending. For example, 20 rows on screen and a
                                        // refresh returning 10 leaves 10.
                                        stmxEnties.clear();
                                        stmxEnties.addAll(dataBeans);
                                        stmxItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }else{
                                        stmxEnties.clear();
                                        stmxItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or transport failure gives the same empty state as a bad
                        // response.
                        stmxTwink.finishRefreshing();
                        dismissProgress();
                        stmxEnties.clear();
                        stmxItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG,"initGetStartDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetStartDataComplete");
                    }
                });
    }
    //上拉获取更多的开始
    private void initGetStartMoreData() {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("hxname",hxname);
        String encRSAStr = getEncRSAStr(map);

        Map<String,Object>  requestMap = new HashMap<>();
        requestMap.put("data",encRSAStr);
        requestMap.put("token",token);
        String requestJson = new Gson().toJson(requestMap);
        RequestBody initGetStartBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        Log.e(TAG,",initGetStartDataMap="+map.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .money_log(initGetStartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG,"initGetStartDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Stops the footer loading animation for every response.
                        stmxTwink.finishLoadmore();
                        Log.e(TAG,"initGetStartDatas0="+s);
                        // An empty or unparsable load-more response clears the rows already loaded
                        // and shows problemView, the same as on refresh.
                        if(s==null||TextUtils.isEmpty(s)){
                            stmxEnties.clear();
                            stmxItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }else{
                            Gson gson = new Gson();
                            STMXEntity stmxEntity = gson.fromJson(s,STMXEntity.class);
                            if(stmxEntity==null){
                                stmxEnties.clear();
                                stmxItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }else{
                                int statusCode = stmxEntity.getStatus();
                                if(statusCode!=Constant.SUCCESSCODE){
                                    // Stepping page back makes the next pull-up ask for the same
                                    // page again. For example, if page 3 returns a non-success
                                    // status, page returns to 2 and the next pull-up requests 3.
                                    page = page-1;
                                }else{
                                    List<STMXEntity.DataBean> dataBeans = stmxEntity.getData();
                                    // A null or empty data list leaves the rows as they are, and
                                    // page keeps its raised value.
                                    if(dataBeans==null){                                 //到底了
                                    }else if(dataBeans.size()>0){
                                        // Appended without clearing so earlier pages stay above
                                        // the new rows.
                                        stmxEnties.addAll(dataBeans);
                                        stmxItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }else{     //到底了
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        stmxTwink.finishLoadmore();
                        dismissProgress();
                        // Same rollback as a non-success status; rows already shown are kept.
                        page = page-1;
                        Log.e(TAG,"initGetStartDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetStartDataComplete");
                    }
                });
    }



    @Override
    public void onClick(View v) {
        // Only clicks on the whole-item view are handled; the tag keyed by that id holds the
        // item's index in stmxEnties.
        if(v.getId()==R.id.itemWholeLinear){
            int positions = (int)v.getTag(R.id.itemWholeLinear);
            STMXEntity.DataBean dataBean = stmxEnties.get(positions);
            if(dataBean!=null){
                String netid = dataBean.getNetid();
                String type = dataBean.getType();
                // Items whose netid is "0" or whose type is "5" open nothing.
                if(netid.equals("0") || type.equals("5")){
                    return;
                }
                String userid = dataBean.getUserid();
                // Opens XSOrderDetailActivity with action ToOrderDetailAct, passing the item's
                // netid and userid as extras under those names.
                Intent intent = new Intent(this,XSOrderDetailActivity.class);
                intent.setAction("ToOrderDetailAct");
                intent.putExtra("netid",netid);
                intent.putExtra("userid",userid);
                startActivity(intent);
            }
        }
    }
}
