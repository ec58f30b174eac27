/*
 * Lets the user compose and publish a post made of text, at least one image (the picker caps the
 * selection at nine), a visibility flag and a location label. On each resume the screen checks
 * location permission and starts a periodic location client. The client's listener posts province
 * and city to the main-thread handler, which fills the location label. Publishing validates the
 * input, compresses the files on an IO thread and uploads them in one multipart request. The
 * returned thumbs string then goes through the handler (what 1) to initFB, which posts the
 * encrypted post body. Picker, preview, visibility and city screens all report back through
 * onActivityResult, and every Rx subscription is held in mDisposable.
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
import android.widget.TextView;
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
import com.hq128.chatuidemo.adapter.ImagePickerAdapter;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.UpLoadImgsEntity;
import com.hq128.chatuidemo.utils.GlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

public class SendDyActivity2 extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Position value compared in onItemClick: it opens the image picker, while any other position
     * opens the preview screen.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Request codes that onActivityResult uses, together with the picker's result codes, to tell a
     * fresh selection from a preview return.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.fbText)
    TextView fbText;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.thinkEditText)
    EditText thinkEditText;
    @BindView(R.id.skykText)
    TextView skykText;
    @BindView(R.id.txskLinear)
    LinearLayout txskLinear;
    @BindView(R.id.skykLinear)
    LinearLayout skykLinear;
    @BindView(R.id.szwzText)
    TextView szwzText;
    @BindView(R.id.szwzLinear)
    LinearLayout szwzLinear;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount; //允许选择图片最大数

    /**
     * Files to compress and upload, kept in the same order as selImageList: appended after a
     * picker return, replaced wholesale after a preview return; isValidate refuses to publish
     * while it is empty.
     */
    private ArrayList<File> imgPathStr = new ArrayList<>();

    private String TAG = "SendDyActivity";
    private ImagePicker imagePicker;
    /**
     * Trimmed post text captured when publish is clicked; initFB reads it only after compression
     * and upload finish, so later edits are not sent.
     */
    private String thinkCont;
    /**
     * Request code for the location permission dialog, matched in onRequestPermissionsResult.
     */
    private final int BAIDU_LOCATION_CODE = 102;

    private LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Latest fix from the listener; cleared in onPause so a stale fix is not kept while the client
     * is stopped.
     */
    private BDLocation lastLocation;
    private String latitude;
    private String longitude;
    /**
     * Visibility flag sent as "qx" in the post; onActivityResult shows "0" as private and any
     * other value as public.
     */
    private String qx = "0";
    /**
     * Set once the user denies location; it keeps onResume from asking again for the life of this
     * instance.
     */
    private boolean locationDenied = false;
    private String qxStr;
    private String addressStr;
    private String city;
    private String province;
    /**
     * Lets only the first usable fix write the location label; later 30-second updates still
     * refresh the fields but leave the label alone.
     */
    private boolean isFirst = true;
    private CompositeDisposable mDisposable;

    /**
     * Main-thread bridge: what 0 carries location fields from the listener, what 1 carries the
     * uploaded thumbs string from the upload callback to initFB.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bundle data = msg.getData();
                    latitude = data.getString("latitude");
                    longitude = data.getString("longitude");
                    city = data.getString("city");
                    province = data.getString("province");
                    Log.e(TAG, "latitude=" + latitude + ",longitude=" + longitude);
                    // Both parts are required, e.g. province "A" and city "B" give "A.B"; if
                    // either is null no label is written.
                    addressStr = (province == null || city == null) ? null : province + "." + city;
                    if (addressStr != null && !addressStr.isEmpty()) {
                        if (isFirst) {
                            isFirst = false;
                            szwzText.setText(addressStr);
                        }
                    }
                    break;
                case 1:
                    String imgStItems = (String) msg.obj;
                    initFB(imgStItems);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_dy2);
        ButterKnife.bind(this);
        // The map SDK is initialised before showMapWithLocationClient creates the LocationClient.
        SDKInitializer.initialize(getApplicationContext());
        mDisposable = new CompositeDisposable();
        // The client is only configured here; it is started in onResume, after the permission
        // check.
        showMapWithLocationClient();
        initSetView();
    }

    //配置定位
    private void showMapWithLocationClient() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型  gcj02  bd09ll
        // Asks for a new fix every 30000 ms while the client runs, so the handler keeps receiving
        // what 0 messages.
        option.setScanSpan(30 * 1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }

    private void initSetView() {
        initMoreImagePicker();
        initWidget();
    }

    @Override
    protected void onPause() {
        // Stops location while the screen is hidden; onResume starts it again through
        // initCheckPermission.
        if (mLocClient != null) mLocClient.stop();
        super.onPause();
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the permission dialog itself.
        initCheckPermission();
        super.onResume();
    }

    /**
     * On API 23 and above, location starts only when both fine and coarse location are granted;
     * otherwise both are requested unless the user already denied them. Below API 23 the
     * permissions come with the install, so location starts directly.
     */
    public void initCheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(SendDyActivity2.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(SendDyActivity2.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                initStartLoca();
            } else if (!locationDenied) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_LOCATION_CODE);
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_LOCATION_CODE);
                }
            }

        } else {
            initStartLoca();
        }
    }

    private void initStartLoca() {
        // Guarded because the client is created in onCreate and may be absent if this is called
        // otherwise.
        if (mLocClient != null) mLocClient.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_LOCATION_CODE) {
            // Only the first entry, fine location in the order requested, decides whether location
            // starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initStartLoca();
            } else {
                // The permission dialog pauses and resumes the activity, so without this flag
                // onResume would prompt again right after each denial.
                locationDenied = true;
                Toast.makeText(SendDyActivity2.this, getString(R.string.localnotsupport), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.unRegisterLocationListener(myListener);
        }
        // Drops pending location and upload messages so handleMessage does not touch views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Disposes any pending compression or publish subscription so its callbacks do not run
        // after the screen is gone.
        mDisposable.clear();
    }

    /**百度定位接口*/
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and leaves the previous fields as they were.
            if (location == null) return;
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());
            lastLocation = location;
            String city = lastLocation.getCity();
            String cityCode = lastLocation.getCityCode();
            String province = lastLocation.getProvince();
            Log.e(TAG, "---?>" + city + "---" + cityCode);
            LatLng sourceLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(sourceLatLng);
            converter.from(CoordinateConverter.CoordType.COMMON);
            // The coordinates sent are the fix's own latitude and longitude, in the gcj02 type set
            // on the client option.
            double latitude2 = lastLocation.getLatitude();
            double longitude2 = lastLocation.getLongitude();
            Message msg = Message.obtain();
            msg.what = 0;
            Bundle data = new Bundle();
            // Concatenating with "" turns the double into its decimal text, e.g. 31.2 becomes
            // "31.2".
            data.putString("latitude", "" + latitude2);
            data.putString("longitude", "" + longitude2);
            data.putString("city", city);
            data.putString("province", province);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /**提交信息*/
    private void initFB(String imageSt) {
        String token = PreferenceUtils.getString(this, "TOKEN");
        String userId = PreferenceUtils.getString(this, "HXNAME");
        // Uses whatever the label shows, the auto-filled province.city or a picked city, and sends
        // it even when it is empty.
        String localAddress = ("" + szwzText.getText()).trim();
        Map<String, String> sendDyMap = new HashMap<>();
        sendDyMap.put("qx", qx);
        sendDyMap.put("thumbs", imageSt);
        sendDyMap.put("userId", userId);
        sendDyMap.put("cont", thinkCont);
        sendDyMap.put("address", localAddress);
        String encRSAStr = getEncRSAStr(sendDyMap);
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("datas", encRSAStr);
        requestMap.put("token", token);
        Gson gson = new Gson();
        String requestJson = gson.toJson(requestMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);
        Log.e(TAG, ",initFBMap=" + sendDyMap.toString() + ",encRSAStr=" + encRSAStr);
        // The request runs on an IO thread and its result is observed on the main thread, so the
        // toasts, broadcast and finish run on the UI thread.
        ApiManager request = HttpBaseRequest.getRetrofit("https://chat.example/Api/").create(ApiManager.class);
        request.add_trend(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registering the disposable lets onDestroy cancel the publish request.
                        mDisposable.add(d);
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initFBs0=" + s);
                        // An empty reply only closes the dialog; the screen stays open with its
                        // content so the user can publish again.
                        if (s == null || TextUtils.isEmpty(s)) {
                            dismissProgress();
                            return;
                        }
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(s, BaseEntity.class);
                        if (baseEntity != null) {
                            int status = baseEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                Toast.makeText(SendDyActivity2.this, SendDyActivity2.this.getString(R.string.publicsuccessstr), Toast.LENGTH_SHORT).show();
                                dismissProgress();
                                // Broadcast so other screens listening for this action can refresh
                                // their lists, then this screen closes.
                                sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                SendDyActivity2.this.finish();
                            } else {
                                dismissProgress();
                                // Any non-success status is passed to handResponse with the status
                                // code.
                                handResponse(status);
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initFBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initFBonComplete");
                    }
                });

    }

    private void initMoreImagePicker() {
        // Nine images in total; onItemClick lowers the picker's limit as images are added.
        maxImgCount = 9;   //允许选择图片最大数
        // ImagePicker is a shared singleton, so these settings also apply to any other screen that
        // uses it until changed.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）- 矩形或者圆形
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(200);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(200);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(200);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(200);//保存文件的高度。单位像素
    }

    private void initWidget() {
        // The adapter and this screen hold the same list; after each change setImages is called so
        // the grid redraws.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three-column grid of thumbnails plus the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            // Limits the next pick to the remaining room, e.g. with 4 already chosen the limit is
            // 9 - 4 = 5.
            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
            Intent intent = new Intent(SendDyActivity2.this, ImageGridActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            Intent intent = new Intent(SendDyActivity2.this, ImagePreviewDelActivity.class);
            // The preview gets the adapter's current list and the tapped index; the preview screen
            // can delete items and returns the remaining list.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) adapter.getImages();
            Log.e("intentPreview", "imagessize=" + images.size() + ",position=" + position);
            intent.putExtra("extra_image_items", images);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**返回消息*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collects a File for each path in this result before merging into imgPathStr.
        List<File> files = new ArrayList<>();
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> resultList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // The picker returns only the new picks, so both lists are appended in the same
                // order.
                selImageList.addAll(resultList);
                adapter.setImages(selImageList);
                for (int i = 0; i < resultList.size(); i++) {
                    Log.e("imgPath", "无预览图片返回=" + resultList.get(i).path);
                    String path = resultList.get(i).path;
                    Log.e("filesize", "path=" + path);
                    File file = new File(path);
                    files.add(file);
                }
                imgPathStr.addAll(files);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // The preview returns the full remaining list after deletions, so both lists are
                // replaced rather than appended.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                for (int i = 0; i < images.size(); i++) {
                    Log.e("imgPath", "预览图片返回=" + images.get(i).path);
                    String path = images.get(i).path;
                    files.add(new File(path));
                }
                imgPathStr.clear();
                imgPathStr.addAll(files);
            }
        } else if (requestCode == Constant.SENDTOFRIENDLOOKSETREQUESTCODE && resultCode == Constant.FRIENDLOOKSETTOSENDRESULTCODE) {
            qx = data.getStringExtra("qx");
            if (qx.equals("0")) {
                qxStr = getString(R.string.privatestr);
                skykText.setTextColor(getResources().getColor(R.color.blackgraycolor));
            } else {
                qxStr = getString(R.string.publicstr);
                skykText.setTextColor(getResources().getColor(R.color.holo_red_light));
            }
            skykText.setText(qxStr);
        } else if (requestCode == Constant.SENDTOBDCITYSELECTREQUESTCODE && resultCode == RESULT_OK) {
            // A city chosen in the picker replaces the label text; initFB later sends whatever the
            // label shows.
            String addressResultStr = data.getStringExtra("addressStr");
            szwzText.setText(addressResultStr);
        }
    }

    /**Rxjava链式调用原理 压缩图片*/
    private void compressWithRx(List<File> files) {
        showProgress(getString(R.string.fbzingstr));
        mDisposable.add(Flowable.fromIterable(files)
                .map(new Function<File, File>() {
                    @Override
                    public File apply(@io.reactivex.annotations.NonNull File file) throws Exception {
                        // Compresses one file synchronously; for a single loaded file the first
                        // entry of the returned list is its compressed result.
                        return Luban.with(getApplicationContext()).load(file).get().get(0);
                    }
                })

                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<File> files) throws Exception {
                        initUploadImg(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
                        dismissProgress();
                        handleFailure(e);
                    }
                }));
    }

    @OnClick({R.id.cancelText, R.id.fbText, R.id.szwzLinear, R.id.skykLinear, R.id.txskLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelText:
                finish();
                break;
            case R.id.fbText:
                // Trimmed so text made only of spaces counts as empty in isValidate.
                thinkCont = ("" + thinkEditText.getText()).trim();
                if (isValidate(thinkCont, imgPathStr)) {
                    // Compression writes new files, so the original picks and imgPathStr stay
                    // unchanged if publishing fails.
                    compressWithRx(imgPathStr);
                }
                break;
            case R.id.skykLinear:
                Intent skIntent = new Intent(SendDyActivity2.this, FriendLookSetActivity.class);
                skIntent.putExtra("qx", qx);
                skIntent.setAction("SENDDYTOFRIENDLOOK");
                startActivityForResult(skIntent, Constant.SENDTOFRIENDLOOKSETREQUESTCODE);
                break;
            case R.id.szwzLinear://所在位置
                Intent szwzIntent = new Intent(SendDyActivity2.this, BDCitySelectActivity.class);
                szwzIntent.setAction("SendDyToBDSelect");
                startActivityForResult(szwzIntent, Constant.SENDTOBDCITYSELECTREQUESTCODE);
                break;

        }
    }

    /**
     * The text is checked before the images, so only one toast shows per attempt.
     */
    private boolean isValidate(String thinkCont, ArrayList<File> imgPaths) {
        if (thinkCont == null || thinkCont.isEmpty()) {
            Toast.makeText(SendDyActivity2.this, getString(R.string.contnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (imgPaths.size() == 0) {
            Toast.makeText(SendDyActivity2.this, getString(R.string.imgnot0str), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**上传图片*/
    private void initUploadImg(List<File> imgPathsCur) {
        Log.e(TAG, "imgPathsCursize=" + imgPathsCur.size() + ",imgPathStr=" + imgPathStr.toString());
        OkGo.post("https://chat.example/Api/login/uploads")
                .addFileParams("files[]", imgPathsCur)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "initUploadImgs=" + s);
                        if (s == null || s.isEmpty()) {
                            dismissProgress();
                            return;
                        }
                        Gson gson = new Gson();
                        UpLoadImgsEntity upLoadImgsEntity = gson.fromJson(s, UpLoadImgsEntity.class);
                        if (upLoadImgsEntity != null) {
                            int status = upLoadImgsEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                UpLoadImgsEntity.DataBean data = upLoadImgsEntity.getData();
                                if (data != null) {
                                    String imgStItems = data.getThumbs();
                                    Message msg = Message.obtain();
                                    msg.obj = imgStItems;
                                    msg.what = 1;
                                    // Goes through the handler so initFB runs on the main thread
                                    // whatever thread this callback uses.
                                    handler.sendMessage(msg);
                                } else dismissProgress();
                            } else {
                                dismissProgress();
                                handResponse(status);
                            }
                        } else dismissProgress();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgress();
                        handleFailure(e);
                    }
                });

    }


}
