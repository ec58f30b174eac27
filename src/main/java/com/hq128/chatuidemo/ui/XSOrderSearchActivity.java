/*
 * Lets the user type a keyword and, on the keyboard's search action or a pull-to-refresh, posts an
 * order_list query for that keyword and the current year-month, then shows the returned orders or
 * a problem view. onCreate reads stored credentials and the month once, then wires the text field
 * and the refresh layout. Both triggers reset page to 1 and call initGetAllXSOrderList, whose
 * main-thread callbacks replace the contents of xsOrderEntities, a list shared with the adapter.
 * Tapping a row opens XSOrderDetailActivity with that row's entity.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.google.gson.JsonParseException;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.XSOrderAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.XSOrderEntity;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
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

public class XSOrderSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by every Log.e call in this class.
     */
    private String TAG = "XSOrderSearchActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.xsddSearchEditText)
    EditText xsddSearchEditText;

    @BindView(R.id.clearImg)
    ImageView clearImg;

    @BindView(R.id.xsddTopSearchLinear)
    LinearLayout xsddTopSearchLinear;

    @BindView(R.id.cancelText)
    PingFangMediumTextView cancelText;

    @BindView(R.id.xsddSearchCJItemRec)
    RecyclerView xsddSearchCJItemRec;

    @BindView(R.id.xsddSearchCJTwink)
    RefreshLayout xsddSearchCJTwink;

    @BindView(R.id.problemView)
    RelativeLayout problemView;


    /**
     * Header and footer views are created in initVie and handed to the refresh layout, so they
     * live as long as this screen.
     */
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;

    /**
     * The shown code sets this to 1 before every request, so only the first page is ever fetched.
     */
    private int page;

    /**
     * Read once in onCreate from preferences; sid is only sent when is_user equals "2".
     */
    private String hxname, token, is_user, sid;

    /**
     * Null until the first search action or a tap on the clear icon; sent as the keywords field.
     */
    private String searchStr;

    /**
     * The same list instance is passed to the adapter, so the callbacks change it in place and
     * then call notifyDataSetChanged instead of creating a new list.
     */
    private List<XSOrderEntity.DataBean> xsOrderEntities;
    private XSOrderAdapter xsOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xsorder_search);
        // Binding must happen before initListener and initVie, which both use bound views.
        ButterKnife.bind(this);

        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        is_user = PreferenceUtils.getString(this, "IS_USER");
        sid = PreferenceUtils.getString(this, "SID");


        // Computed once here, so every request from this screen sends the month in which it was
        // opened, even if the month changes while it is open.
        yearAndMonthToServerStr = NumUtils.stampToYearAndMont(System.currentTimeMillis());

        initListener();

        initVie();
    }

    /**
     * Sets up the refresh layout and the list; the adapter reports row clicks to this activity's
     * onClick.
     */
    private void initVie() {
        headView = new SinaRefreshView(this);
        xsddSearchCJTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);

        xsddSearchCJTwink.setHeaderView(headView);
        xsddSearchCJTwink.setBottomView(buttonLoadView);
        // Load-more is turned off, and onLoadMore below only closes the footer, so no further
        // pages are requested.
        xsddSearchCJTwink.setEnableLoadmore(false, false, null, null);

        // Pull-to-refresh reruns the query with whatever searchStr currently holds, which is null
        // if no search has been made.
        xsddSearchCJTwink.setEnableRefresh(true);

        xsddSearchCJItemRec.setLayoutManager(new LinearLayoutManager(this));
        xsOrderEntities = new ArrayList<>();
        xsOrderAdapter = new XSOrderAdapter(this, xsOrderEntities);
        xsOrderAdapter.setOnClickListener(this);
        xsddSearchCJItemRec.setAdapter(xsOrderAdapter);
        xsddSearchCJTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initGetAllXSOrderList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Closes the footer at once, since there is no paging.
                xsddSearchCJTwink.finishLoadmore();
            }
        });
    }

    /**
     * Connects the text field to the clear icon and to the search request.
     */
    private void initListener() {

        xsddSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text; clearing the field from
                // onViewClicked hides it through this callback.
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


        xsddSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a request; other editor actions do nothing here.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        Log.e(TAG, "点击搜索");
                        // Appending "" turns the CharSequence into a String; an empty field gives
                        // "" rather than null.
                        searchStr = v.getText() + "";
                        page = 1;
                        initGetAllXSOrderList(page);
                        break;
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }


    /**
     * Year-month value sent as the time field; set in onCreate.
     */
    private String yearAndMonthToServerStr;

    /**
     * Builds the query map, passes it through getEncRSAStr, and posts JSON of the form {"data":
     * result, "token": token}; with is_user "2" the map holds hxname, is_user, sid, page, time and
     * keywords, otherwise the same fields without sid.
     */
    private void initGetAllXSOrderList(int page) {
        Map<String, Object> xSOrderMap = new HashMap<>();
        // The progress dialog shown here is dismissed in onNext or onError.
        showProgress(getString(R.string.loadingstr));
        xSOrderMap.put("hxname", hxname);
        xSOrderMap.put("is_user", is_user);

        if (is_user.equals("2")) {
            xSOrderMap.put("sid", sid);
        }
        xSOrderMap.put("page", page);
        xSOrderMap.put("time", yearAndMonthToServerStr);
        xSOrderMap.put("keywords", searchStr);

        String initGetAllXSOrderListData = getEncRSAStr(xSOrderMap);
        Map<String, String> initGetAllXSOrderListMap = new HashMap<>();
        initGetAllXSOrderListMap.put("data", initGetAllXSOrderListData);
        initGetAllXSOrderListMap.put("token", token);

        Gson gson = new Gson();
        String gsonStr = gson.toJson(initGetAllXSOrderListMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, gsonStr);
        Log.e(TAG, ",initGetAllXSOrderListMap=" + xSOrderMap.toString() + ",encRSAStr=" + initGetAllXSOrderListData);
        // The request runs on the io scheduler, and the results are observed on the main thread
        // because the callbacks change views.
        HttpBaseRequest.getRetrofit("https://orders.example/Api/").create(ApiManager.class).order_list(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG, "initGetAllXSOrderListd=" + d.toString());
                // The subscription is added to the inherited disposables collection.
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull String str) {
                // The progress dialog and the refresh header are closed before parsing, so every
                // outcome below ends both.
                dismissProgress();
                xsddSearchCJTwink.finishRefreshing();
                Log.e(TAG, "initGetAllXSOrderLists0=" + str);
                // Only a successful status with a non-empty data list fills the list; an empty
                // body, a parse failure, another status, or null or empty data all clear the list
                // and show problemView.
                if (str != null && !TextUtils.isEmpty(str)) {
                    Gson gson = new Gson();
                    XSOrderEntity xSOrderEntity;
                    try {
                        xSOrderEntity = gson.fromJson(str, XSOrderEntity.class);
                    } catch (JsonParseException e) {
                        Log.e(TAG, "initGetAllXSOrderListParse=" + e.toString());
                        xSOrderEntity = null;
                    }
                    if (xSOrderEntity != null) {
                        int status = xSOrderEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<XSOrderEntity.DataBean> dataBeen = xSOrderEntity.getData();
                            if (dataBeen != null) {
                                if (dataBeen.size() > 0) {
                                    // Rows are replaced rather than appended, which fits the page
                                    // always being 1.
                                    xsOrderEntities.clear();
                                    xsOrderEntities.addAll(dataBeen);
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
                } else {
                    xsOrderEntities.clear();
                    xsOrderAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request is shown the same way as an empty result.
                xsddSearchCJTwink.finishRefreshing();
                dismissProgress();
                xsOrderEntities.clear();
                xsOrderAdapter.notifyDataSetChanged();
                problemView.setVisibility(View.VISIBLE);
                Log.e(TAG, "initGetAllXSOrderListe=" + e.toString());
            }

            @Override
            public void onComplete() {
                // Nothing is needed here, because onNext and onError already close the progress
                // dialog.
                Log.e(TAG, "initGetAllXSOrderListComplete");
            }
        });
    }

    /**
     * Clear resets searchStr and the text without clearing the shown rows or sending a new
     * request; cancel closes the screen.
     */
    @OnClick({R.id.clearImg, R.id.cancelText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                searchStr = "";
                xsddSearchEditText.getText().clear();
                break;
            case R.id.cancelText:
                finish();
                break;
        }
    }


    /**
     * Handles row clicks forwarded by the adapter; the row position is read from the view tag
     * stored under the xsOrderWholeLinear id and used to look up the entity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xsOrderWholeLinear:
                int position = (int) v.getTag(R.id.xsOrderWholeLinear);
                XSOrderEntity.DataBean xSOrderEntity = xsOrderEntities.get(position);
                if (xSOrderEntity != null) {
                    Intent intent = new Intent(XSOrderSearchActivity.this, XSOrderDetailActivity.class);
                    intent.setAction("ToXSOrderDetailAct");
                    // putExtra only accepts a DataBean if it is Parcelable or Serializable, so the
                    // detail screen receives the entity itself rather than an id.
                    intent.putExtra("xSOrderEntity", xSOrderEntity);
                    startActivity(intent);
                }
                break;
        }
    }
}
