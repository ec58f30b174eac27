/*
 * Shows a two-column grid of entries fetched page by page from the publiccart_list endpoint, with
 * pull-to-refresh, load-more and an empty-state view. initView builds the grid, adapter and
 * refresh layout, then initData loads page 1 under a progress dialog. Both loaders build the same
 * request: the page number goes through getEncRSAStr and is posted as JSON together with the
 * stored token. The first-page loader replaces the shared ztcxEntities list. The load-more loader
 * appends to it and, on failure, rolls the shared page counter back. Tapping an entry opens its
 * detail screen by id.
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

public class WholeCXFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = "WholeCXFragment";
    @BindView(R.id.wholecxRecyclerView)
    RecyclerView wholecxRecyclerView;
    @BindView(R.id.wholecxTwink)
    RefreshLayout wholecxTwink;
    Unbinder unbinder;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    /**
     * Backing list shared with the adapter by reference; the loaders change it in place and then
     * notify the adapter instead of replacing it.
     */
    private List<ZTCXEntity.DataBean> ztcxEntities;
    private ZTCXAdapter ztcxAdapter;
    //下拉刷新头布局
    private SinaRefreshView headView;
    //加载更多底部布局
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private String token;
    /**
     * Last page requested. It is reset to 1 on refresh, incremented before a load-more, and
     * decremented again if that load fails.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_whole_cx, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The token is read once per created view and sent with every list request.
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return rootView;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        page = 1;
        showProgress(getString(R.string.loadingstr));
        initGetData(page);
    }

    @Override
    protected void initView() {
        initVie();
    }

    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        wholecxTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        wholecxTwink.setHeaderView(headView);
        wholecxTwink.setBottomView(buttonLoadView);
        // Load-more starts enabled with the button footer. The header view is attached before
        // refresh is switched on, and refresh ends up enabled.
        wholecxTwink.setEnableLoadmore(true, false, null, null);
        wholecxTwink.setEnableRefresh(true);
        wholecxRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ztcxEntities = new ArrayList<>();
        ztcxAdapter = new ZTCXAdapter(getActivity(), ztcxEntities);
        // The divider width is a quarter dip converted to pixels for the screen density, so its
        // physical thickness stays about the same on different screens.
        wholecxRecyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), DisplayUtils.dip2px(getActivity(), 0.25f), R.color.hirbarcolor));
        wholecxRecyclerView.setAdapter(ztcxAdapter);
        ztcxAdapter.setOnClickListener(this);
        wholecxTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always restarts at page 1 and replaces the list. Load-more bumps the
                // counter first and passes the new value, for example 3 becomes 4.
                page = 1;
                initGetData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                initGetMoreItemData(page);
            }
        });
    }

    /**
     * Loads one page and replaces the list contents; used for the first load and for
     * pull-to-refresh.
     */
    private void initGetData(final int page) {
        Map<String, Integer> initGetZTCXDataMap = new HashMap<>();
        initGetZTCXDataMap.put("page", page);
        // Only the page map goes through getEncRSAStr; the token is added unchanged next to the
        // result, giving a JSON body with the keys data and token.
        String encRSAStr = getEncRSAStr(initGetZTCXDataMap);
        Map<String, String> initGetZTCXData = new HashMap<>();
        initGetZTCXData.put("data", encRSAStr);
        initGetZTCXData.put("token", token);
        String data = new Gson().toJson(initGetZTCXData);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        Log.e(TAG, ",initGetZTCXDataMap=" + initGetZTCXDataMap.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks below can touch views.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).publiccart_list(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG, "initGetZTCXDatad=" + d.toString());
                // Each subscription is added to the inherited disposables collection.
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull String s) {
                // The refresh header and the progress dialog are closed first, so they close
                // whatever the response holds.
                wholecxTwink.finishRefreshing();
                dismissProgress();
                Log.e(TAG, "initGetZTCXDatas0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    ZTCXEntity ztcxEntity = new Gson().fromJson(s, ZTCXEntity.class);
                    if (ztcxEntity != null) {
                        int status = ztcxEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<ZTCXEntity.DataBean> data = ztcxEntity.getData();
                            if (data != null) {
                                // Only a success status with a non-empty list keeps content on
                                // screen. An empty or null list, a null or empty body, a null
                                // parse result, or any other status clears the list and shows
                                // problemView.
                                if (data.size() > 0) {
                                    ztcxEntities.clear();
                                    ztcxEntities.addAll(data);
                                    ztcxAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.GONE);
                                } else {
                                    ztcxEntities.clear();
                                    ztcxAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ztcxEntities.clear();
                                ztcxAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-success status passes its code and message to the inherited
                            // handResponseBmsg before the list is emptied.
                            String msg = ztcxEntity.getMsg();
                            handResponseBmsg(status, msg);
                            ztcxEntities.clear();
                            ztcxAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ztcxEntities.clear();
                        ztcxAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ztcxEntities.clear();
                    ztcxAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Stream errors also end with an empty grid and the problem view, after the header
                // and progress dialog are closed.
                wholecxTwink.finishRefreshing();
                ztcxEntities.clear();
                ztcxAdapter.notifyDataSetChanged();
                problemView.setVisibility(View.VISIBLE);
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "ZTCXe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "ZTCXComplete");
            }
        });
    }

    /**
     * Loads the next page and appends it. The parameter shadows the page field, which the failure
     * paths set back to one less than the page requested.
     */
    private void initGetMoreItemData(int page) {
        Map<String, Integer> initGetZTCXDataMap = new HashMap<>();
        initGetZTCXDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetZTCXDataMap);
        Map<String, String> initGetZTCXData = new HashMap<>();
        initGetZTCXData.put("data", encRSAStr);
        initGetZTCXData.put("token", token);
        String data = new Gson().toJson(initGetZTCXData);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        Log.e(TAG, ",initGetZTCXDataMap=" + initGetZTCXDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).publiccart_list(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG, "initGetZTCXDatad=" + d.toString());
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull String s) {
                // Ends the load-more footer instead of the refresh header.
                wholecxTwink.finishLoadmore();
                dismissProgress();
                Log.e(TAG, "initGetZTCXDatas0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    ZTCXEntity ztcxEntity = new Gson().fromJson(s, ZTCXEntity.class);
                    if (ztcxEntity != null) {
                        int status = ztcxEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<ZTCXEntity.DataBean> data = ztcxEntity.getData();
                            if (data != null) {
                                // A successful but empty or null page adds nothing and leaves the
                                // current list and the problem view as they were.
                                if (data.size() > 0) {
                                    ztcxEntities.addAll(data);
                                    ztcxAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            String msg = ztcxEntity.getMsg();
                            handResponseBmsg(status, msg);
                            // Rolling the counter back makes the next load-more ask for the same
                            // page again: a failed page 4 leaves page at 3, so the next attempt
                            // asks for 4.
                            WholeCXFragment.this.page = page - 1;
                        }
                    } else {
                        // A null or empty body, or a null parse result, empties the whole list
                        // (not just the new page) and shows the problem view.
                        ztcxEntities.clear();
                        ztcxAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ztcxEntities.clear();
                    ztcxAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Unlike the first-page loader, a stream error keeps the entries already loaded
                // and only rolls the page counter back.
                wholecxTwink.finishLoadmore();
                WholeCXFragment.this.page = page - 1;
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "ZTCXe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "ZTCXComplete");
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null when the view is destroyed; onCreateView binds them
        // again for the next view.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ztcxWholeLinear:
                // The tag must hold the entry's position in ztcxEntities as an Integer; that index
                // picks the entry whose id is sent as carId.
                int pos = (int) v.getTag();
                ZTCXEntity.DataBean ztcxEntity = ztcxEntities.get(pos);
                if (ztcxEntity != null) {
                    String id = ztcxEntity.getId();
                    Intent intent = new Intent(getActivity(), CarDetailInfoActivity.class);
                    intent.setAction("ToCarDetailInfoAct");
                    intent.putExtra("carId", id);
                    startActivity(intent);
                }
                break;
        }

    }
}
