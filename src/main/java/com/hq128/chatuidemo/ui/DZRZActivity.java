/*
 * Lets the user browse a paged, searchable list of stores, pick one, and submit an application for
 * it, or dial a store's phone number. onCreate reads hxname and token from preferences, binds the
 * views, wires the refresh layout and the adapter, then loads page 1. Every request follows the
 * same path: parameters go into a map, getEncRSAStr turns the map into one string, and that string
 * is posted as JSON {data, token} through Retrofit on an io thread, with results handled on the
 * main thread. The list, page and sid are shared between the listing callbacks, the row clicks and
 * the submit button. sid "-1" means no store is chosen, and while it holds, submitting is refused.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.DoorAddressAdapter;
import com.hq128.chatuidemo.adapter.DoorAddressEntity;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DZRZActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.backLinear) LinearLayout backLinear;
    @BindView(R.id.finishText) PingFangMediumTextView finishText;
    @BindView(R.id.doorNameEditText) EditText doorNameEditText;
    @BindView(R.id.searchImg) ImageView searchImg;
    @BindView(R.id.mdxzTwink) RefreshLayout mdxzTwink;
    @BindView(R.id.mdxzItemRecyclerView) RecyclerView mdxzItemRecyclerView;
    @BindView(R.id.problemView) RelativeLayout problemView;

    private String TAG="DYRZActivity";
    /**
     * Holds the keyword from the last press of the search icon, not the live text of the field.
     * Both first-page and later-page requests send it, so paging stays inside the search. When it
     * is empty, no keyword is sent.
     */
    private String doorNameStr = "";
    /**
     * Read once in onCreate. hxname is sent as "hxname" in listing requests and as "userId" on
     * submit. token travels next to the encrypted data, outside it.
     */
    private String hxname,token;
    /**
     * This is the same list instance handed to the adapter. It is only changed in place with clear
     * and addAll followed by notifyDataSetChanged, so the adapter always sees the current rows.
     */
    private List<DoorAddressEntity.DataBean> doorAddressEntities;
    private DoorAddressAdapter doorAddressAdapter;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * A 1-based page number. Refresh and search reset it to 1. Load-more raises it before its
     * request and lowers it again when that request fails.
     */
    private int page;
    private int wholeItemPosition = -1;
    /**
     * Holds the id of the chosen store, or "-1" when none is chosen. It is set only by tapping a
     * selectable row and is reset by every first-page load.
     */
    private String sid = "-1";
    /**
     * One field is shared by both dialogs. The click listeners read it when they fire, so they
     * dismiss whichever dialog was shown last.
     */
    private BaseDialog dialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzrz);
        hxname= PreferenceUtils.getString(this,"HXNAME");
        token=PreferenceUtils.getString(this,"TOKEN");

        ButterKnife.bind(this);
        searchImg.setBackgroundResource(R.drawable.btn_search);
        getIntentData();
        initSetLisetner();
        // initVie must run before the first load, because initGetDoorAddressData writes to
        // doorAddressAdapter right away and the result callbacks update the adapter.
        initVie();
        initGetData0();
    }

    private void initSetLisetner() {
        doorNameEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Switches the search icon to its highlighted image as soon as the field has text.
                // For example, typing "a" highlights it and deleting back to empty restores the
                // plain image. Searching itself still waits for a tap on the icon.
                if(s.length()>0){
                    searchImg.setBackgroundResource(R.drawable.btn_search_huang);
                }else{
                    searchImg.setBackgroundResource(R.drawable.btn_search);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initGetData0(){
        // The first load shows no progress dialog; only the pull-to-refresh header and the list
        // reflect it.
        page=1;
        initGetDoorAddressData();
    }

    private void initVie() {
        headView = new SinaRefreshView(this);
        mdxzTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this); //加载时显示的View
        noMoreDataView = new NoMoreDataView(this); //没有更多时显示的View

        mdxzTwink.setHeaderView(headView);
        mdxzTwink.setBottomView(buttonLoadView);
        mdxzTwink.setEnableLoadmore(true, false, null, null);
        mdxzTwink.setEnableRefresh(true);

        mdxzItemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        doorAddressEntities=new ArrayList<>();
        // The adapter starts with -1 as its selected position, so no row is highlighted. Row taps
        // come back to this activity's onClick.
        doorAddressAdapter = new DoorAddressAdapter(this,doorAddressEntities,-1);
        mdxzItemRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mdxzItemRecyclerView.setAdapter(doorAddressAdapter);
        doorAddressAdapter.setOnClickListener(this);
        // Pull-to-refresh reloads page 1 and replaces the rows. Load-more asks for the next page
        // and appends its rows.
        mdxzTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page= 1;
                initGetDoorAddressData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // For example, moving from page 3 makes this 4. If that request fails, the
                // load-more callback puts it back to 3, so the next pull asks for page 4 again.
                page=page+1;
                initGetDoorAddressMoreData();
            }
        });
    }

    /**
     * Requests the current page and replaces the whole list with the result. It is used for the
     * first load, for refresh and for search.
     */
    private void initGetDoorAddressData(){
        //列表将被替换，清除已选门店
        sid="-1";
        doorAddressAdapter.itemSleectPosition=-1;
        Map<String,Object> initGetData0Map=new HashMap<>();
        initGetData0Map.put("page",page);
        initGetData0Map.put("hxname",hxname);
        if(!(doorNameStr==null || doorNameStr.isEmpty())){
            initGetData0Map.put("keywords",doorNameStr);
        }

        // The plain map is logged, but only the encrypted string is sent.
        String encRSAStr=getEncRSAStr(initGetData0Map);

        Map<String ,String > objectMap1 = new HashMap<>();
        objectMap1.put("data", encRSAStr);
        objectMap1.put("token", token);
        String json = new Gson().toJson(objectMap1);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        Log.e(TAG, ",initGetData0Map=" + initGetData0Map.toString()+",encRSAStr="+encRSAStr);


        // Work is subscribed on the io scheduler and observed on the main thread, so the callbacks
        // can touch views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .shop_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetData0d=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Ends the pull-to-refresh animation whatever the body contains.
                        mdxzTwink.finishRefreshing();

                        Log.e(TAG, "initGetData0s0=" + s);
                        // Only a success status with a non-empty list fills the rows and hides
                        // problemView. An empty body, an unparsable or null entity, another
                        // status, or an empty or null list all leave the list empty with
                        // problemView shown, so a failed search never shows the previous rows.
                        if(!(s==null || TextUtils.isEmpty(s))){
                            DoorAddressEntity doorAddressEntity=new Gson().fromJson(s,DoorAddressEntity.class);
                            if(doorAddressEntity!=null){
                                if(doorAddressEntity.getStatus()==Constant.SUCCESSCODE){
                                    List<DoorAddressEntity.DataBean> dataBeanList=doorAddressEntity.getData();
                                    if(dataBeanList!=null){
                                        if(dataBeanList.size()>0){
                                            doorAddressEntities.clear();
                                            doorAddressEntities.addAll(dataBeanList);
                                            doorAddressAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        }else{
                                            doorAddressEntities.clear();
                                            doorAddressAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    }else{
                                        doorAddressEntities.clear();
                                        doorAddressAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    doorAddressEntities.clear();
                                    doorAddressAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                doorAddressEntities.clear();
                                doorAddressAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            doorAddressEntities.clear();
                            doorAddressAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or parse error also empties the list and shows problemView,
                        // and it ends both the refresh animation and the progress dialog.
                        mdxzTwink.finishRefreshing();
                        dismissProgress();
                        doorAddressEntities.clear();
                        doorAddressAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetData0e=" + e.toString());
                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetData0Complete");
                    }
                });
    }

    /**
     * Loads the next page and appends it. Unlike the first-page load, it keeps sid and the
     * highlighted row, which stay valid because existing rows do not move when rows are added
     * after them.
     */
    private void initGetDoorAddressMoreData(){
        Map<String,Object> initGetData0Map=new HashMap<>();
        initGetData0Map.put("page",page);
        initGetData0Map.put("hxname",hxname);
        if(!(doorNameStr==null || doorNameStr.isEmpty())){
            initGetData0Map.put("keywords",doorNameStr);
        }

        String encRSAStr=getEncRSAStr(initGetData0Map);

        Map<String ,String > objectMap1 = new HashMap<>();
        objectMap1.put("data", encRSAStr);
        objectMap1.put("token", token);
        String json = new Gson().toJson(objectMap1);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        Log.e(TAG, ",initGetData0Map=" + initGetData0Map.toString()+",encRSAStr="+encRSAStr);


        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .shop_list(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetData0d=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Ends the load-more footer rather than the refresh header.
                        mdxzTwink.finishLoadmore();

                        Log.e(TAG, "initGetData0s0=" + s);
                        if(!(s==null || TextUtils.isEmpty(s))){
                            DoorAddressEntity doorAddressEntity=new Gson().fromJson(s,DoorAddressEntity.class);
                            if(doorAddressEntity!=null){
                                if(doorAddressEntity.getStatus()==Constant.SUCCESSCODE){
                                    List<DoorAddressEntity.DataBean> dataBeanList=doorAddressEntity.getData();
                                    // On a success status, rows are appended only when the page
                                    // holds any. A null or empty list changes nothing, and page
                                    // keeps its new value.
                                    if(dataBeanList!=null && dataBeanList.size()>0){
                                            doorAddressEntities.addAll(dataBeanList);
                                            doorAddressAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                    }
                                }else{
                                    // Another status keeps the rows already shown and rolls the
                                    // page back. For example, a failed request for page 2 leaves
                                    // page at 1.
                                    page=page-1;
                                }
                            }else{
                                // An empty body or an unparsable entity drops every row, including
                                // earlier pages, and shows problemView.
                                doorAddressEntities.clear();
                                doorAddressAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            doorAddressEntities.clear();
                            doorAddressAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mdxzTwink.finishLoadmore();
                        dismissProgress();
                        // A transport error keeps the current rows and only rolls page back for a
                        // later retry.
                        page=page-1;
                        Log.e(TAG, "initGetData0e=" + e.toString());
                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetData0Complete");
                    }
                });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if(action != null){
            if(!action.isEmpty()) {
            }
        }
    }

    @OnClick({R.id.backLinear, R.id.finishText, R.id.searchImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backLinear:
                finish();
                break;
            case R.id.finishText:
                // Submits only after a selectable row has been tapped since the last first-page
                // load. Otherwise it shows a toast asking the user to choose.
                if(!sid.equals("-1")){
                    initDYTJ();
                }else{
                    Toast.makeText(this,getString(R.string.qxzmdstr),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.searchImg:
                // Concatenating with "" turns the Editable into a String, and trim makes
                // whitespace-only input empty so isValidate rejects it.
                doorNameStr = ("" + doorNameEditText.getText()).trim();
                if(isValidate(doorNameStr)){
                    // A new search always starts from page 1. The progress dialog shown here is
                    // dismissed in the listing callbacks.
                    page=1;
                    showProgress(getString(R.string.searching));
                    initGetDoorAddressData();
                }
                break;
        }
    }

    /**
     * Submits the chosen sid with hxname as userId and type 2. On a success status it sends the
     * "CHECKISWDDIANSQACTION" broadcast, shows a toast and closes the screen. Another status goes
     * to handResponse and a transport error to handleFailure. An empty body only dismisses the
     * progress dialog.
     */
    private void initDYTJ() {
        showProgress(getString(R.string.tjzingstr));
        Map<String,Object> initGetData0Map=new HashMap<>();
        initGetData0Map.put("sid",sid);
        initGetData0Map.put("userId",hxname);
        initGetData0Map.put("type",2);

        String encRSAStr=getEncRSAStr(initGetData0Map);

        Map<String ,String > objectMap1 = new HashMap<>();
        objectMap1.put("data", encRSAStr);
        objectMap1.put("token", token);
        String json = new Gson().toJson(objectMap1);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json);
        Log.e(TAG, ",initDYTJMap=" + initGetData0Map.toString()+",encRSAStr="+encRSAStr);


        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .add_apply(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initDYTJ0d=" + d.toString());
                    }
                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initDYTJs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int statusCode=baseEntity.getStatus();
                                if (statusCode == Constant.SUCCESSCODE) {
                                    // The broadcast is sent before finish, so receivers are
                                    // notified even though this screen closes.
                                    sendBroadcast(new Intent("CHECKISWDDIANSQACTION"));
                                    Toast.makeText(DZRZActivity.this,getString(R.string.tjcgstr),Toast.LENGTH_SHORT).show();
                                    finish();
                                }else{
                                    handResponse(statusCode);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initDYTJe=" + e.toString());
                    }
                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initDYTJComplete");
                    }
                });
    }

    /**
     * Returns true for any non-empty string. A null or empty string shows a toast and returns
     * false.
     */
    private boolean isValidate(String s) {
        if(s==null || s.isEmpty()){
            Toast.makeText(DZRZActivity.this,getString(R.string.ssnrnotnullstr),Toast.LENGTH_SHORT).show();
        }else{
            return true;
        }
        return false;
    }

    /**
     * Handles taps on adapter rows. Each clicked view must carry its row position as an int tag
     * stored under its own view id, and that position indexes doorAddressEntities.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doorPhoneText:
                int itemPosition=(int) v.getTag(R.id.doorPhoneText);
                DoorAddressEntity.DataBean dataBean=doorAddressEntities.get(itemPosition);
                if(dataBean!=null){
                    // Dialing needs a confirmation first; the phone dialog starts the dialer only
                    // after confirm is tapped.
                    initPopPhoneDialog(dataBean.getPhone());
                }
                break;
            case R.id.doorWholeLinear:
                wholeItemPosition=(int) v.getTag(R.id.doorWholeLinear);
                DoorAddressEntity.DataBean dataBean1=doorAddressEntities.get(wholeItemPosition);
                if(dataBean1!=null){
                    // Only a row whose getIs() is "0" can be chosen. Its id becomes sid and its
                    // position becomes the adapter's highlighted row. Any other value shows the
                    // refusal dialog and leaves the previous choice unchanged.
                    if(dataBean1.getIs().equals("0")){
                        sid = dataBean1.getId();
                        doorAddressAdapter.itemSleectPosition=wholeItemPosition;
                        doorAddressAdapter.notifyDataSetChanged();
                    }else{
                        initPopDYRZDialog();
                    }
                }
                break;
        }
    }

    /**
     * Shows a dialog with only a confirm button: the divider and the cancel button are hidden.
     * Because setCancelable(false) is set, only tapping confirm closes it.
     */
    public void initPopDYRZDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView centerVerBar=dialog.getView(R.id.centerVerBar);
        centerVerBar.setVisibility(View.GONE);
        TextView cacelText=dialog.getView(R.id.cacelText);
        cacelText.setVisibility(View.GONE);
        cacelText.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        TextView contentText= dialog.getView(R.id.contentText);
        // A fixed message that stays in the code rather than in string resources.
        contentText.setText("对不起，此门店已经有店长！");

        TextView confirmText=dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks before dialing. Cancel only closes the dialog, while confirm closes it and then hands
     * phone to initToDialPhone.
     */
    public void initPopPhoneDialog(String phone) {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView cacelText=dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });
        TextView contentText= dialog.getView(R.id.contentText);
        contentText.setText("确定要拨打此电话吗？");

        TextView confirmText=dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                initToDialPhone(phone);
            }
        });
    }

    /**
     * Opens the dialer with the number filled in, for example "tel:123" for phone "123".
     * ACTION_DIAL does not place the call itself, and a null or empty number is ignored.
     */
    private void initToDialPhone(String phone) {
        Log.e("VersionPhoneNumber","phone="+phone);
        if(!(phone==null || TextUtils.isEmpty(phone))){
            Intent intent= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
            startActivity(intent);
        }
    }
}
