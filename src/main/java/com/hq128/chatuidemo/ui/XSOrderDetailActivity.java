/*
 * Shows one sales order's details: the customer, the car, the order number and two money rows that
 * carry the same amount. The data comes from one of two places, chosen by the Intent action.
 * "ToXSOrderDetailAct" carries a parcelled order that is shown at once. "ToOrderDetailAct" carries
 * netid and userid, and the order is then fetched from the server and shown by initSetView. Each
 * time the screen resumes, the stored IS_USER preference decides which of the two LinearLayout
 * sections is visible.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.XSOrderDetailEntity;
import com.hq128.chatuidemo.entity.XSOrderEntity;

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

/**
 * 销售订单详情
 */
public class XSOrderDetailActivity extends BaseActivity {
    /**
     * Log tag used by the request callbacks in initGetOrderDetail.
     */
    private String TAG = "XSOrderDetailActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.tcTimeText)
    TextView tcTimeText;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.phoneNumText)
    TextView phoneNumText;
    @BindView(R.id.idCardText)
    TextView idCardText;
    @BindView(R.id.orderNumText)
    TextView orderNumText;
    @BindView(R.id.carTypeText)
    TextView carTypeText;
    @BindView(R.id.carNumText)
    TextView carNumText;
    @BindView(R.id.vinmText)
    TextView vinmText;
    @BindView(R.id.cjmdText)
    TextView cjmdText;
    @BindView(R.id.cjddzText)
    TextView cjddzText;
    @BindView(R.id.wdsrNumText)
    TextView wdsrNumText;
    @BindView(R.id.wdsrText)
    TextView wdsrText;
    @BindView(R.id.isDYLinear)
    LinearLayout isDYLinear;
    @BindView(R.id.xsgsNumText)
    TextView xsgsNumText;
    @BindView(R.id.xstcNumText)
    TextView xstcNumText;
    @BindView(R.id.isDZLinear)
    LinearLayout isDZLinear;
    /**
     * token is read once in onCreate and sent inside the detail request body; is_user is read
     * again on every onResume.
     */
    private String hxname,token,is_user;
    private String userid,netid;
    /**
     * Copies of the shown order values, filled by either initGetIntentData or initSetView; lirun
     * feeds both money rows.
     */
    private String jc_time,name,phone,idcard,order_sn,car,car_plate,sign,sell_path,address,lirun;
    /**
     * Parcelled order from the "ToXSOrderDetailAct" path; it stays null on the other path.
     */
    private XSOrderEntity.DataBean xSOrderEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the views in the
        // inflated layout. bind must run before initTitle and initGetIntentData, because both
        // write to the bound fields.
        setContentView(R.layout.activity_xsorder_detail);
        ButterKnife.bind(this);

        hxname = PreferenceUtils.getString(this, "HXNAME");
        // token must be read before initGetIntentData, because the "ToOrderDetailAct" branch
        // starts the request at once and puts token into its body.
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initGetIntentData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so a changed preference takes effect when the
        // user comes back. "2" shows isDZLinear and hides isDYLinear; any other value does the
        // reverse, so exactly one of the two is visible.
        is_user = PreferenceUtils.getString(this, "IS_USER");
        if (is_user.equals("2")){
            isDYLinear.setVisibility(View.GONE);
            isDZLinear.setVisibility(View.VISIBLE);
        }else {
            isDYLinear.setVisibility(View.VISIBLE);
            isDZLinear.setVisibility(View.GONE);
        }
    }
    /**
     * 获取传过来的Intent数据
     */
    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // With no action, nothing is filled and the views keep their layout text.
        if(action == null || action.isEmpty()){
            return;
        }
        // Only these two action strings are handled; any other action leaves the screen unfilled.
        if (action.equals("ToXSOrderDetailAct")) {
            xSOrderEntity = intent.getParcelableExtra("xSOrderEntity");
            if (xSOrderEntity != null) {
                jc_time = xSOrderEntity.getJc_time();
                userid = xSOrderEntity.getUserid();
                name = xSOrderEntity.getName();
                phone = xSOrderEntity.getPhone();
                idcard = xSOrderEntity.getIdcard();
                order_sn = xSOrderEntity.getOrder_sn();
                car = xSOrderEntity.getCar();
                car_plate = xSOrderEntity.getCar_plate();
                sign = xSOrderEntity.getSign();
                sell_path = xSOrderEntity.getSell_path();
                address = xSOrderEntity.getAddress();
                // A missing address is shown as an empty string.
                if (address == null){
                    address = "";
                }

                tcTimeText.setText(jc_time);
                nameText.setText(name);
                phoneNumText.setText(phone);
                idCardText.setText(idcard);
                orderNumText.setText(order_sn);
                carTypeText.setText(car);
                carNumText.setText(car_plate);
                vinmText.setText(sign);
                cjmdText.setText(sell_path);
                cjddzText.setText(address);

                String xsgs = xSOrderEntity.getXsgs();
                lirun = xSOrderEntity.getGsjl();
                xsgsNumText.setText(xsgs);
                // Both money rows get the same lirun text with a fixed ".00" suffix; for example,
                // a gsjl of "150" shows "￥150.00".
                wdsrNumText.setText("￥"+lirun+".00");
                xstcNumText.setText("￥"+lirun+".00");
            }
        }else if(action.equals("ToOrderDetailAct")){
            // Either extra is null if the caller did not put it; both go straight into the request
            // map.
            netid = intent.getStringExtra("netid");
            userid = intent.getStringExtra("userid");
            initGetOrderDetail();
        }

    }

    private void initGetOrderDetail() {
        // The progress dialog opened here is closed by every path through onNext and by onError.
        showProgress(getString(R.string.dataloadingstr));
        Map<String,String> initGetAllXSOrderListMap = new HashMap<>();
        initGetAllXSOrderListMap.put("userid",userid);
        initGetAllXSOrderListMap.put("netid",netid);

        // Only userid and netid pass through getEncRSAStr. Its result is sent as "data" next to
        // the plain token, so the body has the shape {"data":…,"token":…}.
        String encRSAStr = getEncRSAStr(initGetAllXSOrderListMap);

        Map<String,String> initGetAllXSOrderListMapEnc = new HashMap<>();
        initGetAllXSOrderListMapEnc.put("data",encRSAStr);
        initGetAllXSOrderListMapEnc.put("token",token);

        Gson gson = new Gson();
        String jsonStr = gson.toJson(initGetAllXSOrderListMapEnc);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        // subscribeOn(io) runs the network call off the main thread. observeOn(mainThread)
        // delivers the callbacks on the UI thread, which initSetView needs for its setText calls.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .getOrders(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored in the inherited disposables collection so the subscription can
                        // be disposed along with the screen.
                        disposables.add(d);
                        Log.e(TAG, "initGetAllXSOrderListd="+d.toString() );
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // An empty or null body only closes the dialog, and the views stay
                        // unfilled.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            XSOrderDetailEntity orderResponse = gson.fromJson(s,XSOrderDetailEntity.class);

                            if(orderResponse == null){
                                return;
                            }

                            int errCode = orderResponse.getStatus();

                            // On the success status only the first DataBean is shown; a null or
                            // empty list leaves the screen as it was.
                            if(errCode == Constant.SUCCESSCODE){
                                List<XSOrderDetailEntity.DataBean> dataBeanList = orderResponse.getData();
                                if (dataBeanList != null && dataBeanList.size() > 0) {
                                    XSOrderDetailEntity.DataBean dataBean = dataBeanList.get(0);
                                    if (dataBean != null) {
                                        initSetView(dataBean);
                                    }
                                }
                            }else {
                                // Any other status is passed as-is to handResponse.
                                handResponse(errCode);
                            }

                        }else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // A network or parsing error goes to handleFailure after the dialog is
                        // closed.
                        handleFailure(e);
                        Log.e(TAG, "initGetAllXSOrderListe="+e.toString() );
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllXSOrderListComplete");
                    }
                });
    }

    /**
     * Repeats the parcel branch of initGetIntentData field by field for the server's DataBean, so
     * any change to what is shown must be made in both places. userid is replaced by the server's
     * value.
     */
    private void initSetView(XSOrderDetailEntity.DataBean dataBean) {
        if (dataBean != null) {
            jc_time = dataBean.getJc_time();
            userid = dataBean.getUserid();
            name = dataBean.getName();
            phone = dataBean.getPhone();
            idcard = dataBean.getIdcard();
            order_sn = dataBean.getOrder_sn();
            car = dataBean.getCar();
            car_plate = dataBean.getCar_plate();
            sign = dataBean.getSign();
            sell_path = dataBean.getSell_path();
            address = dataBean.getAddress();
            if (address == null) {
                address = "";
            }

            tcTimeText.setText(jc_time);
            nameText.setText(name);
            phoneNumText.setText(phone);
            idCardText.setText(idcard);
            orderNumText.setText(order_sn);
            carTypeText.setText(car);
            carNumText.setText(car_plate);
            vinmText.setText(sign);
            cjmdText.setText(sell_path);
            cjddzText.setText(address);

            String xsgs = dataBean.getXsgs();
            lirun = dataBean.getGsjl();
            xsgsNumText.setText(xsgs);
            wdsrNumText.setText("￥" + lirun + ".00");
            xstcNumText.setText("￥" + lirun + ".00");
        }
    }

    /**
     * The left title-bar button closes this screen.
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
