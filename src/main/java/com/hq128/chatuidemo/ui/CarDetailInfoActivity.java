/*
 * Shows one car's details and reacts to the server reply. onCreate reads a stored token, sizes the
 * banner area, sets up the title bar and refresh layout, and then checks the launching Intent.
 * Only when the Intent's action is "ToCarDetailInfoAct" does it read carId and send a request. The
 * id travels inside the string returned by getEncRSAStr, posted as JSON with the token on an IO
 * thread, and the reply is parsed on the main thread. A success status fills the banner list and
 * text fields through initSetCarInfo, while any other status goes to handResponseBmsg. The banner
 * auto-plays between onResume and onPause, and the submit button opens JRFWActivity.
 */
package com.hq128.chatuidemo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.CarDetailInfoEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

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

public class CarDetailInfoActivity extends BaseActivity {

    /**
     * Every Log.e call in this class uses this tag.
     */
    private String TAG = "CarDetailInfoActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.carDetailInfoTwink)
    RefreshLayout carDetailInfoTwink;
    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @BindView(R.id.bannerNumText)
    TextView bannerNumText;
    @BindView(R.id.bannerPointText)
    TextView bannerPointText;
    @BindView(R.id.bannerRel)
    RelativeLayout bannerRel;
    @BindView(R.id.carTitleText)
    PingFangMediumTextView carTitleText;
    @BindView(R.id.carPriceText)
    TextView carPriceText;
    @BindView(R.id.carSFText)
    PingFangMediumTextView carSFText;
    @BindView(R.id.carYGText)
    PingFangMediumTextView carYGText;
    @BindView(R.id.carQSText)
    PingFangMediumTextView carQSText;
    @BindView(R.id.csjgText)
    PingFangMediumTextView csjgText;
    @BindView(R.id.ckgText)
    PingFangMediumTextView ckgText;
    @BindView(R.id.fdjText)
    PingFangMediumTextView fdjText;
    @BindView(R.id.bsxText)
    PingFangMediumTextView bsxText;
    @BindView(R.id.qdfsText)
    PingFangMediumTextView qdfsText;
    @BindView(R.id.rlxsText)
    PingFangMediumTextView rlxsText;
    @BindView(R.id.zhhyText)
    PingFangMediumTextView zhhyText;
    @BindView(R.id.clysText)
    PingFangMediumTextView clysText;
    @BindView(R.id.submitText)
    PingFangMediumTextView submitText;
    @BindView(R.id.carShuiFeiText)
    PingFangMediumTextView carShuiFeiText;

    /**
     * Read once in onCreate and sent as the "token" field next to "data" in the request body.
     */
    private String token;
    private String hxname;

    private int screenW;
    private int bannerH;
    /**
     * bannerThumb keeps the list from the last reply; bannerLists is the instance handed to the
     * banner and read by the page counter, so it is refilled rather than replaced.
     */
    private List<String> bannerThumb;
    private List<String> bannerLists;
    private String carId;

