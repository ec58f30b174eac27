/*
 * Shows the list of users who follow the signed-in user, with pull-to-refresh, paged load-more and
 * a per-row follow toggle. initVie builds the refresh layout, the shared list and its adapter.
 * initData and pull-to-refresh call initGetMyAttData, which replaces the list with page 1.
 * Load-more calls initGetMyAttMoreItemData, which appends the next page. Row taps come back
 * through onClick: the heart image follows or unfollows through initStartGZ or initStartQXGZ and
 * edits that row in place, and the avatar opens the user's detail screen. Every request wraps its
 * parameters with getEncRSAStr and posts them as JSON on a background thread, and the results are
 * handled on the main thread.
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
import com.google.gson.JsonSyntaxException;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.AttenMyAdapter;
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

public class AttMyFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "AttMyFragment";
    @BindView(R.id.attMyItemRecyclerView)
    RecyclerView attMyItemRecyclerView;
    @BindView(R.id.attMyTwink)
    RefreshLayout attMyTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Holds the view bindings made in onCreateView so that onDestroyView can release them.
     */
    private Unbinder binder;
    /**
     * Read from preferences once, when the view is created, and sent with every request in this
     * screen: hxname inside the wrapped parameters and token beside them.
     */
    private String hxname,token;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private AttenMyAdapter attenMyAdapter;
    /**
     * The one list shared with attenMyAdapter. Every handler edits it in place and then calls
     * notifyDataSetChanged, so it must never be swapped for a new list object.
     */
    private List<MyAttEntity.DataBean> attMyEnties;
    /**
     * Only the first load shows the blocking progress dialog. Later refreshes rely on the refresh
     * header instead.
     */
    private boolean isFirst=true;
    /**
     * Last page number asked for. Page 1 resets it, load-more raises it by one, and a failed
     * load-more lowers it again.
     */
    private int page;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates, binds and reads the stored credentials. The list and adapter are created
        // later in initView.
        View view = inflater.inflate(R.layout.activity_att_my_fragment, container, false);
        binder = ButterKnife.bind(this, view);
        hxname= PreferenceUtils.getString(getActivity(),"HXNAME");
        token=PreferenceUtils.getString(getActivity(),"TOKEN");
        return view;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        initVie();
    }

    @Override
    protected void initData() {
        // The first load always starts at page 1, the same as a pull-to-refresh.
        page=1;
        initGetMyAttData(page);
    }
    /**
     * Fetches one page and replaces the whole list with it. The handlers touch attMyEnties and
     * attenMyAdapter, so initView must have run before any response arrives.
     */
    private void initGetMyAttData(int positionPage) {
        if (isFirst){
            showProgress(getString(R.string.dataloadingstr));
            isFirst=false;
        }
        // The page and the user name are wrapped together by getEncRSAStr. Only that wrapped
        // string and the token go into the posted JSON.
        Map<String,Object> initGetMyAttDataMap = new HashMap<>();
        initGetMyAttDataMap.put("page",positionPage);
        initGetMyAttDataMap.put("hxname",hxname);
        String  encRSAStr=getEncRSAStr(initGetMyAttDataMap);
        // The JSON envelope has the form {"data": <wrapped string>, "token": <token>}, sent as
        // UTF-8 JSON.
        Map<String, Object> maps = new HashMap<>();
        maps.put("data",encRSAStr);
        maps.put("token",token);
        String strEntity = new Gson().toJson(maps);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, strEntity);
        Log.e(TAG,",initGetMyAttDataMap="+initGetMyAttDataMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .user_gz_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initGetMyAttDatad="+d.toString());
                        // Stored in the inherited disposables collection, so this request can be
                        // disposed along with the fragment's others.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The dialog and the refresh header are closed first, whatever the body
                        // holds.
                        dismissProgress();
                        attMyTwink.finishRefreshing();
                        Log.e(TAG,"initGetMyAttDatas0="+s);
                        // Only a non-empty body that parses, has a success status and has a
                        // non-empty data list fills the list. Every other outcome empties the list
                        // and shows problemView.
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            MyAttEntity myAttEntity = null;
                            // A JsonSyntaxException is only logged. myAttEntity then stays null,
                            // and the else branch below shows the empty state.
                            try {
                                myAttEntity = new Gson().fromJson(s, MyAttEntity.class);
                            } catch (JsonSyntaxException e) {
                                Log.e(TAG,"initGetMyAttDataParse="+e.toString());
                            }
                            if (myAttEntity!=null){
                                if (myAttEntity.getStatus()==Constant.SUCCESSCODE){
                                    List<MyAttEntity.DataBean> data = myAttEntity.getData();
                                    if (data!=null){
                                        if (data.size()>0){
                                            // Clearing before addAll makes a refresh replace the
                                            // earlier pages instead of adding to them.
                                            attMyEnties.clear();
                                            attMyEnties.addAll(data);
                                            attenMyAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else {
                                            attMyEnties.clear();
                                            attenMyAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        attMyEnties.clear();
                                        attenMyAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    attMyEnties.clear();
                                    attenMyAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
                                attMyEnties.clear();
                                attenMyAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            attMyEnties.clear();
                            attenMyAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or HTTP failure gives the same empty state as a bad response.
                        // Rows loaded earlier are dropped too.
                        attMyTwink.finishRefreshing();
                        dismissProgress();
                        attMyEnties.clear();
                        attenMyAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG,"initGetMyAttDatae="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initGetMyAttDataComplete");
                    }
                });
    }
    /**
     * Sets up the header and footer views, the list and its adapter, and connects refresh and
     * load-more to the two loaders.
     */
    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        attMyTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        attMyTwink.setHeaderView(headView);
        attMyTwink.setBottomView(buttonLoadView);
        attMyTwink.setEnableLoadmore(true, false, null, null);
        attMyTwink.setEnableRefresh(true);
        attMyItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps this same list, so later edits reach the screen through
        // notifyDataSetChanged.
        attMyEnties = new ArrayList<>();
        attenMyAdapter = new AttenMyAdapter(getActivity(),attMyEnties);
        attMyItemRecyclerView.setAdapter(attenMyAdapter);
        // Row clicks on the avatar and heart views land in this fragment's onClick.
        attenMyAdapter.setOnClickListener(this);
        attMyTwink.setOnRefreshListener(new RefLisAdapter() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh goes back to page 1 and replaces the list.
                page=1;
                initGetMyAttData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more asks for the page after the last one. For example, after a refresh
                // page is 1, so the first swipe up requests page 2.
                page=page+1;
                initGetMyAttMoreItemData(page);
            }

        });
    }

    /**
     * Loads one page and appends it to the list. A null or empty page leaves both the list and
     * problemView as they were. A non-10000 status or a network error keeps the list and steps the
     * page back; an unparsable or empty body clears the whole list, including earlier pages.
     */
    private void initGetMyAttMoreItemData(int positionPage) {
        // Builds the same request envelope as the first-page load, only with a different page
        // number.
        Map<String,Object> maps = new HashMap<>();
        maps.put("page",positionPage);
        maps.put("hxname",hxname);
        String  encRSAStr=getEncRSAStr(maps);
        Map<String, Object> fbMaps = new HashMap<>();
        fbMaps.put("data",encRSAStr);
        fbMaps.put("token",token);
        String strEntity = new Gson().toJson(fbMaps);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, strEntity);
        Log.e(TAG,",initFBMap="+maps.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .user_gz_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initFBd="+d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Ends the footer's loading state instead of the header's refresh state.
                        attMyTwink.finishLoadmore();
                        Log.e(TAG,"initFBs0="+s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            MyAttEntity myAttEntity = null;
                            try {
                                myAttEntity = new Gson().fromJson(s, MyAttEntity.class);
                            } catch (JsonSyntaxException e) {
                                Log.e(TAG,"initFBParse="+e.toString());
                            }
                            if (myAttEntity!=null){
                                if (myAttEntity.getStatus()==Constant.SUCCESSCODE){
                                    List<MyAttEntity.DataBean> data = myAttEntity.getData();
                                    // An empty or null page changes nothing and does not step page
                                    // back. If page 3 comes back empty, page stays 3, and the next
                                    // swipe asks for page 4.
                                    if (data!=null&&data.size()>0){
                                        attMyEnties.addAll(data);
                                        attenMyAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                }else {
                                    // A failed status undoes the increment, so the next swipe asks
                                    // for the same page again.
                                    page = page - 1;
                                }
                            }else {
                                attMyEnties.clear();
                                attenMyAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            attMyEnties.clear();
                            attenMyAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        attMyTwink.finishLoadmore();
                        dismissProgress();
                        // Example: a swipe raises page from 1 to 2 and the call fails. page
                        // returns to 1, and the next swipe retries page 2. The list is kept.
                        page = page - 1;
                        Log.e(TAG,"initFBe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initFBonComplete");
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. Responses that arrive after this point would find the bound
        // views set to null.
        binder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Both clickable row views hand their row position through view tags, which the adapter
        // sets.
        switch (v.getId()){
            case R.id.xinImg:
                // The heart view's plain tag must hold an Integer row position. Any other value
                // fails the cast.
                int attYTPosition = (int) v.getTag();
                initIsGZ(attYTPosition);
                break;
            case R.id.headImg:
                // The avatar keeps its position under the R.id.headImg key, not in the plain tag.
                int attHTPositon = (int)v.getTag(R.id.headImg);
                MyAttEntity.DataBean itemData = attMyEnties.get(attHTPositon);
                if (itemData!=null){
                    String userid = itemData.getUserid();
                    // Opens the user's detail screen with action "AttToNearBy", passing the row's
                    // userid as the "username" extra.
                    Intent intent = new Intent(getActivity(), NearByFreDetailActivity.class);
                    intent.setAction("AttToNearBy");
                    intent.putExtra("username",userid);
                    startActivity(intent);
                }
                break;
        }
    }
    /**
     * Picks the request from the row's current isgz value. 0 means not followed, and any other
     * value means followed.
     */
    private void initIsGZ(int attXTPosition) {
        MyAttEntity.DataBean attItemDara = attMyEnties.get(attXTPosition);
        if (attItemDara!=null){
            int isgz = attItemDara.getIsgz();
            if (isgz==0){
                //未关注->关注
                initStartGZ(attXTPosition);
            }else {
                //关注->未关注
                initStartQXGZ(attXTPosition);
            }
        }
    }

    /**
     * Sends a follow request for the row's user. On success it marks that row as followed.
     */
    private void initStartGZ(int attXYPosition) {
        showProgress(getString(R.string.gzingstr));
        // The row object is taken now. The success callback updates that same object, wherever it
        // stands in the list by then.
        MyAttEntity.DataBean attGZItemDara = attMyEnties.get(attXYPosition);
        // userId is the signed-in user's hxname and gid is the target row's userid. Here the
        // envelope key is "datas", not "data".
        Map<String,Object> startGZMap = new HashMap<>();
        startGZMap.put("userId",hxname);
        startGZMap.put("gid",attGZItemDara.getUserid());
        String  encRSAStr=getEncRSAStr(startGZMap);
        Map<String, Object> gzMaps = new HashMap<>();
        gzMaps.put("datas",encRSAStr);
        gzMaps.put("token",token);
        String strEntity = new Gson().toJson(gzMaps);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, strEntity);
        Log.e(TAG,",initStartGZMap="+startGZMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .gz(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initStartGZd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initStartGZs0="+s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            ZanEntity gzData = new Gson().fromJson(s, ZanEntity.class);
                            if (gzData!=null){
                                int status = gzData.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    //成功
                                    int gzCount = attGZItemDara.getIsgz();
                                    // Increments the value that was 0 when the tap was handled, so
                                    // the row reads 1 and the next tap unfollows.
                                    attGZItemDara.setIsgz(gzCount+1);
                                    attenMyAdapter.notifyDataSetChanged();
                                }else {
                                    // Any non-success status is passed to the inherited
                                    // handResponse. The row keeps its state.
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
                        // Transport errors go to the inherited handleFailure. The row stays
                        // unchanged.
                        handleFailure(e);
                        Log.e(TAG,"initStartGZe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initStartGZComplete");
                    }
                });
    }
    /**
     * Sends an unfollow request with the same parameters as initStartGZ, to the qxgz endpoint.
     */
    private void initStartQXGZ(int attXYPosition) {
        showProgress(getString(R.string.cancelingstr));
        MyAttEntity.DataBean attGZItemDara = attMyEnties.get(attXYPosition);
        Map<String,Object> startGZMap = new HashMap<>();
        startGZMap.put("userId",hxname);
        startGZMap.put("gid",attGZItemDara.getUserid());
        String  encRSAStr=getEncRSAStr(startGZMap);
        Map<String, Object> gzMaps = new HashMap<>();
        gzMaps.put("datas",encRSAStr);
        gzMaps.put("token",token);
        String strEntity = new Gson().toJson(gzMaps);
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(type, strEntity);
        Log.e(TAG,",initStartGZMap="+startGZMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .qxgz(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initStartGZd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initStartGZs0="+s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            ZanEntity gzData = new Gson().fromJson(s, ZanEntity.class);
                            if (gzData!=null){
                                int status = gzData.getStatus();
                                if (status==Constant.SUCCESSCODE){
                                    //成功
                                    attGZItemDara.setIsgz(0);
                                    attenMyAdapter.notifyDataSetChanged();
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
                        handleFailure(e);
                        Log.e(TAG,"initStartGZe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initStartGZComplete");
                    }
                });
    }
}
