/*
 * Shows a three-column grid of nine function entries and opens another screen for each tap, but
 * only once the server reports a stat other than "0". onCreate reads the stored user name and
 * token and fills the shared yearAndMonthLists from the registration time in the launching intent.
 * It then posts a user_info request whose reply sets stat, sid, is_user and headImgPath and
 * rebuilds the grid. A registered broadcast repeats that request. initListView and initGoItem must
 * agree on positions 0 to 8, and both choose the third entry from the stored "ISBAODAN" count.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.HQZJFonctionGrideAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJFonctionGrideEntity;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.entity.YearEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.SimpleDividerItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 业务中心
 */

public class YWZXActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ywzxBg)
    ImageView ywzxBg;
    @BindView(R.id.ywzxGrideView)
    RecyclerView ywzxGrideView;

    /**
     * Replaced by a new adapter on each initListView call.
     */
    private HQZJFonctionGrideAdapter ywzxGrideAdapter;
    /**
     * Registration time string from the launching intent, turned into a timestamp by
     * NumUtils.dateToStamp in getIntentData.
     */
    private String regtime = "0";
    private String phoneNum = "";
    private String hxId,hxname,token;
    private String realName = "";
    /**
     * is_user and sid start as "0", are overwritten from the intent and later from the server
     * reply, and only the server values are written to preferences.
     */
    private String is_user = "0";
    private String sid = "0";

    public static List<YearEntity.DataBean> yearLists = new ArrayList<>();
    public static ArrayList<ArrayList<String>> monthLists = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; onCreate clears it before getIntentData appends
     * one label per month, from the registration month to the current month inclusive.
     */
    public static List<String> yearAndMonthLists = new ArrayList<>();

    private String TAG = "YWZXActivity";

    /**
     * Registration year and month as ints; both stay 0 when the activity is launched without the
     * expected action.
     */
    private int regTimeIntYear,regTimeIntMonth;

    /**
     * Current year and month, with the month in the range 1 to 12.
     */
    private int theYear,theMonth;

    private String regTimeYear,regTimeMonth;
    private long regTimeLong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_anno);
        // hxId and hxname both come from the stored "HXNAME" value; hxname goes into the request
        // body and hxId into the intents of initGoItem.
        hxId = PreferenceUtils.getString(this,"HXNAME");
        hxname = PreferenceUtils.getString(this,"HXNAME");
        token = PreferenceUtils.getString(this,"TOKEN");

        //获取当前的年月
        Calendar c = Calendar.getInstance();
        yearAndMonthLists.clear();
        theYear = c.get(Calendar.YEAR);
        //1月 对应的Calendar的月为0
        theMonth = c.get(Calendar.MONTH) + 1;

        Log.e("GETTIME",",theYear="+theYear+",theMonth="+theMonth);

        // Binding must come before getIntentData, which may call initListView and so use
        // ywzxGrideView.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        initRegisterBroad();
        getIntentData();
        // The progress indicator is dismissed in both the error and success callbacks of
        // getPersonInfo.
        showProgress(getString(R.string.dataloadingstr));
        getPersonInfo();
        initTitle();
    }

    /**
     * 注册广播
     */
    private void initRegisterBroad(){

        IntentFilter filter = new IntentFilter();

        filter.addAction("YWZXPERSONINFOUPDATEACTION");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Reads user data only for the action "IndexToNoticeAnnoAct"; any other, null or empty action
     * keeps the defaults and shows no grid until the server reply arrives.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action == null || action.isEmpty()){
            return;
        }

        if (action.equals("IndexToNoticeAnnoAct")){
            is_user = intent.getStringExtra("is_user");
            sid = intent.getStringExtra("sid");
            Log.e(TAG, "is_user="+is_user+",sid="+sid);

            regtime = intent.getStringExtra("regtime");
            phoneNum = intent.getStringExtra("phoneNum");
            realName = intent.getStringExtra("realName");

            //获取注册的时间戳
            regTimeLong = NumUtils.dateToStamp(regtime);
            //获取注册的时间戳的年
            regTimeYear = NumUtils.stampToYear(regTimeLong);
            //获取注册的时间戳的月
            regTimeMonth = NumUtils.stampToMonth(regTimeLong);

            //把获取到的时间戳的年月转int
            if (regTimeYear == null || regTimeYear.isEmpty()){
                // A null or empty year or month falls back to "0", so Integer.parseInt gets a
                // number.
                regTimeYear = "0";
            }
            regTimeIntYear = Integer.parseInt(regTimeYear);
            if (regTimeMonth == null || regTimeMonth.isEmpty()){
                regTimeMonth = "0";
                regTimeIntMonth = Integer.parseInt(regTimeYear);
            }else {
                regTimeIntMonth = Integer.parseInt(regTimeMonth);
            }

            // Example: registration in month 11 of year Y with today in month 2 of year Y+1 gives
            // Y months 11 and 12, then Y+1 months 1 and 2, four labels. If the registration year
            // is after the current year the loop does not run and the list stays empty.
            for (int i = regTimeIntYear; i <= theYear; i++) {
                Log.e("GETTIME","regTimeIntYear="+regTimeIntYear+",regTimeIntMonth="+regTimeIntMonth + "\n" +
                        "theYear="+theYear+",theMonth="+theMonth);

                // With both years equal there is one pass, covering the registration month up to
                // the current month.
                if (regTimeIntYear == theYear){
                    for (int j = regTimeIntMonth; j <= theMonth; j++) {
                        yearAndMonthLists.add(i + "年" + j + "月");
                        Log.e("GETTIME","regTimeIntMonth0-->"+i + "年" + j + "月");
                    }
                }else {
                    // The first year starts at the registration month and the last ends at the
                    // current month; any year in between takes all twelve.
                    for (int j = (i == regTimeIntYear ? regTimeIntMonth : 1); j <= (i == theYear ? theMonth : 12); j++) {
                        yearAndMonthLists.add(i + "年" + j + "月");
                        Log.e("GETTIME","regTimeIntMonth1-->"+i + "年" + j + "月");
                    }
                }
            }

            // Draws the grid at once from stored values; the server reply redraws it later.
            initListView();
        }
    }

    /**
     * Only the action added in initRegisterBroad triggers a new user_info request.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action){
                case "YWZXPERSONINFOUPDATEACTION":
                    getPersonInfo();
                    break;
            }
        }
    };

    /**
     * Posts the user name, passed through getEncRSAStr, together with the token as JSON of the
     * form {"data": ..., "token": ...}.
     */
    private void getPersonInfo() {
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String,String> newDataMap = new HashMap<>();
        newDataMap.put("data", encRSAStr);
        newDataMap.put("token", token);
        String data = new Gson().toJson(newDataMap);

        Log.e(TAG,",dataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);

        // Callbacks run after the request completes and write the activity's fields; a failed
        // request only hides the progress indicator.
        OkGo.post("https://service.example/Api/User/user_info").upJson(data).execute(new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();

                Log.e(TAG,"initGetPersonInfoDatas0="+s);
                // An empty body, a null entity, a status other than Constant.SUCCESSCODE or
                // missing data each return silently, keeping the previous stat, which starts as
                // "0".
                if (s == null || TextUtils.isEmpty(s)){
                    return;
                }

                HQZJPersonInfoEntity personInfoEntity = new Gson().fromJson(s,HQZJPersonInfoEntity.class);
                if (personInfoEntity == null){
                    return;
                }
                if (personInfoEntity.getStatus() != Constant.SUCCESSCODE){
                    return;
                }

                personData = personInfoEntity.getData();
                if (personData == null){
                    return;
                }
                //头像地址
                headImgPath = personData.getSphone();
                // Null values become defaults, so stat.equals in initGoItem does not meet null.
                if (headImgPath == null){
                    headImgPath = "";
                }
                stat = personData.getStat();
                if (stat == null){
                    stat = "0";
                }

                // isFinishing stops a dialog from being shown on an activity that is closing.
                if (stat.equals("0") && !isFinishing()){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                }

                sid = personData.getSid();
                //用户类型
                is_user = personData.getIs_user();
                // Persisted after each successful reply, replacing the values taken from the
                // intent.
                PreferenceUtils.setString(YWZXActivity.this,"IS_USER",is_user);
                PreferenceUtils.setString(YWZXActivity.this,"SID",sid);

                // Rebuilding lets the third entry follow the current "ISBAODAN" preference.
                initListView();
            }
        });
    }

    /**
     * Holds the latest dialog; each initPopWJHDialog call replaces it.
     */
    private BaseDialog dialog;
    /**
     * Shows msg in a dialog that cannot be cancelled, so the confirm button, which dismisses it
     * and finishes the activity, is the only way out.
     */
    public void initPopWJHDialog(String msg){
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        TextView dialogContent = dialog.getView(R.id.contentText);
        dialogContent.setText(msg);
        TextView textsure = dialog.getView(R.id.confirmText);
        textsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null){
                    dialog.dismiss();
                    finish();
                }
            }
        });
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

    /**
     * Builds nine entries whose positions 0 to 8 are the cases handled in initGoItem. Icons are
     * looked up by resource name, and getIdentifier returns 0 when no drawable has that name.
     */
    private void initListView(){

        List<HQZJFonctionGrideEntity> entityLists = new ArrayList<>();

        entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("zhuceyonghu", "drawable", getPackageName()),getString(R.string.zcyhstr)));
        entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("wodefenxiang", "drawable", getPackageName()),getString(R.string.wdfxstr)));
        //包单数量 大于1:业务审核
        String ishaodanStr = PreferenceUtils.getString(this,"ISBAODAN");
        // A stored count above 1 shows the yewushenhe entry; a count of 1 or less, or no stored
        // value, shows the erweima entry.
        if (ishaodanStr != null && !ishaodanStr.isEmpty()){
            int ishaodanInt = Integer.parseInt(ishaodanStr);
            if (ishaodanInt > 1){
                entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("yewushenhe", "drawable", getPackageName()),getString(R.string.ywshstr)));
            }else {
                entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("erweima", "drawable", getPackageName()),getString(R.string.ewmstr)));
            }
        }else {
            entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("erweima", "drawable", getPackageName()),getString(R.string.ewmstr)));
        }

        entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("xiaozutupu", "drawable", getPackageName()),getString(R.string.xztpstr)));
        entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("jifenmingxi", "drawable", getPackageName()),getString(R.string.szmxstr)));
        entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("jifentixian", "drawable", getPackageName()),getString(R.string.jftxstr)));
        entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("jifenzhuanzhang", "drawable", getPackageName()),getString(R.string.jfzzstr)));
        entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("quyudaili", "drawable", getPackageName()),getString(R.string.qydlstr)));
        entityLists.add(new HQZJFonctionGrideEntity(getResources().getIdentifier("zaixianzhibo", "drawable", getPackageName()),getString(R.string.zxzbstr)));

        Drawable lineDraw = ContextCompat.getDrawable(this,R.drawable.line_divider);
        // Added only once, because this method runs again after each server reply and the dividers
        // would stack otherwise.
        if (ywzxGrideView.getItemDecorationCount() == 0) ywzxGrideView.addItemDecoration(new SimpleDividerItemDecoration(this,lineDraw, DisplayUtils.dip2px(this,0.25f)));

        ywzxGrideView.setLayoutManager(new GridLayoutManager(this,3));

        ywzxGrideAdapter = new HQZJFonctionGrideAdapter(this,entityLists);
        ywzxGrideView.setAdapter(ywzxGrideAdapter);

        // Item clicks come back to this activity's onClick.
        ywzxGrideAdapter.setClickListener(this);
    }

    /**
     * Set from the last successful server reply; null until then.
     */
    private HQZJPersonInfoEntity.DataBean personData;
    /**
     * Gate for every grid entry: while it is "0", each tap shows the dialog instead of opening a
     * screen.
     */
    private String stat = "0";
    //头像地址
    private String headImgPath = "";

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.grideItemLinear){
            // The tag is cast to int, so a clicked item's tag must hold an Integer position.
            int cposition = (int) v.getTag();
            initGoItem(cposition);
        }
    }

    /**
     * Each case checks stat first, so until the server reports a value other than "0" every entry
     * only shows the dialog.
     */
    private void initGoItem(int cposition) {
        switch (cposition){
            case 0:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }
                goActivity(ApplyPartnerActivity.class);
                break;
            case 1:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }
                goActivity(HQZJShareActivity.class);
                break;
            case 2:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }

                //包单数量 大于1:业务审核
                String ishaodanStr = PreferenceUtils.getString(this,"ISBAODAN");
                // Same rule as in initListView, so the screen opened matches the entry shown at
                // position 2: YWSHActivity for a count above 1, otherwise MyEWMActivity with the
                // head image path.
                if (ishaodanStr != null && !ishaodanStr.isEmpty()){
                    int ishaodanInt = Integer.parseInt(ishaodanStr);
                    if (ishaodanInt > 1){
                        startActivity(new Intent(this,YWSHActivity.class));
                    }else {
                        Intent intent = new Intent(this,MyEWMActivity.class);
                        intent.setAction("ToMyEWMAct");
                        intent.putExtra("headImgPath",headImgPath);
                        startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(this,MyEWMActivity.class);
                    intent.setAction("ToMyEWMAct");
                    intent.putExtra("headImgPath",headImgPath);
                    startActivity(intent);
                }
                break;
            case 3:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }
                Intent intent2 = new Intent(this,GroupBuyPersonActivity.class);
                intent2.setAction("ToGroupBuyPerson");
                intent2.putExtra("hxId",hxId);
                startActivity(intent2);
                break;
            case 4:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }
                Intent intent3 = new Intent(this,SZMXActivity.class);
                // Uses the same action string as case 6.
                intent3.setAction("ToJFZZAct");
                intent3.putExtra("hxId",hxId);
                startActivity(intent3);
                break;
            case 5:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }
                Intent intent4 = new Intent(this,SQTXActivity.class);
                intent4.setAction("ToSQTXAct");
                intent4.putExtra("hxId",hxId);
                startActivity(intent4);
                break;
            case 6:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }
                Intent intent5 = new Intent(this,JFZZActivity.class);
                intent5.setAction("ToJFZZAct");
                intent5.putExtra("hxId",hxId);
                startActivity(intent5);
                break;
            case 7:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }
                Intent intent6 = new Intent(this,AreaDLActivity.class);
                intent6.setAction("ToAreaDLAct");
                intent6.putExtra("hxId",hxId);
                startActivity(intent6);
                break;
            case 8:
                if (stat.equals("0")){
                    initPopWJHDialog(getString(R.string.nhwjhstr));
                    return;
                }
                //跳转到web界面
                Intent intent1 = new Intent(this,WebActivity.class);
                // Opens WebActivity with this entry's title and a fixed page address.
                intent1.setAction("YWZXToWeb");
                intent1.putExtra("title",getString(R.string.zxzbstr));
                intent1.putExtra("wbUrl","https://live.polyv.cn/watch/161062");
                startActivity(intent1);
                break;
        }

    }

}
