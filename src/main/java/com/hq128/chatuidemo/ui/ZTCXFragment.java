/*
 * Shows a two-column grid of entries that it fetches page by page from a remote list endpoint,
 * with pull-to-refresh and load-more. initData and the refresh listener load page 1 through
 * initGetData, which replaces the contents of ztcxEntities. Load-more asks for the next page
 * through initGetMoreData, which appends to ztcxEntities. Both requests share the page counter and
 * the token read in onCreateView, and both use the same encrypted body format; each one changes
 * ztcxEntities and then notifies the adapter. Tapping an entry opens CarDetailInfoActivity with
 * that entry's id.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.ZTCXAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.ZTCXEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.DividerGridItemDecoration;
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

public class ZTCXFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.ztcxRecyclerView)
    RecyclerView ztcxRecyclerView;
    @BindView(R.id.ztcxTwink)
    RefreshLayout ztcxTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * ButterKnife.bind returns this in onCreateView, and onDestroyView uses it to clear the bound
     * view fields.
     */
    Unbinder unbinder;
    private String token;
    private String hxname;
    /**
     * The number of the last page requested. A refresh sets it to 1, load-more raises it, and a
     * failed load-more steps it back.
     */
    private int page;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private ZTCXAdapter ztcxAdapter;
    /**
     * This list is handed to ztcxAdapter when the adapter is built, and onClick indexes into it.
     * Every change made to it here is followed by notifyDataSetChanged.
     */
    private List<ZTCXEntity.DataBean> ztcxEntities;
    private String TAG="ZTCXFragment";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ztcx, container, false);
        // The stored token is read only here and sent with every list request, so a token changed
        // later is not used until the view is created again.
        token=PreferenceUtils.getString(getActivity(),"TOKEN");
        hxname=PreferenceUtils.getString(getActivity(),"HXNAME");
        unbinder=ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Starts the first load: it shows the loading message, which the response or error handler
     * dismisses, and requests page 1.
     */
    @Override
    protected void initData() {
        showProgress(getString(R.string.loadingstr));
        page=1;
        initGetData(page);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        //刷新初始化
        initVie();
    }

    /**
     * Sets the refresh layout's header and footer views, a two-column grid with thin dividers, and
     * the adapter, with this fragment as the adapter's click listener.
     */
    private void initVie(){
        headView = new SinaRefreshView(getActivity());
        ztcxTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        ztcxTwink.setHeaderView(headView);
        ztcxTwink.setBottomView(buttonLoadView);
        ztcxTwink.setEnableLoadmore(true,false,null,null);
        ztcxTwink.setEnableRefresh(true);
        ztcxRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        ztcxEntities=new ArrayList<>();
        ztcxAdapter=new ZTCXAdapter(getActivity(),ztcxEntities);
        // The divider thickness is 0.25dp, converted to pixels for the current screen density.
        ztcxRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), DisplayUtils.dip2px(getActivity(),0.25f),R.color.hirbarcolor));
        ztcxRecyclerView.setAdapter(ztcxAdapter);
        ztcxAdapter.setOnClickListener(this);

        ztcxTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over at page 1, so the next load-more asks for page 2.
                super.onRefresh(refreshLayout);
                //刷新操作
                page=1;
                initGetData(page);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //加载更多操作
                page=page+1;
                initGetMoreData(page);
            }
        });
    }
    /**
     * Fetches one page and replaces the whole list with it. Only a success status with at least
     * one entry fills the grid and hides problemView. An empty list, a null list, a non-success
     * status, an unparsed reply or an empty string all empty the grid and show problemView. A
     * request error does the same and then passes the error to handleFailure.
     */
    private void initGetData(int page) {
        Map<String,Object> initGetZTCXDataMap = new HashMap<>();
        // getEncRSAStr encrypts the parameters, and the result goes in the data field of a JSON
        // body next to the plain token, in the form {"data": ..., "token": ...}.
        initGetZTCXDataMap.put("istj",1);
        initGetZTCXDataMap.put("page",page);

        String encRSAStr=getEncRSAStr(initGetZTCXDataMap);
        Map<String, Object> ztcxparams = new HashMap<>();
        ztcxparams.put("data", encRSAStr);
        ztcxparams.put("token", token);

        Gson gson = new Gson();
        String strEntity = gson.toJson(ztcxparams);
        RequestBody ztcxbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG,",initGetZTCXDataMap="+initGetZTCXDataMap.toString()+",encRSAStr="+encRSAStr);
        String urlPath = "https://api.sample-host.example/Api/";
        // The call runs on an IO thread and its result arrives on the main thread, which the
        // handlers need because they change views and the adapter.
        HttpBaseRequest.getRetrofit(urlPath).create(ApiManager.class).publiccart_list(ztcxbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG,"initGetZTCXDatad="+d.toString()+"");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The refresh animation and the loading message are stopped first, so they
                        // end on every reply, whichever branch follows.
                        ztcxTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG,"initGetZTCXDatas0="+s+"");
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            Gson gson = new Gson();
                            ZTCXEntity getZTCXBean = gson.fromJson(s, ZTCXEntity.class);
                            if(getZTCXBean!=null){
                                // Any status other than Constant.SUCCESSCODE goes to
                                // handResponseBmsg with the server's message, and the result is
                                // treated as empty.
                                int code=getZTCXBean.getStatus();
                                if(code==Constant.SUCCESSCODE){
                                    List<ZTCXEntity.DataBean> datas=getZTCXBean.getData();
                                    if(datas!=null){
                                        if(datas.size()>0){
                                            // clear followed by addAll replaces the rows instead
                                            // of adding to them, as a refresh needs.
                                            ztcxEntities.clear();
                                            ztcxEntities.addAll(datas);
                                            ztcxAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else{
                                            ztcxEntities.clear();
                                            ztcxAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        ztcxEntities.clear();
                                        ztcxAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    handResponseBmsg(code,getZTCXBean.getMsg());
                                    ztcxEntities.clear();
                                    ztcxAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                ztcxEntities.clear();
                                ztcxAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            ztcxEntities.clear();
                            ztcxAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed first load or refresh leaves the grid empty with problemView
                        // shown, unlike a failed load-more, which keeps the rows.
                        ztcxTwink.finishRefreshing();
                        ztcxEntities.clear();
                        ztcxAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);

                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"ZTCXe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"ZTCXComplete");
                    }
                });
    }
    /**
     * Sends the same request as initGetData, but a successful page is appended. A success with no
     * entries changes nothing. A rejected page or a network error keeps the list and steps page
     * back. An empty or null reply clears everything loaded so far and shows problemView.
     */
    private void initGetMoreData(int page) {
        Map<String,Object> initGetZTCXDataMap = new HashMap<>();
        initGetZTCXDataMap.put("istj",1);
        initGetZTCXDataMap.put("page",page);

        String encRSAStr=getEncRSAStr(initGetZTCXDataMap);
        Map<String, Object> ztcxparams = new HashMap<>();
        ztcxparams.put("data", encRSAStr);
        ztcxparams.put("token", token);

        Gson gson = new Gson();
        String strEntity = gson.toJson(ztcxparams);
        RequestBody ztcxbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG,",initGetZTCXDataMap="+initGetZTCXDataMap.toString()+",encRSAStr="+encRSAStr);
        String urlPath = "https://api.sample-host.example/Api/";
        HttpBaseRequest.getRetrofit(urlPath).create(ApiManager.class).publiccart_list(ztcxbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG,"initGetZTCXDatad="+d.toString()+"");
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // finishLoadmore, not finishRefreshing, stops the footer's loading state
                        // here.
                        ztcxTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG,"initGetZTCXDatas0="+s+"");
                        if(s!=null&&!TextUtils.isEmpty(s)){
                            Gson gson = new Gson();
                            ZTCXEntity getZTCXBean = gson.fromJson(s, ZTCXEntity.class);
                            if(getZTCXBean!=null){
                                int code=getZTCXBean.getStatus();
                                if(code==Constant.SUCCESSCODE){
                                    List<ZTCXEntity.DataBean> datas=getZTCXBean.getData();
                                    if(datas!=null){
                                        // A success with entries adds them after the rows already
                                        // shown; for example, 10 rows plus a page of 10 gives 20.
                                        if(datas.size()>0){
                                            ztcxEntities.addAll(datas);
                                            ztcxAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                }else{
                                    handResponseBmsg(code,getZTCXBean.getMsg());
                                    // The parameter page hides the field, so the field is reached
                                    // through ZTCXFragment.this. If page 3 was requested, the
                                    // field goes back to 2.
                                    ZTCXFragment.this.page=page-1;
                                }
                            }else{
                                ztcxEntities.clear();
                                ztcxAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            ztcxEntities.clear();
                            ztcxAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ztcxTwink.finishLoadmore();
                        // This is the same step back as for a rejected status, so the next
                        // load-more asks for the page that failed again.
                        ZTCXFragment.this.page=page-1;

                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"ZTCXe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"ZTCXComplete");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call to unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ztcxWholeLinear://整体点击，进入汽车详情
                // The adapter must tag the clicked view with an Integer position into
                // ztcxEntities; the cast unboxes it directly.
                int position=(int)view.getTag();
                ZTCXEntity.DataBean dataBean=ztcxEntities.get(position);
                if(dataBean!=null){
                  String carId=dataBean.getId();
                    // The detail screen receives the entry's id as the carId extra, and the action
                    // string is set on the Intent as well.
                    Intent intent = new Intent(getActivity(), CarDetailInfoActivity.class);
                    intent.setAction("ToCarDetailInfoAct");
                    intent.putExtra("carId",carId);
                    startActivity(intent);
                }
                break;
        }
    }
}
