/*
 * Shows a month-filtered, paged list of entries fetched from a server, with pull-to-refresh,
 * load-more, swipe-to-delete and tap-through to a detail screen. Each request passes its
 * parameters through the inherited getEncRSAStr, wraps the result with the stored token in a JSON
 * body and posts it on an IO thread, and the reply is handled on the main thread. The backing
 * list, the adapter and the page counter are shared by the first-page loader, the load-more loader
 * and the delete handler. A month pick, a refresh gesture and an external broadcast all reset to
 * page 1 and reload.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.KHGLItemAdapter;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.KHGLItemEntity;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.utils.cehua.SwipeLayoutManager;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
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

/**
 * Registered as the adapter's click listener, so row taps arrive in onClick and are told apart by
 * view id; the row position is read from a tag keyed by that same id.
 */
public class KHGLAllFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.khglAllItemRec)
    RecyclerView khglAllItemRec;
    @BindView(R.id.khglAllTwink)
    RefreshLayout khglAllTwink;
    @BindView(R.id.selectTimeText)
    PingFangMediumTextView selectTimeText;
    @BindView(R.id.selectTimeImg)
    ImageView selectTimeImg;
    @BindView(R.id.selectTimeLinear)
    LinearLayout selectTimeLinear;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private Unbinder binder;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private KHGLItemAdapter khglItemAdapter;
    /**
     * Backing list handed to the adapter in initVie; it is only changed in place (clear, addAll,
     * remove) followed by notifyDataSetChanged, and is never reassigned, so the adapter keeps
     * seeing the same instance.
     */
    private List<KHGLItemEntity.DataBean> kHGLItemEntities;
    /**
     * yearAndMonthStr is the label shown in selectTimeText, and yearAndMonthToServerStr is the
     * same month in the form sent as "time"; both are produced by NumUtils from one timestamp so
     * they stay in step.
     */
    private String yearAndMonthStr, yearAndMonthToServerStr;
    private BaseDialog dialog;
    /**
     * Holds the last page that loaded successfully: every full reload sets it to 1, and it is
     * raised by one only when a load-more reply brings at least one item.
     */
    private int page;//分页
    private String hxname, token, is_user, sid;
    /**
     * deletTaskId and deletItemPosition carry the chosen row from the delete tap, through the
     * confirmation dialog, to initDelet and its reply handler.
     */
    private String deletTaskId;
    private int deletItemPosition;
    private String TAG = "Fragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ywzxall_fragment, container, false);
        binder = ButterKnife.bind(this, view);
        // Read once per view creation; every request uses these copies, and is_user is later
        // compared with "2" to decide whether sid is sent.
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        is_user = PreferenceUtils.getString(getActivity(), "IS_USER");
        sid = PreferenceUtils.getString(getActivity(), "SID");
        return view;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // One timestamp yields both month strings, so the first load is for the current month.
        long ms = System.currentTimeMillis();
        yearAndMonthToServerStr = NumUtils.stampToYearAndMont(ms);
        yearAndMonthStr = NumUtils.stampToDate(ms);
        selectTimeText.setText(yearAndMonthStr);
        Log.e(TAG, "yearAndMonthStr0=" + yearAndMonthStr + ",yearAndMonthToServerStr0=" + yearAndMonthToServerStr);

        //获取列表数据
        page = 1;
        // The reply handlers use the list and adapter created in initVie, so that setup must have
        // happened before this reply arrives.
        showProgress(getString(R.string.loadingstr));
        initGetAllKHList(page);
    }

    //获取列表数据
    private void initGetAllKHList(int page) {
        // Loads one page and replaces the whole list with it; every other outcome (empty body,
        // unparsable body, non-success status, null or empty data, or an error) leaves an empty
        // list with problemView shown.
        final Map<String, Object> params = new HashMap<>();
        params.put("hxname", hxname);
        params.put("is_user", is_user);
        // sid is added only when is_user is "2"; otherwise the server gets no sid.
        if (is_user.equals("2"))
            params.put("sid", sid);
        params.put("page", page);
        params.put("time", yearAndMonthToServerStr);
        //加密
        String encRSAStr = getEncRSAStr(params);
        // Outer envelope: the encrypted string under "data" plus the token in clear, serialized by
        // Gson and sent as a UTF-8 JSON body.
        final Map<String, String> maps = new HashMap<>();
        maps.put("data", encRSAStr);
        maps.put("token", token);
        //再次封装数据
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //请求数据
        Log.e(TAG, ",initGetAllKHListMap=" + params.toString() + ",encRSAStr=" + encRSAStr);
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // the callbacks below touch views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).user_client_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetAllKHListd=" + d.toString());
                        // The Disposable goes into the inherited disposables collection so the
                        // pending call can be disposed together with the others.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress dialog and refresh header are closed before any parsing, so
                        // they end on every reply path.
                        dismissProgress();
                        khglAllTwink.finishRefreshing();
                        Log.e(TAG, "initGetAllKHLists0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            //解析
                            Gson gson = new Gson();
                            KHGLItemEntity resultBean = gson.fromJson(s, KHGLItemEntity.class);
                            if (resultBean != null) {
                                int status = resultBean.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<KHGLItemEntity.DataBean> data = resultBean.getData();
                                    if (data != null) {
                                        // Example: a reply with 10 items replaces the list with
                                        // those 10 and hides problemView; a reply with 0 items
                                        // empties the list and shows problemView.
                                        if (data.size()>0) {
                                            kHGLItemEntities.clear();
                                            kHGLItemEntities.addAll(data);
                                            khglItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else{
                                            kHGLItemEntities.clear();
                                            khglItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        kHGLItemEntities.clear();
                                        khglItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    kHGLItemEntities.clear();
                                    khglItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                kHGLItemEntities.clear();
                                khglItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            kHGLItemEntities.clear();
                            khglItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error path matches an empty reply: header stopped, list cleared,
                        // problemView shown.
                        khglAllTwink.finishRefreshing();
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

    //加载更多
    private void initGetAllKHMoreList() {
        // Requests page + 1 without changing page; the counter moves only in onNext once items
        // arrive. Example: after page 1, this asks for 2; if 8 items come back, page becomes 2 and
        // they are appended; if none come back, page stays 1 and the next load-more asks for 2
        // again.
        final Map<String, Object> params = new HashMap<>();
        params.put("hxname", hxname);
        params.put("is_user", is_user);
        if (is_user.equals("2"))
            params.put("sid", sid);
        params.put("page", page + 1);
        params.put("time", yearAndMonthToServerStr);
        //加密
        String encRSAStr = getEncRSAStr(params);
        final Map<String, String> maps = new HashMap<>();
        maps.put("data", encRSAStr);
        maps.put("token", token);
        //再次封装数据
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //请求数据
        Log.e(TAG, ",initGetAllKHListMap=" + params.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).user_client_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetAllKHListd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Stops the footer's loading state rather than the refresh header.
                        khglAllTwink.finishLoadmore();
                        Log.e(TAG, "initGetAllKHLists0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            //解析
                            Gson gson = new Gson();
                            KHGLItemEntity resultBean = gson.fromJson(s, KHGLItemEntity.class);
                            if (resultBean != null) {
                                int status = resultBean.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<KHGLItemEntity.DataBean> data = resultBean.getData();
                                    if (data != null) {
                                        // Empty or null data leaves both the list and page
                                        // unchanged, so loaded rows stay visible.
                                        if (data.size()>0) {
                                            page = page + 1;
                                            kHGLItemEntities.addAll(data);
                                            khglItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }
                                    }
                                }else{
                                    // A non-success status only logs; rows already shown are kept.
                                    Log.e(TAG, "initGetFriendDyMoreItemDataStatus=" + status);
                                }
                            }else{
                                // Unlike a bad status, an unparsable or empty body here wipes the
                                // loaded rows and shows problemView.
                                kHGLItemEntities.clear();
                                khglItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            kHGLItemEntities.clear();
                            khglItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On error the list is left as it was; only the footer and the dialog are
                        // closed.
                        khglAllTwink.finishLoadmore();
                        dismissProgress();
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
        // initVie creates the list and adapter that every reply handler uses; the receiver
        // registered here is removed in onDestroyView.
        initVie();
        initRegisterBroad();
    }

    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        // The later setEnableRefresh(true) overrides this, so pull-to-refresh ends up enabled.
        khglAllTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        khglAllTwink.setHeaderView(headView);
        khglAllTwink.setBottomView(buttonLoadView);
        // 设置 是否开启上拉加载更多和下拉刷新
        khglAllTwink.setEnableLoadmore(true, false, null, null);
        khglAllTwink.setEnableRefresh(true);
        khglAllItemRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        kHGLItemEntities = new ArrayList<>();
        // The adapter gets the same list instance that the loaders and the delete handler change.
        khglItemAdapter = new KHGLItemAdapter(getActivity(), kHGLItemEntities);
        khglItemAdapter.setOnClickListener(this);
        khglAllItemRec.setAdapter(khglItemAdapter);
        // 刷新监听
        khglAllTwink.setOnRefreshListener(new RefLisAdapter() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //刷新
                page = 1;
                initGetAllKHList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                //加载更多
                initGetAllKHMoreList();
            }
        });
    }

    private void initRegisterBroad() {
        // Filter for the list update broadcast
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATEKEHUGLITEMACTION");
        // Registered on the host activity, so it has to be unregistered on that same activity,
        // which onDestroyView does.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * Whenever this action is broadcast, the list reloads from page 1, dropping any extra pages
     * loaded so far.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "UPDATEKEHUGLITEMACTION":
                    //刷新列表
                    page = 1;
                    initGetAllKHList(page);
                    break;
            }
        }
    };

    private boolean isFirst = true;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with initRegisterBroad in initView, so each view lifetime holds exactly one
        // registration; binder.unbind afterwards sets the bound view fields to null.
        getActivity().unregisterReceiver(receiver);
        binder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.deleteView://删除
                // The position comes from a tag stored on the delete view under its own id.
                deletItemPosition = (int) view.getTag(R.id.deleteView);
                // Closes the swiped-open row before the dialog appears.
                SwipeLayoutManager.getInstance().closeOpenInstance();
                KHGLItemEntity.DataBean dataBean = kHGLItemEntities.get(deletItemPosition);
                if (dataBean != null) {
                    // Id and position are kept in fields because the dialog's confirm button later
                    // calls initDelet, which takes no arguments.
                    deletTaskId = dataBean.getId();
                    //显示弹窗
                    initPopDialog();
                }
                Log.e(TAG, "delet-->itemPosition=" + deletItemPosition);
                break;
            case R.id.khglitemWholeLinear://整条跳转详情
                int infoPosition = (int) view.getTag(R.id.khglitemWholeLinear);
                KHGLItemEntity.DataBean dataBeanInfo = kHGLItemEntities.get(infoPosition);
                if (dataBeanInfo != null) {
                    //跳转详情
                    Intent intent = new Intent(getActivity(), KHDetailActivity.class);
                    // The detail screen receives the row through this action and the
                    // "kHGLItemEntity" extra; putting the object as an extra requires its type to
                    // be Serializable or Parcelable.
                    intent.setAction("KHGLFraToKHDetail");
                    intent.putExtra("kHGLItemEntity", dataBeanInfo);
                    startActivity(intent);
                }
                break;
        }
    }

    //弹窗
    private void initPopDialog() {
        // Not cancelable, so the dialog closes only through the cancel or confirm buttons below.
        dialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        // 查找View
        TextView cacelText = dialog.getView(R.id.cacelText);
        // 设置点击事件
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        // 查找View
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定删除吗？");
        TextView confirmText = dialog.getView(R.id.confirmText);
        // 设置点击事件
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the delete starts, so only initDelet's progress
                // dialog remains on screen.
                if (dialog != null)
                    dialog.dismiss();
                //删除
                initDelet();
            }
        });
    }

    //删除
    private void initDelet() {
        // Sends hxname and the stored id to del_client; this envelope carries the encrypted string
        // under the key "datas".
        showProgress(getString(R.string.deletingstr));
        final Map<String, Object> params = new HashMap<>();
        params.put("hxname", hxname);
        params.put("id", deletTaskId);
        //加密
        String encRSAStr = getEncRSAStr(params);
        final Map<String, String> maps = new HashMap<>();
        maps.put("datas", encRSAStr);
        maps.put("token", token);
        //再次封装数据
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        //请求数据
        Log.e(TAG, ",initDeletMap=" + params.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).del_client(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initDeletd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initDelets0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            //解析
                            Gson gson = new Gson();
                            BaseEntity resultBean = gson.fromJson(s, BaseEntity.class);
                            if (resultBean != null) {
                                int status = resultBean.getStatus();
                                switch (status) {
                                    // On success, the row at the position stored at tap time is
                                    // removed; other statuses go to the inherited handResponse,
                                    // and errors go to handleFailure, both leaving the list
                                    // unchanged.
                                    case Constant.SUCCESSCODE:
                                        //服务器响应,成功
                                        Toast.makeText(getActivity(), getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                        //删除Item
                                        kHGLItemEntities.remove(deletItemPosition);
                                        khglItemAdapter.notifyDataSetChanged();
                                        break;
                                    default:
                                        //其他
                                        handResponse(status);
                                        break;
                                }
                            }
                        } else {
                            //服务器无响应
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        //请求出错
                        handleFailure(e);
                        Log.e(TAG, "initDelete=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initDeletComplete");
                    }
                });
    }

    //显示月份选择器
    private void showMonthPickerView() {
        // The choices are YWZXActivity's static yearAndMonthLists, and options1 is the index of
        // the picked entry.
        OptionsPickerView pvMonth = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                yearAndMonthStr = YWZXActivity.yearAndMonthLists.get(options1);
                // The picked text is parsed to a timestamp and then formatted twice, so the label
                // and the server value come from the same instant. If parsing throws, no request
                // is made and the label, server month and page stay as they were, although
                // yearAndMonthStr already holds the raw picked text.
                try {
                    //转时间戳
                    long timeStamp = NumUtils.dateToStampByYD(yearAndMonthStr);
                    yearAndMonthToServerStr = NumUtils.stampToYearAndMont(timeStamp);
                    //处理后的时间
                    yearAndMonthStr = NumUtils.stampToDate(timeStamp);
                    Log.e(TAG, "yearAndMonthStr1=" + yearAndMonthStr + ",yearAndMonthToServerStr1=" + yearAndMonthToServerStr);
                    selectTimeText.setText(yearAndMonthStr);
                    // A new month always restarts from page 1 and shows the progress dialog.
                    page = 1;
                    showProgress(getString(R.string.loadingstr));
                    initGetAllKHList(page);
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
        // The same static list fills the picker that the listener above indexes with options1.
        pvMonth.setPicker(YWZXActivity.yearAndMonthLists);
        pvMonth.show();
    }

    /**
     * The binding class routes selectTimeLinear clicks here; the switch handles only that id.
     */
    @OnClick(R.id.selectTimeLinear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectTimeLinear://选择时间
                showMonthPickerView();
                break;
        }
    }
}
