/*
 * Screen for composing and publishing a post made of text, up to nine images, a location label and
 * a visibility flag. Picked images come back through onActivityResult into selectList, with their
 * compressed files kept in imgPathStr. On publish, the text and images are checked, the files are
 * uploaded, and the returned thumbs string goes through the handler (message 1) to initFB, which
 * sends the post and closes the screen on success. The location client is configured in onCreate,
 * started from onResume after a permission check and stopped in onPause. Each fix reaches the
 * handler as message 0, and the first usable one fills the address label.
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

public class SendDyActivity extends BaseActivity {
    @BindView(R.id.cancelText)
    PingFangMediumTextView cancelText;
    @BindView(R.id.fbText)
    PingFangMediumTextView fbText;
    @BindView(R.id.thinkEditText)
    EditText thinkEditText;
    @BindView(R.id.szwzText)
    PingFangMediumTextView szwzText;
    @BindView(R.id.szwzLinear)
    LinearLayout szwzLinear;
    @BindView(R.id.skykText)
    PingFangMediumTextView skykText;
    @BindView(R.id.skykLinear)
    LinearLayout skykLinear;
    @BindView(R.id.txskLinear)
    LinearLayout txskLinear;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Compressed image files to upload, rebuilt from the picker result and shrunk at the same
     * index as selectList when a grid item is deleted.
     */
    private ArrayList<File> imgPathStr = new ArrayList<>();//上传图片路径
    /**
     * Current selection, shown by the grid adapter and passed back to the picker so earlier picks
     * stay checked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();//已选图片
    private String TAG = "SendDyActivity";
    private LocationClient mLocClient;
    /**
     * Request code that links requestPermissions in initCheckPermission to the branch in
     * onRequestPermissionsResult.
     */
    private final int BAIDU_LOCATION_CODE = 102;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Latest fix from the listener, cleared in onPause when updates stop.
     */
    private BDLocation lastLocation;
    private String latitude;
    private String longitude;
    private String city;
    private String province;
    private String addressStr;
    private String qxStr;
    /**
     * Visibility flag sent as the qx field; "0" shows the private label, and any other value shows
     * the public one.
     */
    private String qx = "0";
    /**
     * Set once a location request is denied, so the check that runs on every onResume stops asking
     * again.
     */
    private boolean locationDenied = false;
    private String thinkCont;
    private GridImageAdapter adapter;
    /**
     * Caps the picker's selection and the adapter's grid at the same count.
     */
    private int maxSelectNum = 9;
    private int themeId;
    private CompositeDisposable mDisposable;
    private int maxImgCount;
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dy);
        ButterKnife.bind(this);
        // Uses the application context, which outlives this activity, to initialize the map SDK
        // before the location client and coordinate utilities are used.
        SDKInitializer.initialize(getApplicationContext());
        // Cleared in onDestroy.
        mDisposable = new CompositeDisposable();
        // Only builds and configures the client; it is started later from onResume through
        // initCheckPermission.
        showMapWithLocationClient();
        initSetView();
    }

    /**
     * Creates the client and registers myListener, but does not start it, so no fix arrives until
     * initStartLoca runs.
     */
    private void showMapWithLocationClient() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("gcj02");//设置坐标类型
        // While started, the client repeats a fix every 30000 ms (30 seconds), and each fix calls
        // onReceiveLocation again.
        option.setScanSpan(30000);//位置更新时间
        option.setAddrType("all");//返回的定位结果包含地址信息

        mLocClient.setLocOption(option);
    }


    /**
     * Called by the adapter's add tile; opens the gallery with the current selection, and the
     * result returns to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //图片选择
            PictureSelector.create(SendDyActivity.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picture_default_style)//主题样式
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩

                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    };

    /**
     * Clears both lists, binds a three-column grid to selectList, wires delete and preview taps,
     * then asks for storage permission to clear the picker's cache.
     */
    private void initSetView() {
        imgPathStr.clear();
        selectList.clear();
        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(SendDyActivity.this,onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);

        // Handles the delete button on a grid item; the view's tag is read as the item's index.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.ll_del) {
                    int position = (int) v.getTag();
                    // Removing from selectList first and then refreshing updates the grid before
                    // the matching file is dropped.
                    selectList.remove(position);
                    adapter.notifyDataSetChanged();
                    for (LocalMedia mL : selectList) {
                        Log.e("图片-----》", mL.getPath());
                    }
                    // Drops the file at the same index so the upload list keeps matching what the
                    // grid shows.
                    imgPathStr.remove(position);
                    Log.e("", "\n\n");
                }
            }
        });

        // Previews a tapped item according to its media type; the size check avoids reading from
        // an empty list.
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    // Maps the stored mime string to a TYPE_ constant; any type other than the
                    // three handled does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            // 预览图片
                            PictureSelector.create(SendDyActivity.this).externalPicturePreview(position, selectList);

                            break;
                        case PictureConfig.TYPE_VIDEO:
                            // 预览视频
                            PictureSelector.create(SendDyActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case PictureConfig.TYPE_AUDIO:
                            // 预览音频
                            PictureSelector.create(SendDyActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });


        // With storage permission granted, deletes the picker's cached files left from earlier
        // sessions; if permission is refused, only a toast is shown.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 清除所有缓存图片
                            PictureFileUtils.deleteCacheDirFile(SendDyActivity.this);
                        } else {
                            Toast.makeText(SendDyActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onPause() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onPause();
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so location restarts after returning from the address or
        // visibility screens.
        initCheckPermission();
        super.onResume();
    }

    /**
     * On API 23 and above, location starts only when both fine and coarse permissions are held.
     * After an earlier denial it does nothing. Otherwise both permissions are requested under
     * BAIDU_LOCATION_CODE, and the same request is made whether or not a rationale would be shown.
     * Below API 23, permissions are granted at install time, so location starts directly.
     */
    public void initCheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //具有权限
                initStartLoca();
            } else if (locationDenied) {
                //已拒绝，不再重复请求
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //不具有获取权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        BAIDU_LOCATION_CODE);
            } else {
                //不具有获取权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        BAIDU_LOCATION_CODE);
            }
        } else {
            initStartLoca();
        }
    }

    private void initStartLoca() {
        // Null check guards against a call before showMapWithLocationClient has built the client.
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_LOCATION_CODE) {
            // Only the first result, fine location, is checked. An empty array, which happens when
            // the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initStartLoca();//具有获取权限
            } else {
                // Blocks further automatic requests from initCheckPermission for the life of this
                // activity.
                locationDenied = true;
                Toast.makeText(this, getString(R.string.localnotsupport), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Location callback that copies the fix's coordinates, city and province into a Message, so
     * the handler, not this callback, writes the fields and touches views.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, so the fields keep their previous values.
            if (location == null) {
                return;
            }
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());
            lastLocation = location;

            String city = lastLocation.getCity();    //获取城市
            String cityCode = lastLocation.getCityCode();    //获取城市编码
            String province = lastLocation.getProvince();
            Log.e(TAG, "---?>" + city + "---" + cityCode);

            LatLng point = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(point);
            converter.from(CoordinateConverter.CoordType.COMMON);

            // Coordinates become strings by concatenation; for example, 31.2 becomes "31.2" in the
            // bundle.
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();

            Message msg = Message.obtain();
            // what 0 selects the location branch in the handler.
            msg.what = 0;
            Bundle bd = new Bundle();
            bd.putString("latitude", latitude + "");
            bd.putString("longitude", longitude + "");
            bd.putString("city", city);
            bd.putString("province", province);
            msg.setData(bd);
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages keeps a late location fix or upload result from updating views
        // or calling initFB after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
        // Clears any disposables added to the container during this screen's life.
        mDisposable.clear();
    }

    /**
     * Same storage-permission cache cleanup as at the end of initSetView, reached through handler
     * message 2.
     */
    private void initClearCache() {
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // 清除所有缓存图片
                            PictureFileUtils.deleteCacheDirFile(SendDyActivity.this);
                        } else {
                            Toast.makeText(SendDyActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    /**
     * Publishes the post. It builds the plain field map, passes it to getEncRSAStr, wraps the
     * result with the stored token in a JSON body, and posts it through add_trend. The network
     * call runs on the io scheduler and results arrive on the main thread. thumbs is the string
     * returned by the image upload.
     */
    private void initFB(String thumbs) {
        String tokenStr = PreferenceUtils.getString(SendDyActivity.this, "TOKEN");
        String hxId = PreferenceUtils.getString(SendDyActivity.this, "HXNAME");

        // Concatenating with "" turns the label's CharSequence into a String; the label holds
        // either the first automatic "province.city" or an address picked on the city screen.
        String localAddress = "" + szwzText.getText();
        localAddress = localAddress.trim();
        Map<String, Object> map = new HashMap<>();
        //新增动态:接口add_trend;参数：cont、userId、address、qx、thumbs
        map.put("qx", qx);
        map.put("thumbs", thumbs);
        map.put("userId", hxId);
        map.put("cont", thinkCont);
        map.put("address", localAddress);

        // The fields travel only inside this encrypted string; the token sits beside it under its
        // own key.
        String encRSAString = getEncRSAStr(map);

        Map<String, Object> postMap = new HashMap<>();
        postMap.put("datas", encRSAString);
        postMap.put("token", tokenStr);

        String toJson = new Gson().toJson(postMap);
        // 1.指定上传内容的类型
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, toJson);
        Log.e(TAG, ",initFBMap=" + map.toString() + ",encRSAStr=" + encRSAString);

        HttpBaseRequest.getRetrofit("https://chat.example/Api/")
                .create(ApiManager.class)
                .add_trend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initFBs0=" + s);
                        // An empty reply only dismisses the progress dialog, and the screen stays
                        // open so the user can try again.
                        if (s == null || TextUtils.isEmpty(s)) {
                            dismissProgress();
                            return;
                        }
                        BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                        if (baseEntity != null) {
                            int status = baseEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                Toast.makeText(SendDyActivity.this, getString(R.string.publicsuccessstr), Toast.LENGTH_SHORT).show();
                                dismissProgress();
                                // Broadcasts UPDATEFRIENDDYITEMACTION before finishing, so any
                                // receiver registered for that action can react to the new post.
                                SendDyActivity.this.sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                SendDyActivity.this.finish();
                            } else {
                                dismissProgress();
                                // Any status other than SUCCESSCODE is passed to handResponse.
                                handResponse(status);
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network or parse errors go to handleFailure after the dialog is
                        // dismissed.
                        handleFailure(e);
                        Log.e(TAG, "initFBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initFBonComplete");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles three results: picked images, the visibility setting and the chosen address.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            imgPathStr.clear();
            for (LocalMedia localMedia : selectList) {
                Log.e("图片-----》", localMedia.getPath() + ",yssize=" + new File(localMedia.getPath()).length() / 1024 + "kb,-->"
                        + localMedia.getCompressPath() + ",yssize=" + new File(localMedia.getCompressPath()).length() / 1024 + "kb");
                // The compressed path is stored because the picker runs with compress(true); files
                // under 100 KB are left uncompressed by minimumCompressSize.
                imgPathStr.add(new File(localMedia.getCompressPath()));
            }
            Log.e("", "\n\n");
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        } else if (requestCode == Constant.SENDTOFRIENDLOOKSETREQUESTCODE && resultCode == Constant.FRIENDLOOKSETTOSENDRESULTCODE) {
            // The value comes from FriendLookSetActivity. "0" sets the private text in grey, and
            // any other value sets the public text in red.
            qx = data.getStringExtra("qx");
            if (qx.equals("0")) {
                qxStr = getString(R.string.privatestr);
                skykText.setTextColor(getResources().getColor(R.color.blackgraycolor));
            } else {
                qxStr = getString(R.string.publicstr);
                skykText.setTextColor(getResources().getColor(R.color.holo_red_light));
            }
            skykText.setText(qxStr);
        } else if (requestCode == Constant.SENDTOBDCITYSELECTREQUESTCODE && RESULT_OK == resultCode) {
            // This local shadows the addressStr field, so only the label changes; the label text
            // is what initFB sends.
            String addressStr = data.getStringExtra("addressStr");
            szwzText.setText(addressStr);
        }
    }

    /**
     * 压缩图片
     */
    private void compressWithRx(List<File> imgList) {
        // Shows the progress dialog, then compresses each file with Luban on the io scheduler,
        // keeping the first output per input. It collects the files into a list and hands them to
        // initUploadImg on the main thread.
        showProgress(getString(R.string.fbzingstr));
        Flowable.fromIterable(imgList)
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        return Luban.with(getApplicationContext()).load(file).get().get(0);
                    }
                }).toList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        initUploadImg(files);
                    }
                });
    }

    /**
     * Routes taps on the bound header and row views; view ids without a case do nothing.
     */
    @OnClick({R.id.cancelText, R.id.fbText, R.id.skykLinear, R.id.szwzLinear, R.id.txskLinear})
    public void onViewClicked(View view) {
        Intent inBD;
        switch (view.getId()) {
            case R.id.cancelText:
                SendDyActivity.this.finish();
                break;
            case R.id.fbText:
                // Reads and trims the text. For example, "  hi  " becomes "hi", while all spaces
                // becomes "" and fails validation.
                thinkCont = "" + thinkEditText.getText();
                thinkCont = thinkCont.trim();
                if (isValidate(thinkCont, imgPathStr)) {
                    // The dialog stays up through the upload and publish steps, and each of their
                    // exit paths dismisses it.
                    showProgress(getString(R.string.fbzingstr));
                    initUploadImg(imgPathStr);
                }
                break;
            case R.id.szwzLinear:
                // Opens the address picker; its result arrives under SENDTOBDCITYSELECTREQUESTCODE
                // with an addressStr extra.
                inBD = new Intent(SendDyActivity.this, BDCitySelectActivity.class);
                inBD.setAction("SendDyToBDSelect");
                startActivityForResult(inBD, Constant.SENDTOBDCITYSELECTREQUESTCODE);
                break;

            case R.id.skykLinear:
                Intent intent = new Intent(SendDyActivity.this, FriendLookSetActivity.class);
                // Sends the current qx so the settings screen starts from it; the new value
                // returns under FRIENDLOOKSETTOSENDRESULTCODE.
                intent.putExtra("qx", qx);
                intent.setAction("SENDDYTOFRIENDLOOK");
                startActivityForResult(intent, Constant.SENDTOFRIENDLOOKSETREQUESTCODE);
                break;
        }
    }

    /**
     * Text is checked before images, so empty text with no images shows only the content toast;
     * text with zero images shows the image toast.
     */
    private boolean isValidate(String content, ArrayList<File> imgs) {
        if (content == null || content.isEmpty()) {
            Toast.makeText(this, getString(R.string.contnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (imgs.size() == 0) {
            Toast.makeText(this, getString(R.string.imgnot0str), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 上传图片
     */
    private void initUploadImg(List<File> imgPaths) {
        Log.e(TAG, "imgPathsCursize=" + imgPaths.size() + ",imgPathStr=" + imgPathStr.toString());
        // Multipart post with every file under the "files[]" key. A success status with data sends
        // the thumbs string as handler message 1, so initFB runs on the handler's thread. Every
        // other outcome dismisses the dialog and returns.
        OkGo.post("https://chat.example/Api/login/uploads").addFileParams("files[]", imgPaths).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Log.e(TAG, "initUploadImgs=" + body);
                // An empty body stops here, because Gson would have nothing to parse.
                if (body == null || body.isEmpty()) {
                    dismissProgress();
                    return;
                }
                UpLoadImgsEntity upLoadImgsEntity = new Gson().fromJson(body, UpLoadImgsEntity.class);
                if (upLoadImgsEntity != null) {
                    int status = upLoadImgsEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        UpLoadImgsEntity.DataBean data = upLoadImgsEntity.getData();
                        if (data != null) {
                            String thumbs = data.getThumbs();

                            Message msg = Message.obtain();
                            msg.obj = thumbs;
                            // what 1 selects the branch that calls initFB with msg.obj.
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
                dismissProgress();
                // Upload failures go to handleFailure after the dialog is dismissed.
                handleFailure(e);
                Log.e(TAG, "initUploadImge=" + e);
            }
        });
    }

    /**
     * True until the first fix that yields a province and a city, so later fixes every 30 seconds
     * never overwrite the label.
     */
    private boolean isFirst = true;
    /**
     * Message codes: 0 stores a location fix, 1 publishes with the uploaded thumbs, and 2 clears
     * the picker cache.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bundle bd = msg.getData();
                    latitude = bd.getString("latitude");
                    longitude = bd.getString("longitude");
                    city = bd.getString("city");
                    province = bd.getString("province");

                    Log.e(TAG, "latitude=" + latitude + ",longitude=" + longitude);
                    // Joins province and city with a dot; for example, "P" and "C" give "P.C". If
                    // either is null, the result is null and the label stays unchanged.
                    addressStr = (province == null || city == null) ? null : province + "." + city;
                    if (addressStr != null && !addressStr.isEmpty()) {
                        if (isFirst)//第一次定位成功
                        {
                            isFirst = false;
                            // The label is filled only here and by the address picker result, so a
                            // user-picked address wins over later fixes.
                            szwzText.setText(addressStr);
                        }
                    }
                    break;
                case 1:
                    String thumbs = (String) msg.obj;
                    initFB(thumbs);
                    break;
                case 2:
                    initClearCache();
                    break;
            }
        }
    };
}
