/*
 * Searches vehicles by keyword and shows the results in a two-column grid. On the keyboard's
 * search action, the typed text and page 1 are wrapped into an encrypted request. The request runs
 * off the main thread, and the reply is parsed into a shared list that the adapter displays. Any
 * empty, unparsable, failed or unsuccessful reply clears the list and shows the problem view.
 * Tapping a result opens its detail screen with the item's id.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.hq128.chatuidemo.adapter.ZTCXAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.ZTCXEntity;
import com.hq128.chatuidemo.utils.GridDividerItemDecoration;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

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

public class CarSCSearchActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "KHGLSearchActivity";
    private String hxname;
    private String token;
    private String is_user;
    /**
     * The default is replaced in onCreate by the stored "SID" preference value.
     */
    private String sid = "0";
    /**
     * Set to 1 on every search action; no other code here changes it.
     */
    private int page;
    /**
     * Holds the text captured on the last search action and is sent as the "keywords" value.
     */
    private String searchStr;
    /**
     * The same list object is handed to the adapter, so it is changed in place and then followed
     * by notifyDataSetChanged; replacing the reference would detach it from the adapter.
     */
    private List<ZTCXEntity.DataBean> ztcxEntities;
    private ZTCXAdapter ztcxAdapter;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.carscSearchEditText)
    EditText carscSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.carscTopSearchLinear)
    LinearLayout carscTopSearchLinear;
    @BindView(R.id.cancelText)
    PingFangMediumTextView cancelText;
    @BindView(R.id.carscSearchCJItemRec)
    RecyclerView carscSearchCJItemRec;
    @BindView(R.id.carscSearchCJTwink)
    RefreshLayout carscSearchCJTwink;
    @BindView(R.id.problemView)
    RelativeLayout problemView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carscsearch);
        // Binding must come before initListener and initVie, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        is_user = PreferenceUtils.getString(this, "IS_USER");
        sid = PreferenceUtils.getString(this, "SID");
        initListener();
        initVie();
    }

    private void initVie() {
        // Pull-to-refresh and load-more are both off, so the grid only ever shows the one page a
        // search returns.
        carscSearchCJTwink.setEnableRefresh(false);
        carscSearchCJTwink.setEnableLoadmore(false, false, null, null);
        carscSearchCJItemRec.setLayoutManager(new GridLayoutManager(this, 2));
        carscSearchCJItemRec.addItemDecoration(new GridDividerItemDecoration(this));
        ztcxEntities = new ArrayList<>();
        // The adapter receives the list reference created just above, which the search callbacks
        // later refill.
        ztcxAdapter = new ZTCXAdapter(this, ztcxEntities);
        // Item clicks from the adapter come back to this activity's onClick.
        ztcxAdapter.setOnClickListener(this);
        carscSearchCJItemRec.setAdapter(ztcxAdapter);
    }

    private void initListener() {
        carscSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds at least one character.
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
        carscSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a request; other editor actions and key
                // events are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    searchStr = "" + v.getText();
                    page = 1;
                    initGetSearchData(page);
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * 按关键字搜索车辆列表
     *
     * @param page 页码
     */
    private void initGetSearchData(int page) {
        // The query fields are passed to getEncRSAStr, and the returned string is sent under
        // "data" next to the plain token. For example, keywords "abc" with page 1 become
        // {"keywords":"abc","page":1}, and the body becomes {"data":"<returned
        // string>","token":"<token>"}. HashMap gives no fixed key order, so the map's string form
        // can list keys in either order.
        Map<String, Object> searchMap = new HashMap<>();
        searchMap.put("keywords", searchStr);
        searchMap.put("page", page);
        String encRSAStr = getEncRSAStr(searchMap);
        Map<String, Object> map = new HashMap<>();
        map.put("data", encRSAStr);
        map.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        Log.e(TAG, ",initGetAllKHListMap=" + searchMap.toString() + ",encRSAStr=" + encRSAStr);
        // The call runs on the io scheduler and delivers results on the Android main thread, so
        // the callbacks below can update views directly.
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).publiccart_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetAllKHListd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initGetAllKHLists0=" + s);
                        // Each of the null, empty, non-success, null-data and empty-list branches
                        // ends in the same state: an empty list and a visible problem view. Only a
                        // successful reply with at least one item fills the grid and hides the
                        // problem view.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ZTCXEntity ztcxEntity = new Gson().fromJson(s, ZTCXEntity.class);
                            if (ztcxEntity != null) {
                                // Success is decided only by the status code matching
                                // Constant.SUCCESSCODE, not by whether data is present.
                                if (ztcxEntity.getStatus() == Constant.SUCCESSCODE) {
                                    List<ZTCXEntity.DataBean> data = ztcxEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            // Clearing before addAll replaces the previous results
                                            // instead of appending, so each search shows just the
                                            // page it fetched.
                                            ztcxEntities.clear();
                                            ztcxEntities.addAll(data);
                                            ztcxAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            ztcxEntities.clear();
                                            ztcxAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        ztcxEntities.clear();
                                        ztcxAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    ztcxEntities.clear();
                                    ztcxAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ztcxEntities.clear();
                                ztcxAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ztcxEntities.clear();
                            ztcxAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // A failed request leaves the same empty state as an unsuccessful reply.
                        ztcxEntities.clear();
                        ztcxAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetAllKHListe=" + e.toString());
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
                // Clearing the text also fires the text watcher with length 0, which hides this
                // icon; the results already shown stay in the grid.
                searchStr = "";
                carscSearchEditText.getText().clear();
                break;
            case R.id.cancelText:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ztcxWholeLinear:
                // The tag must hold the item's position as an Integer; the cast fails if the tag
                // is null or of another type.
                int position = (int) v.getTag();
                // The position indexes the current list, so it must still be in range for the list
                // held now.
                ZTCXEntity.DataBean dataBean = ztcxEntities.get(position);
                if (dataBean != null) {
                    String carId = dataBean.getId();
                    Intent intent = new Intent(this, CarDetailInfoActivity.class);
                    // The detail screen receives the action "ToCarDetailInfoAct" and the item's id
                    // under "carId".
                    intent.setAction("ToCarDetailInfoAct");
                    intent.putExtra("carId", carId);
                    startActivity(intent);
                }
                break;
        }
    }
}
