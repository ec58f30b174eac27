/*
 * Loads a paged list from the `daili_list` endpoint into a RecyclerView that supports
 * pull-to-refresh and load-more. `onCreate` reads the token from preferences and sets up the title
 * bar and list. `getIntentData` then starts the first load, but only for the "ToQXDLAct" action. A
 * refresh resets `page` to 1 and `initGetData` replaces the list; load-more bumps `page` and
 * `initGetMoreData` appends to it. Both mutate the one list the adapter shows and then call
 * `notifyDataSetChanged`. Tapping a row flips that entry's select flag.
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
import com.hq128.chatuidemo.adapter.QXDLOAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.QXDLEntity;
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
 * 代理列表
 * */
public class  DLActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Placeholder that is made visible whenever a response leaves the list cleared, and hidden
     * again when a refresh brings rows.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.qxdlItemRecyclerView)
    RecyclerView qxdlItemRecyclerView;
    /**
     * Hosts the list; each response path of a request calls `finishRefreshing` or `finishLoadmore`
     * on it to end the gesture that started the request.
     */
    @BindView(R.id.qxdlTwink)
    RefreshLayout qxdlTwink;

    private String TAG = "DLActivity";

    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private QXDLOAdapter qxdlAdapter;
    /**
     * The same instance is handed to the adapter, so it is only changed in place (`clear`,
     * `addAll`, `set`) and never reassigned; otherwise the adapter would keep showing the old
     * list.
     */
    private List<QXDLEntity.DataBean> qxdlOneitemEntities;

    /**
     * 1-based number of the page last asked for: refresh sets it to 1, load-more raises it before
     * the request and lowers it again if that request fails.
     */
    private int page = 1;
    private String hxname, token;
    private String hxId, dlType, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qxdl);
        // Binding must come before `initTitle` and `initView`, which use the annotated view
        // fields.
        ButterKnife.bind(this);

        // The token goes into every list request, so it is read before `getIntentData` can trigger
        // the first load.
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initView();
        getIntentData();
    }

    private void initView() {
        //初始化item刷新控件
        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);

        qxdlTwink.setBottomView(buttonLoadView);
        qxdlTwink.setHeaderView(headView);

        qxdlTwink.setEnableLoadmore(true, false, null,null);//设置是否可以加载更多，是否自动加载更多，触发加载的位置，以及自定义底部视图
        qxdlTwink.setEnableRefresh(true);

        qxdlItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        qxdlOneitemEntities = new ArrayList<>();

        qxdlAdapter = new QXDLOAdapter(this, qxdlOneitemEntities);

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_divider);
        // Divider thickness of 0.25dp is converted to pixels for the current screen density.
        qxdlItemRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this, drawable, DisplayUtils.dip2px(this, 0.25f)));
        qxdlItemRecyclerView.setAdapter(qxdlAdapter);

        // Row clicks come back to this activity's `onClick`, which uses the clicked view's tag as
        // the list position.
        qxdlAdapter.setOnClickListener(this);

        //给控件设置监听器
        qxdlTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                // A refresh always restarts at page 1, and `initGetData` replaces the whole list
                // with that page.
                page = 1;
                initGetData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                // The increment happens before the request: after two load-mores `page` is 3, and
                // a failed third request puts it back to 3 instead of leaving it at 4.
                page = page + 1;
                initGetMoreData(page);
            }
        });
    }

    private void initTitle()
    {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getIntentData()
    {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only this action fills `hxId`, `dlType` and the title and starts a load; launched any
        // other way the list stays empty until the user pulls to refresh.
        if (action != null && !action.isEmpty() && action.equals("ToQXDLAct"))
        {
            hxId = intent.getStringExtra("hxId");
            dlType = intent.getStringExtra("dlType");
            title = intent.getStringExtra("title");
            titleBar.setTitle(title);
            page = 1;
            // The progress dialog is dismissed in `initGetData`'s `onNext` or `onError`.
            showProgress("加载中...");
            initGetData();
        }
    }

    /**
     * Requests the current `page` with `dlType` and, on success with rows, makes that page the
     * entire list; every failure or empty outcome empties the list.
     */
    private void initGetData() {
        Map<String, Object> m = new HashMap<>();
        m.put("page", page);
        m.put("type", dlType);
        // The page/type map is passed through `getEncRSAStr`, and its result is sent under "data"
        // next to the token in a JSON body.
        String encRSAStr = getEncRSAStr(m);

        Map<String, String> m1 = new HashMap<>();
        m1.put("data", encRSAStr);
        m1.put("token", token);

        String JSONStr = new Gson().toJson(m1);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONStr);

        Log.e(TAG, ",ToLoginMap=" + m.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // the callbacks may touch the list and views.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .daili_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in the inherited `disposables` container.
                        disposables.add(d);
                        Log.e(TAG, "initStartGetShareDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        qxdlTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG, "initStartGetShareData0=" + s);
                        // An empty body, a null parse, a non-success status, and null or empty
                        // data all end the same way: list cleared and `problemView` shown. Only
                        // the status case also passes the server message to `handResponseBmsg`.
                        if (s != null && !TextUtils.isEmpty(s))
                        {
                            QXDLEntity qxdlOneEntity = new Gson().fromJson(s, QXDLEntity.class);
                            if (qxdlOneEntity != null) {
                                int status = qxdlOneEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<QXDLEntity.DataBean> data = qxdlOneEntity.getData();
                                    if (data != null) {
                                        // Non-empty data replaces the previous rows entirely
                                        // rather than appending.
                                        if (data.size() > 0) {
                                            qxdlOneitemEntities.clear();
                                            qxdlOneitemEntities.addAll(data);
                                            qxdlAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            qxdlOneitemEntities.clear();
                                            qxdlAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        qxdlOneitemEntities.clear();
                                        qxdlAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    qxdlOneitemEntities.clear();
                                    qxdlAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(status, qxdlOneEntity.getMsg());
                                }
                            } else {
                                qxdlOneitemEntities.clear();
                                qxdlAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else
                        {
                            qxdlOneitemEntities.clear();
                            qxdlAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network failure on refresh also clears the rows already shown, unlike
                        // a failed load-more.
                        qxdlTwink.finishRefreshing();

                        qxdlOneitemEntities.clear();
                        qxdlAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);

                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartGetShareDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartGetShareDataComplete");
                    }
                });
    }

    /**
     * The parameter shadows the field; the request and the rollback check use the value captured
     * when load-more fired.
     */
    private void initGetMoreData(int page)
    {
        Map<String, Object> m = new HashMap<>();
        m.put("page", page);
        m.put("type", dlType);
        String encRSAStr = getEncRSAStr(m);

        Map<String, String> m1 = new HashMap<>();
        m1.put("data", encRSAStr);
        m1.put("token", token);

        String JSONStr = new Gson().toJson(m1);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONStr);

        Log.e(TAG, ",ToLoginMap=" + m.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .daili_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initStartGetShareDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        qxdlTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG, "initStartGetShareData0=" + s);
                        if (s != null && !TextUtils.isEmpty(s))
                        {
                            QXDLEntity qxdlOneEntity = new Gson().fromJson(s, QXDLEntity.class);
                            if (qxdlOneEntity != null) {
                                int status = qxdlOneEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<QXDLEntity.DataBean> data = qxdlOneEntity.getData();
                                    // New rows go to the end of the list; a successful response
                                    // without rows leaves the list and `problemView` as they were.
                                    if (data != null && data.size() > 0) {
                                        qxdlOneitemEntities.addAll(data);
                                        qxdlAdapter.notifyDataSetChanged();
                                    }
                                }else
                                {
                                    handResponseBmsg(status, qxdlOneEntity.getMsg());
                                    // Roll back only if no refresh reset the field in the
                                    // meantime. For example, a failed page-3 request with the
                                    // field still 3 sets it to 2, so the next load-more asks for 3
                                    // again. If a refresh had set it to 1, it stays 1.
                                    if (DLActivity.this.page == page) {
                                        DLActivity.this.page = page - 1;
                                    }
                                }
                            }else
                            {
                                // Unlike a status failure, an empty body or null parse clears
                                // every row loaded so far, earlier pages included, and shows the
                                // placeholder.
                                qxdlOneitemEntities.clear();
                                qxdlAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else
                        {
                            qxdlOneitemEntities.clear();
                            qxdlAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network failure on load-more keeps the rows already shown and only
                        // undoes the page increment, under the same check as above.
                        qxdlTwink.finishLoadmore();

                        if (DLActivity.this.page == page) {
                            DLActivity.this.page = page - 1;
                        }

                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartGetShareDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartGetShareDataComplete");
                    }
                });
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Tapping a row flips its select flag and redraws the list so the adapter can show the
            // new state; the position comes from the view's tag.
            case R.id.qxdlOneItemLinear:
                int position = (Integer) view.getTag();
                QXDLEntity.DataBean qxdlOneEntity = qxdlOneitemEntities.get(position);
                if (qxdlOneEntity != null)
                {
                    qxdlOneEntity.setSelect(!qxdlOneEntity.isSelect());
                    qxdlOneitemEntities.set(position, qxdlOneEntity);
                    qxdlAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.qxdlOneShadowLinear:
                int position1 = (Integer) view.getTag();
                break;

        }
    }
}
