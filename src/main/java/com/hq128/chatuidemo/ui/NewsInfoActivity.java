/*
 * Shows a paged, searchable list of news articles from a remote API and opens a tapped article in
 * WebActivity. onCreate binds views, reads the stored HXNAME and TOKEN preferences, sets up the
 * title, list and listeners, then loads page 1 behind a progress dialog. initGetNewsData replaces
 * the list with one page and serves first load, pull-to-refresh, search and clearing the search.
 * initGetNewsMoreData appends the next page for load-more. Both share the page counter, searchStr,
 * the newsEnties list behind the adapter, and moreDisposable, through which a fresh reload cancels
 * a pending load-more.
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
import com.hq128.chatuidemo.adapter.NewsAdapter;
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

public class NewsInfoActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "NewsInfoActivity";
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.yxxyTopSearchLinear)
    LinearLayout yxxyTopSearchLinear;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.newsSearchEditText)
    EditText newsSearchEditText;
    @BindView(R.id.newsRecyclerView)
    RecyclerView newsRecyclerView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.newsTwink)
    RefreshLayout newsTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private String hxname;
    private String token, titleStr;
    /**
     * Rows shown by newsAdapter; it is cleared and refilled in place rather than replaced, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<NewsEntity.DataBean> newsEnties;
    private NewsAdapter newsAdapter;
    /**
     * Page number last requested: reset to 1 for a fresh load, raised before a load-more, and
     * lowered again when that load-more errors or returns a non-success status, so the next
     * load-more retries the same page.
     */
    private int page;
    /**
     * Keyword sent with every request, first page and later pages alike, whenever it is non-null
     * and non-empty; otherwise no keywords entry is added.
     */
    private String searchStr;
    /**
     * Subscription of the latest load-more request, kept so initGetNewsData can cancel it before
     * replacing the list.
     */
    private Disposable moreDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "HXNAME");//环信号
        token = PreferenceUtils.getString(this, "TOKEN");
        // Must run after ButterKnife.bind, because initGetIntentData writes the title into
        // titleBar, which is null until binding.
        initGetIntentData();
        initTitle();
        initVie();
        initListener();
        showProgress(getString(R.string.dataloadingstr));
        // page starts at 1 here; the refresh, search, clear and load-more paths adjust it from
        // this point on.
        page = 1;
        initGetNewsData(page);
        initTitle();
    }

    /**********
     * 初始化intent数据
     **********/
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // The title comes from the intent only when the action is exactly ToNewsInfo; any other or
        // missing action keeps the layout's own title.
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToNewsInfo")) {
                titleStr = intent.getStringExtra("title");
                titleBar.setTitle(titleStr);
            }
        }

    }

    /*****************
     * 初始化监听
     *****************/
    private void initListener() {
        newsSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon tracks the text length: typing "a" shows it, and deleting that
                // character hides it again.
                if (s.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newsSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search. The text goes into searchStr so
                // later load-more pages use the same keyword, and page restarts at 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    searchStr = v.getText() + "";
                    page = 1;
                    initGetNewsData(page);
                }

                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the search is issued.
                return false;
            }
        });
    }

    /*******
     * 初始化布局
     *********/
    private void initVie() {
        headView = new SinaRefreshView(this);
        newsTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        newsTwink.setHeaderView(headView);
        newsTwink.setBottomView(buttonLoadView);
        newsTwink.setEnableLoadmore(true, false, null, null);
        newsTwink.setEnableRefresh(true);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsEnties = new ArrayList<>();
        newsAdapter = new NewsAdapter(this, newsEnties);
        newsRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        newsRecyclerView.setAdapter(newsAdapter);
        // Item clicks come back to this activity's onClick, which reads the row position from the
        // clicked view's tag.
        newsAdapter.setOnClickListener(this);

        newsTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh restarts at page 1 and replaces the whole list, keeping the
                // current searchStr.
                page = 1;
                initGetNewsData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is advanced before the request; the failure paths of initGetNewsMoreData
                // step it back.
                page++;
                initGetNewsMoreData(page);
            }
        });
    }

    /***********
     * 初始化标题
     ******************/
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /*****
     * 获取数据
     *************/
    private void initGetNewsData(int page) {
        // A pending load-more is cancelled first, so its late reply cannot append an older page
        // onto the list this call is about to replace. The footer is closed here because the
        // disposed request's own callbacks would otherwise be the ones to close it.
        if (moreDisposable != null && !moreDisposable.isDisposed()) {
            moreDisposable.dispose();
            newsTwink.finishLoadmore();
        }
        // Parameters go in a plain map, are passed to getEncRSAStr, and the returned string is
        // sent as data next to the token in a JSON body. For example, page 2 with search "abc"
        // builds {page=2, keywords=abc}.
        Map map = new HashMap();
        map.put("page", page);
        if (searchStr != null && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);
        }
        String encRSAStr = getEncRSAStr(map);
        Map maps = new HashMap();
        maps.put("data", encRSAStr);
        maps.put("token", token);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTJDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on the io scheduler and the callbacks on the main thread, because they
        // touch views and the adapter.
        HttpBaseRequest.getRetrofit("https://news.example/Api/").create(ApiManager.class).article_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetTJDatad=" + d.toString());
                        // Only added to the inherited disposables; unlike load-more, this
                        // subscription is not kept for later cancelling.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String resultStr) {
                        // The progress dialog and refresh header are closed before parsing, so
                        // they close whatever the reply holds.
                        dismissProgress();
                        newsTwink.finishRefreshing();
                        Log.e(TAG, "initGetTJDatas0=" + resultStr);
                        // Only a success status with a non-empty data list fills the list and
                        // hides problemView. Every other outcome (empty body, unparsed reply,
                        // other status, null or empty data) clears the list and shows problemView
                        // as the empty state.
                        if (resultStr != null && !TextUtils.isEmpty(resultStr)) {
                            NewsEntity newsEntity = new Gson().fromJson(resultStr, NewsEntity.class);
                            if (newsEntity != null) {
                                if (newsEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<NewsEntity.DataBean> data = newsEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            newsEnties.clear();
                                            newsEnties.addAll(data);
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
                    public void onError(@NonNull Throwable e) {
                        // A failed first-page load also clears the list, so rows from an earlier
                        // query are not left on screen.
                        newsTwink.finishRefreshing();
                        dismissProgress();
                        newsEnties.clear();
                        newsAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetTJDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTJDataComplete");
                    }

                });
    }

    /*****************
     * 获取更多
     *******************/
    private void initGetNewsMoreData(int page) {
        // Builds the same request as initGetNewsData, but appends to the list instead of replacing
        // it and cancels nothing first.
        Map map = new HashMap();
        map.put("page", page);
        if (searchStr != null && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);
        }
        String encRSAStr = getEncRSAStr(map);
        Map maps = new HashMap();
        maps.put("data", encRSAStr);
        maps.put("token", token);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetTJMoreDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://news.example/Api/").create(ApiManager.class).article_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetTJMoreDatad=" + d.toString());
                        // Kept so a later initGetNewsData can cancel this request if a reload
                        // starts while it is pending.
                        moreDisposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String resultStr) {
                        dismissProgress();
                        // The load-more footer is closed before parsing, so it ends whatever the
                        // reply holds.
                        newsTwink.finishLoadmore();
                        Log.e(TAG, "initGetTJMoreDatas0=" + resultStr);
                        if (resultStr != null && !TextUtils.isEmpty(resultStr)) {
                            NewsEntity newsEntity = new Gson().fromJson(resultStr, NewsEntity.class);
                            if (newsEntity != null) {
                                if (newsEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<NewsEntity.DataBean> data = newsEntity.getData();
                                    // A success reply with null or empty data adds nothing and
                                    // leaves page advanced. If page 3 comes back empty, the next
                                    // load-more asks for page 4.
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            newsEnties.addAll(data);
                                            newsAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }

                                    }

                                } else {
                                    // A non-10000 status keeps the pages already loaded and steps
                                    // the page back; an unparsed reply or an empty body clears them.
                                    NewsInfoActivity.this.page--;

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
                    public void onError(@NonNull Throwable e) {
                        // Stepping page back makes a retry request the same page and leaves the
                        // list as it was. If page 2 fails, page returns to 1 and the next
                        // load-more asks for 2 again.
                        NewsInfoActivity.this.page--;
                        newsTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG, "initGetTJMoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetTJMoreDataComplete");
                    }

                });
    }


    /**************
     * RecyclerView项目点击事件
     *************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newsItemWholeLinear:
                // The row's tag must be an Integer position into newsEnties, or the cast throws;
                // the position is used as an index without a bounds check.
                int pos = (int) v.getTag();
                NewsEntity.DataBean dataBean = newsEnties.get(pos);
                if (dataBean != null) {
                    // The article address is the site root joined with the item's url. WebActivity
                    // receives it under wbUrl, with action newsToWeb and the zxcenterstr string as
                    // title.
                    String wbStrUrl = "https://news.example/" + dataBean.getUrl();
                    Intent weBintent = new Intent(this, WebActivity.class);
                    weBintent.setAction("newsToWeb");
                    weBintent.putExtra("title", getString(R.string.zxcenterstr));
                    weBintent.putExtra("wbUrl", wbStrUrl);
                    startActivity(weBintent);
                }

                break;
            default:
                break;
        }
    }

    /***********
     * 布局点击事件
     ****************/
    @OnClick({R.id.clearImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                // Clearing drops the keyword and reloads page 1 unfiltered. Clearing the text also
                // fires onTextChanged, which hides this icon.
                searchStr = "";
                newsSearchEditText.getText().clear();
                page = 1;
                initGetNewsData(page);
                break;
            default:

                break;
        }
    }
}
