/*
 * Shows a paged list of KHGLItemEntity.DataBean rows for one selected month, fetched through
 * ApiManager.client_list. onCreateView reads four session strings from preferences. initView
 * builds the refresh layout, adapter and backing list and registers a broadcast receiver, and
 * initData formats the current month and loads page 1. Pull-to-refresh, the broadcast and the
 * month picker each reset page to 1 and call initGetAllKHList, which replaces the list; load-more
 * raises page and calls initGetAllKHMoreList, which appends. The fields page,
 * yearAndMonthToServerStr and kHGLItemEntities are shared by these paths, and the response
 * handlers need the list and adapter that initView creates.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.KHGLItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.KHGLItemEntity;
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
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class KHGLCJFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.khglCJItemRec)
    RecyclerView khglCJItemRec;
    @BindView(R.id.khglCJTwink)
    RefreshLayout khglCJTwink;
    private Unbinder binder;
    /**
     * Month text shown in selectTimeText, produced by NumUtils.stampToDate in initData and in the
     * picker callback.
     */
    private String yearAndMonthStr;
    /**
     * Month sent as the time parameter of every list request; refresh and load-more leave it
     * unchanged, so paging stays within the selected month.
     */
    private String yearAndMonthToServerStr;
    /**
     * Backing list handed to khglItemAdapter; it is changed in place and followed by
     * notifyDataSetChanged, and onClick indexes into it by row position.
     */
    private List<KHGLItemEntity.DataBean> kHGLItemEntities;
    private String TAG = "Fragment";
    /**
     * hxname, token, is_user and sid are read once in onCreateView and reused by every request;
     * sid is sent only when is_user equals "2".
     */
    private String hxname;
    private String token;
    private String is_user;
    private String sid;
    private KHGLItemAdapter khglItemAdapter;
    /**
     * Last page requested: 1 after any reload, raised by one before each load-more and lowered by
     * one when that request fails or returns another status. For example, with pages 1 and 2
     * loaded, load-more sets 3, and an error sets it back to 2, so the next load-more asks for 3
     * again.
     */
    private int page;
    /**
     * Reloads page 1 of the current month when the matching action arrives; unlike initData and
     * the picker, it shows no progress dialog first.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "UPDATEKEHUGLITEMACTION":
                    page = 1;
                    initGetAllKHList(page);
                    break;
            }
        }
    };
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    @BindView(R.id.selectTimeText)
    PingFangMediumTextView selectTimeText;
    @BindView(R.id.selectTimeImg)
    ImageView selectTimeImg;
    @BindView(R.id.selectTimeLinear)
    LinearLayout selectTimeLinear;
    private boolean isFirst = true;
    /**
     * Placeholder shown whenever a reload yields no rows or fails, and hidden again once rows
     * arrive.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ywzxcjfragment, container, false);
        // Binding must happen before any annotated view field is used; binder is kept so
        // onDestroyView can release the bindings.
        binder = ButterKnife.bind(this, view);
        // Preferences are read only here, so later changes to these values reach requests only
        // after the view is recreated.
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        is_user = PreferenceUtils.getString(getActivity(), "IS_USER");
        sid = PreferenceUtils.getString(getActivity(), "SID");
        return view;
    }

    /**
     * Starts from the current month; the same timestamp is formatted once for the server and once
     * for display, so both strings describe the same month.
     */
    @Override
    protected void initData() {
        long timeStamp = System.currentTimeMillis();
        yearAndMonthToServerStr = NumUtils.stampToYearAndMont(timeStamp);
        yearAndMonthStr = NumUtils.stampToDate(timeStamp);
        selectTimeText.setText(yearAndMonthStr);
        Log.e(TAG, "yearAndMonthStr0=" + yearAndMonthStr + ",yearAndMonthToServerStr0=" + yearAndMonthToServerStr);

        page = 1;

        // The dialog is closed by dismissProgress in both onNext and onError of the request.
        showProgress(getString(R.string.loadingstr));
        initGetAllKHList(page);
    }

    /**
     * Requests one page and replaces the whole list with the result. The parameter shadows the
     * field, and every caller passes the field just after setting it to 1.
     */
    private void initGetAllKHList(int page) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("hxname", hxname);
        paramsMap.put("is_user", is_user);
        if (is_user.equals("2")) {
            paramsMap.put("sid", sid);
        }
        paramsMap.put("page", page);
        paramsMap.put("time", yearAndMonthToServerStr);

        // Only the string returned by getEncRSAStr for these parameters is sent, wrapped with the
        // token in a JSON body holding the keys data and token.
        String encRSAStr = getEncRSAStr(paramsMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetAllKHListMap=" + paramsMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class);
        // The call runs on the IO scheduler and its callbacks on the main thread, which the view
        // updates in the handlers require.
        apiManager.client_list(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in the inherited disposables collection rather
                        // than disposed here.
                        disposables.add(d);
                        Log.e(TAG, "initGetAllKHListd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress dialog and the refresh header are closed before parsing, so
                        // they close even when the body is empty or the status is not a success.
                        dismissProgress();
                        khglCJTwink.finishRefreshing();
                        Log.e(TAG, "initGetAllKHLists0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            KHGLItemEntity kHGLItemEntity = new Gson().fromJson(s, KHGLItemEntity.class);
                            if (kHGLItemEntity != null) {
                                // Only a status equal to Constant.SUCCESSCODE with a non-empty
                                // data list fills the list. Every other outcome (empty body, null
                                // parse, other status, null or empty data) clears it and shows
                                // problemView.
                                if (kHGLItemEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<KHGLItemEntity.DataBean> dataBeans = kHGLItemEntity.getData();
                                    if (dataBeans != null) {
                                        if (dataBeans.size() > 0) {
                                            // Clearing before addAll makes the first page replace
                                            // rows from an earlier month or page instead of
                                            // extending them.
                                            kHGLItemEntities.clear();
                                            kHGLItemEntities.addAll(dataBeans);
                                            khglItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            kHGLItemEntities.clear();
                                            khglItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        kHGLItemEntities.clear();
                                        khglItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    kHGLItemEntities.clear();
                                    khglItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                kHGLItemEntities.clear();
                                khglItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            kHGLItemEntities.clear();
                            khglItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed reload also empties the list, so rows from a previous month
                        // never stay next to the placeholder.
                        khglCJTwink.finishRefreshing();
                        dismissProgress();
                        kHGLItemEntities.clear();
                        khglItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetAllKHListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllKHListComplete");
                    }
                });
    }

    /**
     * Builds the same request as initGetAllKHList but reads the page field directly, which
     * onLoadMore has already raised, and appends the returned rows.
     */
    private void initGetAllKHMoreList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("hxname", hxname);
        paramsMap.put("is_user", is_user);
        if (is_user.equals("2")) {
            paramsMap.put("sid", sid);
        }
        paramsMap.put("page", page);
        paramsMap.put("time", yearAndMonthToServerStr);

        String encRSAStr = getEncRSAStr(paramsMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetAllKHListMap=" + paramsMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class);
        apiManager.client_list(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetAllKHListd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Ends the load-more footer rather than the refresh header, since only
                        // onLoadMore starts this request.
                        khglCJTwink.finishLoadmore();
                        Log.e(TAG, "initGetAllKHLists0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            KHGLItemEntity kHGLItemEntity = new Gson().fromJson(s, KHGLItemEntity.class);
                            if (kHGLItemEntity != null) {
                                if (kHGLItemEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<KHGLItemEntity.DataBean> dataBeans = kHGLItemEntity.getData();
                                    if (dataBeans != null) {
                                        // On success, an empty data list leaves the rows untouched
                                        // and keeps page at its raised value.
                                        if (dataBeans.size() > 0) {
                                            // Appends without clearing, so rows from earlier pages
                                            // stay above the new ones in order.
                                            kHGLItemEntities.addAll(dataBeans);
                                            khglItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A non-success status undoes the increment from onLoadMore,
                                    // so the same page is requested next time.
                                    page = page - 1;
                                }
                            } else {
                                // Unlike a non-success status, a null parse or an empty body wipes
                                // every loaded page and shows problemView.
                                kHGLItemEntities.clear();
                                khglItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            kHGLItemEntities.clear();
                            khglItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        khglCJTwink.finishLoadmore();
                        dismissProgress();
                        // Rolls back the increment, so a failed request for page 3 leaves page at
                        // 2; rows already loaded are kept.
                        page = page - 1;
                        Log.e(TAG, "initGetAllKHListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllKHListComplete");
                    }
                });
    }

    @Override
    protected void initView() {
        initVie();
        initRegisterBroad();
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Sets up the refresh header, the load-more footer and the list adapter; kHGLItemEntities and
     * khglItemAdapter created here are used by both request handlers.
     */
    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        // Refresh is disabled here and enabled again below, after the header view is attached.
        khglCJTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        khglCJTwink.setHeaderView(headView);
        khglCJTwink.setBottomView(buttonLoadView);
        khglCJTwink.setEnableLoadmore(true, false, null, null);
        khglCJTwink.setEnableRefresh(true);

        khglCJItemRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        kHGLItemEntities = new ArrayList<>();
        khglItemAdapter = new KHGLItemAdapter(getActivity(), kHGLItemEntities);
        // Row clicks reported by the adapter go to this fragment's onClick.
        khglItemAdapter.setOnClickListener(this);
        khglCJItemRec.setAdapter(khglItemAdapter);
        khglCJTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                // Pull-to-refresh always restarts at page 1 of the selected month.
                page = 1;
                initGetAllKHList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                // The increment happens before the request, and the load-more handlers undo it on
                // failure.
                page = page + 1;
                initGetAllKHMoreList();
            }
        });
    }

    /**
     * Paired with unregisterReceiver in onDestroyView. Android throws if a receiver is
     * unregistered without having been registered, so registration must happen once per view.
     */
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATEKEHUGLITEMACTION");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind means a late broadcast cannot start a request whose handlers
        // would touch views that unbind has nulled.
        getActivity().unregisterReceiver(receiver);
        binder.unbind();
    }

    /**
     * The clicked view must carry its row position as an Integer tag under
     * R.id.khglitemWholeLinear, otherwise the cast fails. That position then indexes
     * kHGLItemEntities.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.khglitemWholeLinear:
                int pos = (int) v.getTag(R.id.khglitemWholeLinear);
                KHGLItemEntity.DataBean kHGLItemEntity = kHGLItemEntities.get(pos);
                if (kHGLItemEntity != null) {
                    Intent intent = new Intent(getActivity(), KHDetailActivity.class);
                    intent.setAction("KHGLFraToKHDetail");
                    // The whole DataBean is sent as an extra, which requires it to be Serializable
                    // or Parcelable.
                    intent.putExtra("kHGLItemEntity", kHGLItemEntity);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Only the month selector is bound here; row clicks arrive through onClick.
     */
    @OnClick({R.id.selectTimeLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectTimeLinear:
                showMonthPickerView();
                break;
        }
    }

    /**
     * Offers the entries of YWZXActivity.yearAndMonthLists and, on selection, reloads page 1 for
     * the chosen month.
     */
    private void showMonthPickerView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                yearAndMonthStr = YWZXActivity.yearAndMonthLists.get(options1);
                try {
                    // Parses the chosen entry to a timestamp and formats it again into the server
                    // and display forms. If parsing throws, yearAndMonthStr keeps the raw entry,
                    // while the shown text, the server month and the list stay as they were.
                    long dateToStampByYD = NumUtils.dateToStampByYD(yearAndMonthStr);
                    yearAndMonthToServerStr = NumUtils.stampToYearAndMont(dateToStampByYD);
                    yearAndMonthStr = NumUtils.stampToDate(dateToStampByYD);
                    Log.e(TAG, "yearAndMonthStr1=" + yearAndMonthStr + ",yearAndMonthToServerStr1=" + yearAndMonthToServerStr);
                    selectTimeText.setText(yearAndMonthStr);
                    // Resets to page 1 because the load-more position belonged to the previously
                    // selected month.
                    page = 1;
                    showProgress(getString(R.string.loadingstr));
                    initGetAllKHList(page);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setTitleText(getString(R.string.selecttimestr))//标题文字
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2)
                .build();
        // The same static list supplies both the choices and the selected value in the callback,
        // so options1 indexes straight into it.
        pvOptions.setPicker(YWZXActivity.yearAndMonthLists);//条件选择器
        pvOptions.show();
    }
}
