/*
 * Shows a paged list of records that it fetches as JSON from the apply_list endpoint, with
 * pull-to-refresh and load-more. Each request puts the current page and the stored hxname through
 * getEncRSAStr, then wraps the result with the stored token in a JSON body. The responses are
 * parsed into TXJLEntity, and the items go into txjlEnties, a list that the adapter shares. A
 * refresh, or the first load, replaces the list. A load-more appends to it and, if the request
 * fails, steps page back. Tapping an item opens BillDetailActivity with that item's id.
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
import com.google.gson.JsonParseException;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.TXJLItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.TXJLEntity;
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

public class TXJLActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "STMXActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.txjlItemRecyclerView)
    RecyclerView txjlItemRecyclerView;

    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    @BindView(R.id.txjlTwink)
    RefreshLayout txjlTwink;

    /**
     * Passed by reference to TXJLItemAdapter, so every change here must be followed by
     * notifyDataSetChanged for the RecyclerView to show it.
     */
    private List<TXJLEntity.DataBean> txjlEnties;
    private TXJLItemAdapter txjlItemAdapter;

    @BindView(R.id.problemView)
    RelativeLayout problemView;

    private String token;
    private String hxname;

    /**
     * Page number sent to the server. The first load and a refresh set it to 1, and each load-more
     * raises it before the request is sent.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txjl);
        ButterKnife.bind(this);
        // Both values are read once here, and every request reuses them. A change to the stored
        // preferences therefore takes effect only when the activity is created again.
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");

        initTitle();
        getIntentData();
        // initView must run before initGetData, because it creates txjlEnties and the adapter,
        // which the response callbacks write to.
        initView();
        initGetData();
    }

    private void initView() {
        headView = new SinaRefreshView(this);
        txjlTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        txjlTwink.setHeaderView(headView);
        txjlTwink.setBottomView(buttonLoadView);
        //设置是否开启上拉加载、下拉刷新功能
        txjlTwink.setEnableLoadmore(true, false, null, null);
        // With the earlier false setting overridden here, pull-to-refresh ends up enabled.
        txjlTwink.setEnableRefresh(true);

        txjlItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        txjlEnties = new ArrayList<>();
        txjlItemAdapter = new TXJLItemAdapter(this, txjlEnties);
        txjlItemRecyclerView.setAdapter(txjlItemAdapter);
        txjlItemAdapter.setOnClickListener(this);
        // Refresh resets page to 1 and replaces the list. Load-more moves on one page and appends,
        // so with page at 2 a load-more asks for page 3.
        txjlTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initGetStartData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page += 1;
                initGetStartMoreData();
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

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {

        }
    }

    //提现记录
    private void initGetData() {
        // Starts at page 1 and shows the blocking progress dialog. onNext and onError both dismiss
        // that dialog.
        page = 1;
        showProgress(getString(R.string.dataloadingstr));
        initGetStartData();
    }

    private void initGetStartData() {
        // The page and hxname parameters are not sent in plain form. They pass through
        // getEncRSAStr, and only the resulting string goes in the body, under "data", next to the
        // token.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("data", encRSAStr);
        stringObjectMap.put("token", token);
        String json = new Gson().toJson(stringObjectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetStartDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .apply_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetStartDatad=" + d.toString());
                        // Adding the subscription to the shared disposables collection lets the
                        // base activity cancel it. The same collection holds the load-more
                        // subscriptions.
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String bills) {
                        // The progress dialog and the refresh header are finished before the
                        // response is inspected, so they end whatever the outcome is.
                        dismissProgress();
                        txjlTwink.finishRefreshing();
                        Log.e(TAG, "initGetStartDatas0=" + bills);
                        if (bills != null && !TextUtils.isEmpty(bills)) {
                            TXJLEntity txjlEntity;
                            try {
                                // Malformed JSON is caught and treated like an empty response.
                                // Other runtime exceptions from Gson are not caught here.
                                txjlEntity = new Gson().fromJson(bills, TXJLEntity.class);
                            } catch (JsonParseException e) {
                                txjlEntity = null;
                            }
                            if (txjlEntity != null) {
                                // Only an exact match with Constant.SUCCESSCODE counts as success.
                                // Any other status clears the list and shows problemView.
                                if (txjlEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<TXJLEntity.DataBean> txList = txjlEntity.getData();
                                    if (txList != null) {
                                        // A successful but empty page still clears the list and
                                        // shows problemView. The list is replaced, never merged,
                                        // so a refresh drops all pages loaded earlier.
                                        if (txList.size() > 0) {
                                            txjlEnties.clear();
                                            txjlEnties.addAll(txList);
                                            txjlItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);

                                        } else {
                                            txjlEnties.clear();
                                            txjlItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        txjlEnties.clear();
                                        txjlItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    txjlEnties.clear();
                                    txjlItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                txjlEnties.clear();
                                txjlItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            txjlEnties.clear();
                            txjlItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or parsing error in the stream clears all items and shows the
                        // problem view, just as a bad response does in onNext.
                        txjlTwink.finishRefreshing();
                        dismissProgress();
                        txjlEnties.clear();
                        txjlItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetStartDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }

    /**
     * Builds and sends the same request as initGetStartData, with the already raised page. The
     * difference lies in how the response is handled: items are appended, and page is stepped back
     * when the load fails.
     */
    private void initGetStartMoreData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("data", encRSAStr);
        stringObjectMap.put("token", token);
        String json = new Gson().toJson(stringObjectMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetStartDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .apply_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetStartDatad=" + d.toString());
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(@NonNull String bills) {
                        dismissProgress();
                        // Ends the load-more footer, not the refresh header. dismissProgress is
                        // harmless when no dialog is showing.
                        txjlTwink.finishLoadmore();
                        Log.e(TAG, "initGetStartDatas0=" + bills);
                        if (bills != null && !TextUtils.isEmpty(bills)) {
                            TXJLEntity txjlEntity;
                            try {
                                txjlEntity = new Gson().fromJson(bills, TXJLEntity.class);
                            } catch (JsonParseException e) {
                                txjlEntity = null;
                            }
                            if (txjlEntity != null) {
                                if (txjlEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<TXJLEntity.DataBean> txList = txjlEntity.getData();
                                    // An empty or null list on success leaves the items as they
                                    // are and keeps page raised. The next load-more then asks for
                                    // the page after it.
                                    if (txList != null && txList.size() > 0) {
                                        txjlEnties.addAll(txList);
                                        txjlItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);

                                    }
                                } else {
                                    // Stepping page back undoes the raise in onLoadMore. With page
                                    // at 3 after the raise, a failure returns it to 2, and the
                                    // next load-more asks for page 3 again. Unlike a refresh, this
                                    // path also clears every item shown so far.
                                    page -= 1;
                                    txjlEnties.clear();
                                    txjlItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                page -= 1;
                                txjlEnties.clear();
                                txjlItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            page -= 1;
                            txjlEnties.clear();
                            txjlItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The same rollback as a failed response: page is stepped back by one, and
                        // the whole list is cleared.
                        page -= 1;
                        txjlTwink.finishLoadmore();
                        dismissProgress();
                        txjlEnties.clear();
                        txjlItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetStartDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetStartDataComplete");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The adapter sends its item clicks to this listener, so only the item row id is handled
        // here, and other ids fall through.
        switch (view.getId()) {
            case R.id.itemWholeLinear:
                // The adapter stores the item's position as an Integer tag under this id. It
                // indexes txjlEnties, so the tag must be set and in range.
                int position = (int) view.getTag(R.id.itemWholeLinear);
                // Throws if position is outside txjlEnties. A refresh that clears the list while a
                // click is pending could cause this.
                TXJLEntity.DataBean dataEntity = txjlEnties.get(position);
                if (dataEntity != null) {
                    String txId = dataEntity.getId();
                    Intent intent = new Intent(TXJLActivity.this, BillDetailActivity.class);
                    intent.setAction("ToBillDetailAct");
                    intent.putExtra("txId", txId);
                    startActivity(intent);
                }

                break;

        }
    }
}
