/*
 * Shows the signed-in user's account page. The page has a header with avatar, name and phone, a
 * list of four score rows, and a three-column grid of eight shortcuts. onCreate binds the views,
 * fills both lists with placeholder data, then starts two JSON POST requests on the io scheduler
 * whose results arrive on the main thread. The getinfo response fills the header, replaces the
 * four rows and stores hxId, which seven of the eight grid destinations receive as an extra. Grid
 * taps reach onClick through the adapter's click listener and are routed by position in
 * initGoItem.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.HQZJFonctionGrideAdapter;
import com.hq128.chatuidemo.adapter.HQZJTopAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQJFItemEntity;
import com.hq128.chatuidemo.entity.HQZJFonctionGrideEntity;
import com.hq128.chatuidemo.entity.HQZJTopEntity;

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

public class InerHqzjActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "InerHqzjActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.hqzjheadView)
    ImageView hqzjheadView;
    @BindView(R.id.hqzjhyView)
    ImageView hqzjhyView;
    @BindView(R.id.hqzjName)
    TextView hqzjName;
    @BindView(R.id.hqzjPhone)
    TextView hqzjPhone;
    @BindView(R.id.hqzjJFListView)
    RecyclerView hqzjJFListView;
    @BindView(R.id.hqzjFunctionGrideView)
    RecyclerView hqzjFunctionGrideView;
    @BindView(R.id.personItemLinear)
    LinearLayout personItemLinear;
    /**
     * Rows for the score list. Created in initListView and refilled in place by the getinfo
     * response, so it always holds four entries in the same label order.
     */
    private List<HQJFItemEntity> hqzjTopEntities;
    private HQZJTopAdapter hqzjTopAdapter;
    /**
     * Eight shortcut entries; an entry's index in this list is the position initGoItem switches
     * on.
     */
    private List<HQZJFonctionGrideEntity>fonctionGrideEntities;
    private HQZJFonctionGrideAdapter hqzjFonctionGrideAdapter;
    /**
     * Id taken from a successful getinfo response. It is null until then, so a grid tap made
     * before the response passes a null "hxId" extra.
     */
    private String hxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iner_hqzj);
        // Binding has to come before the init calls, because they dereference the bound view
        // fields such as titleBar and the two RecyclerViews.
        ButterKnife.bind(this);
        initTitle();
        initSetTitle();
        // Creates the row list and adapter that the getinfo handler later clears and refills. The
        // two requests after it run concurrently and may finish in either order, each dismissing
        // the same progress indicator.
        initListView();
        initGetData();
        getCityData();
    }

    /**
     * Posts to daili_list with a parameter map holding only type 2, wrapped the same way as
     * initGetData: the string getEncRSAStr builds from the map goes under "data", next to the
     * saved TOKEN preference.
     */
    private void getCityData() {
        String token =PreferenceUtils.getString(InerHqzjActivity.this,"TOKEN");
        showProgress("加载中...");
        Map<String, Object> normalMap = new HashMap<>();
        normalMap.put("type", 2);
        String encRSAStr = getEncRSAStr(normalMap);
        Map<String, Object> normalParam = new HashMap<>();
        normalParam.put("data", encRSAStr);
        normalParam.put("token", token);
        // Gson turns the outer map into one JSON object with keys data and token. The inner
        // parameter map is sent only in its encoded form.
        String jsonStr = new Gson().toJson(normalParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, ",getCityDatanMap=" + normalMap.toString() + ",encRSAStr=" + encRSAStr);
        // Network work runs on the io scheduler and callbacks on the main thread, so the observer
        // methods may touch views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .daili_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept in the inherited disposables collection, alongside the other
                        // request's subscription.
                        disposables.add(d);
                        Log.e(TAG, "getCityDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "getCityDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Progress is dismissed on failure too, or the indicator would stay on
                        // screen; the error itself goes to the inherited handleFailure.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "getCityDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getCityDataonComplete");
                    }
                });

    }

    /**
     * The title bar's back arrow simply finishes this screen.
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

    /**
     * Fetches the profile for the current chat username from DemoHelper, sent to getinfo as data
     * plus token like getCityData.
     */
    private void initGetData() {
        String hxnameText = DemoHelper.getInstance().getCurrentUsernName();
        String token =PreferenceUtils.getString(InerHqzjActivity.this,"TOKEN");
        showProgress("加载中...");
        Map<String, Object> normalMap = new HashMap<>();
        normalMap.put("hxname", hxnameText);
        String encRSAStr = getEncRSAStr(normalMap);
        Map<String, Object> normalParam = new HashMap<>();
        normalParam.put("data", encRSAStr);
        normalParam.put("token", token);
        String jsonStr = new Gson().toJson(normalParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Log.e(TAG, ",ToLoginMap=" + normalMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .getinfo(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "ToLogind=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initToLoginToLogins0=" + s);
                        // An empty body, a null parse, a status other than Constant.SUCCESSCODE or
                        // a missing data block each leave the placeholder header and "0.00" rows
                        // unchanged.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            HQZJTopEntity logentity = new Gson().fromJson(s, HQZJTopEntity.class);
                            if (logentity != null) {
                                if (logentity.getStatus() == Constant.SUCCESSCODE) {
                                    HQZJTopEntity.DataBean dataBeans = logentity.getData();
                                    if(dataBeans!=null) {
                                        // Stored first, so grid taps from here on carry the real
                                        // id even if later view updates fail.
                                        hxId = dataBeans.getId();
                                        String sphone = dataBeans.getSphone();
                                        String name = dataBeans.getName();
                                        String phone = dataBeans.getPhone();
                                        String moneymy = dataBeans.getMoneymy();
                                        String regmoney = dataBeans.getRegmoney();
                                        String moneyscore = dataBeans.getMoneyscore();
                                        String lovemoney = dataBeans.getLovemoney();
                                        // The avatar address is the site root with the sphone
                                        // value appended as its path. The placeholder icon shows
                                        // while it loads and also on error.
                                        String iconUrl = "https://api.example/" + sphone;
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.drawable.ic_new_friend)
                                                .error(R.drawable.ic_new_friend)
                                                .dontAnimate();
                                        // Skips starting a Glide load against an activity that is
                                        // already finishing, e.g. when the user left before the
                                        // response arrived.
                                        if (!InerHqzjActivity.this.isFinishing()) {
                                            Glide.with(InerHqzjActivity.this)
                                                    .load(iconUrl)
                                                    .apply(options)
                                                    .into(hqzjheadView);
                                        }
                                        hqzjName.setText(name);
                                        hqzjPhone.setText(phone);

                                        // Clear then re-add in the same order as initListView so
                                        // each row keeps its label: 0 moneymy, 1 regmoney, 2
                                        // moneyscore, 3 lovemoney. notifyDataSetChanged then
                                        // redraws all rows.
                                        hqzjTopEntities.clear();
                                        hqzjTopEntities.add(new HQJFItemEntity(getString(R.string.carjfstr), moneymy));
                                        hqzjTopEntities.add(new HQJFItemEntity(getString(R.string.gljfstr), regmoney));
                                        hqzjTopEntities.add(new HQJFItemEntity(getString(R.string.djcfjfstr), moneyscore));
                                        hqzjTopEntities.add(new HQJFItemEntity(getString(R.string.djgljfstr), lovemoney));
                                        hqzjTopAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }

    /**
     * Seeds four rows valued "0.00" so the list shows content before the network answers, then
     * builds the shortcut grid and its adapter.
     */
    private void initListView() {
        hqzjTopEntities = new ArrayList<>();
        hqzjJFListView.setLayoutManager(new LinearLayoutManager(this));
        hqzjTopAdapter = new HQZJTopAdapter(this, hqzjTopEntities);
        hqzjTopEntities.add(new HQJFItemEntity(getString(R.string.carjfstr), "0.00"));
        hqzjTopEntities.add(new HQJFItemEntity(getString(R.string.gljfstr), "0.00"));
        hqzjTopEntities.add(new HQJFItemEntity(getString(R.string.djcfjfstr), "0.00"));
        hqzjTopEntities.add(new HQJFItemEntity(getString(R.string.djgljfstr), "0.00"));
        hqzjJFListView.setAdapter(hqzjTopAdapter);
        fonctionGrideEntities = new ArrayList<>();
        // getIdentifier resolves each icon by drawable name at runtime and yields 0 when no
        // drawable has that name.
        fonctionGrideEntities.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("btn_denglu", "drawable", getPackageName()),
                getString(R.string.logininfostr)));
        fonctionGrideEntities.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("btn_xinxiguanli", "drawable", getPackageName()),
                getString(R.string.msgglstr)));
        fonctionGrideEntities.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("btn_tuanduiguanli", "drawable", getPackageName()),
                getString(R.string.groupglstr)));
        fonctionGrideEntities.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("btn_quyudaili", "drawable", getPackageName()),
                getString(R.string.areadlstr)));
        fonctionGrideEntities.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("btn_caifuguanli", "drawable", getPackageName()),
                getString(R.string.moneyglstr)));
        fonctionGrideEntities.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("btn_jifenmingxi", "drawable", getPackageName()),
                getString(R.string.jfmxstr)));
        fonctionGrideEntities.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("btn_erweima", "drawable", getPackageName()),
                getString(R.string.ewmglstr)));
        fonctionGrideEntities.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("btn_zixunzhongxin", "drawable", getPackageName()),
                getString(R.string.zxcenterstr)));
        // Three columns over eight entries give rows of 3, 3 and 2. The VERTICAL
        // DividerItemDecoration draws horizontal lines under items.
        hqzjFunctionGrideView.setLayoutManager(new GridLayoutManager(this,3));
        hqzjFunctionGrideView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        hqzjFonctionGrideAdapter = new HQZJFonctionGrideAdapter(this, fonctionGrideEntities);
        hqzjFunctionGrideView.setAdapter(hqzjFonctionGrideAdapter);
        // The activity itself is the item click listener, so grid taps arrive in onClick.
        hqzjFonctionGrideAdapter.setClickListener(this);

    }

    private void initSetTitle() {
        titleBar.setTitle(getString(R.string.hqzjstr));
    }


    @OnClick({R.id.personItemLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personItemLinear:
                break;

        }
    }

    @Override
    public void onClick(View view) {
       // Only views with id grideItemLinear are routed. Their tag must hold an Integer position,
       // because a missing or non-Integer tag would make this cast throw.
       if( view.getId() == R.id.grideItemLinear){
           initGoItem((Integer) view.getTag());
       }
    }
    /**
     * Maps a grid position to a screen in the order initListView added entries; positions outside
     * 0 to 7 do nothing. Most cases set an action that the target checks before reading hxId, e.g.
     * InfoManageActivity reads it only for "ToInfoManage". Case 2 opens its screen through
     * goActivity with no extra.
     */
    private void initGoItem(int pos){
        switch (pos){
            //登录信息
            case 0:
                Intent logIntent = new Intent(this,LoginInfoActivity.class);
                logIntent.setAction("ToInfoManage");
                logIntent.putExtra("hxId",hxId);
                startActivity(logIntent);
                break;
            //信息管理
            case 1:
                Intent logIntent1 = new Intent(this,InfoManageActivity.class);
                logIntent1.setAction("ToInfoManage");
                logIntent1.putExtra("hxId",hxId);
                startActivity(logIntent1);
                break;
            //团队管理
            case 2:
                goActivity(GroupManageActivity.class);
                break;
            //区域代理
            case 3:
                Intent logIntent3 = new Intent(this,AreaDLActivity.class);
                logIntent3.setAction("ToAreaDLAct");
                logIntent3.putExtra("hxId",hxId);
                startActivity(logIntent3);
                break;
            //财务管理
            case 4:
                Intent logIntent4 = new Intent(this,FinaMangActivity.class);
                logIntent4.setAction("ToFinaMangAct");
                logIntent4.putExtra("hxId",hxId);
                startActivity(logIntent4);
                break;
            //积分明细
            case 5:
                Intent logIntent5 = new Intent(this,JFMXActivity.class);
                logIntent5.setAction("ToInfoManage");
                logIntent5.putExtra("hxId",hxId);
                startActivity(logIntent5);
                break;
            //二维码管理
            case 6:
                Intent logIntent6 = new Intent(this,EWMGLActivity.class);
                logIntent6.setAction("ToInfoManage");
                logIntent6.putExtra("hxId",hxId);
                startActivity(logIntent6);
                break;
            //咨询中心
            case 7:
                Intent logIntent7 = new Intent(this,InfoCenterActivity.class);
                logIntent7.setAction("ToInfoManage");
                logIntent7.putExtra("hxId",hxId);
                startActivity(logIntent7);
                break;
        }

    }
}
