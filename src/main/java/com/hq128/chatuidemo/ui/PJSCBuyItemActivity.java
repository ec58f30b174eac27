/*
 * Shows a paged, searchable list of shop items, fetched from a remote API, in a RecyclerView
 * inside a pull-to-refresh layout. onCreate reads the stored HXNAME and TOKEN preferences, sets up
 * views and listeners, and loads page 1. Submitting a search, tapping the clear icon and pulling
 * down all reload from page 1 through initGetPJStoreData, which replaces the list. Pulling up
 * increments page and calls initGetPJStoreMoreData, which appends. Both loaders build the same
 * request from hxname, page and the optional searchStr, and change the shared pjscBuyItemEntities
 * on the main thread before notifying the adapter.
 */
package com.hq128.chatuidemo.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.hq128.chatuidemo.adapter.PJStoreBuyItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.PJSCBuyItemEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hq128.chatuidemo.widget.SimpleDividerItemDecoration;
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

public class PJSCBuyItemActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "PJSCBuyItemActivity";

    //获取本地数据
    private String hxname, token;

    /**
     * Keyword last submitted from the search box: null until the first search and set to an empty
     * string by the clear icon. It is sent as keywords only when it is non-empty, so it also
     * filters every later load-more request.
     */
    private String searchStr;

    /**
     * Current page number, starting at 1. onLoadMore raises it before a load-more request, and
     * initGetPJStoreMoreData lowers it again on an error or a non-success status, so the next
     * pull-up asks for the same page again.
     */
    private int page;

    private PJStoreBuyItemAdapter pjStoreBuyItemAdapter;

    /**
     * Rows on screen, passed to the adapter in initVie. The loaders clear or extend this same list
     * in place and then call notifyDataSetChanged, so it must not be reassigned.
     */
    private List<PJSCBuyItemEntity.DataBean> pjscBuyItemEntities;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;//标题栏

    @BindView(R.id.pjstoreSearchEditText)
    EditText pjstoreSearchEditText;//搜索编辑框

    @BindView(R.id.clearImg)
    ImageView clearImg;//取消搜索

    @BindView(R.id.pjstoreTopSearchLinear)
    LinearLayout pjstoreTopSearchLinear;

    @BindView(R.id.cancelText)
    PingFangMediumTextView cancelText;//取消筛选

    @BindView(R.id.pjstoreLBRecyclerView)
    RecyclerView pjstoreLBRecyclerView;

    @BindView(R.id.pjstoreLBTwink)
    RefreshLayout pjstoreLBTwink;//刷新控件

    private SinaRefreshView headView;//顶部刷新
    private ButtonLoadingView buttonLoadView;//底部加载更多
    private NoMoreDataView noMoreDataView;//底部无更多数据

    /**
     * Shown whenever a load leaves the list empty: no items, a non-success status, an unparsed or
     * empty response, or a network error.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;//问题视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjscbuy_item);
        // Must follow setContentView so the @BindView fields can be found in the inflated layout;
        // every init method below uses those fields.
        ButterKnife.bind(this);
        //获取本地数据
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initGetIntentData();
        initTitle();
        initVie();
        initListener();
        // This dialog is dismissed in onNext or onError of the first request.
        showProgress(getString(R.string.dataloadingstr));
        //商城拼架
        page = 1;
        initGetPJStoreData(page);
        initTitle();
    }

    /**
     * 获取意图数据
     **/
    private void initGetIntentData() {
        String action = getIntent().getAction();
        if (action != null && !action.isEmpty()) {

        }
    }

    /**
     * 初始化View
     **/
    private void initVie() {
        headView = new SinaRefreshView(this);//添加刷新dialog
        pjstoreLBTwink.setEnableRefresh(false);//禁止刷新
        buttonLoadView = new ButtonLoadingView(this);//加载更多的dialog
        noMoreDataView = new NoMoreDataView(this);//无更多数据的dialog
        pjstoreLBTwink.setHeaderView(headView);//顶部刷新
        pjstoreLBTwink.setBottomView(buttonLoadView);//底部加载更多
        pjstoreLBTwink.setEnableLoadmore(true, false, null, null);
        // Turns pull-down refresh back on after the header view has been attached; the listener
        // below handles it by reloading page 1.
        pjstoreLBTwink.setEnableRefresh(true);
        pjstoreLBRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        pjscBuyItemEntities = new ArrayList<>();
        pjStoreBuyItemAdapter = new PJStoreBuyItemAdapter(this, pjscBuyItemEntities);
        //设置分割线
        Drawable divier = ContextCompat.getDrawable(this, R.drawable.line_divider);
        pjstoreLBRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this,
                divier, DisplayUtils.dip2px(this, 0.25f)));
        pjstoreLBRecyclerView.setAdapter(pjStoreBuyItemAdapter);
        pjStoreBuyItemAdapter.setOnClickListener(this);
        pjstoreLBTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //下拉刷新
                page = 1;
                initGetPJStoreData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //上拉加载更多
                page++;
                initGetPJStoreMoreData(page);
            }
        });
    }


    /**
     * 初始化标题
     **/
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        //左边返回按钮
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //初始化事件
    private void initListener() {
        pjstoreSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text, including text set or
                // cleared from code.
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
        pjstoreSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int
                    actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false leaves the
                // action unconsumed, so the default handling of the editor action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // Concatenating with an empty string turns the CharSequence into a String; an
                    // empty box yields an empty string, which sends no keywords.
                    searchStr = "" + v.getText();
                    // A new keyword always starts from page 1 and replaces the list instead of
                    // appending to it.
                    page = 1;
                    initGetPJStoreData(page);
                    return false;
                }
                return false;
            }
        });
    }

    //点击事件
    @OnClick({R.id.clearImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg://清除搜索
                // Emptying searchStr keeps keywords out of the reload, so the unfiltered list
                // comes back. Clearing the text also hides this icon through the TextWatcher.
                searchStr = "";
                pjstoreSearchEditText.getText().clear();
                page = 1;
                initGetPJStoreData(page);
                break;
        }
    }
    //获取商城拼架数据
    private void initGetPJStoreData(final int page) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hxname", hxname);//环信名称
        map.put("page", page);//页码
        // Null and empty keywords are both left out of the request rather than sent as blank.
        if (searchStr != null && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);//关键字
        }

        // The parameter map becomes one string through getEncRSAStr. It is then wrapped with the
        // token in an outer JSON object with data and token keys, which is posted as the request
        // body.
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> sendMap = new HashMap<>();
        sendMap.put("data", encRSAStr);
        sendMap.put("token", token);
        String mapString = new Gson().toJson(sendMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapString);
        Log.e(TAG, "initGetPJStoreDataMap=" + map.toString()+",encRSAStr="+encRSAStr);
        /**http请求**/

        HttpBaseRequest
                .getRetrofit("https://shop-api.example/Api/")
                .create(ApiManager.class)
                .getOrerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                        // The subscription is kept in the inherited disposables collection rather
                        // than being dropped here.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Because of observeOn, this runs on the main thread, so views and the
                        // list can be changed directly. finishRefreshing runs even when the load
                        // came from a search rather than a pull.
                        pjstoreLBTwink.finishRefreshing();//关闭下拉刷新
                        dismissProgress();
                        //返回数据处理
                        Log.e(TAG, "initGetZTCXDatas0=" + s);
                        // Every outcome except a success status with at least one item clears the
                        // list and shows problemView. Only a non-success status also passes its
                        // code and message to handResponseBmsg.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            PJSCBuyItemEntity pjscBuyItemEntity = new Gson().fromJson(s, PJSCBuyItemEntity.class);
                            if (pjscBuyItemEntity != null) {
                                int code = pjscBuyItemEntity.getStatus();
                                if (code == Constant.SUCCESSCODE) {
                                    List<PJSCBuyItemEntity.DataBean> dataBeans = pjscBuyItemEntity.getData();
                                    if (dataBeans != null) {
                                        if (dataBeans.size() > 0) {
                                            // This replaces the list rather than appending,
                                            // because every call in this class passes page 1.
                                            pjscBuyItemEntities.clear();
                                            pjscBuyItemEntities.addAll(dataBeans);
                                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            //没有数据
                                            pjscBuyItemEntities.clear();
                                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        pjscBuyItemEntities.clear();
                                        pjStoreBuyItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    pjscBuyItemEntities.clear();
                                    pjStoreBuyItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(code, pjscBuyItemEntity.getMsg());
                                }
                            } else {
                                pjscBuyItemEntities.clear();
                                pjStoreBuyItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            pjscBuyItemEntities.clear();
                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        pjstoreLBTwink.finishRefreshing();//关闭下拉刷新
                        // On a network or conversion failure, the list is emptied and problemView
                        // shown before handleFailure receives the throwable.
                        pjscBuyItemEntities.clear();
                        pjStoreBuyItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");
                    }
                });
    }

    //获取商城拼架更多数据
    private void initGetPJStoreMoreData(final int page) {
        // Builds the request exactly as initGetPJStoreData does; only the handling of the response
        // differs.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hxname", hxname);//环信名称
        map.put("page", page);//页码
        if (searchStr != null && !searchStr.isEmpty()) {
            map.put("keywords", searchStr);//关键字
        }

        String encRSAStr = getEncRSAStr(map);
        Map<String, String> sendMap = new HashMap<>();
        sendMap.put("data", encRSAStr);
        sendMap.put("token", token);
        String mapString = new Gson().toJson(sendMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mapString);
        Log.e(TAG, "initGetPJStoreDataMap=" + map.toString()+",encRSAStr="+encRSAStr);
        /**http请求**/

        HttpBaseRequest
                .getRetrofit("https://shop-api.example/Api/")
                .create(ApiManager.class)
                .getOrerList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPJStoreDatad=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // This ends the footer's loading state whatever the outcome; the list is
                        // changed only in the branches below.
                        pjstoreLBTwink.finishLoadmore();//关闭加载更多
                        dismissProgress();
                        //返回数据处理
                        Log.e(TAG, "initGetZTCXDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            PJSCBuyItemEntity pjscBuyItemEntity = new Gson().fromJson(s, PJSCBuyItemEntity.class);
                            if (pjscBuyItemEntity != null) {
                                int code = pjscBuyItemEntity.getStatus();
                                if (code == Constant.SUCCESSCODE) {
                                    List<PJSCBuyItemEntity.DataBean> dataBeans = pjscBuyItemEntity.getData();
                                    // A success with null or empty data changes nothing and leaves
                                    // page advanced, so a later pull-up asks for the following
                                    // page number.
                                    if (dataBeans != null && dataBeans.size() > 0) {
                                        // Appends after the rows already shown, so page N's items
                                        // follow page N-1's.
                                        pjscBuyItemEntities.addAll(dataBeans);
                                        pjStoreBuyItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                } else {
                                    handResponseBmsg(code, pjscBuyItemEntity.getMsg());
                                    // The parameter page shadows the field, so the field is
                                    // reached through PJSCBuyItemActivity.this to undo the
                                    // increment made in onLoadMore.
                                    PJSCBuyItemActivity.this.page--;
                                }
                            } else {
                                // An unparsed or empty response empties the whole list, including
                                // pages loaded before, not just this page.
                                pjscBuyItemEntities.clear();
                                pjStoreBuyItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pjscBuyItemEntities.clear();
                            pjStoreBuyItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        pjstoreLBTwink.finishLoadmore();//关闭加载更多
                        // Undoes the increment but keeps the items already loaded, unlike the
                        // error path of initGetPJStoreData, which clears them.
                        PJSCBuyItemActivity.this.page--;
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPJStoreDataComplete");
                    }
                });
    }


    @Override
    public void onClick(View view) {
    }
}
