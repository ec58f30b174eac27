/*
 * Shows one points-store item passed in through the launching Intent and lets the user pick a
 * quantity limited by their point balance and the item's stock. It then places the purchase after
 * a payment-password dialog. onCreate makes the banner square, requests the user's balance and
 * addresses, and registers for the INDEXUPDATEUSERINFOACTION broadcast. It then fills the item
 * views from the Intent and sets up the banner. The fields moneymy, money, kcNum and spNum are
 * shared by the quantity buttons, isValidate and the purchase request, and a purchase only passes
 * validation after getPersonInfo has stored both addresses. A successful purchase sends the same
 * broadcast this screen listens for, which fetches the balance again.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.entity.PJStoreEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PJStoreDetailActivity extends BaseActivity {

    private String TAG = "PJStoreDetailActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.banner_normal)
    MZBannerView bannerNormal;
    @BindView(R.id.bannerNumText)
    TextView bannerNumText;
    @BindView(R.id.pjTitleText)
    PingFangMediumTextView pjTitleText;
    @BindView(R.id.pjPointText)
    TextView pjPointText;
    @BindView(R.id.pjPriceText)
    TextView pjPriceText;
    @BindView(R.id.pjSelectStatusText)
    PingFangMediumTextView pjSelectStatusText;
    @BindView(R.id.pjSelectNumText)
    PingFangMediumTextView pjSelectNumText;
    @BindView(R.id.pjSelectNumLinear)
    LinearLayout pjSelectNumLinear;
    @BindView(R.id.ljgmText)
    PingFangMediumTextView ljgmText;

    @BindView(R.id.pjDetailInfoTwink)
    RefreshLayout pjDetailInfoTwink;

    private List<String> bannerLists;
    @BindView(R.id.jfPiontNumText)
    PingFangMediumTextView jfPiontNumText;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.addLinear)
    LinearLayout addLinear;
    @BindView(R.id.numText)
    PingFangMediumTextView numText;
    @BindView(R.id.reduceImg)
    ImageView reduceImg;
    @BindView(R.id.reduceLinear)
    LinearLayout reduceLinear;
    @BindView(R.id.addAndReduceLinear)
    LinearLayout addAndReduceLinear;
    @BindView(R.id.bannerRel)
    RelativeLayout bannerRel;
    private int screenW;
    private int bannerH;
    private String hxname;
    private String token;
    /**
     * The user's point balance as text, parsed with Integer.parseInt by the quantity and
     * validation checks. It stays "0" until getPersonInfo succeeds.
     */
    private String moneymy = "0";
    /**
     * money is the item's unit price as text, parsed as a double; gid is the item id sent with the
     * purchase.
     */
    private String money, gid;
    /**
     * The chosen quantity, kept from going below 0 or above the balance and stock limits by
     * onViewClicked.
     */
    private int spNum = 0;
    /**
     * Both come from the user-info response, and isValidate requires both to be non-empty before
     * buying.
     */
    private String address, addresss;
    private BaseDialog dialog;
    private PJStoreEntity.DataBean pJStoreEntity;
    /**
     * Fetches user info again whenever INDEXUPDATEUSERINFOACTION arrives, including the broadcast
     * this screen sends after its own successful purchase, so the shown balance follows the spend.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "INDEXUPDATEUSERINFOACTION"://修改用户信息
                    getPersonInfo();
                    break;
            }
        }
    };
    /**
     * Stock count as text from the Intent; "0" when absent, which makes every press of the add
     * button roll back.
     */
    private String kcNum = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pjstore_detail);
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        screenW = DisplayUtils.getScreenW(this);
        // The banner height equals the screen width, so the banner is square; a 1080 px wide
        // screen gives a 1080 px tall banner.
        bannerH = screenW * 1;
        LinearLayout.LayoutParams bannerLp = (LinearLayout.LayoutParams) bannerRel.getLayoutParams();
        bannerLp.height = bannerH;
        bannerRel.setLayoutParams(bannerLp);
        bannerRel.requestLayout();
        getPersonInfo();
        // Registered here and unregistered in onDestroy, so each activity instance registers
        // exactly once.
        initRegisterBroad();
        initTitle();
        getIntentData();
        initSetView();
    }

    /**
     * 注册广播
     */
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INDEXUPDATEUSERINFOACTION");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * 获取上个界面过来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the ToPJStoreDetailA action loads the parcelable item; for any other action the
        // price stays null and bannerLists is not created here.
        if (action != null && !action.isEmpty() && action.equals("ToPJStoreDetailA")) {
            pJStoreEntity = intent.getParcelableExtra("pJStoreEntity");
            gid = pJStoreEntity.getId();
            List<String> thumbs = pJStoreEntity.getThumb();
            bannerLists = new ArrayList<>();
            if (thumbs != null) {
                bannerLists.addAll(thumbs);
            }
            // The page counter starts at the first image; with no thumbnails it reads "1/0".
            bannerNumText.setText("1/" + bannerLists.size());
            String title = pJStoreEntity.getTitle();
            money = pJStoreEntity.getMoney();
            if (money == null) {
                money = "0";
            }
            // Missing or empty stock falls back to "0" so the later Integer.parseInt gets a
            // number.
            kcNum = pJStoreEntity.getNum();
            if (kcNum == null || kcNum.isEmpty()) {
                kcNum = "0";
            }
            pjTitleText.setText(title);
            pjPriceText.setText(money);
            pjSelectNumText.setText(kcNum + "件");
        }
    }

    /**
     * Sends hxname, encrypted by getEncRSAStr, as data alongside the token in a JSON body. Only a
     * response whose status equals Constant.SUCCESSCODE updates the balance, the label and both
     * addresses. An empty or non-success response leaves the earlier values in place.
     */
    private void getPersonInfo() {
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("hxname", hxname);
        String encRSATokenStr = getEncRSAStr(dataMap);

        Map<String, Object> httpMap = new HashMap<String, Object>();
        httpMap.put("data", encRSATokenStr);
        httpMap.put("token", token);

        String encRSAMapStr = new Gson().toJson(httpMap);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSATokenStr);
        OkGo.post("https://api.shop.example/Api/User/user_info")
                .upJson(encRSAMapStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s == null || TextUtils.isEmpty(s)) {
                            return;
                        }
                        HQZJPersonInfoEntity hqzjPersonInfoEntity = new Gson().fromJson(s, HQZJPersonInfoEntity.class);
                        if (hqzjPersonInfoEntity == null || hqzjPersonInfoEntity.getStatus() != Constant.SUCCESSCODE) {
                            return;
                        }
                        HQZJPersonInfoEntity.DataBean data = hqzjPersonInfoEntity.getData();
                        if (null != data) {
                            moneymy = data.getMoneymy();
                            // A null balance becomes "0" so the parse in onViewClicked and
                            // isValidate does not receive null.
                            if (moneymy == null) {
                                moneymy = "0";
                            }
                            // The label is the prefix string followed by the balance; a balance of
                            // "250" appends 250 to the prefix.
                            jfPiontNumText.setText(getString(R.string.jfpointqstr) + moneymy);
                            address = data.getAddress();
                            addresss = data.getAddresss();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetPersonInfoDatase=" + e);
                    }
                });
    }

    /**
     * 获取轮播图数据
     */
    private void initGetData() {
        bannerLists = new ArrayList<>();
        bannerLists.add("http://img2.imgtn.bdimg.com/it/u=390562100,1427089938&fm=27&gp=0.jpg");
        bannerLists.add("http://f11.baidu.com/it/u=3931984114,750350835&fm=72");
        bannerLists.add("http://img2.imgtn.bdimg.com/it/u=3297371856,511994918&fm=200&gp=0.jpg");
        bannerNumText.setText("1/" + bannerLists.size());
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
        pjDetailInfoTwink.setEnableRefresh(false);
        pjDetailInfoTwink.setEnableLoadmore(false, false, null, null);
    }

    /**
     * 初始化轮播图
     **/
    private void initBannerView() {
        // Each banner page is built by CarDetailInfoActivity.BannerViewHolder from one string of
        // bannerLists.
        bannerNormal.setPages(bannerLists, new MZHolderCreator<CarDetailInfoActivity.BannerViewHolder>() {
            @Override
            public CarDetailInfoActivity.BannerViewHolder createViewHolder() {
                return new CarDetailInfoActivity.BannerViewHolder();
            }
        });
        bannerNormal.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "position=" + position);
                // position is zero-based, so the counter adds one; on the third of three pages it
                // reads "3/3".
                bannerNumText.setText((position + 1) + "/" + bannerLists.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The dots are hidden, leaving bannerNumText as the only page indicator.
        bannerNormal.setIndicatorVisible(false);
    }

    /**
     * One holder per banner page: createView inflates banner_item and keeps its ImageView, and
     * onBind loads the page's relative image path, prefixed with the API host, into that view.
     * createView must run before onBind because it sets mImageView.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            Glide.with(context).load("http://api.shop.example/" + data).into(mImageView);
        }
    }

    /**
     * All three bound click targets arrive here through the view binding, and the view id selects
     * the case.
     */
    @OnClick({R.id.addLinear, R.id.ljgmText, R.id.reduceLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addLinear:
                // The count is raised first and rolled back if it breaks a limit. With money "50",
                // moneymy "120" and a count of 2, pressing add makes 3 and a cost of 150 > 120, so
                // a toast shows and the count returns to 2. Then the stock check runs against
                // kcNum.
                spNum++;
                //购买所需的积分
                double use = spNum * (Double.parseDouble(money));
                //所有的积分金币
                double all = (Integer.parseInt(moneymy));
                //判断
                if (use > all) {
                    Toast.makeText(this, getString(R.string.gmslzjfbncgdqjfstr), Toast.LENGTH_SHORT).show();
                    spNum--;
                }
                int numInt = Integer.parseInt(kcNum);
                if (spNum > numInt) {
                    Toast.makeText(this, getString(R.string.gmslbncgzkcslstr), Toast.LENGTH_SHORT).show();
                    spNum--;
                }
                numText.setText(spNum + "");
                break;
            case R.id.reduceLinear:
                // Lowering below zero snaps back to 0 with a toast, so the count never goes
                // negative.
                spNum--;
                if (spNum < 0) {
                    spNum = 0;
                    Toast.makeText(this, getString(R.string.gmslzswystr), Toast.LENGTH_SHORT).show();
                }
                numText.setText(spNum + "");
                break;
            case R.id.ljgmText:
                // The password dialog opens only after the balance, quantity and address checks
                // pass.
                if (isValidate()) {
                    initPopPayDialog();
                }
                break;
        }
    }

    /**
     * 获取支付密码
     */
    private void initPopPayDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.tjinputpassword_layout)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        TextView confirmText = dialog.getView(R.id.confirmText);
        EditText passwordEdit = dialog.getView(R.id.passwordEdit);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing() && dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating with "" turns the Editable into a String before trimming.
                String password = ("" + passwordEdit.getText()).trim();
                if (null != password && !password.isEmpty()) {
                    if (!isFinishing() && dialog != null) {
                        dialog.dismiss();
                    }
                    initTJBuy(password);
                } else {
                    Toast.makeText(PJStoreDetailActivity.this, PJStoreDetailActivity.this.getString(R.string.passwordnotnullstr), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends hxname, password, gid and spNum, encrypted as data, together with the token through
     * the Retrofit check_pass call. The work runs on the io scheduler and results are delivered on
     * the main thread. A status equal to Constant.SUCCESSCODE shows a toast and broadcasts the
     * refresh action; any other status goes to handResponseBmsg.
     */
    private void initTJBuy(String password) {
        showProgress(getString(R.string.buyingstr));
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("hxname", hxname);
        dataMap.put("password", password);
        dataMap.put("gid", gid);
        dataMap.put("num", spNum);
        //dataMap转成String,并对整个String进行RSA加密
        String encRSATokenStr = getEncRSAStr(dataMap);
        //创建RequestBody,传递Token和data
        Map<String, Object> httpMap = new HashMap<String, Object>();
        httpMap.put("data", encRSATokenStr);
        httpMap.put("token", token);

        //转换成Json格式
        String encRSAMapStr = new Gson().toJson(httpMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The JSON is wrapped in an okhttp RequestBody by hand because check_pass takes a
        // RequestBody.
        RequestBody requestBody = RequestBody.create(mediaType, encRSAMapStr);
        Log.e(TAG, ",initTJBuy gid=" + gid + ",num=" + spNum + ",encRSAStr=" + encRSATokenStr);
        HttpBaseRequest.getRetrofit("https://api.shop.example/Api/").create(ApiManager.class).check_pass(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTJBuyd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initTJBuys0=" + s);
                        if (null == s || TextUtils.isEmpty(s)) {
                            return;
                        }
                        BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                        if (baseEntity != null) {
                            int status = baseEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                Toast.makeText(PJStoreDetailActivity.this, getString(R.string.buysuccessstr), Toast.LENGTH_SHORT).show();
                                // This broadcast reaches this activity's own receiver, which calls
                                // getPersonInfo to show the reduced balance.
                                sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                            } else {
                                handResponseBmsg(status, baseEntity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initTJBuye=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "onComplete");
                    }
                });
    }

    /**
     * Checks in order: the balance covers price times quantity, the quantity is above zero, and
     * both addresses are present. The first failure shows its toast and returns false. With
     * moneymy "100", money "30" and spNum 4, the cost of 120 exceeds 100, so it fails at the first
     * check.
     */
    private boolean isValidate() {
        if (Integer.parseInt(moneymy) < (Double.parseDouble(money) * spNum)) {
            Toast.makeText(this, getString(R.string.dqjfbzcgmstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (spNum <= 0) {
            Toast.makeText(this, getString(R.string.gmslzsw1str), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (null == address || address.isEmpty() || null == addresss || addresss.isEmpty()) {
            Toast.makeText(this, getString(R.string.qdsytxdzstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops automatic page turning while the screen is not visible; onResume restarts it.
        bannerNormal.pause();//暂停轮播
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerNormal.start();//开始轮播
    }


}
