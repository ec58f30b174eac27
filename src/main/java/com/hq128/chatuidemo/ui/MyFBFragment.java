/*
 * Shows the user's own resource list in a pull-to-refresh RecyclerView and lets them open an
 * item's detail screen or the ZYFBActivity screen. initGetMyResourceList puts hxname into a map,
 * turns it into a string with getEncRSAStr, and sends it with the stored token as a JSON body
 * through Retrofit on an io thread. The reply is handled on the main thread, where it replaces the
 * contents of zyhTitemEntities, the list the adapter was built with. The same fetch runs from
 * initData, from a pull-down refresh and from a "ZYHTUPDATEACTION" broadcast. hxname and token are
 * read in onCreateView and the adapter is built in initVie, so both must be done before any reply
 * arrives.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.ZYHTAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.ZYHTEntity;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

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

public class MyFBFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.myfbRecyclerView)
    RecyclerView myfbRecyclerView;
    @BindView(R.id.myfbTwink)
    RefreshLayout myfbTwink;
    @BindView(R.id.fbCircleView)
    CircleImageView fbCircleView;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private Unbinder binder;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private List<ZYHTEntity.DataBean> zyhTitemEntities;
    private ZYHTAdapter zyhtAdapter;
    private String hxname;
    private String token;

    /**
     * Refetches the list whenever a "ZYHTUPDATEACTION" broadcast arrives; it is registered in
     * initBroadRegister and unregistered in onDestroyView.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "ZYHTUPDATEACTION":
                    initGetMyResourceList();
                    break;
            }
        }
    };
    /**
     * Makes the loading dialog appear only for the first fetch; later fetches show only the
     * refresh header.
     */
    private boolean isFirst=true;
    private String TAG="MyFBFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_fbfragment, container, false);
        binder = ButterKnife.bind(this, view);
        // Read once per view creation, so every later fetch, including broadcast-triggered ones,
        // sends these same values until the view is recreated.
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");

        return view;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        initGetMyResourceList();
    }

    @Override
    protected void initView() {
        // The receiver is registered on the activity here and paired with the unregister in
        // onDestroyView, so it stops firing once the view is gone.
        initBroadRegister();
        initVie();
    }

    private void initBroadRegister() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ZYHTUPDATEACTION");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void initVie() {
        headView = new SinaRefreshView(getActivity());
        // Refresh is switched off while the header and footer views are installed and switched
        // back on at the end; load-more stays disabled, so onLoadMore below never fetches
        // anything.
        myfbTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(getActivity());
        noMoreDataView = new NoMoreDataView(getActivity());
        myfbTwink.setHeaderView(headView);
        myfbTwink.setBottomView(buttonLoadView);
        myfbTwink.setEnableLoadmore(false, false, null, null);
        myfbTwink.setEnableRefresh(true);

        myfbRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is given this list, and the code below only clears and refills it in place,
        // then calls notifyDataSetChanged, so the field is never reassigned after this point.
        zyhTitemEntities = new ArrayList<>();
        zyhtAdapter = new ZYHTAdapter(getActivity(), zyhTitemEntities);
        zyhtAdapter.setOnClickListener(this);
        myfbRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        myfbRecyclerView.setAdapter(zyhtAdapter);
        myfbTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initGetMyResourceList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });

    }

    private void initGetMyResourceList() {
        // Only hxname goes into this map; its encoded form becomes the "data" field of the outer
        // body, with the token sent beside it in plain form.
        Map initGetMyResourceListMap = new HashMap<>();
        if(isFirst){
            isFirst=false;
            showProgress(getString(R.string.loadingstr));
        }

        initGetMyResourceListMap.put("hxname", hxname);


        String encRSAStr = getEncRSAStr(initGetMyResourceListMap);
        Map initMyFBMap = new HashMap<>();
        initMyFBMap.put("data", encRSAStr);
        initMyFBMap.put("token", token);
        String s = new Gson().toJson(initMyFBMap);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, s);

        Log.e(TAG, ",initGetMyResourceListMap=" + initGetMyResourceListMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).user_resource_list(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in disposables so this request can be disposed of together with the
                        // fragment's other subscriptions.
                        disposables.add(d);
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        // The dialog and refresh header are closed on every reply before parsing,
                        // so neither stays up when the body is empty or the status is not a
                        // success.
                        dismissProgress();
                        myfbTwink.finishRefreshing();
                        Log.e(TAG, "initGetMyResourceLists0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            ZYHTEntity zyhtEntity = new Gson().fromJson(response, ZYHTEntity.class);
                            if(zyhtEntity!=null){
                                int status = zyhtEntity.getStatus();
                                if(status==Constant.SUCCESSCODE){

                                    List<ZYHTEntity.DataBean> data = zyhtEntity.getData();
                                    if(data!=null){
                                        if(data.size()>0){
                                            // With 10 or more items the fbCircleView button is
                                            // hidden: 10 items hide it, 9 items show it.
                                            if(data.size()>=10){
                                                fbCircleView.setVisibility(View.GONE);
                                            }else{
                                                fbCircleView.setVisibility(View.VISIBLE);
                                            }
                                            // The items are replaced rather than appended, so a
                                            // refresh never duplicates entries.
                                            zyhTitemEntities.clear();
                                            zyhTitemEntities.addAll(data);
                                            zyhtAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else {
                                            zyhTitemEntities.clear();
                                            zyhtAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        zyhTitemEntities.clear();
                                        zyhtAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }

                                }else {
                                    zyhTitemEntities.clear();
                                    zyhtAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else {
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
                    public void onError(@NonNull Throwable e) {
                        // A failed request ends the same way as an empty result: header and dialog
                        // closed, list emptied, problemView shown.
                        myfbTwink.finishRefreshing();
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
     * Bound to fbCircleView; it opens ZYFBActivity.
     */
    @OnClick(R.id.fbCircleView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fbCircleView:
                goActivity(ZYFBActivity.class);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed before the views are unbound, while getActivity() still returns
        // the host activity.
        getActivity().unregisterReceiver(receiver);
        binder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zyhWholeLinear:
                // Each item view carries its list position as a tag stored under this same id; the
                // position indexes zyhTitemEntities, so it is only valid while the adapter shows
                // that list unchanged.
                int layoutPositon = (int) v.getTag(R.id.zyhWholeLinear);
                ZYHTEntity.DataBean zyhtItemDataBean = zyhTitemEntities.get(layoutPositon);
                if (zyhtItemDataBean != null) {
                    Intent intent = new Intent(getActivity(), ZYHTDetailActivity.class);
                    intent.setAction("ZYHTToDetail");
                    // The whole entry is passed as an extra, which putExtra only accepts for
                    // Parcelable or Serializable values.
                    intent.putExtra("zyhtItemDataBean", zyhtItemDataBean);
                    startActivity(intent);
                }
                break;
        }
    }
}