    /**
     * MZBannerView gets one holder per page from the creator in initBannerView; createView must
     * run before onBind because onBind loads into the ImageView that createView stored.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int i, String data) {
            // data is a path relative to a fixed base address, joined by plain string
            // concatenation before Glide loads it.
            Glide.with(context).load("http://app.example/" + data).into(mImageView);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_dtail_info);
        // Must run before any @BindView field is used; until then those fields are null.
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");
        screenW = DisplayUtils.getScreenW(this);
        // Fixes a 16:9 ratio with integer division, e.g. a width of 1080 gives 9720 / 16 = 607
        // pixels.
        bannerH = (screenW * 9) / 16;

        // The cast requires bannerRel's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerRel.getLayoutParams();
        layoutParams.height = bannerH;
        bannerRel.setLayoutParams(layoutParams);
        bannerRel.requestLayout();

        // initTitle comes before getIntentData, so the title bar and refresh layout are set up
        // even when no data is requested.
        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // With a missing or different action no request is sent and the layout keeps its defaults.
        if (action == null || action.isEmpty()) return;
        if (action.equals("ToCarDetailInfoAct")) {
            carId = intent.getStringExtra("carId");
            initGetData();
        }
    }

    private void initGetData() {
        // Created here, before the request, because initSetCarInfo and initBannerView both use
        // this list.
        bannerLists = new ArrayList<>();
        initGetCarDetailInfo();
    }


    private void initGetCarDetailInfo() {
        // The only request parameter is "id"; if the Intent had no "carId" extra, its value is
        // null.
        Map<String, String> initGetCarDetailInfoMap = new HashMap<>();
        initGetCarDetailInfoMap.put("id", carId);

        String encRSAStr = getEncRSAStr(initGetCarDetailInfoMap);

        // Wrapper map serialized by Gson into a JSON object with "data" and "token" keys.
        Map<String, String> initGetCarDetailInfoMapResult = new HashMap<>();
        initGetCarDetailInfoMapResult.put("data", encRSAStr);
        initGetCarDetailInfoMapResult.put("token", token);

        String json = new Gson().toJson(initGetCarDetailInfoMapResult);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetCarDetailInfoMap=" + initGetCarDetailInfoMap.toString()
                + ",encRSAStr=" + encRSAStr);
        // The reply arrives as a raw String and is parsed by hand in onNext rather than by
        // Retrofit.
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .publiccart_info(body)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Adds the subscription to the inherited disposables collection.
                        disposables.add(d);
                        Log.e(TAG, "initGetCarDetailInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        // Called on both the onNext and onError paths, but not in onComplete.
                        dismissProgress();
                        Log.e(TAG, "initGetCarDetailInfos0=" + s);
                        // An empty body ends processing silently, with no message to the user.
                        if (s == null || TextUtils.isEmpty(s)) return;
                        CarDetailInfoEntity carDetailInfoEntity = new Gson().fromJson(s, CarDetailInfoEntity.class);
                        if (carDetailInfoEntity == null) return;
                        int status = carDetailInfoEntity.getStatus();
                        // Only Constant.SUCCESSCODE counts as success; a success reply with null
                        // data changes nothing on screen.
                        if (status == Constant.SUCCESSCODE) {
                            CarDetailInfoEntity.DataBean data = carDetailInfoEntity.getData();
                            if (data != null) {
                                initSetCarInfo(data);
                            }
                        } else {
                            //错误返回处理
                            handResponseBmsg(status, carDetailInfoEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetCarDetailInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetCarDetailInfoComplete");
                    }
                });
    }

    private void initSetCarInfo(CarDetailInfoEntity.DataBean data) {
        if (data != null) {
            bannerThumb = data.getThumb();
            // Clearing and refilling keeps the same list instance; a null thumb list leaves the
            // banner with zero pages.
            bannerLists.clear();
            if (bannerThumb != null) {
                bannerLists.addAll(bannerThumb);
            }
            // The banner is rebuilt before the text fields are filled.
            initBannerView();

            String title = data.getTitle();
            String ftitle = data.getFtitle();
            String money = data.getMoney();
            String sfmoney = data.getSfmoney();
            String yuegong = data.getYuegong();
            String qi = data.getQi();
            // getShui is concatenated straight into the text, unlike the other fields, which are
            // first copied into locals.
            carShuiFeiText.setText(data.getShui() + "万");
            String csjg = data.getCsjg();
            String ckg = data.getCkg();
            String fdj = data.getFdj();
            String bsx = data.getBsx();
            String qdfs = data.getQdfs();
            String rlxs = data.getRlxs();
            String zhyh = data.getZhyh();
            String csps = data.getCsps();
            // The reply's title goes to the title bar, while ftitle goes to carTitleText.
            titleBar.setTitle(title);
            carTitleText.setText(ftitle);
            // The price field gets both a prefix and a unit suffix; sfmoney and yuegong get only
            // the suffix, and qi gets a different suffix.
            carPriceText.setText("厂商指导价：" + money + "万");
            carSFText.setText(sfmoney + "万");
            carYGText.setText(yuegong + "万");
            carQSText.setText(qi + "期");
            csjgText.setText(csjg);
            ckgText.setText(ckg);
            fdjText.setText(fdj);
            bsxText.setText(bsx);
            qdfsText.setText(qdfs);
            rlxsText.setText(rlxs);
            zhhyText.setText(zhyh);
            clysText.setText(csps);
        }
    }

    private void initSetView() {
        initBannerView();
    }

    private void initTitle() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initSetListView();
    }

    private void initSetListView() {
        // Refresh and load-more are both turned off, so data loads only once per launch through
        // getIntentData.
        carDetailInfoTwink.setEnableRefresh(false);
        carDetailInfoTwink.setEnableLoadmore(false, false, null, null);
    }

    private void initBannerView() {
        // The counter starts at the first page, e.g. "1/3" for three images.
        bannerNumText.setText("1/" + bannerLists.size());
        // setPages takes bannerLists plus a creator that makes a new BannerViewHolder for each
        // page.
        bannerNormal.setPages(bannerLists, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        bannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "position=" + position);
                // position is zero-based, so the third of three pages shows "3/3".
                bannerNumText.setText((position + 1) + "/" + bannerLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The built-in indicator is hidden because bannerNumText shows the page position instead.
        bannerNormal.setIndicatorVisible(false);
        bannerNormal.start();
    }

    @OnClick({
            R.id.submitText
    })
    public void onViewClicked(View view) {
        // Branching on the view id lets more ids be added to the @OnClick list without a new
        // method.
        switch (view.getId()) {
            case R.id.submitText:
                goActivity(JRFWActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-play while the screen is not in the foreground; onResume starts it again.
        bannerNormal.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        bannerNormal.start();
    }

}
