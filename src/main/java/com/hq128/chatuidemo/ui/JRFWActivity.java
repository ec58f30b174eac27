/*
 * Two-tab screen that switches between a ZJSCFragment and an SPJDFragment inside
 * fragment_container. A click on either tab header goes to setTabSelection. That method first
 * resets both headers and hides every fragment that exists, then highlights the chosen header and
 * adds or shows its fragment, all in one transaction. Fragments are tagged "ZJSC" and "SPJD" and
 * looked up by tag at startup, so instances restored by the FragmentManager are reused.
 * Separately, onCreate fetches the user's image info. When its stat is "2", the red point on the
 * SPJD tab is shown; otherwise it is hidden.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.UserSFZInfoEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * 金融服务
 */
public class JRFWActivity extends BaseActivity {
    /**
     * Tag used for this activity's log output.
     */
    private String TAG = "JRFWActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.zjscText)
    TextView zjscText;
    @BindView(R.id.zjscHirBar)
    View zjscHirBar;
    @BindView(R.id.zjscLinear)
    LinearLayout zjscLinear;
    @BindView(R.id.spjdText)
    TextView spjdText;
    @BindView(R.id.spjdHirBar)
    View spjdHirBar;
    @BindView(R.id.spjdLinear)
    LinearLayout spjdLinear;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    @BindView(R.id.spjdRedPoint)
    PingFangMediumTextView spjdRedPoint;


    /**
     * The two fragment references stay null until a tab is first shown or a restored fragment is
     * found by tag; hideFragments relies on that.
     */
    private FragmentManager fragmentManager;
    private ZJSCFragment zjscFragment;
    private String token;
    private String hxname;
    private SPJDFragment spjdFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jrfw);
        ButterKnife.bind(this);
        // HXNAME and TOKEN are read from preferences once and reused by the image-info request.
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTab();
        initTitle();
        initGetUserImgInfo();
    }
    private void initTitle() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }


    private void initGetUserImgInfo() {
        // The user id is encrypted and sent under "datas", beside the plain token.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("datas", encRSAStr);
        infoMap.put("token", token);

        Gson gson = new Gson();
        String json = gson.toJson(infoMap);
        final RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        json);
        Log.e(TAG, ",initGetUserImgInfoMap=" + dataMap.toString() +
                ",encRSAStr=" + encRSAStr );
        Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.example/Api/");
        // The request runs on an IO thread, and the callbacks run on the main thread, where the
        // red point view can be changed.
        retrofit.create(ApiManager.class).user_img_info(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "initGetUserImgInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        Log.e(TAG, "initGetUserImgInfos0=" + value);
                        if (value != null && !TextUtils.isEmpty(value)) {
                            UserSFZInfoEntity userSFZInfoEntity;
                            // Gson's syntax errors extend JsonParseException, so a malformed body
                            // yields a null entity and is silently ignored.
                            try {
                                userSFZInfoEntity = new Gson().fromJson(value, UserSFZInfoEntity.class);
                            } catch (JsonParseException e) {
                                userSFZInfoEntity = null;
                            }
                            if (userSFZInfoEntity != null) {
                                int status = userSFZInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    UserSFZInfoEntity.DataBean data1 = userSFZInfoEntity.getData();
                                    if (data1 != null) {
                                        String stat = data1.getStat();
                                        // A missing stat is treated as "0", which hides the red
                                        // point.
                                        if (stat==null)stat="0";

                                        // For example, stat "2" makes spjdRedPoint VISIBLE, while
                                        // "0" or "1" makes it GONE and frees its layout space.
                                        if (stat.equals("2")){
                                            spjdRedPoint.setVisibility(View.VISIBLE);
                                        }else {
                                            spjdRedPoint.setVisibility(View.GONE);
                                        }

                                    }
                                } else {
                                    // A non-success status is passed on together with the server's
                                    // message text.
                                    String msg = userSFZInfoEntity.getMsg();
                                    handResponseBmsg(status,msg);

                                }
                            }

                        }else {
                            // An empty body only clears the progress dialog, and the red point
                            // keeps its layout state.
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport or stream failure leaves the red point unchanged and defers
                        // to the base class's failure handling.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetUserImgInfoBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetUserImgInfoComplete");
                    }
                });
    }

    private void initTab() {
        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager restores the old fragments, and
        // finding them by tag keeps setTabSelection from adding duplicates.
        zjscFragment = (ZJSCFragment) fragmentManager.findFragmentByTag("ZJSC");
        spjdFragment = (SPJDFragment) fragmentManager.findFragmentByTag("SPJD");
        // The first tab is selected at startup.
        setTabSelection(0);

    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清楚掉上次的选中状态
        clearSelection();
        // Hiding, adding and showing are grouped in one transaction, so only the chosen fragment
        // ends up visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Index 0 maps to ZJSC and 1 to SPJD. Any other index leaves both headers reset and every
        // fragment hidden.
        switch (index) {
            case 0:
                // 改变选中tab的文字颜色并显示指示条
                zjscText.setTextColor(getResources().getColor(R.color.common__blue));
                zjscHirBar.setVisibility(View.VISIBLE);
                // The first selection creates and adds the fragment with its tag, and later
                // selections only show the existing instance.
                if (zjscFragment == null) {
                    // 如果ZJSCFragment为空，则创建一个并添加到界面上
                    zjscFragment = new ZJSCFragment();
                    transaction.add(R.id.fragment_container, zjscFragment, "ZJSC");
                } else {
                    // 如果ZJSCFragment已经存在，则直接显示出来
                    transaction.show(zjscFragment);
                }
                break;
            case 1:
                spjdText.setTextColor(getResources().getColor(R.color.common__blue));
                spjdHirBar.setVisibility(View.VISIBLE);
                if (spjdFragment == null) {
                    spjdFragment = new SPJDFragment();
                    transaction.add(R.id.fragment_container, spjdFragment, "SPJD");
                } else {
                    transaction.show(spjdFragment);
                }
                break;

            default:
                break;
        }
        // commit schedules the transaction rather than running it immediately.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A null fragment was never added, so there is nothing to hide.
        if (zjscFragment != null) {

            transaction.hide(zjscFragment);
        }

        if (spjdFragment != null) {

            transaction.hide(spjdFragment);
        }

    }
    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // INVISIBLE keeps the indicator bars' space, so the header layout does not shift when the
        // selection changes.
        zjscText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        zjscHirBar.setVisibility(View.INVISIBLE);
        spjdText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        spjdHirBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Both tab containers route here; the view ID picks the tab index.
     */
    @OnClick({R.id.zjscLinear, R.id.spjdLinear})
    public void onViewClicked(View view) {
        // IDs other than the two tab containers are ignored.
        switch (view.getId()) {
            case R.id.zjscLinear:
                setTabSelection(0);
                break;
            case R.id.spjdLinear:
                setTabSelection(1);
                break;
        }
    }
}
