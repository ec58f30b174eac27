/*
 * Runs a keyword search against a remote API and shows the results in a RecyclerView, with
 * problemView shown when nothing usable comes back. onCreate loads hxname, token, IS_USER and SID
 * from PreferenceUtils. initListener then wires the search box, and initVie builds the list with
 * refresh and load-more turned off. Pressing the keyboard's search action stores the typed text,
 * sets page to 1 and calls initGetSearchData. That method encrypts the parameters with
 * getEncRSAStr, posts them with the token as JSON, and on the main thread either replaces the
 * whole list or clears it. Tapping a row opens KHDetailActivity with that row's entry.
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
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.KHGLItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.KHGLItemEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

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

public class KHGLSearchActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "KHGLSearchActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.khglSearchEditText)
    EditText khglSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.khglTopSearchLinear)
    LinearLayout khglTopSearchLinear;
    @BindView(R.id.cancelText)
    PingFangMediumTextView cancelText;
    @BindView(R.id.khglSearchCJItemRec)
    RecyclerView khglSearchCJItemRec;
    @BindView(R.id.khglSearchCJTwink)
    RefreshLayout khglSearchCJTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    /**
     * hxname and token are read from preferences in onCreate; searchStr holds the last submitted
     * text and is sent as keywords.
     */
    private String hxname, token, searchStr;

    /**
     * This list is handed to KHGLItemAdapter, and results are cleared and refilled in place before
     * the adapter is notified, so the field is not reassigned after initVie.
     */
    private List<KHGLItemEntity.DataBean> kHGLItemEntities;
    private KHGLItemAdapter khglItemAdapter;
    private String is_user;
    private String sid="0";
    /**
     * Only ever set to 1 before a search; with load-more disabled, no other page is requested
     * here.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khglsearch);
        ButterKnife.bind(this);
        //获取存入的环信name，用于网络请求
        hxname = PreferenceUtils.getString(this, "HXNAME");
        //获取存入的token，用于网络请求
        token = PreferenceUtils.getString(KHGLSearchActivity.this, "TOKEN");

        is_user = PreferenceUtils.getString(this, "IS_USER");
        sid=PreferenceUtils.getString(this, "SID");
        initListener();
        initVie();
    }

    private void initVie() {
        // Both gestures are off, so the layout only wraps the list; finishRefreshing is still
        // called after each response.
        khglSearchCJTwink.setEnableRefresh(false);
        khglSearchCJTwink.setEnableLoadmore(false, false, null, null);
        khglSearchCJItemRec.setLayoutManager(new LinearLayoutManager(this));
        kHGLItemEntities = new ArrayList<>();
        khglItemAdapter = new KHGLItemAdapter(this, kHGLItemEntities);
        // The adapter reports row clicks to this activity's onClick.
        khglItemAdapter.setOnClickListener(this);
        khglSearchCJItemRec.setAdapter(khglItemAdapter);
    }

    private void initListener() {
        khglSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The clear image tracks whether the box holds any text: it is visible for one or
                // more characters and GONE when empty, including after clearImg empties the box.
                if (s.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        khglSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action starts a request, and an empty box still sends one
                // with empty keywords. Returning false leaves the action unconsumed, so default
                // handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    // Appending "" turns the CharSequence into a String.
                    searchStr = textView.getText() + "";
                    page=1;
                    initGetSearchData(page);
                }
                return false;
            }
        });
    }

    /**
     * Sends hxname, is_user, page and keywords, adding sid only when is_user is "2". For example,
     * is_user "1", page 1 and keywords "abc" gives four entries, while is_user "2" gives five.
     */
    private void initGetSearchData(int page) {
        Map<String, Object> initGetAllKHListMap = new HashMap<>();
        // The progress indicator shown here is dismissed in both onNext and onError.
        showProgress(getString(R.string.loadingstr));//进度条
        initGetAllKHListMap.put("hxname", hxname);
        initGetAllKHListMap.put("is_user", is_user);
        if (is_user.equals("2")){
            initGetAllKHListMap.put("sid", sid);
        }
        initGetAllKHListMap.put("page", page);
        initGetAllKHListMap.put("keywords", searchStr);

        // Only the parameter map is encrypted; the token is added beside the encrypted string
        // under its own key in the JSON body.
        String encRSAStr = getEncRSAStr(initGetAllKHListMap);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("data", encRSAStr);
        bodyMap.put("token", token);
        String strJson = new Gson().toJson(bodyMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strJson);
        Log.e(TAG, ",initGetAllKHListMap=" + initGetAllKHListMap.toString() + ",encRSAStr=" + encRSAStr);
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://shop.example/Api/");
        ApiManager apiManager = retrofit.create(ApiManager.class);
        Observable<String> observable = apiManager.user_client_list(requestBody);
        // The request runs on an IO thread and the result arrives on the main thread, where the
        // list and views can be changed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Each subscription is added to the inherited disposables collection.
                        disposables.add(disposable);
                        Log.e(TAG, "initGetAllKHListd=" + disposable.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        khglSearchCJTwink.finishRefreshing();
                        Log.e(TAG, "initGetAllKHLists0=" + s);
                        // Each failure path clears the list and shows problemView: an empty body,
                        // a null parsed entity, a non-success status, or null or empty data. Only
                        // a non-empty data list replaces the rows and hides it.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            KHGLItemEntity khglItemEntity = new Gson().fromJson(s, KHGLItemEntity.class);
                            if (khglItemEntity != null) {
                                if (khglItemEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<KHGLItemEntity.DataBean> getdata = khglItemEntity.getData();
                                    if (getdata != null) {
                                        if (getdata.size() > 0) {
                                            // Earlier results are replaced, not appended, because
                                            // each search starts at page 1.
                                            kHGLItemEntities.clear();
                                            kHGLItemEntities.addAll(getdata);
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
                    public void onError(@NonNull Throwable throwable) {
                        // Any error resets the screen the same way as an empty result.
                        khglSearchCJTwink.finishRefreshing();
                        dismissProgress();
                        kHGLItemEntities.clear();
                        khglItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetAllKHListe=" + throwable.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllKHListComplete");
                    }
                });
    }

    @OnClick({R.id.clearImg, R.id.cancelText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImg:
                // Clearing the text fires onTextChanged with length 0, which hides clearImg; the
                // rows already shown are left in place.
                searchStr = "";
                khglSearchEditText.getText().clear();
                break;
            case R.id.cancelText:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.khglitemWholeLinear){
            // The tag stored under the row's id is read as an int position into kHGLItemEntities,
            // so it must match the current list order.
            int tag = (int) view.getTag(R.id.khglitemWholeLinear);
            KHGLItemEntity.DataBean dataBean = kHGLItemEntities.get(tag);
            if (dataBean != null){
                Intent intent = new Intent(this, KHDetailActivity.class);
                // The action string and the extra key are what the detail screen receives;
                // putExtra with a DataBean compiles only if it is Serializable or Parcelable.
                intent.setAction("KHGLFraToKHDetail");
                intent.putExtra("kHGLItemEntity", dataBean);
                startActivity(intent);
            }
        }
    }
}
