/*
 * Shows a paged list of student orders for one year-month, loaded from a server, and opens a
 * detail screen for a tapped order. onCreate reads the stored credentials, then sets up the title
 * bar, the refresh layout and the adapter, and initGetData loads page 1 of the current month.
 * Pull-to-refresh and choosing a month both reload page 1 and replace the list, while load-more
 * raises the shared page field and appends to the list. Each request wraps an encrypted parameter
 * map and the token into a JSON body, runs on the IO scheduler and handles its result on the main
 * thread.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.XSOrderAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.XSOrderEntity;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.wheel.OptionsPickerView;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class XSOrderActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "XSOrderActivity";
    private String hxname;
    private String token;//令牌
    /**
     * Compared with "2" before every request to decide whether sid is sent, so it must be non-null
     * once onCreate has read it.
     */
    private String is_user;
    private String sid;
    /**
     * Month in the form sent to the server as the "time" parameter; it always changes together
     * with yearAndMonthStr.
     */
    private String yearAndMonthToServerStr;
    /**
     * The same month formatted for the label on the time button.
     */
    private String yearAndMonthStr;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;//返回标题栏

    //快速定位功能模块栏
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.xsOrderBtnTimeText)
    PingFangMediumTextView xsOrderBtnTimeText;//选择年月
    @BindView(R.id.xsOrderBtnTimeImg)
    ImageView xsOrderBtnTimeImg;//选择年月

    //学生订单列表
    @BindView(R.id.xsOrderItemRec)
    RecyclerView xsOrderItemRec;//内容显示区域Rec
    private XSOrderAdapter xsOrderAdapter;
    /**
     * The one list instance handed to the adapter; responses change it in place with clear and
     * addAll so the adapter keeps seeing it.
     */
    private List<XSOrderEntity.DataBean> xsOrderEntities;
    @BindView(R.id.xsOrderTwink)
    RefreshLayout xsOrderTwink;//下拉-上拉刷新

    /**
     * Last page requested; load-more raises it before sending and lowers it again on failure, so
     * it tracks the last page that loaded.
     */
    private int page;//页码
    private SinaRefreshView headView;//下拉视图
    private ButtonLoadingView buttonLoadView;//上拉视图
    private NoMoreDataView noMoreDataView;//大于总页数视图
    @BindView(R.id.selectTimeLinear)
    LinearLayout selectTimeLinear;//选择时间Linear区域
    @BindView(R.id.problemView)
    RelativeLayout problemView;//出现问题布局

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsorder);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        is_user = PreferenceUtils.getString(this, "IS_USER");
        sid = PreferenceUtils.getString(this, "SID");
        initTitle();
        // Must run before initGetData, because the response handlers write into the list and
        // adapter created here.
        initVie();
        // Closed by dismissProgress in the onNext or onError of the request started next.
        showProgress(getString(R.string.loadingstr));
        initGetData();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XSOrderActivity.this.finish();
            }
        });
    }

    private void initVie() {
        headView = new SinaRefreshView(this);
        xsOrderTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);

        //添加刷新和加载视图
        xsOrderTwink.setHeaderView(headView);
        xsOrderTwink.setBottomView(buttonLoadView);
        xsOrderTwink.setEnableLoadmore(true, false,null,null);
        xsOrderTwink.setEnableRefresh(true);

        xsOrderItemRec.setLayoutManager(new LinearLayoutManager(this));
        xsOrderEntities = new ArrayList<>();
        // The activity is the item click listener; see onClick for how a tapped row is resolved.
        xsOrderAdapter = new XSOrderAdapter(this, xsOrderEntities);
        xsOrderAdapter.setOnClickListener(this);
        xsOrderItemRec.setAdapter(xsOrderAdapter);

        xsOrderTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts at page 1 and replaces the whole list.
                page = 1;
                initGetAllXSOrderList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the call because initGetMoreItemData reads the field; its handlers
                // undo this when the load fails.
                page++;
                initGetMoreItemData();
            }
        });

    }

    private void initGetData() {
        // One timestamp feeds both strings so the label and the server parameter name the same
        // month.
        long currTimes = System.currentTimeMillis();
        yearAndMonthToServerStr = NumUtils.stampToYearAndMont(currTimes);
        yearAndMonthStr = NumUtils.stampToDate(currTimes);
        xsOrderBtnTimeText.setText(yearAndMonthStr);
        Log.e(TAG, "yearAndMonthStr0=" + yearAndMonthStr + ",yearAndMonthToServerStr0=" + yearAndMonthToServerStr);
        page = 1;
        initGetAllXSOrderList(page);
    }

    /**
     * 获取所有订单信息
     */
    private void initGetAllXSOrderList(final int page) {
        // The page parameter hides the field; every caller passes 1, and the field is set to 1
        // just before the call.
        Map<String, Object> initGetAllXSOrderListMap = new HashMap<>();
        initGetAllXSOrderListMap.put("hxname", hxname);
        initGetAllXSOrderListMap.put("page", page);
        initGetAllXSOrderListMap.put("is_user", is_user);
        // sid is added only when is_user is "2"; for any other value the server receives no sid.
        if (is_user.equals("2")) {
            initGetAllXSOrderListMap.put("sid", sid);
        }
        initGetAllXSOrderListMap.put("time", yearAndMonthToServerStr);

        // The whole parameter map becomes one string through the inherited getEncRSAStr, and only
        // that string is sent.
        String encRSAStr = getEncRSAStr(initGetAllXSOrderListMap);
        Map<String, Object> okHttpMap = new HashMap<>();
        okHttpMap.put("data", encRSAStr);
        okHttpMap.put("token", token);

        // Request body has the form {"data": <encrypted string>, "token": <token>}.
        String jsonStr = new Gson().toJson(okHttpMap);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        Log.e(TAG, ",initGetAllXSOrderListMap=" + initGetAllXSOrderListMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://orders.example/Api/")
                .create(ApiManager.class)
                .order_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetAllXSOrderListd=" + d.toString());
                        // Kept in the inherited disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String orderResultDatas) {
                        dismissProgress();
                        // Both onNext and onError stop the spinner and the refresh animation, so
                        // neither stays on screen whatever the outcome.
                        xsOrderTwink.finishRefreshing();
                        Log.e(TAG, "initGetAllXSOrderLists0=" + orderResultDatas);
                        if (orderResultDatas != null && !TextUtils.isEmpty(orderResultDatas)) {
                            XSOrderEntity xsOrderEntity = new Gson().fromJson(orderResultDatas, XSOrderEntity.class);
                            if (xsOrderEntity != null) {
                                // Only a status equal to Constant.SUCCESSCODE with a non-empty
                                // data list fills the list; every other outcome empties it and
                                // shows problemView.
                                if (xsOrderEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<XSOrderEntity.DataBean> orderDatas = xsOrderEntity.getData();
                                    if (orderDatas != null && orderDatas.size() > 0) {
                                        // Clearing first makes page 1 replace the rows rather than
                                        // add to them.
                                        xsOrderEntities.clear();
                                        xsOrderEntities.addAll(orderDatas);
                                        xsOrderAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    } else {
                                        xsOrderEntities.clear();
                                        xsOrderAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    xsOrderEntities.clear();
                                    xsOrderAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                xsOrderEntities.clear();
                                xsOrderAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            xsOrderEntities.clear();
                            xsOrderAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        xsOrderTwink.finishRefreshing();
                        dismissProgress();
                        // A failed reload drops the old rows too, so no earlier month's orders
                        // stay beside the error view.
                        xsOrderEntities.clear();
                        xsOrderAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetAllXSOrderListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllXSOrderListComplete");
                    }
                });

    }

    /**
     * 获取更多订单信息
     */
    private void initGetMoreItemData() {
        // Sends the same request as initGetAllXSOrderList, but with the page field that onLoadMore
        // has already raised.
        Map<String, Object> initGetAllXSOrderListMap = new HashMap<>();
        initGetAllXSOrderListMap.put("hxname", hxname);
        initGetAllXSOrderListMap.put("is_user", is_user);
        if (is_user.equals("2")) {
            initGetAllXSOrderListMap.put("sid", sid);
        }
        initGetAllXSOrderListMap.put("page", page);
        initGetAllXSOrderListMap.put("time", yearAndMonthToServerStr);

        String encRSAStr = getEncRSAStr(initGetAllXSOrderListMap);
        Map<String, Object> okHttpMap = new HashMap<>();
        okHttpMap.put("data", encRSAStr);
        okHttpMap.put("token", token);

        String jsonStr = new Gson().toJson(okHttpMap);
        final RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), jsonStr);

        Log.e(TAG, ",initGetAllXSOrderListMap=" + initGetAllXSOrderListMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://orders.example/Api/")
                .create(ApiManager.class)
                .order_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "initGetAllXSOrderListd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String orderResultDatas) {
                        dismissProgress();
                        // Stops the load-more footer rather than the refresh header.
                        xsOrderTwink.finishLoadmore();
                        Log.e(TAG, "initGetAllXSOrderLists0=" + orderResultDatas);
                        if (orderResultDatas != null && !TextUtils.isEmpty(orderResultDatas)) {
                            XSOrderEntity xsOrderEntity = new Gson().fromJson(orderResultDatas, XSOrderEntity.class);
                            if (xsOrderEntity != null) {
                                if (xsOrderEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<XSOrderEntity.DataBean> orderDatas = xsOrderEntity.getData();
                                    // Appends without clearing, so earlier pages stay; a
                                    // successful empty page changes nothing and keeps the raised
                                    // page number.
                                    if (orderDatas != null && orderDatas.size() > 0) {
                                        xsOrderEntities.addAll(orderDatas);
                                        xsOrderAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Rolls the page back so the next load-more asks again: page 3
                                    // failing leaves page at 2, and the next swipe requests 3.
                                    page--;
                                }
                            } else {
                                // An empty or unparseable body clears every loaded page, not just
                                // the one that failed.
                                xsOrderEntities.clear();
                                xsOrderAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            xsOrderEntities.clear();
                            xsOrderAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        xsOrderTwink.finishLoadmore();
                        dismissProgress();
                        // Same rollback as for a failing status: the page that could not be
                        // fetched is requested again on the next load-more.
                        page--;
                        Log.e(TAG, "initGetAllXSOrderListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllXSOrderListComplete");
                    }
                });
    }

    @OnClick({R.id.searchLinear, R.id.selectTimeLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchLinear:
                // Opens the search screen through the inherited goActivity helper.
                goActivity(XSOrderSearchActivity.class);
                break;
            case R.id.selectTimeLinear:
                showTimePickerView();
                break;
        }
    }


    private void showTimePickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the static YWZXActivity.yearAndMonthLists, the same list the
                // picker shows.
                yearAndMonthStr = YWZXActivity.yearAndMonthLists.get(options1);
                try {
                    // The chosen entry is parsed into a timestamp and formatted two ways, like the
                    // current month in initGetData; on ParseException no request is made, and
                    // yearAndMonthStr keeps the raw entry while the label and the server month
                    // stay as before.
                    long timeStamp = NumUtils.dateToStampByYD(yearAndMonthStr);
                    yearAndMonthToServerStr = NumUtils.stampToYearAndMont(timeStamp);
                    yearAndMonthStr = NumUtils.stampToDate(timeStamp);
                    Log.e(TAG, "yearAndMonthStr1=" + yearAndMonthStr + ",yearAndMonthToServerStr1=" + yearAndMonthToServerStr);
                    xsOrderBtnTimeText.setText(yearAndMonthStr);
                    // A new month starts again at page 1 and replaces the list.
                    page = 1;
                    showProgress(getString(R.string.loadingstr));
                    initGetAllXSOrderList(page);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText(getString(R.string.selecttimestr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .build();

        pvOptions.setPicker(YWZXActivity.yearAndMonthLists);
        pvOptions.show();
    }

    @Override
    public void onClick(View v) {
        //学生订单条目监听点击事件
        switch (v.getId()) {
            case R.id.xsOrderWholeLinear:
                // The tag stored under this id is read as the row's index into xsOrderEntities and
                // unboxed, so it must be an Integer.
                int tag = (int) v.getTag(R.id.xsOrderWholeLinear);
                XSOrderEntity.DataBean dataBean = xsOrderEntities.get(tag);
                if (dataBean != null) {
                    Intent intent = new Intent(this, XSOrderDetailActivity.class);
                    intent.setAction("ToXSOrderDetailAct");
                    // The detail screen receives the whole order entry under the key
                    // "xSOrderEntity" together with the action "ToXSOrderDetailAct".
                    intent.putExtra("xSOrderEntity", dataBean);
                    this.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
