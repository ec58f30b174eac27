/*
 * Shows the progress of a review record for the signed-in user as a three-stage display of times,
 * labels and images. onCreateView reads the stored HXNAME and TOKEN and binds the views; initView
 * sets up pull-to-refresh, and both initData and each refresh call initGetUserImgInfo. That method
 * passes hxname as userId through getEncRSAStr, wraps the result with the token as JSON under
 * datas and token, and sends it to user_img_info. The reply is parsed into UserSFZInfoEntity on
 * the main thread, and depending on status and data.stat, onNext either fills the stages through
 * initSetJD and shows spjdWholeLinear, or hides it and shows problemView.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.SPJDAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.SPJDEntity;
import com.hq128.chatuidemo.entity.UserSFZInfoEntity;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SPJDFragment extends BaseFragment {


    @BindView(R.id.qtgText)
    PingFangMediumTextView qtgText;
    @BindView(R.id.qtgTimeText)
    PingFangMediumTextView qtgTimeText;
    Unbinder unbinder;
    @BindView(R.id.qtggouImg)
    ImageView qtggouImg;
    @BindView(R.id.qtgTopBarImg)
    ImageView qtgTopBarImg;
    @BindView(R.id.wtgBarImg)
    ImageView wtgBarImg;
    @BindView(R.id.qtgButtonBarImg)
    ImageView qtgButtonBarImg;
    @BindView(R.id.wtgTopBarImg)
    ImageView wtgTopBarImg;
    @BindView(R.id.wtgGouImg)
    ImageView wtgGouImg;
    @BindView(R.id.wtgText)
    PingFangMediumTextView wtgText;
    @BindView(R.id.wclGouImg)
    ImageView wclGouImg;
    @BindView(R.id.wtgTimeText)
    PingFangMediumTextView wtgTimeText;
    @BindView(R.id.wclText)
    PingFangMediumTextView wclText;
    @BindView(R.id.wclTimeText)
    PingFangMediumTextView wclTimeText;

    /**
     * problemView and spjdWholeLinear are shown as alternatives: each response path in this class
     * that shows one sets the other to GONE.
     */
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    @BindView(R.id.spjdWholeLinear)
    LinearLayout spjdWholeLinear;
    @BindView(R.id.spjdTwink)
    RefreshLayout spjdTwink;
    private int page;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private SinaRefreshView headView;
    private String hxname;
    private String token;
    private List<SPJDEntity> spjdEntities;
    private SPJDAdapter spjdAdapter;
    private String TAG = "SPJDFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spjd, container, false);
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        initGetUserImgInfo();

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        initSetVie();

    }

    private void initSetVie() {
        initSetView();

    }


    private void initSetView() {
        headView = new SinaRefreshView(getActivity());
        spjdTwink.setHeaderView(headView);
        // Load-more is switched off, so only the header's pull-to-refresh triggers requests;
        // onLoadMore below only calls the RefLisAdapter default.
        spjdTwink.setEnableLoadmore(false, false, null, null);
        spjdTwink.setEnableRefresh(true);
        spjdTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Each pull refetches the whole record with no paging; the header is closed again
                // in onNext or onError.
                initGetUserImgInfo();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all @BindView fields set in onCreateView.
        unbinder.unbind();
    }

    //加载审核详细图片
    private void initGetUserImgInfo() {
        // The only parameter is hxname under the key userId; the outer key here is datas, not the
        // data used by SCFragment's list request.
        Map<String, Object> initGetUserImgInfoMap = new HashMap<>();
        initGetUserImgInfoMap.put("userId", hxname);
        String encRSAStr = getEncRSAStr(initGetUserImgInfoMap);
        Map<String, String> initGetUserImgInfoMapHead = new HashMap<>();
        initGetUserImgInfoMapHead.put("datas", encRSAStr);
        initGetUserImgInfoMapHead.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(initGetUserImgInfoMapHead);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        Log.e(TAG, ",initGetUserImgInfoMap=" + initGetUserImgInfoMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").
                create(ApiManager.class).user_img_info(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG, "initGetUserImgInfod=" + d.toString());
                disposables.add(d);

            }

            @Override
            public void onNext(@NonNull String resopnse) {
                // The refresh header and dialog are closed before any checks, so every return path
                // below leaves them stopped.
                spjdTwink.finishRefreshing();
                dismissProgress();
                Log.e(TAG, "initGetUserImgInfos0=" + resopnse);
                // An empty body counts as a failure and switches to problemView.
                if (null == resopnse || TextUtils.isEmpty(resopnse)) {
                    spjdWholeLinear.setVisibility(View.GONE);
                    problemView.setVisibility(View.VISIBLE);
                    return;
                }
                Gson gson = new Gson();
                UserSFZInfoEntity userSFZInfoEntity;
                // Malformed JSON is caught and treated like a null result, so a bad body shows
                // problemView instead of throwing out of the callback.
                try {
                    userSFZInfoEntity = gson.fromJson(resopnse, UserSFZInfoEntity.class);
                } catch (JsonParseException e) {
                    userSFZInfoEntity = null;
                }
                if (null == userSFZInfoEntity) {
                    spjdWholeLinear.setVisibility(View.GONE);
                    problemView.setVisibility(View.VISIBLE);

                    return;
                }
                int status = userSFZInfoEntity.getStatus();
                String attTime;
                // Only Constant.SUCCESSCODE leads to reading data; any other status goes to
                // handResponseBmsg with the server message.
                if (status == Constant.SUCCESSCODE) {
                    UserSFZInfoEntity.DataBean data = userSFZInfoEntity.getData();
                    if (null == data) {
                        spjdWholeLinear.setVisibility(View.GONE);
                        problemView.setVisibility(View.VISIBLE);
                        return;
                    }
                    String stat = data.getStat();
                    String add_time = data.getAdd_time();
                    String log = data.getLog();
                    // A missing stat is replaced by an empty string so the equals checks below
                    // cannot throw; it then matches none of 0, 2 or 1 and ends in the last else,
                    // which keeps problemView showing.
                    if (null == stat || stat.isEmpty()) {
                        stat = "";
                        spjdWholeLinear.setVisibility(View.GONE);
                        problemView.setVisibility(View.VISIBLE);
                    } else {
                        spjdWholeLinear.setVisibility(View.VISIBLE);
                        problemView.setVisibility(View.GONE);

                    }
                    // stat 0: the first-stage time is blank, wclTimeText gets add_time and wtgText
                    // shows the clzstr string; only wtgBarImg and wclGouImg take the huang
                    // drawables, the rest the hui ones.
                    if (stat.equals("0")) {
                        attTime = "";
                        String qtgTime = "";
                        String wclTime = add_time;
                        String wtgTime = getString(R.string.clzstr);
                        initSetJD(qtgTime, attTime, wclTime, wtgTime, R.drawable.huidu, R.drawable.huihuihui
                                , R.drawable.huihuihui, R.drawable.huidu,
                                R.drawable.huihuihui, R.drawable.huanghuanghuang, R.drawable.huangdu);
                        spjdWholeLinear.setVisibility(View.VISIBLE);
                        problemView.setVisibility(View.GONE);

                    } else if (stat.equals("2")) {
                        // stat 2: add_time goes to wtgTimeText and the record's log text replaces
                        // the wtgText label; wtgGouImg and wtgTopBarImg also switch to huang, so
                        // four of the seven images use huang drawables.
                        attTime = add_time;
                        String qtgTime = "";
                        String wclTime = "";
                        String cztime = log;
                        initSetJD(qtgTime, attTime, wclTime, cztime, R.drawable.huidu,
                                R.drawable.huihuihui, R.drawable.huihuihui, R.drawable.huangdu,
                                R.drawable.huanghuanghuang, R.drawable.huanghuanghuang, R.drawable.huangdu);
                        spjdWholeLinear.setVisibility(View.VISIBLE);
                        problemView.setVisibility(View.GONE);

                    } else if (stat.equals("1")) {
                        // stat 1: add_time goes to qtgTimeText, wtgText shows clzstr, and all
                        // seven images take the huang drawables.
                        String qtgTime = add_time;
                        attTime = "";
                        String wclTime = "";
                        String wtgTime = getString(R.string.clzstr);
                        initSetJD(qtgTime, attTime, wclTime, wtgTime, R.drawable.huangdu, R.drawable.huanghuanghuang,
                                R.drawable.huanghuanghuang, R.drawable.huangdu, R.drawable.huanghuanghuang,
                                R.drawable.huanghuanghuang, R.drawable.huangdu);
                        spjdWholeLinear.setVisibility(View.VISIBLE);
                        problemView.setVisibility(View.GONE);

                    } else {
                        // Any other stat, including the empty string, blanks every time text, sets
                        // wtgText to clzstr, puts all images on the hui drawables and keeps
                        // problemView showing.
                        spjdWholeLinear.setVisibility(View.GONE);
                        problemView.setVisibility(View.VISIBLE);
                        initSetJD("", "", "", getString(R.string.clzstr),
                                R.drawable.huidu, R.drawable.huihuihui, R.drawable.huihuihui
                                , R.drawable.huidu, R.drawable.huihuihui, R.drawable.huihuihui, R.drawable.huidu);

                    }

                } else {
                    // The content is hidden after the message is handled, so stage views from an
                    // earlier successful load are not left visible.
                    handResponseBmsg(status, userSFZInfoEntity.getMsg());
                    spjdWholeLinear.setVisibility(View.GONE);
                    problemView.setVisibility(View.VISIBLE);
                    return;

                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network or conversion errors end the refresh, swap to problemView and dismiss
                // the dialog before handleFailure reports e.
                spjdTwink.finishRefreshing();
                spjdWholeLinear.setVisibility(View.GONE);
                problemView.setVisibility(View.VISIBLE);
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

    /**
     * Argument order matters: attTime is written to wtgTimeText, and wtgTime goes to the wtgText
     * label rather than to a time field. For example, the stat 2 call passes add_time as attTime
     * and the log text as wtgTime. The seven drawable ids are applied as backgrounds in the listed
     * order: qtggouImg, qtgTopBarImg, qtgButtonBarImg, wtgGouImg, wtgTopBarImg, wtgBarImg,
     * wclGouImg. qtgText and wclText are not touched.
     */
    private void initSetJD(String qtgTime, String attTime, String wclTime, String wtgTime,
                           int qtgGouRes, int qtgTopBarRes, int qtgButtonBarRes, int wtgGouRes, int wtgTopBarRes,
                           int wtgBarRes, int wclGouRes) {
        qtgTimeText.setText(qtgTime);
        wtgTimeText.setText(attTime);
        wclTimeText.setText(wclTime);
        wtgText.setText(wtgTime);
        qtggouImg.setBackgroundResource(qtgGouRes);
        qtgTopBarImg.setBackgroundResource(qtgTopBarRes);
        qtgButtonBarImg.setBackgroundResource(qtgButtonBarRes);
        wtgGouImg.setBackgroundResource(wtgGouRes);
        wtgTopBarImg.setBackgroundResource(wtgTopBarRes);
        wtgBarImg.setBackgroundResource(wtgBarRes);
        wclGouImg.setBackgroundResource(wclGouRes);

    }
}
