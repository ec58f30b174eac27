/*
 * Loads a paged list for the signed-in user and hosts it in a pull-to-refresh RecyclerView.
 * onCreateView inflates the layout, binds scRecyclerView and scTwink, and reads the stored HXNAME
 * and TOKEN values. initView then builds the list and refresh wiring, and initData starts the
 * first request with page 1. initGetTJData packs the page and hxname into a map and passes it
 * through getEncRSAStr. It wraps the result with the token as JSON and posts it through
 * user_gz_list on an io thread, handling the reply on the main thread; pull-to-refresh resets page
 * to 1 and repeats the same request.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.SCAdapter;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.TJEntity;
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

public class SCFragment extends BaseFragment {

    @BindView(R.id.scRecyclerView)
    RecyclerView scRecyclerView;
    /**
     * Page number sent with each request; initData and every pull-to-refresh set it to 1, and
     * nothing in this class increases it.
     */
    private int page;
    private List<TJEntity> scEnties;
    private SCAdapter scAdapter;
    private Unbinder binder;
    @BindView(R.id.scTwink)
    RefreshLayout scTwink;
    /**
     * Stays true only until the first request starts, so the blocking progress dialog appears for
     * the first load alone; later refreshes show just the refresh header.
     */
    private boolean isFirst = true;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private String hxname;
    private String token;
    private String TAG = "SCFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_scfragment, container, false);
        binder = ButterKnife.bind(this, view);
        // Both values are read here, before initView or initData can issue a request, and every
        // later request from this view reuses them.
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return view;
    }

    @Override
    protected void initData() {
        page = 1;
        initGetTJData(page);

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        initVie();

    }

    /**
     * Uses scTwink and scRecyclerView, so it must run after onCreateView has bound them; it
     * creates the header and footer views, gives SCAdapter an empty list and installs the refresh
     * listener.
     */
    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        scTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        scTwink.setHeaderView(headView);
        scTwink.setBottomView(buttonLoadView);
        scTwink.setEnableLoadmore(true, false, null, null);
        scTwink.setEnableRefresh(true);
        scRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        scEnties = new ArrayList<>();
        scAdapter = new SCAdapter(getActivity(), scEnties);
        scRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        scRecyclerView.setAdapter(scAdapter);

        scTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initGetTJData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more only closes the footer indicator; it sends no request and leaves page
                // unchanged.
                refreshLayout.finishLoadmore();

            }
        });
    }


    //收藏
    private void initGetTJData(int page) {
        if (isFirst) {
            showProgress(getString(R.string.dataloadingstr));
            isFirst = false;
        }
        Map<String, Object> initGetMyAttDataMap = new HashMap<>();
        initGetMyAttDataMap.put("page", page);
        initGetMyAttDataMap.put("hxname", hxname);
        // The plain map, for example {page=1, hxname=...}, becomes a single string through
        // getEncRSAStr; only that string and the token are sent, under the keys data and token.
        String encRSAStr = getEncRSAStr(initGetMyAttDataMap);
        Map<String, String> initGetMyAttDataMapHead = new HashMap<>();
        initGetMyAttDataMapHead.put("data", encRSAStr);
        initGetMyAttDataMapHead.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(initGetMyAttDataMapHead);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        Log.e(TAG, ",initGetMyAttDataMap=" + initGetMyAttDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").
                create(ApiManager.class).user_gz_list(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initGetMyAttDatad=" + d.toString());

            }

            @Override
            public void onNext(@NonNull String resopnse) {
                // Both indicators are stopped first, so the dialog and refresh header close
                // whatever the body holds; the empty check below then returns early.
                dismissProgress();
                scTwink.finishRefreshing();
                Log.e(TAG, "initGetMyAttDatas0=" + resopnse);
                if (null == resopnse || TextUtils.isEmpty(resopnse)) {
                    dismissProgress();
                    return;
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Repeats onNext's cleanup, so a failed request also ends the refresh animation
                // and dialog before handleFailure reports the error.
                scTwink.finishRefreshing();
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initGetMyAttDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetMyAttDataComplete");

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets scRecyclerView and scTwink back to null.
        binder.unbind();
    }
}
