/*
 * Shows a paged list of JFEntity.DataBean records from one of two endpoints, chosen by the
 * starting intent's type extra. onCreate reads TOKEN and HXNAME from preferences and sets up the
 * title bar and list, then initGetIntentData turns the extra into a server type and into getType,
 * which picks integral_cart_list or integral_list for every later refresh and load-more. Each
 * request sends hxname, type and page through getEncRSAStr together with the token, and the reply
 * is handled on the main thread. Refreshes replace the shared jfEntities list, load-mores append
 * to it, and problemView shows when a failure leaves the list empty.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.CFJFItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.JFEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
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

/**
 * Implements View.OnClickListener so the adapter can send row clicks back to onClick, which opens
 * the detail screen.
 */
public class CFJFActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "CFJFActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.jfItemRecyclerView)
    RecyclerView jfItemRecyclerView;
    @BindView(R.id.jfTwink)
    RefreshLayout jfTwink;
    /**
     * Set to GONE only when a page with at least one record arrives; every clearing path sets it
     * back to VISIBLE.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;//无数据时显示
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private CFJFItemAdapter cfjfItemAdapter;
    /**
     * Single list instance created in initVie and handed to the adapter; every response changes it
     * in place and then calls notifyDataSetChanged, and onClick reads from it by row position.
     */
    private List<JFEntity.DataBean> jfEntities;
    private String titleStr;
    /**
     * After initGetIntentData this no longer holds the intent value: extras 0 and 1 become 0,
     * extras 2 and 3 become 1, and that server value is what every refresh and load-more sends.
     */
    private int type;//0，出入库，1,高铝积分,2,出入库积分,3，高铝积分,
    private String token;
    /**
     * Page number sent with each request: reset to 1 on the first load and on refresh, raised by
     * one before each load-more, and lowered again when a load-more is rejected or errors.
     */
    private int page;
    /**
     * Read once from the HXNAME preference and sent as hxname in every request body.
     */
    private String hxname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cfjf);
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        // Both values must be read before initGetIntentData, because that call sends the first
        // request, which uses them.
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");
        initTitle();
        // Must run before initGetIntentData so that jfEntities, the adapter and the refresh
        // listener exist when the first response arrives.
        initVie();
        initGetIntentData();
    }

    /**
     * Attaches the RefreshLayout header and footer, sets up the RecyclerView with its divider and
     * adapter, and installs the listener that sends refresh and load-more to the request methods
     * chosen by getType.
     */
    private void initVie() {
        headView = new SinaRefreshView(this);
        jfTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        jfTwink.setHeaderView(headView);
        jfTwink.setBottomView(buttonLoadView);
        jfTwink.setEnableLoadmore(true, false, null, null);
        jfTwink.setEnableRefresh(true);

        jfItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        jfEntities = new ArrayList<>();
        cfjfItemAdapter = new CFJFItemAdapter(this, jfEntities);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // The divider thickness is 0.25 passed through DisplayUtils.dip2px, using the line_divider
        // drawable.
        jfItemRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, dividerDrawable, DisplayUtils.dip2px(this, 0.25f)));
        jfItemRecyclerView.setAdapter(cfjfItemAdapter);
        cfjfItemAdapter.setOnClickListener(this);
        // getType stays 0 until initGetIntentData sets it, and any value other than 1 or 2 matches
        // neither case, so no request is sent from these callbacks.
        jfTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                switch (getType) {
                    case 1://取出出入库的
                        // A refresh restarts from page 1 and replaces the list; the type field
                        // already holds the server value 0 or 1.
                        page = 1;
                        initGetCFJFData(type);
                        break;
                    case 2://取高铝积分数据
                        page = 1;
                        initGetGLJFData(type);

                        break;
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                switch (getType) {
                    case 1://取出出入库的
                        // Raised before the request, so load-more asks for the next page. Example:
                        // after page 2 has loaded, page becomes 3 and page 3 is requested.
                        page++;
                        initGetCFJFMoreItemData(page);
                        break;
                    case 2://取高铝积分数据
                        page++;
                        initGetGLJFMoreData(page);
                        break;
                }
            }
        });
    }

    /**
     * Acts only when the intent action is ToCFJFAct; otherwise titleStr, type and getType keep
     * their defaults and no request is made.
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToCFJFAct")) {
                titleStr = intent.getStringExtra("titleStr");
                // Falls back to -1 when the extra is absent, and -1 matches no case below.
                type = intent.getIntExtra("type", -1);
                titleBar.setTitle(titleStr);
                // The first request's onNext and onError both call dismissProgress, so this
                // indicator closes on either outcome.
                showProgress("加载中...");
                page = 1;
                // Splits the four extra values along two axes: getType picks the endpoint (1 means
                // integral_cart_list through initGetCFJFData, 2 means integral_list through
                // initGetGLJFData), and type becomes the server type. Example: extra 3 gives type
                // 1 and getType 2, then calls initGetGLJFData(1).
                switch (type) {
                    case 0://出入库积分
                        type = 0;
                        getType = 1;
                        initGetCFJFData(type);
                        break;
                    case 1://高铝积分
                        type = 0;
                        getType = 2;
                        initGetGLJFData(type);
                        break;
                    case 2://出入库积分
                        type = 1;
                        getType = 1;
                        initGetCFJFData(type);
                        break;
                    case 3://高铝积分
                        type = 1;
                        getType = 2;
                        initGetGLJFData(type);
                        break;
                }
            }
        }
    }

    /**
     * Set only in initGetIntentData and read by the refresh listener to decide which pair of
     * refresh and load-more methods to call.
     */
    private int getType;//1,是用来取出入库积分数据的，2,是取高铝积分数据的，
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jfItemWholeLinear) {//打开积分明细
            // The row view's tag must be an Integer index into jfEntities; a null tag makes the
            // unboxing cast throw NullPointerException, and an out-of-range index makes get throw.
            int position = (int) v.getTag();
            JFEntity.DataBean jfEntity = jfEntities.get(position);
            if (jfEntity != null) {
                Intent intent = new Intent(this, SZMXDetailActivity.class);
                intent.setAction("ToSZMXDetailAct");
                intent.putExtra("jFEntity", jfEntity);
                startActivity(intent);
            }
        }
    }


    /**
     * The left button of the title bar closes the activity through finish().
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取出入库积分
     *
     * @param type :积分类型
     */
    private void initGetCFJFData(int type) {
        // Builds the plain request fields; the page field is read here, so callers must set page
        // before calling.
        final Map<String, Object> initGetJFDataMap = new HashMap<>();
        initGetJFDataMap.put("hxname", hxname);
        initGetJFDataMap.put("type", type);
        initGetJFDataMap.put("page", page);
        // The whole field map is turned into one string by getEncRSAStr, and only that string and
        // the token go into the JSON body, under the keys data and token.
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString() + ",encRSAStr=" + encRSAStr);
        // The integral_cart_list call runs on the I/O scheduler and delivers on the main thread,
        // which the view and list updates in the callbacks need.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).integral_cart_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                        // Each request adds its Disposable to the disposables collection inherited
                        // from BaseActivity.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The header spinner and the progress dialog are stopped before parsing,
                        // so they close on every outcome of a delivered response.
                        jfTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + s);
                        // A refresh ends in one of two states: a non-empty data list replaces
                        // jfEntities and hides problemView, or any other result (blank body, null
                        // parse result, non-success status, null or empty data) clears the list
                        // and shows problemView.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JFEntity jfEntity = new Gson().fromJson(s, JFEntity.class);
                            if (jfEntity != null) {
                                int status = jfEntity.getStatus();
                                // Only Constant.SUCCESSCODE counts as success; any other status
                                // also passes the status and message to handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    List<JFEntity.DataBean> data = jfEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            // The list is cleared before addAll so a refresh
                                            // replaces the earlier pages instead of appending to
                                            // them.
                                            jfEntities.clear();
                                            jfEntities.addAll(data);
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            jfEntities.clear();
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        jfEntities.clear();
                                        cfjfItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    jfEntities.clear();
                                    cfjfItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(status, jfEntity.getMsg());
                                }
                            } else {
                                jfEntities.clear();
                                cfjfItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            jfEntities.clear();
                            cfjfItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error signalled by the Observable leaves the same empty state as a
                        // failed response, then hands the throwable to handleFailure.
                        jfTwink.finishRefreshing();
                        jfEntities.clear();
                        cfjfItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }

    /**
     * 获取高铝积分
     *
     * @param type :积分类型
     */
    private void initGetGLJFData(int type) {
        // Same request building and response handling as initGetCFJFData, except the body is
        // posted to integral_list.
        Map<String, Object> initGetJFDataMap = new HashMap<>();
        initGetJFDataMap.put("hxname", hxname);
        initGetJFDataMap.put("type", type);
        initGetJFDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).integral_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        jfTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + s);
                        // Same outcome rules as the integral_cart_list refresh: non-empty data
                        // replaces the list, and anything else clears it and shows problemView.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JFEntity jfEntity = new Gson().fromJson(s, JFEntity.class);
                            if (jfEntity != null) {
                                int status = jfEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<JFEntity.DataBean> data = jfEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            jfEntities.clear();
                                            jfEntities.addAll(data);
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            jfEntities.clear();
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        jfEntities.clear();
                                        cfjfItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    jfEntities.clear();
                                    cfjfItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(status, jfEntity.getMsg());
                                }
                            } else {
                                jfEntities.clear();
                                cfjfItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            jfEntities.clear();
                            cfjfItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        jfTwink.finishRefreshing();
                        jfEntities.clear();
                        cfjfItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }

    /**
     * 获取更多的出入库积分
     *
     * @param page :页码
     */
    private void initGetCFJFMoreItemData(int page) {
        // The page parameter is the value already raised in onLoadMore; type comes from the field
        // set in initGetIntentData.
        Map<String, Object> initGetJFDataMap = new HashMap<>();
        initGetJFDataMap.put("hxname", hxname);
        initGetJFDataMap.put("type", type);
        initGetJFDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).integral_cart_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Closes the footer loader, not the header spinner, because this request
                        // comes from a load-more.
                        jfTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JFEntity jfEntity = new Gson().fromJson(s, JFEntity.class);
                            if (jfEntity != null) {
                                int status = jfEntity.getStatus();
                                // On success a non-empty page is appended without clearing. An
                                // empty or null page changes nothing, so page stays raised and the
                                // next load-more asks for the page after it.
                                if (status == Constant.SUCCESSCODE) {
                                    List<JFEntity.DataBean> data = jfEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            jfEntities.addAll(data);
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    handResponseBmsg(status, jfEntity.getMsg());
                                    // Sets the field back to the previous page so the next
                                    // load-more asks for the same page again. Example: page 3
                                    // requested and rejected sets page to 2, and the next
                                    // load-more requests 3 again.
                                    CFJFActivity.this.page = page - 1;
                                }
                            } else {
                                // A blank body or a null parse result, unlike a rejected status,
                                // clears every page already shown.
                                jfEntities.clear();
                                cfjfItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            jfEntities.clear();
                            cfjfItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        jfTwink.finishLoadmore();
                        // Undoes the increment from onLoadMore; rows already shown stay, and
                        // problemView appears only if the list is empty.
                        CFJFActivity.this.page--;
                        if (jfEntities.isEmpty()) {
                            problemView.setVisibility(View.VISIBLE);
                        }
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }

    /**
     * 获取高铝积分更多数据
     *
     * @param page :页码
     */
    private void initGetGLJFMoreData(int page) {
        // Load-more version for integral_list; appending and page rollback work as in
        // initGetCFJFMoreItemData.
        Map<String, Object> initGetJFDataMap = new HashMap<>();
        initGetJFDataMap.put("hxname", hxname);
        initGetJFDataMap.put("type", type);
        initGetJFDataMap.put("page", page);
        String encRSAStr = getEncRSAStr(initGetJFDataMap);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        String json = new Gson().toJson(dataMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetJFDataMap=" + initGetJFDataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).integral_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetJFDatad=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        jfTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG, "initGetJFDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            JFEntity jfEntity = new Gson().fromJson(s, JFEntity.class);
                            if (jfEntity != null) {
                                int status = jfEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<JFEntity.DataBean> data = jfEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            jfEntities.addAll(data);
                                            cfjfItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    handResponseBmsg(status, jfEntity.getMsg());
                                    // Uses the page parameter captured by the callback, so the
                                    // field goes back to one less than the page that was
                                    // requested.
                                    CFJFActivity.this.page = page - 1;
                                }
                            } else {
                                jfEntities.clear();
                                cfjfItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            jfEntities.clear();
                            cfjfItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        jfTwink.finishLoadmore();
                        // Same rollback as the rejected-status path, but applied to the field
                        // directly.
                        CFJFActivity.this.page--;
                        if (jfEntities.isEmpty()) {
                            problemView.setVisibility(View.VISIBLE);
                        }
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }
}
