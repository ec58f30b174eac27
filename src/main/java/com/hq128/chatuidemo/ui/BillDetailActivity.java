/*
 * Shows the details of one withdrawal record fetched from the server. It does this only when
 * started with the action "ToBillDetailAct" and a "txId" extra. onCreate binds the views, reads
 * the stored token, sets up the back button and then reads the intent, which starts the request.
 * initGetBillInfo encrypts the id, posts it with the token on an IO thread and handles the reply
 * on the main thread. A success status passes the record to initSetData, which fills amount, card,
 * holder and time and picks the status display, with initSetJD drawing the three-step progress.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.BillDetailEntity;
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

public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.billMoneyNumText)
    PingFangMediumTextView billMoneyNumText;
    @BindView(R.id.billMoneyStatusText)
    PingFangMediumTextView billMoneyStatusText;
    @BindView(R.id.billYhkNumText)
    PingFangMediumTextView billYhkNumText;
    @BindView(R.id.billYhkNameText)
    PingFangMediumTextView billYhkNameText;
    @BindView(R.id.billSqtxText)
    PingFangMediumTextView billSqtxText;
    @BindView(R.id.billSqtxTimeText)
    PingFangMediumTextView billSqtxTimeText;
    @BindView(R.id.billyhclzText)
    PingFangMediumTextView billyhclzText;
    @BindView(R.id.billyhclzTimeText)
    PingFangMediumTextView billyhclzTimeText;
    @BindView(R.id.billdzcgText)
    PingFangMediumTextView billdzcgText;
    @BindView(R.id.billdzcgTimeText)
    PingFangMediumTextView billdzcgTimeText;
    @BindView(R.id.billCreatTimeText)
    PingFangMediumTextView billCreatTimeText;
    @BindView(R.id.billOrderNumText)
    PingFangMediumTextView billOrderNumText;
    @BindView(R.id.wclgouImg)
    ImageView wclgouImg;
    @BindView(R.id.wclTopBarImg)
    ImageView wclTopBarImg;
    @BindView(R.id.wclButtonBarImg)
    ImageView wclButtonBarImg;
    @BindView(R.id.yclwfkGouImg)
    ImageView yclwfkGouImg;
    @BindView(R.id.yclwfkTopBarImg)
    ImageView yclwfkTopBarImg;
    @BindView(R.id.yclwfkButtonBarImg)
    ImageView yclwfkButtonBarImg;
    @BindView(R.id.yclyfkGouImg)
    ImageView yclyfkGouImg;
    @BindView(R.id.cljdReplaceText)
    PingFangMediumTextView cljdReplaceText;
    @BindView(R.id.cljdWholeLinear)
    LinearLayout cljdWholeLinear;
    private String TAG = "BillDetailActivity";
    private String netid;
    private String userid;
    /**
     * Record id taken from the launching intent and sent as the request's id; it is null if the
     * extra is absent.
     */
    private String txId;
    private String hxname;
    /**
     * Read from preferences in onCreate and sent unencrypted next to the encrypted data in each
     * request.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // Must follow setContentView, because binding looks up every annotated view in the content
        // just set and throws if a required one is missing.
        ButterKnife.bind(this);
        // Preferences are read before getIntentData because that call sends the request, which
        // needs token already set.
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        getIntentData();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getIntentData() {
        Intent data = getIntent();
        // With no action, or any action other than "ToBillDetailAct", no request is made and the
        // views keep their layout defaults.
        String action = data.getAction();
        if (action == null || action.isEmpty()) {
            return;
        }
        if (action.equals("ToBillDetailAct")) {
            txId = data.getStringExtra("txId");
            initGetBillInfo(txId);
        }
    }

    private void initGetBillInfo(String id) {
        // Builds the body {"data": <encrypted JSON of {"id": id}>, "token": token}; only the id is
        // encrypted, and the whole body is sent as UTF-8 JSON.
        Map map = new HashMap();
        map.put("id", id);
        String encRSAStr = getEncRSAStr(map);
        Map m1 = new HashMap();
        m1.put("data", encRSAStr);
        m1.put("token", token);
        String json = new Gson().toJson(m1);

        RequestBody requestMsg = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Log.e(TAG, ",initGetBillInfoMap=" + map.toString() + ",encRSAStr=" + encRSAStr);

        // The call runs on the IO scheduler and its callbacks on the main thread, so onNext can
        // update views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .usergetTixian(requestMsg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        Log.e(TAG, "initGetBillInfod=" + disposable.toString());
                    }

                    @Override
                    public void onNext(@NonNull String body) {
                        dismissProgress();
                        Log.e(TAG, "initGetBillInfos0=" + body);
                        // An empty reply ends handling with nothing shown.
                        if (body == null || TextUtils.isEmpty(body)) {
                            dismissProgress();
                            return;
                        }
                        Gson gson = new Gson();
                        BillDetailEntity billDetailEntity = gson.fromJson(body, BillDetailEntity.class);
                        if (billDetailEntity == null) {
                            return;
                        }
                        int status = billDetailEntity.getStatus();
                        // Only Constant.SUCCESSCODE with a non-null data object fills the screen;
                        // any other status is handed to the inherited handResponse.
                        switch (status) {
                            case Constant.SUCCESSCODE:
                                BillDetailEntity.DataBean dataBean = billDetailEntity.getData();
                                if (dataBean != null) {
                                    initSetData(dataBean);
                                }
                                break;
                            default:
                                handResponse(status);
                                break;
                        }
                    }

                    // Transport failures hide any progress and go to the inherited handleFailure
                    // for reporting.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetBillInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetBillInfoComplete");
                    }
                });
    }

    /**
     * stat picks the layout: "0", "1" and "2" show the step panel and call initSetJD, while "3"
     * and "4" hide the panel and show the status in the replacement text. Any other value leaves
     * the status text and panel as they were. Amount, holder and time are set in every case.
     */
    private void initSetData(BillDetailEntity.DataBean dataBean) {
        if (dataBean != null) {
            String moneyapp = dataBean.getMoneyapp();
            String time = dataBean.getTime();
            String bankcode = dataBean.getBankcode();
            String bankuser = dataBean.getBankuser();
            String stat = dataBean.getStat();
            //状态status:0未处理，1已处理未付款，2已处理已付款，3用户撤销，4管理员撤销
            if (stat.equals("0")) {//未处理
                billMoneyStatusText.setText(getString(R.string.wclstr));
                cljdWholeLinear.setVisibility(View.VISIBLE);
                cljdReplaceText.setVisibility(View.GONE);
                // The seven drawables go, in order, to the first step's tick, top bar and bottom
                // bar, the second step's tick, top bar and bottom bar, and the third step's tick;
                // for "0" only the first tick and its top bar get huangdu or huanghuanghuang, and
                // the rest get huidu or huihuihui.
                initSetJD(
                        R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huihuihui,
                        R.drawable.huidu, R.drawable.huihuihui, R.drawable.huihuihui,
                        R.drawable.huidu);

            } else if (stat.equals("1")) {//已处理未付款
                billMoneyStatusText.setText(getString(R.string.yclwfkstr));
                cljdWholeLinear.setVisibility(View.VISIBLE);
                cljdReplaceText.setVisibility(View.GONE);
                // For "1" the first step's bottom bar and the second step's tick and top bar
                // switch as well, leaving the second bottom bar and third tick as for "0".
                initSetJD(
                        R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huanghuanghuang,
                        R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huihuihui,
                        R.drawable.huidu);

            } else if (stat.equals("2")) {//已处理已付款
                billMoneyStatusText.setText(getString(R.string.yclyfkstr));
                cljdWholeLinear.setVisibility(View.VISIBLE);
                cljdReplaceText.setVisibility(View.GONE);
                // For "2" all seven use huangdu or huanghuanghuang.
                initSetJD(
                        R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huanghuanghuang,
                        R.drawable.huangdu, R.drawable.huanghuanghuang, R.drawable.huanghuanghuang,
                        R.drawable.huangdu);
            } else if (stat.equals("3")) {//用户撤销
                billMoneyStatusText.setText(getString(R.string.yhcxstr));
                cljdReplaceText.setText(getString(R.string.yhcxstr));
                // initSetJD is not called for revoked records, so the step labels and drawables
                // stay as the layout defines them while the panel is hidden.
                cljdWholeLinear.setVisibility(View.GONE);
                cljdReplaceText.setVisibility(View.VISIBLE);
            } else if (stat.equals("4")) {//管理员撤销
                billMoneyStatusText.setText(getString(R.string.glycxstr));
                cljdReplaceText.setText(getString(R.string.glycxstr));
                cljdWholeLinear.setVisibility(View.GONE);
                cljdReplaceText.setVisibility(View.VISIBLE);
            }
            // The amount is shown with a currency sign and ".00" appended as text, so "100" shows
            // as "￥100.00".
            billMoneyNumText.setText("￥" + moneyapp + ".00");
            // Only the last four characters are shown, so "6222020012345678" becomes "银行卡（5678）".
            // A missing code, or one of four characters or fewer, leaves this text unchanged.
            if (bankcode != null && bankcode.length() > 4) {
                billYhkNumText.setText("银行卡（" + bankcode.substring(bankcode.length() - 4, bankcode.length()) + "）");
            }
            billYhkNameText.setText(bankuser);
            // The record's one time value fills the creation-time row.
            billCreatTimeText.setText(time);

        }
    }

    /**
     * Always resets the three step labels to the three status strings, then sets each background
     * from the matching parameter; the parameters share names with the view fields, so the fields
     * must be reached through this.
     */
    private void initSetJD(
            int wclgouImg, int wclTopBarImg, int wclButtonBarImg,
            int yclwfkGouImg, int yclwfkTopBarImg, int yclwfkButtonBarImg,
            int yclyfkGouImg) {
        billSqtxText.setText(getString(R.string.wclstr));
        billyhclzText.setText(getString(R.string.yclwfkstr));
        billdzcgText.setText(getString(R.string.yclyfkstr));
        this.wclgouImg.setBackgroundResource(wclgouImg);//勾
        this.wclTopBarImg.setBackgroundResource(wclTopBarImg);//上线
        this.wclButtonBarImg.setBackgroundResource(wclButtonBarImg);//下线

        this.yclwfkGouImg.setBackgroundResource(yclwfkGouImg);
        this.yclwfkTopBarImg.setBackgroundResource(yclwfkTopBarImg);
        this.yclwfkButtonBarImg.setBackgroundResource(yclwfkButtonBarImg);

        this.yclyfkGouImg.setBackgroundResource(yclyfkGouImg);
    }
}
