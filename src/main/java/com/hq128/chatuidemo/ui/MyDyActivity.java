/*
 * Shows one account's posts as a paged list headed by a profile entry, and lets the viewer replace
 * the profile background image. The launching intent's action picks whose posts to show, and calls
 * initView before the first page request because the response callbacks write into the list and
 * adapter that initView creates. The first load, pull-to-refresh and the refresh broadcast all go
 * through initGetMyDyItemData, which rebuilds the list from page 1. Load-more goes through
 * initGetMyDyMoreItemData, which appends. A background change runs the picker, then
 * onActivityResult, then handler message 3, the upload, handler message 1, and finally the profile
 * edit, which updates the header entry and sends broadcasts.
 */
package com.hq128.chatuidemo.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.MyDyAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.MyDyEntity;
import com.hq128.chatuidemo.entity.UpLoadImgEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 我的动态
 */

public class MyDyActivity extends BaseActivity implements View.OnClickListener{
    private String TAG = "MyDyActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.fiendDyTwink)
    RefreshLayout fiendDyTwink;
    @BindView(R.id.fiendDyItemRec)
    RecyclerView fiendDyItemRec;
    /**
     * Backing list given to MyDyAdapter. Each rebuild puts dyItemEntity0 at positions 0 and 1, so
     * server posts start at index 2. Row click tags index into this same list.
     */
    private List<MyDyEntity.DataBean> myDyEntities;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * One-based number of the last page requested. Refresh sets it to 1. Load-more increments it
     * before its request and decrements it again when that request errors or returns a non-success
     * status.
     */
    private int page;
    /**
     * Posts from the last successful refresh, used only as the source copied into myDyEntities.
     */
    private List<MyDyEntity.DataBean> myDyEntityData;
    private MyDyAdapter myDyItemAdapter;
    /**
     * Profile entry built from intent values. The same object sits at both header positions, so
     * the background edit's in-place change shows in both.
     */
    private MyDyEntity.DataBean dyItemEntity0;

