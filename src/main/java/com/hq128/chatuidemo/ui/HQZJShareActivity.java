/*
 * Shows a paged, searchable list of share entries, with pull-to-refresh and load-more. onCreate
 * reads the stored HXNAME and TOKEN, binds the views, sets up the spinner, list and listeners, and
 * then runs the first load. Every load passes through initGetData, which picks a fetcher by
 * getType: a refresh or query replaces the list, and a load-more appends the next page. The text
 * watcher, spinner, query button and refresh callbacks all set the shared fields type, keywords,
 * page and getType before they start a load.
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
import android.widget.RelativeLayout;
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
import com.hq128.chatuidemo.adapter.ShareItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJShareitemEntity;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

import io.reactivex.Observable;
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
import retrofit2.Retrofit;

//推荐列表
public class HQZJShareActivity extends BaseActivity {
    private String TAG = "HQZJShareActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.hqzjshareitemListView)
    ListView hqzjshareitemListView;
    /**
     * The adapter is built on this same list, and the list is only cleared and refilled in place,
     * so the adapter always sees the current rows; the row click handler also reads from it by
     * index.
     */
    private List<HQZJShareitemEntity.DataBean> hqzjShareitemEntities;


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
    @BindView(R.id.shareLineText)
    View shareLineText;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private ShareItemAdapter shareItemAdapter;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private int itemCount;
    /**
     * Empty means the request leaves out the "type" key. It is set by the spinner, or from the
     * spinner's current field (else "username") when a query runs with it empty.
     */
    private String type = "";
    /**
     * Page numbers start at 1 and are sent with every request. A load-more raises page before its
     * call and lowers it again if that call fails.
     */
    private int page = 1;
    private int getType = 0;//获取类型，0默认下拉，1上滑动加载更多
    /**
     * Holds the search text with all spaces removed; while it is empty, no keywords key is sent.
     */
    private String keywords = "";
    /**
     * Both values are read from preferences in onCreate. hxname travels inside the encoded
     * payload, and token sits beside that payload in the request body.
     */
    private String hxname;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hqzjshare);
        // Binding must come before the init calls below, because all of them use the bound view
        // fields.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(HQZJShareActivity.this, "HXNAME");
        token = PreferenceUtils.getString(HQZJShareActivity.this, "TOKEN");
        initTitle();
        initView();
        initSetLisener();
        // Only this first load shows a progress dialog; a pull refresh relies on the refresh
        // header instead.
        initGetData0();
    }

    private void initSetLisener() {
        inputShareNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the box resets to an unfiltered first page, with type and keywords
                // cleared so neither key is sent. Other edits do nothing until the query button is
                // pressed.
                if (charSequence.length() == 0) {
                    type = "";
                    page = 1;
                    getType = 0;
                    keywords = "";
                    initGetData(page);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initGetData0() {
        page = 1;
        getType = 0;
        // The dialog is dismissed in onNext or onError of the request.
        showProgress("加载中...");
        initGetData(page);
    }

    private void initView() {
        initSetSpinner();
        headView = new SinaRefreshView(this);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        shareItemTwink.setHeaderView(headView);
        shareItemTwink.setEnableLoadmore(true, true, null, null);
        shareItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list must exist before the adapter is built so that the adapter holds this same
        // instance.
        hqzjShareitemEntities = new ArrayList<>();
        shareItemAdapter = new ShareItemAdapter(this, hqzjShareitemEntities);
        shareItemRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        shareItemAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked row's tag must hold an Integer position in hqzjShareitemEntities; a
                // null tag would fail on unboxing.
                int position = (Integer) view.getTag();
                HQZJShareitemEntity.DataBean hQZJShareitemEntityDataBean = hqzjShareitemEntities.get(position);
                Intent intent = new Intent(HQZJShareActivity.this, ShareDetailActivity.class);
                intent.setAction("ToShareDetails");
                // The whole entry is handed to ShareDetailActivity under the key
                // hQZJShareitemEntityDataBean, together with the action ToShareDetails.
                intent.putExtra("hQZJShareitemEntityDataBean", hQZJShareitemEntityDataBean);
                startActivity(intent);
            }
        });
        shareItemRecyclerView.setAdapter(shareItemAdapter);
        shareItemTwink.setOnRefreshListener(new RefLisAdapter() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull refresh always goes back to page 1 in replace mode and keeps the current
                // type and keywords.
                page = 1;
                getType = 0;
                initGetData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Page is advanced before the request. For example, from page 2 a load-more asks
                // for page 3; if that fails the fetcher puts page back to 2, so the next load-more
                // asks for page 3 again.
                page = page + 1;
                getType = 1;
                initGetData(page);
            }
        });
    }

    //初始化获取数据
    private void initGetData(int page) {
        // A load-more (getType 1) appends its page; any other load replaces the list.
        if (getType == 1) {
            initStartGetShareMoreData(page);
        } else {
            initStartGetShareData(page);
        }
    }

    //初始化获取数据
    private void initStartGetShareData(final int page) {
        // hxname and page are always sent, while type and keywords are sent only when non-empty.
        // With both empty, the server gets an unfiltered page.
        Map<String, Object> shareMap = new HashMap<>();
        shareMap.put("hxname", hxname);
        shareMap.put("page", page);
        if (!type.equals("")) {
            shareMap.put("type", type);
        }
        if (!keywords.equals("")) {
            shareMap.put("keywords", keywords);
        }
        // getEncRSAStr turns the parameter map into one string, and only that string and the token
        // go into the JSON body.
        String encRSAStr = getEncRSAStr(shareMap);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        String requestJson = gson.toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        Log.e(TAG, ",ToLoginMap=" + shareMap.toString() + ",encRSAStr=" + encRSAStr);

        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> tjPersonResponseObservable = apiManager
                .tj_list2(requestBody);
        // The call runs on an io thread and its results arrive on the main thread, so the
        // callbacks below can change views directly.
        tjPersonResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartGetShareDatad=" + d.toString());
                        // Adds the subscription to the inherited disposables collection, where it
                        // is held with the activity's other requests.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String personResponse) {
                        // Ends the pull header on every reply, including the first load and
                        // queries that were not started by a pull.
                        shareItemTwink.finishRefreshing();
                        dismissProgress();
                        Log.e(TAG, "initStartGetShareData0=" + personResponse);
                        if (personResponse != null && !TextUtils.isEmpty(personResponse)) {
                            Gson gson = new Gson();
                            HQZJShareitemEntity mBaseRespose = gson.fromJson(personResponse, HQZJShareitemEntity.class);
                            if (mBaseRespose != null) {
                                int status = mBaseRespose.getStatus();//状态码
                                // Only a status equal to Constant.SUCCESSCODE counts as success.
                                // Any other code empties the list, shows problemView and passes
                                // the code and message to handResponseBmsg.
                                if (status == Constant.SUCCESSCODE) {
                                    List<HQZJShareitemEntity.DataBean> data = mBaseRespose.getData();
                                    if (data != null) {
                                        // A non-empty page replaces the list and hides
                                        // problemView. Every other outcome in this method empties
                                        // the list and shows it, so after a refresh reply
                                        // problemView is visible exactly when the list is empty.
                                        if (data.size() > 0) {
                                            hqzjShareitemEntities.clear();
                                            hqzjShareitemEntities.addAll(data);
                                            shareItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            hqzjShareitemEntities.clear();
                                            shareItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        hqzjShareitemEntities.clear();
                                        shareItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {//错误信息码
                                    hqzjShareitemEntities.clear();
                                    shareItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                    handResponseBmsg(status, mBaseRespose.getMsg());
                                }
                            } else {
                                hqzjShareitemEntities.clear();
                                shareItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hqzjShareitemEntities.clear();
                            shareItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed refresh empties the list, whereas a failed load-more keeps the
                        // rows already shown.
                        shareItemTwink.finishRefreshing();
                        hqzjShareitemEntities.clear();
                        shareItemAdapter.notifyDataSetChanged();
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

    //上啦加载
    private void initStartGetShareMoreData(final int page) {
        // Builds the same request as initStartGetShareData; only the handling of the reply
        // differs.
        Map<String, Object> shareMap = new HashMap<>();
        shareMap.put("hxname", hxname);
        shareMap.put("page", page);
        if (!type.equals("")) {
            shareMap.put("type", type);
        }
        if (!keywords.equals("")) {
            shareMap.put("keywords", keywords);
        }
        String encRSAStr = getEncRSAStr(shareMap);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("data", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        String requestJson = gson.toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        Log.e(TAG, ",ToLoginMap=" + shareMap.toString() + ",encRSAStr=" + encRSAStr);

        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> tjPersonResponseObservable = apiManager
                .tj_list2(requestBody);
        tjPersonResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartGetShareDatad=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String personResponse) {
                        // Ends the load-more footer, not the refresh header.
                        shareItemTwink.finishLoadmore();
                        dismissProgress();
                        Log.e(TAG, "initStartGetShareData0=" + personResponse);
                        if (personResponse != null && !TextUtils.isEmpty(personResponse)) {
                            Gson gson = new Gson();
                            HQZJShareitemEntity mBaseRespose = gson.fromJson(personResponse, HQZJShareitemEntity.class);
                            if (mBaseRespose != null) {
                                int status = mBaseRespose.getStatus();//状态码
                                if (status == Constant.SUCCESSCODE) {
                                    List<HQZJShareitemEntity.DataBean> data = mBaseRespose.getData();
                                    // Appends only when the page has rows. An empty page changes
                                    // nothing and page is not rolled back: after an empty page 3,
                                    // page stays 3 and the next load-more asks for 4.
                                    if (data != null && data.size() > 0) {
                                        hqzjShareitemEntities.addAll(data);
                                        shareItemAdapter.notifyDataSetChanged();
                                    }
                                } else {//错误信息码
                                    // The field has to be named through HQZJShareActivity.this
                                    // because the parameter page hides it. Rolling it back means
                                    // the same page is requested again next time.
                                    HQZJShareActivity.this.page--;
                                    handResponseBmsg(status, mBaseRespose.getMsg());
                                }
                            } else {
                                // When the reply is empty, or Gson yields null, the whole list is
                                // cleared and problemView is shown, just as after a failed
                                // refresh.
                                hqzjShareitemEntities.clear();
                                shareItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hqzjShareitemEntities.clear();
                            shareItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        shareItemTwink.finishLoadmore();
                        // Undoes the increment made in onLoadMore, so a retry asks for the same
                        // page.
                        HQZJShareActivity.this.page--;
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

    @OnClick({R.id.shareItemQueryText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shareItemQueryText:
                // Every space is removed, not just the outer ones: " ab c " becomes "abc".
                // Appending "" turns the Editable into a String.
                keywords = (inputShareNameEditText.getText() + "").replace(" ", "").trim();
                if (isValidate(keywords)) {//验证输入规范否
                    // Restores the spinner's current field after type was cleared by emptying the
                    // input, falling back to "username", the same value as spinner position 0.
                    if (type.equals("")) {
                        shareItemSpinner.getOnItemSelectedListener().onItemSelected(shareItemSpinner, shareItemSpinner.getSelectedView(), shareItemSpinner.getSelectedItemPosition(), shareItemSpinner.getSelectedItemId());
                    }
                    if (type.equals("")) {
                        type = "username";
                    }
                    page = 1;
                    getType = 0;
                    // Clearing before the request leaves no old rows on screen while the progress
                    // dialog is up.
                    hqzjShareitemEntities.clear();
                    shareItemAdapter.notifyDataSetChanged();
                    showProgress("加载中...");
                    initGetData(page);
                }
                break;
        }
    }

    private boolean isValidate(String account) {
        // Null or empty keywords show the querynotnullstr toast and block the query. Input made
        // only of spaces arrives here empty because of the stripping above.
        if (account == null || account.isEmpty()) {
            Toast.makeText(HQZJShareActivity.this, getString(R.string.querynotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initSetSpinner() {
        // 向单选列表添加数据
        String[] sharitem = getResources().getStringArray(R.array.sharitem);
        ArrayAdapter<String> shareitemadapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sharitem);
// 设置下拉列表的风格
        shareitemadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
//把适配器加入到单选列表中
        shareItemSpinner.setAdapter(shareitemadapter);
//为单选列表设置单选事件监听器
        shareItemSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing an item only sets type, and no request is made here. The next query,
                // refresh or load-more sends the new value. A position outside 0 to 4 leaves type
                // unchanged.
                switch (position) {
                    case 0:
                        type = "username";
                        break;
                    case 1:
                        type = "name";
                        break;
                    case 2:
                        type = "tjUsername";
                        break;
                    case 3:
                        type = "idCard";
                        break;
                    case 4:
                        type = "phone";
                        break;
                }
            }

            // Leaves type as it is.
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The title bar's left button closes the screen.
                finish();
            }
        });
    }
}
