/*
 * Runs a screen for composing a post from text, up to nine images and a location label, and
 * publishing it in two network steps. onCreate only configures the location client, and onResume
 * starts it once location permission is held. Each fix goes through the main-thread handler as
 * message 0, which stores the coordinates and shows "province.city". Picker results replace
 * selectList and rebuild imgPathStr from compressed paths, and grid deletions remove the same
 * index from both lists. Publishing validates the input, uploads the files, then handler message 1
 * calls initFB to post the encrypted content; on success, message 2 clears the image cache, a
 * broadcast is sent and the screen finishes.
 */
package com.hq128.chatuidemo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.UpLoadImgsEntity;
import com.hq128.chatuidemo.pictureselector.FullyGridLayoutManager;
import com.hq128.chatuidemo.pictureselector.GridImageAdapter;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class ZYFBActivity extends BaseActivity {
    @BindView(R.id.cancelText)
    PingFangMediumTextView cancelText;
    @BindView(R.id.fbText)
    PingFangMediumTextView fbText;
    @BindView(R.id.zyEditText)
    EditText zyEditText;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.zylocalText)
    PingFangMediumTextView zylocalText;
    @BindView(R.id.szwzLinear)
    LinearLayout szwzLinear;
    private String zyCont;
    /**
     * Files to upload, kept index-aligned with selectList: it is rebuilt from each item's compress
     * path after picking, and on delete it loses the same position as selectList.
     */
    private ArrayList<File> imgPathStr = new ArrayList<>();
    private String TAG = "SendDyActivity";
    private int themeId;
    private LocationClient mLocClient;
    /**
     * Request code sent with the location permission request and matched in
     * onRequestPermissionsResult.
     */
    private final int BAIDU_LOCATION_CODE = 102;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Holds the publish request's subscription so onDestroy can dispose it while it is still in
     * flight.
     */
    private CompositeDisposable mDisposable;
    /**
     * Latest fix. It is set by the listener and reset to null in onPause.
     */
    private BDLocation lastLocation;
    /**
     * Latitude, longitude, city and province are written only by handler case 0, as strings taken
     * from the message bundle.
     */
    private String latitude;
    private String longitude;
    private String qx = "0";
    /**
     * Set once a location request is denied, so later onResume calls stop prompting.
     */
    private boolean locationDenied = false;
    private String qxStr;
    private String city;
    private String addressStr;
    private String province;
    /**
     * Limits both the picker and the grid adapter, so the picker and the grid stop at the same
     * nine images.
     */
    private int maxSelectNum = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyfb);
        ButterKnife.bind(this);
        // The map SDK is initialized before showMapWithLocationClient creates the LocationClient,
        // and views are bound first because initSetView uses recyclerView.
        SDKInitializer.initialize(getApplicationContext());
        mDisposable = new CompositeDisposable();
        // Only configures the client; location starts in onResume through initCheckPermission.
        showMapWithLocationClient();
        initSetView();
    }

    private void showMapWithLocationClient() {

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");//坐标类型设为gcj02
        // A scan span of 30000 ms gives a new fix roughly every 30 seconds while the client runs.
        option.setScanSpan(30000);
        // Requests address details, which the listener reads as city and province.
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }

    /**
     * 监听函数，有新位置的时候，格式化成字符串，输出到屏幕中
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves the previous label in place.
            if (location == null)
                return;
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());
            lastLocation = location;
            String city = lastLocation.getCity();
            String cityCode = lastLocation.getCityCode();
            String province = lastLocation.getProvince();
            Log.e(TAG, "---?>" + city + "---" + cityCode);
            LatLng srcLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(srcLatLng);
            converter.from(CoordinateConverter.CoordType.COMMON);
            final double latitude = lastLocation.getLatitude();
            final double longitude = lastLocation.getLongitude();

            // Values go to the handler as strings (for example 39.9 becomes "39.9"), so the label
            // is updated in handleMessage on the thread that owns the handler.
            Message msg = Message.obtain();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putString("latitude", "" + latitude);
            bundle.putString("longitude", "" + longitude);
            bundle.putString("city", city);
            bundle.putString("province", province);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    private void initSetView() {
        themeId = R.style.picture_default_style;

        // Three-column grid for the selected images plus the add tile.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The add-picture listener field is assigned by its initializer during construction, so it
        // is already set when onCreate runs.
        adapter = new GridImageAdapter(ZYFBActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete view's tag carries the item position. Removing that index from
                // selectList and imgPathStr keeps them aligned; for example, with three images,
                // deleting position 1 drops the second entry from both.
                if (view.getId() == R.id.ll_del) {

                    int position = (int) view.getTag();
                    selectList.remove(position);
                    adapter.notifyDataSetChanged();
                    for (LocalMedia media : selectList) {
                        Log.e("图片-----》", media.getPath());
                    }
                    imgPathStr.remove(position);
                    Log.e("", "\n\n");
                }
            }
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The guard stops an item click on an empty list from calling
                // selectList.get(position).
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ZYFBActivity.this).externalPicturePreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ZYFBActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ZYFBActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
        // At startup, with storage permission, the picker's cache directory is deleted so leftover
        // compressed files from earlier runs are removed; if permission is denied, a toast is
        // shown.
        new RxPermissions(ZYFBActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ZYFBActivity.this);
                        } else {
                            Toast.makeText(ZYFBActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void initCheckPermission() {
        // Both fine and coarse location must be granted before the client starts. Below Android M
        // there are no runtime permissions, so the client starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                initStartLoca();
            } else if (locationDenied) {
                //已拒绝，不再重复请求
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {//用户选择了拒绝但没有点击勾选禁止再提示
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_LOCATION_CODE);
            } else {//首次请求，或用户拒绝且禁止再次提示
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_LOCATION_CODE);
            }
        } else {
            initStartLoca();
        }
    }

    private void initStartLoca() {
        // Guards the case where the client was never created.
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_LOCATION_CODE:
                // Only the first result (fine location) decides whether location starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initStartLoca();
                } else {
                    // Marks the denial so the next onResume call skips the request.
                    locationDenied = true;
                    Toast.makeText(ZYFBActivity.this, getString(R.string.localnotsupport), Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                break;
        }

    }

    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The current selection is passed back to the picker, so its result is the whole new
            // selection rather than an addition. Compression must stay on, because
            // onActivityResult reads each item's compress path.
            PictureSelector.create(ZYFBActivity.this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for CHOOSE_REQUEST is handled; a cancelled picker leaves both lists
        // unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);

                        // Clearing before the rebuild keeps imgPathStr the same length and order
                        // as selectList; for example, picking four images yields four files.
                        imgPathStr.clear();
                        for (LocalMedia localmedia : selectList) {
                            Log.e("图片-----》", localmedia.getPath());
                            imgPathStr.add(new File(localmedia.getCompressPath()));
                        }
                        Log.e("", "\n\n");
                        // The adapter receives the new list object because selectList now refers
                        // to the picker's result.
                        adapter.setList(selectList);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Location updates stop while the screen is not in the foreground, and onResume restarts
        // them through initCheckPermission.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onPause();
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        // Location permission is re-checked on every resume, which also starts the client when
        // permission is held.
        initCheckPermission();
        super.onResume();
    }

    // 0: 定位结果  1: 图片上传完成，发布内容  2: 清理缓存
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    latitude = bundle.getString("latitude");
                    longitude = bundle.getString("longitude");
                    city = bundle.getString("city");
                    province = bundle.getString("province");
                    Log.e(TAG, "latitude=" + latitude + ",longitude=" + longitude);
                    // The label stays empty unless both parts are present; for example, province
                    // "A" and city "B" give "A.B".
                    addressStr = (province == null || city == null) ? null : province + "." + city;
                    zylocalText.setText(addressStr);
                    break;
                case 1:
                    String thumbs = (String) msg.obj;
                    // thumbs is the string from the upload response; publishing starts only after
                    // the upload has succeeded.
                    initFB(thumbs);
                    break;
                case 2:
                    initClearCache();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending messages are dropped so none of the three cases runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
        // Disposes the publish subscription added in initFB's onSubscribe.
        mDisposable.clear();
    }


    /**
     * Deletes the compressed images the upload read from, so it is triggered only after a
     * successful publish.
     */
    private void initClearCache() {
        // 清空图片缓存，包括裁剪、压缩后的图片 注意:必须要在上传完成后调用 必须要获取权限
        new RxPermissions(ZYFBActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(ZYFBActivity.this);
                        } else {
                            Toast.makeText(ZYFBActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initFB(String thumbs) {
        // The token and user id come from stored preferences. The content is zyCont, captured when
        // publish was clicked, and the address is the current label text.
        String token = PreferenceUtils.getString(this, "TOKEN");
        String userId = PreferenceUtils.getString(this, "HXNAME");
        String cont = zyCont;
        String address = ("" + zylocalText.getText()).trim();
        Map<String, String> map = new HashMap<String, String>();
        map.put("thumbs", thumbs);
        map.put("userId", userId);
        map.put("cont", cont);
        map.put("address", address);
        // The four fields are turned into a single string by getEncRSAStr. The outer JSON carries
        // that string as datas, next to the token.
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("datas", encRSAStr);
        maps.put("token", token);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initFBMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on an IO thread and is observed on the main thread, so the toast, the
        // handler message and finish() all run on the UI thread.
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .add_resource(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registered here so that onDestroy's clear() cancels the request.
                        mDisposable.add(d);
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initFBs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                // On success, the screen shows a toast, queues the cache clear,
                                // broadcasts the update action for listening screens, and closes.
                                // Any other status goes to handResponse, and every branch
                                // dismisses the progress dialog.
                                if (status == Constant.SUCCESSCODE) {

                                    Toast.makeText(ZYFBActivity.this, getString(R.string.publicsuccessstr), Toast.LENGTH_SHORT).show();
                                    dismissProgress();
                                    handler.sendEmptyMessage(2);//清理缓存
                                    sendBroadcast(new Intent("ZYHTUPDATEACTION"));
                                    finish();
                                } else {

                                    dismissProgress();
                                    handResponse(status);
                                }
                            } else {
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        // The progress dialog opened at publish is closed before the failure is
                        // handled.
                        handleFailure(e);
                        Log.e(TAG, "initFBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initFBonComplete");
                    }
                });
    }

    private void compressWithRx(List<File> paths) {
        showProgress(getString(R.string.fbzingstr));
        // Each file is compressed with Luban on an IO thread, and get(0) takes the single output
        // for that file. toList keeps the input order, and the result is uploaded on the main
        // thread.
        Flowable.fromIterable(paths)
                .map(new Function<File, File>() {
                    @Override
                    public File apply(@NonNull File file) throws Exception {
                        return Luban.with(getApplicationContext())
                                .load(file)
                                .get().get(0);
                    }
                }).toList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> list) throws Exception {
                        initUploadImg(list);
                    }
                });
    }


    @OnClick({R.id.cancelText, R.id.fbText, R.id.szwzLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelText:
                finish();
                break;
            case R.id.fbText:
                // The text is trimmed before validation, so input made only of spaces counts as
                // empty.
                zyCont = ("" + zyEditText.getText()).trim();
                if (isValidate(zyCont, imgPathStr)) {
                    showProgress(getString(R.string.fbzingstr));
                    // The picker's compressed files are uploaded as they are, and the progress
                    // dialog stays up across both requests until one of them finishes or fails.
                    initUploadImg(imgPathStr);
                }
                break;
            case R.id.szwzLinear://设置位置

                break;
        }
    }

    private boolean isValidate(String cont, ArrayList<File> imgsPath) {

        // Content is checked before images, so with both missing only the content toast appears.
        if (cont == null || cont.isEmpty()) {
            Toast.makeText(ZYFBActivity.this, getString(R.string.contnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (imgsPath.size() == 0) {
            Toast.makeText(ZYFBActivity.this, getString(R.string.imgnot0str), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void initUploadImg(List<File> imgPaths) {

        Log.e(TAG, "imgPathsCursize=" + imgPaths.size() + ",imgPathStr=" + imgPathStr.toString());
        PostRequest postRequest = OkGo.post("https://app.example/Api/login/uploads");

        // Every file goes in one multipart request under the same field name.
        postRequest.addFileParams("files[]", imgPaths);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.e(TAG, "initUploadImgs=" + response);
                // An empty response ends the flow, and only the progress dialog is closed.
                if (response == null || response.isEmpty()) {

                    dismissProgress();
                    return;
                }
                UpLoadImgsEntity upLoadImgsEntity = new Gson().fromJson(response, UpLoadImgsEntity.class);
                if (upLoadImgsEntity != null) {
                    int status = upLoadImgsEntity.getStatus();
                    // Publishing continues only when the status is success and the response has a
                    // data object. Its thumbs string is handed to the handler, which calls initFB.
                    if (status == Constant.SUCCESSCODE) {
                        UpLoadImgsEntity.DataBean data = upLoadImgsEntity.getData();
                        if (data != null) {
                            String thumbs = data.getThumbs();
                            Message msg = Message.obtain();
                            msg.obj = thumbs;
                            msg.what = 1;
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
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failure closes the progress dialog before handleFailure reports the
                // error.
                dismissProgress();
                handleFailure(e);
            }
        });
    }
}
