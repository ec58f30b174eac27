/*
 * Shows the stored account's followed entries in a paged list with pull-to-refresh and load-more,
 * and lets the user open an entry's detail screen or flip its follow flag. The account name and
 * token are read when the view is inflated. initData then asks for page 1, and the refresh
 * listener set up in initVie asks for page 1 again or for the next page. Each request turns a
 * small map into a string with getEncRSAStr, wraps it with the token in a JSON body and posts it
 * on an IO thread, then handles the reply on the main thread. The page-1 call replaces
 * myAttEnties, the load-more call appends to it, and both share the page counter and the adapter
 * that draws that list.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.hq128.chatuidemo.adapter.MyAttenAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.MyAttEntity;
import com.hq128.chatuidemo.entity.ZanEntity;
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
 * 我的关注
 */
public class MyAttFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = "MyAttFragment";
    @BindView(R.id.myattItemRecyclerView)
    RecyclerView myattItemRecyclerView;
    @BindView(R.id.myattTwink)
    RefreshLayout myattTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * sets the three bound view fields back to null.
     */
    private Unbinder binder;
    private String hxname;
    private String token;
    /**
     * Backing list shared with myAttenAdapter, created once in initVie and changed in place
     * (clear, addAll, set) so the adapter keeps drawing the same instance.
     */
    private List<MyAttEntity.DataBean> myAttEnties;
    private MyAttenAdapter myAttenAdapter;
    /**
     * Page last requested: set to 1 on first load and refresh, raised before each load-more, and
     * lowered again when a load-more fails, so the failed page is asked for next time.
     */
    private int page;
    private SinaRefreshView headView;
    private NoMoreDataView noMoreDataView;
    private ButtonLoadingView buttonLoadView;
    /**
     * True until the first page request starts; only that request opens the blocking progress
     * dialog, and later refreshes rely on the refresh header instead.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_my_att_fragment, container, false);
        binder = ButterKnife.bind(this, inflate);
        // Account name and token are read once per view creation and reused by every request this
        // fragment sends.
        hxname = PreferenceUtils.getString(getActivity(),"HXNAME");
        token = PreferenceUtils.getString(getActivity(),"TOKEN");
        return inflate;
    }

    /**
     * Starts with page 1; the reply handlers write to myAttEnties and myAttenAdapter, so both must
     * already exist from initVie when a reply arrives.
     */
    @Override
    protected void initData() {
        //我的关注接口
        page = 1;
        initGetMyAttData(page);
    }

    /**
     * Asks for the given page and replaces the whole list with the result. A null or empty reply
     * text, a null entity, a non-success status, a null data list or an empty data list all clear
     * the list and show problemView; only a non-empty data list hides it.
     */
    private void initGetMyAttData(int page) {
        if (isFirst){
            showProgress(getString(R.string.dataloadingstr));
            isFirst = false;
        }
        // Inner payload of page number plus account name; the string getEncRSAStr builds from it
        // goes under the data key, with the token next to it as is.
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("hxname",hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String,Object> attdynamicMap = new HashMap<>();
        attdynamicMap.put("data",encRSAStr);
        attdynamicMap.put("token",token);
        String s = new Gson().toJson(attdynamicMap);
        // The outer map is sent as a UTF-8 JSON body, e.g. {"data":"…","token":"…"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        Log.e(TAG, ",initGetMyAttDataMap="+map.toString()+",encRSAStr="+encRSAStr);
        // Network work runs on Schedulers.io and callbacks run on the main thread, so the handlers
        // can touch views and the adapter directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).gz_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in the inherited disposables collection together with the load-more
                        // requests.
                        disposables.add(d);
                        Log.e(TAG, "initGetMyAttDatad="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Dialog and refresh header are closed before the reply is checked, so
                        // both end whichever branch below is taken.
                        dismissProgress();
                        myattTwink.finishRefreshing();
                        Log.e(TAG, "initGetMyAttDatas0="+s);
                        if (null!=s&&!TextUtils.isEmpty(s)){
                            MyAttEntity myAttEntity = new Gson().fromJson(s, MyAttEntity.class);
                            if (myAttEntity!=null){
                                int status = myAttEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    List<MyAttEntity.DataBean> data = myAttEntity.getData();
                                    if (data!=null){
                                        // A non-empty page replaces everything; e.g. with 25
                                        // entries loaded through load-more, a refresh returning 10
                                        // leaves exactly those 10.
                                        if (data.size()>0){
                                            myAttEnties.clear();
                                            myAttEnties.addAll(data);
                                            myAttenAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else {
                                            myAttEnties.clear();
                                            myAttenAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        myAttEnties.clear();
                                        myAttenAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    myAttEnties.clear();
                                    myAttenAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                myAttEnties.clear();
                                myAttenAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            myAttEnties.clear();
                            myAttenAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed refresh ends the header animation, empties the list and shows
                        // problemView, the same view state as an empty reply.
                        myattTwink.finishRefreshing();
                        myAttEnties.clear();
                        myAttenAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        Log.e(TAG, "initGetMyAttDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetMyAttDataComplete");
                    }
                });
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        initVie();
    }

    /**
     * Wires the refresh header, load-more footer, layout manager and adapter, then routes refresh
     * to page 1 and load-more to the next page.
     */
    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        // Refresh is turned off before the header and footer are set and turned back on
        // afterwards.
        myattTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        myattTwink.setHeaderView(headView);
        myattTwink.setBottomView(buttonLoadView);
        myattTwink.setEnableLoadmore(true, false, null, null);
        myattTwink.setEnableRefresh(true);
        myattItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAttEnties = new ArrayList<>();
        // The adapter gets the same list instance the reply handlers modify, so
        // notifyDataSetChanged alone is enough to redraw it.
        myAttenAdapter = new MyAttenAdapter(getActivity(), myAttEnties);
        myattItemRecyclerView.setAdapter(myAttenAdapter);
        // This fragment handles the adapter's item clicks; onClick tells head-image and
        // heart-image clicks apart by view id.
        myAttenAdapter.setOnClickListener(this);
        myattTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                // Refresh always restarts from page 1 no matter how many pages were loaded.
                page = 1;
                initGetMyAttData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                // Page is raised before the request; e.g. after page 1 the first load-more asks
                // for page 2, and if it fails the handler sets page back to 1.
                page++;
                initGetMyAttMoreItemData(page);
            }
        });
    }

    /**
     * Fetches one more page and appends it. Only a successful non-empty page changes the list; a
     * successful empty page leaves it and keeps the raised page number. A non-success status or a
     * network error lowers page by one, while an empty or null reply text clears the whole list
     * and shows problemView.
     */
    private void initGetMyAttMoreItemData(int page) {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("hxname",hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String,Object> attdynamicMap = new HashMap<>();
        attdynamicMap.put("data",encRSAStr);
        attdynamicMap.put("token",token);
        String s = new Gson().toJson(attdynamicMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        Log.e(TAG, ",initFBMap="+map.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).gz_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initFBd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Ends the footer's loading animation before the reply is checked.
                        myattTwink.finishLoadmore();
                        Log.e(TAG, "initFBs0="+s);
                        if (null!=s&&!TextUtils.isEmpty(s)){
                            MyAttEntity myAttEntity = new Gson().fromJson(s, MyAttEntity.class);
                            if (myAttEntity!=null){
                                int status = myAttEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    List<MyAttEntity.DataBean> data = myAttEntity.getData();
                                    // New entries go after the existing ones; e.g. 10 shown plus a
                                    // page of 10 gives 20.
                                    if (data!=null&&data.size()>0){
                                        myAttEnties.addAll(data);
                                        myAttenAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                }else {
                                    // MyAttFragment.this is needed because the parameter page
                                    // hides the field; e.g. asking for page 3 and getting an error
                                    // status leaves the field at 2.
                                    MyAttFragment.this.page--;
                                }
                            }
                        }else {
                            myAttEnties.clear();
                            myAttenAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        myattTwink.finishLoadmore();
                        // A network failure also undoes the raise, so the next load-more asks for
                        // the same page again.
                        MyAttFragment.this.page--;
                        dismissProgress();
                        Log.e(TAG, "initFBe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initFBonComplete");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind would throw
        // IllegalStateException from the binding class.
        binder.unbind();
    }

    /**
     * Head-image clicks open the detail screen for the entry's gid; heart-image clicks flip its
     * follow flag. The head image's position comes from the tag keyed by R.id.headImg, the heart's
     * from the plain tag, and a missing tag throws when unboxed to int.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.headImg) {
            int headPosition = (Integer) v.getTag(R.id.headImg);
            MyAttEntity.DataBean dataBean = myAttEnties.get(headPosition);
            if (dataBean!=null){
                String gid = dataBean.getGid();
                // The gid is passed under the username extra, together with the AttToNearBy
                // action.
                Intent intent = new Intent(getActivity(), NearByFreDetailActivity.class);
                intent.setAction("AttToNearBy");
                intent.putExtra("username",gid);
                startActivity(intent);
            }
        } else if (id == R.id.xinImg) {
            int gzpostion = (Integer) v.getTag();
            initIsGZ(gzpostion);
        }
    }

    /**
     * Picks the request from the entry's isGZ flag: true calls initStartGZ, which clears the flag
     * on success, and false calls initStartQXGZ, which sets it on success.
     */
    private void initIsGZ(int gzpostion) {
        MyAttEntity.DataBean dataBean = myAttEnties.get(gzpostion);
        if (dataBean!=null){
            if (dataBean.isGZ()){
                initStartGZ(gzpostion);
            }else {
                initStartQXGZ(gzpostion);
            }
        }
    }

    /**
     * Posts the account name under userId and the entry's gid to the gz endpoint; here the
     * getEncRSAStr string goes under datas rather than data.
     */
    private void initStartGZ(int attItemPosition) {
        showProgress(getString(R.string.gzingstr));
        // The entry is captured before the request; on success the handler changes this same
        // object and writes it back at the same index.
        MyAttEntity.DataBean dataBean = myAttEnties.get(attItemPosition);
        Map<String,Object> map = new HashMap<>();
        map.put("userId",hxname);
        map.put("gid",dataBean.getGid());
        String encRSAStr = getEncRSAStr(map);
        Map<String,Object> dymap = new HashMap<>();
        dymap.put("datas",encRSAStr);
        dymap.put("token",token);
        String s = new Gson().toJson(dymap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        Log.e(TAG, ",initStartGZMap="+map.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).gz(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartGZd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initStartGZs0="+s);
                        if (null!=s&&!TextUtils.isEmpty(s)){
                            ZanEntity zanEntity = new Gson().fromJson(s, ZanEntity.class);
                            if (zanEntity!=null){
                                int status = zanEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    // Success clears the flag, stores the entry again at its index
                                    // and redraws the list; any other status goes to handResponse
                                    // from the base class.
                                    dataBean.setGZ(false);
                                    myAttEnties.set(attItemPosition,dataBean);
                                    myAttenAdapter.notifyDataSetChanged();
                                }else {
                                    handResponse(status);
                                }
                            }
                        }else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network failure is passed to handleFailure from the base class, and the
                        // list and flag stay as they were.
                        handleFailure(e);
                        Log.e(TAG, "initStartGZe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartGZComplete");
                    }
                });
    }

    /**
     * Same request shape as initStartGZ, but sent to qxgz with the cancelling message; on success
     * it sets the entry's flag to true.
     */
    private void initStartQXGZ(int attItemPosition) {
        showProgress(getString(R.string.cancelingstr));
        MyAttEntity.DataBean dataBean = myAttEnties.get(attItemPosition);
        Map<String,Object> map = new HashMap<>();
        map.put("userId",hxname);
        map.put("gid",dataBean.getGid());
        String encRSAStr = getEncRSAStr(map);
        Map<String,Object> dymap = new HashMap<>();
        dymap.put("datas",encRSAStr);
        dymap.put("token",token);
        String s = new Gson().toJson(dymap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        Log.e(TAG, ",initStartGZMap="+map.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).qxgz(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartGZd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initStartGZs0="+s);
                        if (null!=s&&!TextUtils.isEmpty(s)){
                            ZanEntity zanEntity = new Gson().fromJson(s, ZanEntity.class);
                            if (zanEntity!=null){
                                int status = zanEntity.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    dataBean.setGZ(true);
                                    myAttEnties.set(attItemPosition,dataBean);
                                    myAttenAdapter.notifyDataSetChanged();
                                }else {
                                    // A non-success status leaves the flag unchanged and is handed
                                    // to handResponse.
                                    handResponse(status);
                                }
                            }
                        }else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartGZe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartGZComplete");
                    }
                });
    }
}
