/*
 * Shows a searchable, paged list of resource entries in a RecyclerView, loaded from the
 * resource_list endpoint. A pull-down refresh, the search key, the clear icon and a
 * ZYHTUPDATEACTION broadcast all reset page to 1 and call initGetMyResourceList, which replaces
 * the rows in the shared zyhTitemEntities list. A pull-up increments page and calls
 * initGetMyResourceMoreList, which appends rows instead. Both requests pass the page and optional
 * keywords through getEncRSAStr, wrap the result with the stored token as a JSON body, and handle
 * the reply on the main thread. Row taps reach onClick through the adapter and open a profile or
 * detail screen using the row position stored in the tapped view's tag.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.ZYHTAllAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.ZYHTEntity;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The fragment is the click listener handed to the adapter, so onClick receives taps from row
 * views, not from this fragment's own layout.
 */
public class AllFBFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.zyfbSearchEditText)
    EditText zyfbSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.zyhtTopSearch)
    LinearLayout zyhtTopSearch;
    @BindView(R.id.topHirBar)
    View topHirBar;
    @BindView(R.id.zyfbItemRec)
    RecyclerView zyfbItemRec;
    @BindView(R.id.zyfbTwink)
    RefreshLayout zyfbTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * Backing list shared with zyhtAdapter. It is assigned only in initVie and afterwards changed
     * in place with clear and addAll, because the adapter holds this same instance.
     */
    private List<ZYHTEntity.DataBean> zyhTitemEntities;
    private ZYHTAllAdapter zyhtAdapter;
    /**
     * 1-based number of the last requested page. Every fresh load sets it to 1, each load-more
     * adds one, and a failed load-more subtracts one again.
     */
    private int page;
    private String TAG = "AllFBFragment";
    private Unbinder binder;
    /**
     * Read from preferences in onCreateView. token goes into every request body, and hxname is
     * compared with row user ids in onClick.
     */
    private String token;
    private String hxname;
    /**
     * Current keyword filter, set only when the search key is pressed, not while typing. Null or
     * empty means no keywords field is sent.
     */
    private String searchStr;
    /**
     * Any matching broadcast discards the paging position and reloads the list from page 1 with
     * the current filter.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ZYHTUPDATEACTION": {    //接收到更新广播 重新获取列表 更新列表
                    page = 1;
                    initGetMyResourceList();
                }
                break;
            }
        }
    };
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_all_fbfragment, container, false);
        binder = ButterKnife.bind(this, view);
        // Both values are read once per view creation, so a preference change is not seen until
        // the view is created again.
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return view;
    }

    @Override
    protected void initData() {
        page = 1;
        // The progress dialog shown here is dismissed in either onNext or onError of the request.
        showProgress(getString(R.string.loadingstr));
        initGetMyResourceList();
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // The receiver is registered first. initVie must run before any list response arrives,
        // because the callbacks use the list, adapter and refresh layout it sets up.
        initBroadRegister();
        initVie();
        initListener();
    }

    private void initBroadRegister() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ZYHTUPDATEACTION");
        // The receiver is registered on the host activity, and onDestroyView unregisters it from
        // that same activity.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        zyfbTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        zyfbTwink.setHeaderView(headView);
        zyfbTwink.setBottomView(buttonLoadView);
        zyfbTwink.setEnableLoadmore(true, false, null, null);
        zyfbTwink.setEnableRefresh(true);

        zyfbItemRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        zyhTitemEntities = new ArrayList<>();
        // The adapter gets the list instance itself, so notifyDataSetChanged after a change to
        // zyhTitemEntities is enough to redraw the rows.
        zyhtAdapter = new ZYHTAllAdapter(getActivity(), zyhTitemEntities);
        // Row views in the adapter call this fragment's onClick.
        zyhtAdapter.setOnClickListener(this);
        zyfbItemRec.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        zyfbItemRec.setAdapter(zyhtAdapter);
        zyfbTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initGetMyResourceList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // For example, with page 2 shown, pulling up requests page 3. If that request
                // fails, the callback sets page back to 2, so the next pull-up asks for 3 again.
                page = page + 1;
                initGetMyResourceMoreList();
            }
        });
    }

    private void initListener() {
        zyfbSearchEditText.addTextChangedListener(new TextWatcher() { //输入框文字变化监听 根据文字有无相应设置删除图标可见性
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        zyfbSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() { //点击软键盘搜索键 进行搜索
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: {  //点击搜索
                        Log.e(TAG, "点击搜索");
                        // Appending an empty string turns the text into a String. An empty box
                        // gives an empty searchStr, so no keywords are sent.
                        searchStr = v.getText() + "";
                        page = 1;
                        initGetMyResourceList();
                    }
                    break;
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    @OnClick(R.id.clearImg)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg: {//点击删除图标 清空搜索框内容 重新获取数据 更新列表
                zyfbSearchEditText.getText().clear();
                // An empty searchStr makes the reload send only the page, with no keywords.
                searchStr = "";
                page = 1;
                initGetMyResourceList();
            }
            break;
        }
    }


    /**
     *查询资源列表
     */
    private void initGetMyResourceList() {
        // The body is built in two layers. First a map of optional keywords and the page, for
        // example {keywords=abc, page=1}, is turned into a string by getEncRSAStr. Then {data:
        // that string, token} is serialised with Gson.
        Map<String, Object> map = new HashMap<>();
        if (searchStr != null && !searchStr.isEmpty()) { //筛选条件 搜索框文字
            map.put("keywords", searchStr);
        }
        map.put("page", page); //页码
        String encRSAStr = getEncRSAStr(map);      //加密map
        Map<String, Object> map1 = new HashMap<>();
        map1.put("data", encRSAStr);
        map1.put("token", token);
        Gson gson = new Gson();
        String queryStr = gson.toJson(map1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), queryStr);
        Log.e(TAG, ",initGetMyResourceListMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can update views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).resource_list(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // The subscription is kept in the inherited disposables container.
                disposables.add(d);
                Log.e(TAG, "initFBd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                // The progress dialog and refresh indicator are stopped before parsing, so they
                // stop even for a blank or failed reply.
                dismissProgress();
                zyfbTwink.finishRefreshing();
                Log.e(TAG, "initGetMyResourceLists0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    ZYHTEntity zyhtEntity = new Gson().fromJson(s, ZYHTEntity.class);
                    if (zyhtEntity != null) {
                        // The rows are replaced and problemView is hidden only when the status
                        // equals Constant.SUCCESSCODE and data is non-empty. A blank body, a null
                        // parse, another status, or null or empty data each clear the list and
                        // show problemView.
                        if (zyhtEntity.getStatus() == Constant.SUCCESSCODE) {
                            List<ZYHTEntity.DataBean> data = zyhtEntity.getData();
                            if (data != null) {
                                if (data.size() > 0) {
                                    zyhTitemEntities.clear();
                                    zyhTitemEntities.addAll(data);
                                    zyhtAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.GONE);
                                } else {
                                    zyhTitemEntities.clear();
                                    zyhtAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                zyhTitemEntities.clear();
                                zyhtAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            zyhTitemEntities.clear();
                            zyhtAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        zyhTitemEntities.clear();
                        zyhtAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                } else {
                    zyhTitemEntities.clear();
                    zyhtAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // An error ends the same way as a failed reply: empty list, problemView shown,
                // indicators stopped.
                zyfbTwink.finishRefreshing();
                dismissProgress();
                zyhTitemEntities.clear();
                zyhtAdapter.notifyDataSetChanged();
                problemView.setVisibility(View.VISIBLE);
                Log.e(TAG, "initGetMyResourceListe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetMyResourceListComplete");
            }
        });
    }

    /**
     *
     * 查询更多资源列表
     */
    private void initGetMyResourceMoreList() {
        // The request has the same shape as initGetMyResourceList, but page has already been
        // incremented by onLoadMore.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if(searchStr!=null&&!searchStr.isEmpty()){
            map.put("keywords",searchStr);
        }
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("data",encRSAStr);
        map1.put("token",token);
        Gson gson = new Gson();
        String queryStr = gson.toJson(map1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), queryStr);
        Log.e(TAG, ",initGetMyResourceListMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).resource_list(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initFBd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                // This stops the load-more footer instead of the refresh header.
                zyfbTwink.finishLoadmore();
                Log.e(TAG, "initGetMyResourceLists0=" + s);
                if (s!=null&&!TextUtils.isEmpty(s)){
                    ZYHTEntity zyhtEntity = new Gson().fromJson(s, ZYHTEntity.class);
                    if (zyhtEntity != null) {
                        if (zyhtEntity.getStatus() == Constant.SUCCESSCODE) {
                            List<ZYHTEntity.DataBean> data = zyhtEntity.getData();
                            // Rows are appended after the existing ones, so earlier pages stay
                            // visible. Null or empty data leaves the list as it is.
                            if (data != null&&data.size()>0) {
                                zyhTitemEntities.addAll(data);
                                zyhtAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-success status rolls page back, so the next pull-up asks for
                            // the same page again.
                            page = page - 1;
                        }
                    } else {
                        // A blank body or null parse clears the whole list, including rows from
                        // earlier pages.
                        zyhTitemEntities.clear();
                        zyhtAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                    }
                }else {
                    zyhTitemEntities.clear();
                    zyhtAdapter.notifyDataSetChanged();
                    problemView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                zyfbTwink.finishLoadmore();
                dismissProgress();
                // An error rolls page back but keeps the rows already shown.
                page = page - 1;
                Log.e(TAG, "initGetMyResourceListe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetMyResourceListComplete");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This removes the receiver added in initBroadRegister. binder.unbind then nulls the bound
        // view fields, so nothing may use them after this point.
        getActivity().unregisterReceiver(receiver);
        binder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zyhtHeadImg: {    //点击 zyhtHeadImg 查看 个人信息 若不是本人为查看他人
                // The adapter stores the row position in the tag keyed by this view id. The
                // position indexes zyhTitemEntities directly, so it must match the list's current
                // contents.
                int position = (int) v.getTag(R.id.zyhtHeadImg);
                ZYHTEntity.DataBean zyhtItemDataBean = zyhTitemEntities.get(position);
                if (zyhtItemDataBean != null) {
                    String userid = zyhtItemDataBean.getUserid();
                    // A tap on one's own avatar does nothing. Only other users' ids open
                    // NearByFreDetailActivity.
                    if (!hxname.equals(userid)) {    //如果不是自己
                        Intent intent = new Intent(getActivity(), NearByFreDetailActivity.class);  //跳转NearByFreDetailActivity
                        intent.setAction("ZYHTToNearBy");
                        intent.putExtra("username", userid);  //携带参数 username 文字值
                        startActivity(intent);
                    }
                }

            }
            break;
            case R.id.zyhWholeLinear: {  //点击 zyhWholeLinear 查看 详情
                int position = (int) v.getTag(R.id.zyhWholeLinear);
                ZYHTEntity.DataBean zyhtItemDataBean = zyhTitemEntities.get(position);
                if (zyhtItemDataBean != null) {
                    Intent intent = new Intent(getActivity(), ZYHTDetailActivity.class); //跳转 ZYHTDetailActivity
                    intent.setAction("ZYHTToDetail");
                    // Passing the bean as an extra needs DataBean to be Serializable or Parcelable
                    // to pick this putExtra overload.
                    intent.putExtra("zyhtItemDataBean", zyhtItemDataBean);    //携带参数 zyhtItemDataBean 数据类
                    startActivity(intent);
                }
            }
            break;
        }
    }


}
