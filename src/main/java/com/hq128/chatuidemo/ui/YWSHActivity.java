/*
 * Screen that lists records fetched page by page from a remote endpoint, lets the user filter them
 * by a field picked in a spinner plus typed keywords, and lets them activate, delete or open any
 * row. onCreate reads hxname and token from preferences. After that, the pull-down and load-more
 * callbacks, the query button and the text watcher each reset or advance the page and getType
 * fields and then go through initGetData to initStartGetShareData. That request's callback uses
 * getType to decide whether the reply replaces ywshEntities or is appended to it, and it rolls
 * page back when a load-more brings nothing. Row clicks reach onClick through the adapter, which
 * uses the view tag as an index into ywshEntities for the activation and delete requests.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.YWSHAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.YWSHEntity;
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
 * Implements View.OnClickListener so that YWSHAdapter can route the clicks on row buttons to
 * onClick.
 */
public class YWSHActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.hqzjshareitemListView)
    ListView hqzjshareitemListView;
    @BindView(R.id.shareItemSpinner)
    Spinner shareItemSpinner;
    @BindView(R.id.inputShareNameEditText)
    EditText inputShareNameEditText;
    @BindView(R.id.shareItemQueryText)
    TextView shareItemQueryText;
    @BindView(R.id.queryLinear)
    LinearLayout queryLinear;
    @BindView(R.id.shareItemRecyclerView)
    RecyclerView shareItemRecyclerView;
    @BindView(R.id.msgTwink)
    RefreshLayout shareItemTwink;

    private YWSHAdapter ywshAdapter;
    private String TAG = "HQZJShareActivity";
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * Backing list shared by reference with ywshAdapter; every change is made in place and
     * followed by notifyDataSetChanged so the adapter redraws it.
     */
    private List<YWSHEntity.DataBean> ywshEntities;
    /**
     * Value sent as "search": when empty, the key is left out of the request; otherwise it holds
     * one of the four field names set by the spinner.
     */
    private String type = "";
    /**
     * page is the page last requested; getType is 0 when the next reply should replace the list
     * and 1 when it should be appended to it.
     */
    private int page = 1, getType = 0;
    /**
     * hxname and token come from preferences in onCreate and go into every request; keywords, like
     * type, is omitted from the payload when empty.
     */
    private String hxname, token, keywords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywsh);
        // Binding must happen before initTitle and initView touch the annotated view fields.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initView();
        initSetLisener();
        // Runs last because the reply writes into ywshEntities and ywshAdapter, which initView
        // creates.
        initGetData0();
    }

    private void initSetLisener() {
        inputShareNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied field triggers work: filters and paging reset and page 1 is
                // fetched unfiltered with no progress dialog, so clearing the box restores the
                // full list; typing alone sends nothing until the query button is pressed.
                if (s.length() == 0) {
                    type = "";
                    page = 1;
                    getType = 0;
                    keywords = "";
                    initGetData(page);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 首次页面加载获取数据
     */
    private void initGetData0() {
        // Forces a replacing first-page load and shows the progress dialog that the reply or error
        // callback later dismisses.
        page = 1;
        getType = 0;
        showProgress("加载中...");
        initGetData(page);
    }


    private void initView() {
        initSetSpinner();
        //刷新头
        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        shareItemTwink.setHeaderView(headView);
        // Load-more starts disabled; the first refresh that returns rows turns it on with
        // buttonLoadView as the footer.
        shareItemTwink.setEnableLoadmore(false, true, null, null);
        shareItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ywshEntities = new ArrayList<>();
        ywshAdapter = new YWSHAdapter(this, ywshEntities);
        shareItemRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        shareItemRecyclerView.setAdapter(ywshAdapter);
        ywshAdapter.setOnClickListener(this);
        // Pull-down always refetches page 1 in replace mode; load-more bumps page before the
        // request, e.g. from 2 to 3, and the callbacks undo that bump if page 3 brings nothing.
        shareItemTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getType = 0;
                initGetData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page = page + 1;
                getType = 1;
                initGetData(page);
            }
        });
    }

    /**
     * Single entry point for list requests; callers set page and getType first, because the
     * callbacks read those fields when the reply arrives.
     */
    private void initGetData(int page) {
        initStartGetShareData(page);
    }


    /**
     * 获取正常的分享明细
     *
     * @param page
     */
    private void initStartGetShareData(int page) {
        // Inner payload: hxname and page always, search and keywords only when non-empty. Example:
        // spinner on position 1 with keywords "ab" sends search=name and keywords=ab.
        Map<String, Object> userListMap = new HashMap<>();
        userListMap.put("hxname", hxname);
        userListMap.put("page", page);
        if (!type.equals("")) {
            userListMap.put("search", type);
        }
        if (!keywords.equals("")) {
            userListMap.put("keywords", keywords);
        }
        // The payload goes through getEncRSAStr, and the result is wrapped with the token in an
        // outer JSON object of the form {data, token}, which is sent as the request body.
        String encRSAStr = getEncRSAStr(userListMap);
        Map<String, String> userListRequestMap = new HashMap<>();
        userListRequestMap.put("data", encRSAStr);
        userListRequestMap.put("token", token);
        String userListJson = new Gson().toJson(userListRequestMap);
        RequestBody userListRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userListJson);
        Log.e(TAG, "initStartGetShareData page=" + page);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class);
        // Network work runs on the io scheduler and the callbacks run on the main thread, so they
        // may touch views and the list directly.
        apiManager.user_add(userListRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The list subscription is added to the inherited disposables collection;
                        // the activation and delete subscriptions are not.
                        disposables.add(d);
                        Log.e(TAG, "initStartGetShareDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Both indicators and the dialog are stopped before parsing, so they end
                        // whatever the reply holds.
                        shareItemTwink.finishRefreshing();
                        shareItemTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG, "initStartGetShareData0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson g = new Gson();
                            YWSHEntity shareLookEntity = g.fromJson(s, YWSHEntity.class);
                            if (shareLookEntity != null && shareLookEntity.getStatus() == Constant.SUCCESSCODE) {
                                List<YWSHEntity.DataBean> listsbean = shareLookEntity.getData();
                                if (listsbean != null && listsbean.size() > 0) {
                                    // Replace mode swaps in the whole new list and enables
                                    // load-more; append mode adds the rows behind the existing
                                    // ones.
                                    if (getType == 0) {
                                        ywshEntities.clear();
                                        ywshEntities.addAll(listsbean);
                                        shareItemTwink.setEnableLoadmore(true, true, buttonLoadView, null);
                                        shareItemTwink.finishRefreshing();
                                    } else {
                                        ywshEntities.addAll(listsbean);
                                        shareItemTwink.finishLoadmore();
                                        // A full page of 10 rows means more may follow; a shorter
                                        // page also shows noMoreDataView. Example: page 3
                                        // returning 7 rows appends them and shows the no-more
                                        // footer.
                                        if (listsbean.size() == 10) {
                                            shareItemTwink.setEnableLoadmore(true, false, buttonLoadView, null);
                                        } else {
                                            shareItemTwink.setEnableLoadmore(true, false, buttonLoadView, noMoreDataView);
                                        }
                                    }
                                    ywshAdapter.notifyDataSetChanged();
                                } else if (getType == 0) {
                                    ywshEntities.clear();
                                    ywshAdapter.notifyDataSetChanged();
                                } else {
                                    // Here page is the method parameter, not the field, so the
                                    // field returns to the last page that had rows: an empty page
                                    // 4 sets it back to 3, and the next load-more asks for 4
                                    // again.
                                    YWSHActivity.this.page = page - 1;
                                    shareItemTwink.setEnableLoadmore(true, false, buttonLoadView, noMoreDataView);
                                }
                            } else if (shareLookEntity != null) {
                                if (getType == 0) {
                                    ywshEntities.clear();
                                    ywshAdapter.notifyDataSetChanged();
                                } else {
                                    YWSHActivity.this.page = page - 1;
                                }
                                Toast.makeText(YWSHActivity.this, shareLookEntity.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        shareItemTwink.finishRefreshing();
                        shareItemTwink.finishLoadmore();
                        dismissProgress();
                        // Only a load-more rolls page back; a failed refresh keeps page 1 and
                        // leaves the current rows on screen.
                        if (getType == 1) {
                            YWSHActivity.this.page = page - 1;
                        }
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
     * Returns true for non-null, non-empty input; otherwise shows a toast and returns false.
     */
    private boolean isValidate(String keywords) {
        if (keywords != null && !keywords.isEmpty()) {
            return true;
        }
        Toast.makeText(YWSHActivity.this, getString(R.string.querynotnullstr), Toast.LENGTH_SHORT).show();
        return false;
    }


    private void initSetSpinner() {
        // Spinner entries come from the ywshitem array; positions 0 to 3 map to the search field
        // names below.
        String[] itemTypes = getResources().getStringArray(R.array.ywshitem);
        //适配器
        ArrayAdapter adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemTypes);
        //设置样式
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        shareItemSpinner.setAdapter(adapter1);
        shareItemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView,
                                       int position, long id) {
                // Any other position leaves type unchanged.
                switch (position) {
                    case 0:
                        type = "username";
                        break;
                    case 1:
                        type = "name";
                        break;
                    case 2:
                        type = "idCard";
                        break;
                    case 3:
                        type = "phone";
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left title button closes the screen.
                YWSHActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.shareItemQueryText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareItemQueryText:
                // All spaces are removed, not only those at the ends: " a b " becomes "ab".
                keywords = (inputShareNameEditText.getText() + "").replace(" ", "").trim();
                if (isValidate(keywords)) {
                    if (type.equals("")) {
                        // The text watcher may have cleared type; calling the spinner's own
                        // listener with its current selection restores the field name without the
                        // user having to reselect it.
                        shareItemSpinner.getOnItemSelectedListener().onItemSelected(shareItemSpinner, shareItemSpinner.getSelectedView(), shareItemSpinner.getSelectedItemPosition(), shareItemSpinner.getSelectedItemId());
                    }
                    // Falls back to username if the selection mapped to no field name.
                    if (type.equals("")) {
                        type = "username";
                    }
                    page = 1;
                    getType = 0;
                    // Rows are cleared before the request so that old results do not stay visible
                    // while the new search loads.
                    ywshEntities.clear();
                    ywshAdapter.notifyDataSetChanged();
                    showProgress("加载中...");
                    initGetData(page);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The tags on row views are cast to int and used as indexes into ywshEntities, so each
        // clickable view must carry its row position as an Integer.
        switch (view.getId()) {
            case R.id.cktpText: {
                int position = (int) view.getTag();
                YWSHEntity.DataBean dataBean = ywshEntities.get(position);
                if (dataBean != null) {
                    // Opens GroupBuyPersonActivity with action ToGroupBuyPerson and the row's id
                    // as the hxId extra.
                    Intent mintent = new Intent(YWSHActivity.this, GroupBuyPersonActivity.class);
                    mintent.setAction("ToGroupBuyPerson");
                    mintent.putExtra("hxId", dataBean.getId());
                    startActivity(mintent);
                }
            }
            break;
            case R.id.ywshWholeLinear:
                int itempostion = (int) view.getTag();
                break;
            case R.id.jihuoText: {
                int jihuoItemPosition = (int) view.getTag();
                YWSHEntity.DataBean dataBean = ywshEntities.get(jihuoItemPosition);
                if (dataBean != null) {
                    initactivation(dataBean.getId(), jihuoItemPosition);
                }
            }
            break;
            case R.id.deleteText: {
                int deleteItemPosition = (int) view.getTag();
                YWSHEntity.DataBean dataBean = ywshEntities.get(deleteItemPosition);
                if (dataBean != null) {
                    inituser_del(dataBean.getId(), deleteItemPosition);
                }
            }
            break;
        }
    }

    /**
     * 激活窗口生态
     */
    private void initactivation(String id, final int jihuoItemPosition) {
        // Sends hxname and the row id in the same {data, token} form as the list request.
        showProgress(getString(R.string.jhzingstr));
        Map<String, Object> userListMap = new HashMap<>();
        userListMap.put("hxname", hxname);
        userListMap.put("id", id);
        String encRSAStr = getEncRSAStr(userListMap);
        Map<String, String> userListRequestMap = new HashMap<>();
        userListRequestMap.put("data", encRSAStr);
        userListRequestMap.put("token", token);
        String userListJson = new Gson().toJson(userListRequestMap);
        RequestBody userListRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userListJson);
        Log.e(TAG, "initactivation position=" + jihuoItemPosition);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class);
        apiManager.activation(userListRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initactivationd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initactivation0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson g = new Gson();
                            YWSHEntity shareLookEntity = g.fromJson(s, YWSHEntity.class);
                            if (shareLookEntity != null) {
                                if (shareLookEntity.getStatus() == Constant.SUCCESSCODE) {
                                    // On success, the row at the position captured at click time
                                    // is marked with stat "1" locally, without refetching the
                                    // page.
                                    YWSHEntity.DataBean dataBean = ywshEntities.get(jihuoItemPosition);
                                    if (dataBean != null) {
                                        dataBean.setStat("1");
                                        ywshEntities.set(jihuoItemPosition, dataBean);
                                        ywshAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Toast.makeText(YWSHActivity.this, shareLookEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Errors go to handleFailure and leave the row unchanged.
                        handleFailure(e);
                        Log.e(TAG, "initactivatione=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initactivationComplete");

                    }
                });

    }

    /**
     * 删除窗口生态
     *
     * @param id
     */
    private void inituser_del(String id, final int deleteItemPosition) {
        // Posts hxname and the row id in the same {data, token} form as the other requests.
        Map<String, Object> userListMap = new HashMap<>();
        userListMap.put("hxname", hxname);
        userListMap.put("id", id);
        String encRSAStr = getEncRSAStr(userListMap);
        Map<String, String> userListRequestMap = new HashMap<>();
        userListRequestMap.put("data", encRSAStr);
        userListRequestMap.put("token", token);
        String userListJson = new Gson().toJson(userListRequestMap);
        RequestBody userListRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userListJson);
        Log.e(TAG, "inituser_del position=" + deleteItemPosition);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class);
        apiManager.user_del(userListRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "inituser_deld=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "inituser_del0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson g = new Gson();
                            YWSHEntity shareLookEntity = g.fromJson(s, YWSHEntity.class);
                            if (shareLookEntity != null) {
                                if (shareLookEntity.getStatus() == Constant.SUCCESSCODE) {
                                    // On success, the row is removed locally by its click-time
                                    // position and the list is redrawn; a failure status only
                                    // shows msg.
                                    ywshEntities.remove(deleteItemPosition);
                                    ywshAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(YWSHActivity.this, shareLookEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "inituser_dele=" + e.toString());

                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "inituser_delComplete");

                    }
                });

    }

}