    /**
     * Profile values taken from the intent. topImg is stored in the header entry's address field,
     * which the background edit later overwrites with the new image URL.
     */
    private String nickName,headImg,jjStr,topImg,userId;
    /**
     * Reloads page 1 whenever the refresh action arrives. It is registered in onCreate and
     * unregistered in onDestroy, so it fires only during that span.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            switch (s) {
                case "UPDATEFRIENDDYITEMACTION":
                    page = 1;
                    initGetMyDyItemData(page);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * token and hxname belong to the signed-in account and are read from preferences. userid is
     * the account whose posts are shown; it equals hxname only on the personToMyDy path.
     */
    private String token,hxname,userid;
    /**
     * Lets only the first list load show the blocking progress dialog; later refreshes rely on the
     * pull-to-refresh header instead.
     */
    private boolean isFirst=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before getIntentData, because that call may already start a request that sends
        // them.
        token = PreferenceUtils.getString(this,"TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");
        setContentView(R.layout.activity_my_dy);
        // Binding must precede getIntentData, which sets the title on titleBar and configures the
        // bound list views.
        ButterKnife.bind(this);
        getIntentData();
        //注册广播
        initRegisterBroad();
        initTitle();
    }

    //注册广播
    private void initRegisterBroad() {
        IntentFilter filter = new IntentFilter();
        //修改评论和发布动态成功后，刷新列表的界面
        filter.addAction("UPDATEFRIENDDYITEMACTION");
        // The filter holds only the list-refresh action, so onReceive's default branch is not
        // reached through this registration.
        registerReceiver(receiver, filter);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        super.onDestroy();
        //注销广播
        unregisterReceiver(receiver);
    }

    /**
     * Picks whose posts to load from the intent action. personToMyDy shows the signed-in account,
     * whose userid comes from the stored HXNAME. NearToMyDy shows the account named in the hxname
     * extra. Any other or missing action builds no list and sends no request. Each branch calls
     * initView before initGetMyDyItemData because the callbacks use myDyEntities and
     * myDyItemAdapter.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("personToMyDy")) {//从My中点击的动态
                userid = PreferenceUtils.getString(this, "HXNAME");
                userId = userid;
                nickName = intent.getStringExtra("nickName");
                headImg = intent.getStringExtra("headImg");
                jjStr = intent.getStringExtra("jjStr");
                topImg = intent.getStringExtra("topImg");
                initView();
                page = 1;
                initGetMyDyItemData(page);
                titleBar.setTitle("\u6211\u7684\u52a8\u6001");
                Log.e("FriendsDynamics", "name1=" + nickName + ",jjstr1=" + jjStr + ",headImgPath1=" + headImg+",topImg="+topImg);
            } else if (action.equals("NearToMyDy")) {//从附近好友进入的动态
                userid = intent.getStringExtra("hxname");
                userId = userid;
                nickName = intent.getStringExtra("nickName");
                headImg = intent.getStringExtra("headImg");
                jjStr = intent.getStringExtra("jjStr");
                topImg = intent.getStringExtra("topImg");
                initView();
                page = 1;
                initGetMyDyItemData(page);
                // A missing nickName extra is concatenated as the text null in this title.
                titleBar.setTitle(nickName+"\u7684\u52a8\u6001");
                Log.e("FriendsDynamics", "name2=" + nickName + ",jjstr2=" + jjStr + ",headImgPath2=" + headImg+",topImg2="+topImg);
            }
        }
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
     * Builds the list holding two copies of the profile entry. Pull-to-refresh is wired to reload
     * page 1 and load-more to fetch the next page.
     */
    private void initView() {
        headView = new SinaRefreshView(this);
        fiendDyTwink.setEnableRefresh(false);//暂时禁止下拉刷新
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        fiendDyTwink.setHeaderView(headView);
        fiendDyTwink.setBottomView(buttonLoadView);
        fiendDyTwink.setEnableLoadmore(true, false, null, null);
        // This later call leaves pull-to-refresh enabled despite the earlier false.
        fiendDyTwink.setEnableRefresh(true);

        fiendDyItemRec.setLayoutManager(new LinearLayoutManager(this));
        myDyEntities = new ArrayList<>();
        // The header reuses post fields: cont carries jjStr, headimg the avatar, and address the
        // background image.
        dyItemEntity0 = new MyDyEntity.DataBean();
        dyItemEntity0.setUserid(userId);
        dyItemEntity0.setName(nickName);
        dyItemEntity0.setCont(jjStr);
        dyItemEntity0.setHeadimg(headImg);
        dyItemEntity0.setAddress(topImg);
        myDyEntities.add(dyItemEntity0);
        myDyEntities.add(dyItemEntity0);

        myDyItemAdapter = new MyDyAdapter(this, myDyEntities);
        myDyItemAdapter.setOnClickListener(this);

        fiendDyItemRec.setAdapter(myDyItemAdapter);

        fiendDyTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                // A pull restarts paging, so the following load-more asks for page 2.
                page = 1;
                initGetMyDyItemData(page);
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                // Incremented before the request and rolled back on failure, so a retry asks for
                // the same page. Example: page is 2, load-more makes it 3, the request errors,
                // page returns to 2, and the next load-more asks for 3 again.
                page++;
                initGetMyDyMoreItemData(page);
            }
        });
    }

    /**
     * Fetches one further page and appends its posts after those already listed; on success,
     * existing entries are left as they are.
     */
    private void initGetMyDyMoreItemData(int page) {
        Map<String, Object> initFBMap = new HashMap<>();
        initFBMap.put("page", page);//页码
        // The keys cross the fields: hxname carries the shown account (userid), and userid carries
        // the signed-in account (hxname).
        initFBMap.put("hxname", userid);//对方环信名
        initFBMap.put("userid", hxname);//我的环信名
        // The plain map goes to getEncRSAStr. Only its string result is sent, wrapped with the
        // token as the JSON body with keys data and token.
        String encRSAStr = getEncRSAStr(initFBMap);
        Map<String, Object> tokenMap = new HashMap<>();
        tokenMap.put("data", encRSAStr);
        tokenMap.put("token", token);
        String gmK = new Gson().toJson(tokenMap);
        RequestBody gmRB = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gmK);
        Log.e(TAG, ",initFBMap=" + initFBMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://dynamics.example/Api/").create(ApiManager.class);
        // The request runs on the io scheduler and the callbacks on the main thread, so they can
        // update the adapter directly.
        apiManager.user_trend_list(gmRB).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Collected in disposables like the refresh request.
                disposables.add(d);
                Log.e(TAG, "initFBd=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String s) {
                dismissProgress();
                // Stops the load-more footer whatever the response holds.
                fiendDyTwink.finishLoadmore();
                Log.e(TAG, "initFBs0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    MyDyEntity myDyEntity = new Gson().fromJson(s, MyDyEntity.class);
                    if (myDyEntity != null) {
                        int status = myDyEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<MyDyEntity.DataBean> data = myDyEntity.getData();
                            // A successful but empty page appends nothing and leaves page
                            // advanced, so the next load-more skips past it.
                            if (data != null && data.size() > 0) {
                                myDyEntities.addAll(data);
                                myDyItemAdapter.notifyDataSetChanged();
                            }

                        } else {
                            // A non-success status rolls the page back while keeping the listed
                            // posts.
                            MyDyActivity.this.page--;
                        }
                    } else {
                        // A null parse result drops every appended post and leaves only the two
                        // header entries, while page keeps its advanced value.
                        myDyEntities.clear();
                        myDyEntities.add(dyItemEntity0);
                        myDyEntities.add(dyItemEntity0);
                        myDyItemAdapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty body resets the list the same way.
                    myDyEntities.clear();
                    myDyEntities.add(dyItemEntity0);
                    myDyEntities.add(dyItemEntity0);
                    myDyItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                fiendDyTwink.finishLoadmore();
                dismissProgress();
                // An error rolls the page back and leaves the list unchanged.
                MyDyActivity.this.page--;
                Log.e(TAG, "initFBe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initFBonComplete");
            }
        });
    }


    /**
     * 朋友圈动态
     */
    private void initGetMyDyItemData(int page) {

        // Replaces the whole list with the requested page. Every caller sets page to 1 first. Each
        // outcome ends with the two header entries at the top, followed by posts only when the
        // status is success and the data is non-empty.
        Map<String, Object> initFBMap = new HashMap<>();
        // Cleared before the first request, so the progress dialog opens only once per activity.
        if (isFirst) {
            isFirst = false;
            showProgress(getString(R.string.loadingstr));
        }
        initFBMap.put("page", page);//页码
        initFBMap.put("hxname", userid);
        initFBMap.put("userid", hxname);
        String encRSAStr = getEncRSAStr(initFBMap);
        Map<String, Object> tokenMap = new HashMap<>();
        tokenMap.put("data", encRSAStr);
        tokenMap.put("token", token);
        String gmK = new Gson().toJson(tokenMap);
        RequestBody gmRB = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gmK);
        Log.e(TAG, ",initFBMap=" + initFBMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://dynamics.example/Api/").create(ApiManager.class);
        apiManager.user_trend_list(gmRB).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initFBd=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String s) {
                dismissProgress();
                // Ends the refresh header. dismissProgress also runs here, so the first-load
                // dialog closes on any response.
                fiendDyTwink.finishRefreshing();
                Log.e(TAG, "initFBs0=" + s);
                if (s != null && !TextUtils.isEmpty(s)) {
                    MyDyEntity myDyEntity = new Gson().fromJson(s, MyDyEntity.class);
                    if (myDyEntity != null) {
                        int status = myDyEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // Example: a success response with 5 posts gives 7 list items, the
                            // profile entry twice and then the 5 posts.
                            myDyEntityData = myDyEntity.getData();
                            if (myDyEntityData != null) {
                                if (myDyEntityData.size() > 0) {
                                    myDyEntities.clear();
                                    myDyEntities.add(dyItemEntity0);
                                    myDyEntities.add(dyItemEntity0);
                                    myDyEntities.addAll(myDyEntityData);
                                    myDyItemAdapter.notifyDataSetChanged();
                                } else {
                                    // Success with no posts still clears older posts, so an
                                    // account with nothing posted shows only the header entries.
                                    myDyEntities.clear();
                                    myDyEntities.add(dyItemEntity0);
                                    myDyEntities.add(dyItemEntity0);
                                    myDyItemAdapter.notifyDataSetChanged();
                                }
                            } else {
                                myDyEntities.clear();
                                myDyEntities.add(dyItemEntity0);
                                myDyEntities.add(dyItemEntity0);
                                myDyItemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Unlike load-more, a non-success status here also resets the list to
                            // the header entries.
                            myDyEntities.clear();
                            myDyEntities.add(dyItemEntity0);
                            myDyEntities.add(dyItemEntity0);
                            myDyItemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        myDyEntities.clear();
                        myDyEntities.add(dyItemEntity0);
                        myDyEntities.add(dyItemEntity0);
                        myDyItemAdapter.notifyDataSetChanged();
                    }

                } else {
                    myDyEntities.clear();
                    myDyEntities.add(dyItemEntity0);
                    myDyEntities.add(dyItemEntity0);
                    myDyItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                fiendDyTwink.finishRefreshing();
                dismissProgress();
                // On error the previous posts are dropped too, leaving only the header entries.
                myDyEntities.clear();
                myDyEntities.add(dyItemEntity0);
                myDyEntities.add(dyItemEntity0);
                myDyItemAdapter.notifyDataSetChanged();
                Log.e(TAG, "initFBe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initFBonComplete");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles clicks from adapter rows and from the background picker dialog, told apart by
        // view id.
        switch (view.getId()) {
            case R.id.myDyItemLinear: {//点击条目
                // The tag must be an Integer index into myDyEntities; that index counts the two
                // header positions.
                int tag = (int) view.getTag();
                MyDyEntity.DataBean myDyEntity = myDyEntities.get(tag);

                if (myDyEntity != null) {
                    Intent intentS = new Intent(MyDyActivity.this, MyDyDetailTwoActivity.class);
                    intentS.setAction("MtDyToDetailTwo");
                    // Passed as an extra, so the post object travels to the detail screen through
                    // the intent.
                    intentS.putExtra("myDyEntity", myDyEntity);
                    startActivity(intentS);
                }
                break;
            }
            case R.id.meCircleView: {//点击头像
                Intent intentS = new Intent(MyDyActivity.this, NearByFreDetailActivity.class);
                intentS.setAction("FrienMedDyToNearBy");
                // The avatar opens the shown account by userid, which differs from the signed-in
                // account on the NearToMyDy path.
                intentS.putExtra("username", userid);
                startActivity(intentS);
                break;
            }
            case R.id.meBgImg:
                // A background tap opens the picker only after the storage permission check
                // passes.
                selectImgType = "meBgImg";
                initCheckPermission();
                break;
            case R.id.albumTextView:
                initOpenAlbum();
                break;
            case R.id.cameraTextView:
                initOpenCamera();
                break;
            case R.id.cancelTextView:
                // The cancel id comes from the dialog built in initSelectHeadImg, so dialog is
                // already set when this runs.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.dySelectImg:
                selectImgType = "dySelectImg";
                goActivity(SendDyActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Bottom dialog offering album, camera and cancel. It stays null until the first background
     * tap made with permission granted.
     */
    private BaseDialog dialog;
    private List<LocalMedia> selectList = new ArrayList<>();
    private String selectImgType;
    /**
     * Full URL of the uploaded background. It is built in handler case 1 and written into the
     * header entry once the profile edit succeeds.
     */
    private String headImgPath;
    /**
     * 检查权限
     */
    private void initCheckPermission() {
        // Without storage permission, this only requests it under code 106 and opens no dialog.
        // With permission, the picker cache is cleared and then the dialog opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 106);
        } else {
            // Clears the picker's cache directory before a new pick.
            PictureFileUtils.deleteCacheDirFile(this);
            initSelectHeadImg();
        }
    }

    /**
     * 选择图片
     */
    private void initSelectHeadImg() {
        //底部弹出
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.selectheadimg_layout)//自定义布局
                .setCancelable(true)//设置触摸dialog以外的地方消失
                .fullWidth()//设置宽度为屏幕的宽度
                .formBottom(true)//从底部显示
                .show();
        //相册
        TextView albumTextView = dialog.getView(R.id.albumTextView);
        // All three dialog buttons route back to this activity's onClick, which switches on their
        // ids.
        albumTextView.setOnClickListener(this);
        //拍照
        TextView cameraTextView = dialog.getView(R.id.cameraTextView);
        cameraTextView.setOnClickListener(this);
        //取消
        TextView cancelTextView = dialog.getView(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
    }

    /**
     * 打开相机
     */
    private void initOpenCamera() {
        // Captures one image with the camera, cropped square and compressed. The result returns to
        // onActivityResult under CHOOSE_REQUEST, just as a gallery pick does.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .minSelectNum(1)
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * 打开相册
     */
    private void initOpenAlbum() {
        // Picks one gallery image with the same square crop and compression as the camera path, so
        // onActivityResult treats both the same way.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(this.getClass().getName(), "onActivityResultrequestCode == " + requestCode);
        // Cancelled picks and other result codes do nothing.
        if (resultCode == RESULT_OK) {//resultCode等于-1
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Reached only after a dialog choice, so dialog is set here; it closes once
                    // the image is back.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // 图片选择
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList.size() > 0) {
                        LocalMedia localMedia = resultList.get(0);
                        if (localMedia != null) {
                            // Only a compressed result is uploaded; a result not marked compressed
                            // starts no upload.
                            boolean compressed = localMedia.isCompressed();
                            if (compressed) {
                                String filePath = localMedia.getCompressPath();
                                //上传背景图片
                                Message msg = new Message();
                                // Message 3 makes the handler start the upload on the main thread.
                                msg.what = 3;
                                msg.obj = filePath;
                                handler.sendMessage(msg);
                            }

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so messages run on the
     * main thread. Case 3 starts an upload; case 1 follows a successful upload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1://图片上传成功，保存为背景图
                    String imgPath = (String) msg.obj;
                    // The server returns a relative path. The full URL is kept for display, while
                    // the edit request sends the relative path.
                    headImgPath = "http://dynamics.example/" + imgPath;
                    initStartUpImg(imgPath);
                    break;
                case 3:
                    String filePath = (String) msg.obj;
                    initUploadPicture(filePath);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Saves the uploaded path as the signed-in account's thumb field. On success, it puts the new
     * URL into the header entry and sends two broadcasts so other screens reload user info.
     */
    private void initStartUpImg(String url) {
        // The token is read again from preferences instead of using the field.
        String token = PreferenceUtils.getString(this, "TOKEN");
        Map<String, Object> initStartUpImgMap = new HashMap<>();
        initStartUpImgMap.put("thumb", url);
        initStartUpImgMap.put("id", hxname);
        String encRSAStr = getEncRSAStr(initStartUpImgMap);
        Map<String, Object> initStartUpImgMap2 = new HashMap<>();
        initStartUpImgMap2.put("data", encRSAStr);
        initStartUpImgMap2.put("token", token);
        String initStartUpImgToken = new Gson().toJson(initStartUpImgMap2);
        RequestBody initStartUpImgRB = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initStartUpImgToken);
        Log.e(TAG, ",initStartUpImgMap=" + initStartUpImgMap.toString() + ",encRSAStr=" + encRSAStr);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://dynamics.example/Api/").create(ApiManager.class);
        apiManager.user_edit(initStartUpImgRB).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG, "initStartUpImgd=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String s) {
                Log.e(TAG, "initStartUpImgs0=" + s);
                // Closes the progress dialog that initUploadPicture opened and left showing across
                // both requests.
                dismissProgress();
                if (s != null && !TextUtils.isEmpty(s)) {
                    UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(s, UpLoadImgEntity.class);
                    if (upLoadImgEntity != null) {
                        int status = upLoadImgEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // Positions 0 and 1 hold the same object, so setting its address
                            // updates both header rows.
                            MyDyEntity.DataBean myDyEntity = myDyEntities.get(0);
                            myDyEntity.setAddress(headImgPath);
                            myDyEntities.set(0,myDyEntity);
                            myDyItemAdapter.notifyDataSetChanged();

                            //修改用户信息——发送广播
                            sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                            //首页界面，更新数据的广播接收者
                            sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                        } else {
                            // Non-success statuses are passed to handResponse; the list is left
                            // unchanged.
                            handResponse(status);
                        }

                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initStartUpImge=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initStartUpImgonComplete");
            }
        });
    }

    /**
     * 上传图片
     */
    private void initUploadPicture(String filePath) {
        // This progress dialog stays up through the profile edit when the upload succeeds.
        showProgress(getString(R.string.uploadingstr));
        final File file = new File(filePath);
        RequestBody fileRB = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRB);
        Log.e(TAG, "path=" + filePath);
        ApiManager apiManager = HttpBaseRequest.getRetrofit("https://dynamics.example/Api/").create(ApiManager.class);
        apiManager.initUploadPicture(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.e(TAG, "d=" + d.toString());
            }

            @Override
            public void onNext(@NonNull String s) {
                Log.e(TAG, "s=" + s);
                // Gson returns null for an empty body, which falls to the last branch and only
                // closes the progress dialog.
                UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(s, UpLoadImgEntity.class);
                String url;
                if (upLoadImgEntity != null) {
                    int status = upLoadImgEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        UpLoadImgEntity.DataBean data = upLoadImgEntity.getData();
                        if (data != null) {
                            url = data.getImg();
                            // Hands the returned path to the handler, which builds headImgPath and
                            // calls initStartUpImg; the progress dialog stays open for that call.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = url;
                            handler.sendMessage(msg);
                        } else {
                            dismissProgress();
                        }
                    } else {
                        dismissProgress();
                        handResponse(status);
                    }
                } else {
                    dismissProgress();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "e=" + e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "onComplete");
            }
        });
    }

}
