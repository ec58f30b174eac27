/*
 * Shows a list in a RecyclerView inside a pull-to-refresh layout and asks the server for it one
 * page at a time. The base fragment's hooks drive it: onCreateView inflates the layout, binds the
 * views and reads the stored user name and token; initView builds the refresh layout, adapter and
 * listener; initData asks for page 1. Each request, from initData or from a pull-to-refresh,
 * passes the page number through getEncRSAStr and posts it with the token. Every callback of a
 * request closes the progress dialog and the refresh header. Only the first request shows the
 * progress dialog.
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
import com.hq128.chatuidemo.adapter.TJAdapter;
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

public class TJFragment extends BaseFragment {
    @BindView(R.id.tjRecyclerView)
    RecyclerView tjRecyclerView;
    @BindView(R.id.tjTwink)
    RefreshLayout tjTwink;
    private String hxname, token;
    /**
     * True until the first request runs; only that request opens the progress dialog, and later
     * refreshes rely on the refresh header alone.
     */
    private boolean isFirst = true;
    /**
     * The list handed to TJAdapter when the adapter is built in initVie; it stays null until then.
     */
    private List<TJEntity> tjEnties;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private TJAdapter tjAdapter;
    /**
     * Page number of the latest request; initData and every pull-to-refresh set it back to 1.
     */
    private int page;
    private String TAG = "TJFragment";
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder binder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tjfragment, container, false);
        binder = ButterKnife.bind(this, view);
        // The token read here is put into the body of every list request.
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return view;
    }

    @Override
    protected void initData() {
        page = 1;
        initGetTJData(page);
    }

    /**
     * Builds the refresh layout with a Sina-style header and a button footer, turns on load-more
     * and refresh, and gives the RecyclerView a vertical layout, divider lines and the adapter.
     */
    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        tjTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        tjTwink.setHeaderView(headView);
        tjTwink.setBottomView(buttonLoadView);
        tjTwink.setEnableLoadmore(true, false, null, null);
        tjTwink.setEnableRefresh(true);
        tjRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tjEnties = new ArrayList<>();
        tjAdapter = new TJAdapter(getActivity(), tjEnties);
        tjRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        tjRecyclerView.setAdapter(tjAdapter);

        //设置监听
        tjTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-to-refresh starts again from page 1 and uses the same request path as
                // initData.
                page = 1;
                initGetTJData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Ends the load-more state at once so the footer does not stay in its loading
                // state.
                refreshLayout.finishLoadmore();

            }
        });

    }

    @Override
    protected void initTitle() {

    }

    /**
     * 拉取热门数据
     * @param pageNum
     */
    private void initGetTJData(int pageNum) {
        // isFirst is cleared on the first call, so initData's request opens the dialog and a later
        // refresh does not.
        if (isFirst) {
            showProgress(getString(R.string.dataloadingstr));
            isFirst = false;
        }
        // Only the page number goes through getEncRSAStr; the token sits beside the result in the
        // outer map, which gives a body of the form {"data": <encoded>, "token": <token>}.
        Map<String, Object> initGetTJDataMap = new HashMap<>();
        initGetTJDataMap.put("page", pageNum);
        String encRSAStr = getEncRSAStr(initGetTJDataMap);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        String json = new Gson().toJson(requestMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTJDataMap=" + initGetTJDataMap.toString() + ",encRSAStr=" + encRSAStr);
        // A new Retrofit service is created for each request.
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class);
        apiManager.article_list(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Collected in the disposables container from the base class.
                disposables.add(d);
                Log.e(TAG, "initGetTJDatad=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String response) {
                // Every response closes both the progress dialog and the refresh header, whether
                // or not it has content.
                dismissProgress();
                tjTwink.finishRefreshing();
                Log.e(TAG, "initGetTJDatas0=" + response);
                if (response == null || TextUtils.isEmpty(response)) {
                    dismissProgress();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On error the same two indicators are closed before the error is handed to
                // handleFailure.
                tjTwink.finishRefreshing();
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initGetTJDatae=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetTJDataComplete");
            }
        });
    }

    @Override
    protected void initView() {
        // The base fragment's initView hook runs the setup in initVie.
        initVie();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields back to null, as TJFragment_ViewBinding.unbind shows.
        binder.unbind();
    }
}
