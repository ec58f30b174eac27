/*
 * Shows a paged, searchable list of news items fetched from a remote JSON endpoint, and opens a
 * tapped item in a web screen. onCreate reads the stored credentials and the launching intent,
 * wires up views and listeners, then loads page 1. Pull-to-refresh, the search key and the clear
 * icon each reset page to 1 and call initGetNewsData, which replaces the list; load-more
 * increments page and calls initGetNewsMoreData, which appends to it. Both loaders share the
 * searchStr keyword, the token and the newsEnties list behind the adapter, and a new first-page
 * load cancels a load-more still in flight through moreDisposable.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.YXXYNewsAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.NewsEntity;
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
 * Also serves as the click listener for adapter rows, handled in onClick.
 */
public class YXXYNewsInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.newsSearchEditText)
    EditText newsSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.yxxyTopSearchLinear)
    LinearLayout yxxyTopSearchLinear;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.newsRecyclerView)
    RecyclerView newsRecyclerView;
    @BindView(R.id.newsTwink)
    RefreshLayout newsTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private String TAG = "NewsInfoActivity";
    /**
     * Backing list shared with newsAdapter; the response handlers change it in place and then
     * notify the adapter, so it must stay the same list object.
     */
    private List<NewsEntity.DataBean> newsEnties;
    private YXXYNewsAdapter newsAdapter;
    private String token, hxname;
    /**
     * Number of the last requested page, starting at 1; load-more raises it before its request and
     * lowers it again on a rejected or failed one.
     */
    private int page;
    /**
     * searchStr is sent as the keyword with every request while it is non-empty; titleStr comes
     * from the launching intent.
     */
    private String searchStr, titleStr;
    /**
     * Handle of the latest load-more request, kept so that a first-page reload can cancel it.
     */
    private Disposable moreDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        // Credentials are read before any request is made, since both loaders send token in the
        // body.
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        // Runs after binding because it writes the title into titleBar.
        initGetIntentData();
        initTitle();
        initVie();
        initListener();

        // The progress dialog shown here is dismissed by whichever response handler runs first.
        showProgress(getString(R.string.dataloadingstr));
        page = 1;
        initGetNewsData(page);
        initTitle();
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // The title is taken only when the activity was started with the ToNewsInfo action; with
        // any other action, or none, this step leaves the title bar as it is.
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToNewsInfo")) {
                titleStr = intent.getStringExtra("title");
                titleBar.setTitle(titleStr);
            }
        }
    }

    private void initListener() {
        newsSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds at least one character.
                if (s.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newsSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; the typed text becomes the
                // keyword and the list restarts at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    searchStr = textView.getText() + "";
                    page = 1;
                    initGetNewsData(page);
                }
                // Returning false lets the default handling of the editor action still run.
                return false;
            }
        });
    }

    private void initVie() {
        headView = new SinaRefreshView(this);
        newsTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(YXXYNewsInfoActivity.this);
        noMoreDataView = new NoMoreDataView(YXXYNewsInfoActivity.this);
        newsTwink.setHeaderView(headView);
        newsTwink.setBottomView(buttonLoadView);
        newsTwink.setEnableLoadmore(true, false, null, null);
        newsTwink.setEnableRefresh(true);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(YXXYNewsInfoActivity.this));
        newsEnties = new ArrayList<>();
        newsAdapter = new YXXYNewsAdapter(this, newsEnties);
        newsRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL));
        newsRecyclerView.setAdapter(newsAdapter);

        // Row clicks from the adapter arrive in onClick below.
        newsAdapter.setOnClickListener(this);
        newsTwink.setOnRefreshListener(new RefLisAdapter() { //设置正在下拉刷新的监听接口
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                // A pull-down reload always starts over from page 1 and replaces the whole list.
                page = 1;
                initGetNewsData(page);
            }

            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request is sent. Example: with page at 2,
                // load-more requests page 3; if that call fails, page goes back to 2.
                page++;
                initGetNewsMoreData(page);
            }

        });
    }

    private void initTitle() {
        // The left button closes this screen; the right one opens ZBKTWebActivity.
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightImageResource(R.drawable.sp);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(ZBKTWebActivity.class);
            }
        });
    }

    private void initGetNewsData(int page) {
        // Disposing a running load-more stops its result from being delivered, so it cannot add
        // rows to the list this call replaces; finishLoadmore stops the footer, because that
        // request's handler will no longer do it.
        if (moreDisposable != null && !moreDisposable.isDisposed()) {
            moreDisposable.dispose();
            newsTwink.finishLoadmore();
        }
        // page is always sent, keywords only for a non-empty search. The map goes through
        // getEncRSAStr, and the result is sent as the data field beside the token in a JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (searchStr != null && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);
        }
        String encRSAStr = getEncRSAStr(map);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("data", encRSAStr);
        map2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initGetTJDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on an IO thread and its callbacks run on the main thread, so the
        // handlers below can touch views directly.
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .yxxy_list(body)
                .subscribeOn(Schedulers.io())//订阅在io线程
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetTJDatad=" + d.toString());
                        // This handle is only registered in disposables; unlike the load-more
                        // handle, it is not stored in moreDisposable.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Progress and the refresh header are stopped before parsing, so they end
                        // whatever the response holds.
                        dismissProgress();
                        newsTwink.finishRefreshing();
                        Log.e(TAG, "initGetTJDatas0=" + s);
                        // Every outcome here replaces the list. A success with at least one item
                        // shows exactly those items and hides problemView; an empty body, a null
                        // entity, a non-success status, or a null or empty data list each clear
                        // the list and show problemView.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson mGson = new Gson();
                            NewsEntity newsEntity = mGson.fromJson(s, NewsEntity.class);
                            if (newsEntity != null) {
                                if (newsEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<NewsEntity.DataBean> dataBeans = newsEntity.getData();
                                    if (dataBeans != null) {
                                        if (dataBeans.size() > 0) {
                                            newsEnties.clear();
                                            newsEnties.addAll(dataBeans);
                                            newsAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            newsEnties.clear();
                                            newsAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        newsEnties.clear();
                                        newsAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    newsEnties.clear();
                                    newsAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                newsEnties.clear();
                                newsAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            newsEnties.clear();
                            newsAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // A failed call is handled like an empty result: the list is cleared and
                        // problemView is shown.
                        newsTwink.finishRefreshing();
                        newsEnties.clear();
                        newsAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        Log.e(TAG, "initGetTJDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTJDataComplete");
                    }
                });

    }

    /**
     * Sends the same parameters and body layout as initGetNewsData, but appends the returned items
     * instead of replacing the list, and rolls page back on a rejected or failed request.
     */
    private void initGetNewsMoreData(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (searchStr != null && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);
        }
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("data", encRSAStr);
        map2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initGetTJMoreDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .yxxy_list(body)
                .subscribeOn(Schedulers.io())//订阅在io线程
                .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetTJMoreDatad=" + d.toString());
                        // Stored so that initGetNewsData can cancel this request if a first-page
                        // load starts in the meantime.
                        moreDisposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        // Stops the load-more footer rather than the refresh header.
                        newsTwink.finishLoadmore();
                        Log.e(TAG, "initGetTJMoreDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson mGson = new Gson();
                            NewsEntity newsEntity = mGson.fromJson(s, NewsEntity.class);
                            if (newsEntity != null) {
                                // A success with items appends them after the rows already shown;
                                // a success with a null or empty list changes nothing and leaves
                                // page at the requested value.
                                if (newsEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<NewsEntity.DataBean> dataBeans = newsEntity.getData();
                                    if (dataBeans != null) {
                                        if (dataBeans.size() > 0) {
                                            newsEnties.addAll(dataBeans);
                                            newsAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A non-success status undoes the increment from onLoadMore,
                                    // using the requested page. For example, a rejected page 4
                                    // leaves page at 3, so the next load-more asks for 4 again.
                                    YXXYNewsInfoActivity.this.page = page - 1;
                                }
                            } else {
                                // An empty body or a null entity clears the whole list, including
                                // rows from earlier pages.
                                newsEnties.clear();
                                newsAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            newsEnties.clear();
                            newsAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On failure the loaded rows stay and page is rolled back, so the same
                        // page is requested next time.
                        newsTwink.finishLoadmore();
                        dismissProgress();
                        YXXYNewsInfoActivity.this.page = page - 1;
                        Log.e(TAG, "initGetTJMoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTJMoreDataComplete");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.newsItemWholeLinear) {
            // The row view's tag is read as its position in newsEnties, so it must match the
            // current list contents.
            int position = (int) v.getTag();
            NewsEntity.DataBean bean = newsEnties.get(position);
            if (bean != null) {
                // The item's relative url is joined to the fixed base address and passed to
                // WebActivity with the newsToWeb action and a title.
                String wbUrl = "http://app.example/" + bean.getUrl();
                Intent intent = new Intent(YXXYNewsInfoActivity.this, WebActivity.class);
                intent.setAction("newsToWeb");
                intent.putExtra("title", getString(R.string.yxxystr));
                intent.putExtra("wbUrl", wbUrl);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.clearImg)
    public void onViewClicked(View view) {
        int ids = view.getId();
        if (ids == R.id.clearImg) {
            // The keyword is reset before the reload so that the reload is unfiltered; clearing
            // the text also hides the icon through the text watcher.
            searchStr = "";
            newsSearchEditText.getText().clear();
            page = 1;
            initGetNewsData(page);
        }
    }
}
