/*
 * Publishes a post made of typed text, one to nine picked images and the device's province and
 * city. A location client is configured in onCreate, started from onResume once location
 * permission is granted, and stopped in onPause; each fix reaches handler message 0, which fills
 * zylocalText. Picker and preview results keep selImageList and imgPathStr in step. Publishing is
 * a fixed chain: validate, compress each image off the main thread, upload all of them in one
 * POST, pass the returned thumbs string through handler message 1, then send the text, thumbs,
 * user name and address to add_resource. Rx subscriptions go into mDisposable, which onDestroy
 * clears.
 */
package com.hq128.chatuidemo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.hq128.chatuidemo.utils.ScroolRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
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

public class ZYFBActivity2 extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * onItemClick treats position -1 as the add tile rather than an existing image.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * These codes let onActivityResult tell results from the picker grid apart from results of the
     * preview screen.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.cancelText)
    TextView cancelText;
    @BindView(R.id.fbText)
    TextView fbText;
    @BindView(R.id.zyEditText)
    EditText zyEditText;
    @BindView(R.id.zyrecyclerview)
    ScroolRecyclerView zyrecyclerview;
    @BindView(R.id.zylocalText)
    TextView zylocalText;
    @BindView(R.id.szwzLinear)
    LinearLayout szwzLinear;
    private ImagePickerAdapter adapter;
    /**
     * Set to 9 in initMoreImagePicker. It caps both the adapter and the picker's selection limit.
     */
    private int maxImgCount;
    /**
     * The same list object is handed to the adapter, so every change here is followed by
     * adapter.setImages to refresh the grid.
     */
    private ArrayList<ImageItem> selImageList;
    private ImagePicker imagePicker;
    /**
     * Files that will be compressed and uploaded. They are rebuilt from the same picker results as
     * selImageList, so both lists describe the same images in the same order.
     */
    private ArrayList<File> imgPathStr=new ArrayList<>();
    private String TAG = "SendDyActivity";

    /**
     * Collects the compression and publish subscriptions so onDestroy can dispose them together.
     */
    private CompositeDisposable mDisposable;
    private LocationClient mLocClient;
    private final int BAIDU_LOCATION_CODE = 102;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * latitude, longitude, city, province and addressStr are filled by handler case 0. zyCont is
     * captured on the publish click and read later by initFB.
     */
    private String longitude, latitude, city, province, addressStr, qx = "0", qxStr,zyCont;
    /**
     * Becomes true once the user refuses location permission. Later resumes of this activity
     * instance then stop asking.
     */
    private boolean locationDenied = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyfb2);
        ButterKnife.bind(this);
        SDKInitializer.initialize(getApplicationContext());
        mDisposable = new CompositeDisposable();

        // Only configures the client here; it starts after onResume's permission check.
        showMapWithLocationClient();
        initSetView();
    }

    private void showMapWithLocationClient() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("gcj02");

        // 30000 ms asks for a new fix every 30 seconds while the client runs. Address type "all"
        // requests the city and province that the listener reads.
        option.setScanSpan(30000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }

    private void initSetView() {
        initMoreImagePicker();
        initWidget();
    }

    @Override
    protected void onPause() {
        if (mLocClient != null) {
            // The client is stopped on pause, so no fixes arrive in the background. onResume
            // starts it again through the permission check.
            mLocClient.stop();
        }
        super.onPause();
        // Drops the last fix so a stale location does not outlive the pause.
        lastLocation = null;
    }
    @Override
    protected void onResume() {
        // Permission is checked on every resume, so a grant made in system settings starts
        // location when the user comes back.
        initCheckPermission();
        super.onResume();
    }
    public void initCheckPermission() {

        // Below API 23 permissions are granted at install time, so the client is started directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Location starts only when both fine and coarse location are granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                initStartLoca();
            } else if (!locationDenied) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_LOCATION_CODE);

                } else {
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_LOCATION_CODE);
                }
            }
        } else {
            initStartLoca();
        }
    }
    private void initStartLoca() {
        if (mLocClient != null) {
            mLocClient.start();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_LOCATION_CODE) {
            // Only the first result is checked, which is fine location because it comes first in
            // the requested array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initStartLoca();
            } else {
                // For example, denying the dialog sets this flag and shows a toast; the next
                // onResume then skips the request.
                locationDenied = true;
                Toast.makeText(this, getString(R.string.localnotsupport), Toast.LENGTH_SHORT).show();
            }
        }

    }
    @Override
    protected void onDestroy() {
        if (mLocClient != null)
            mLocClient.stop();
        super.onDestroy();
        // Disposing pending compression or publish subscriptions stops their callbacks from
        // reaching a destroyed activity.
        mDisposable.clear();
    }
    /**
     * Does not touch views itself. It packs the fix into message 0, and every view change happens
     * in the handler.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, so the previous label stays.
            if (location == null)
                return;
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());
            // Kept in lastLocation until onPause clears it.
            lastLocation = location;
            String city = lastLocation.getCity();
            String cityCode = lastLocation.getCityCode();
            String province = lastLocation.getProvince();
            Log.e(TAG, "---?>" + city + "---" + cityCode);
            LatLng loc = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(loc);
            converter.from(CoordinateConverter.CoordType.COMMON);
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
            Message msg = Message.obtain();
            msg.what = 0;
            Bundle bundle = new Bundle();
            // Concatenation with a double uses Double.toString, so 39.915 becomes "39.915".
            String lat = "" + latitude;
            String lon = "" + longitude;
            bundle.putString("latitude", lat);
            bundle.putString("longitude", lon);
            bundle.putString("city", city);
            bundle.putString("province", province);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

    }
    private BDLocation lastLocation;


    /**
     * Called from handler case 1 with the thumbs string from the upload response. It is the last
     * step of the publish chain.
     */
    private void initFB(String imgPaths) {
        final String token = PreferenceUtils.getString(ZYFBActivity2.this, "TOKEN");
        final String hxName = PreferenceUtils.getString(ZYFBActivity2.this, "HXNAME");
        // The address is read back from the label, so whatever location is shown at publish time
        // is sent; if no fix has arrived, the label's current text is sent instead.
        String addressStr = ("" + zylocalText.getText()).trim();

        Map<String, String> map = new HashMap<>();
        map.put("thumbs", imgPaths);
        map.put("userId", hxName);
        map.put("cont", zyCont);
        map.put("address", addressStr);

        // The plain fields go only through getEncRSAStr. The request body is JSON holding just
        // "datas" (that result) and "token".
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> map2 = new HashMap<>();
        map2.put("datas", encRSAStr);
        map2.put("token", token);

        String s = new Gson().toJson(map2);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                s);
        Log.e(TAG, ",initFBMap=" + map.toString() + ",encRSAStr=" + encRSAStr);

        // The request runs on the io scheduler and results arrive on the main thread, so toasts
        // and finish run on the UI thread.
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).add_resource(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Added to mDisposable so onDestroy can cancel a publish that is still
                        // running.
                        mDisposable.add(d);
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String o) {
                        dismissProgress();
                        Log.e(TAG, "initFBs0=" + o);
                        // An empty response hides the progress and keeps the screen open, so the
                        // user can publish again.
                        if (o == null || TextUtils.isEmpty(o)) {
                            dismissProgress();
                            return;
                        }
                        BaseEntity baseEntity = new Gson().fromJson(o, BaseEntity.class);
                        if (baseEntity != null) {
                            int status = baseEntity.getStatus();
                            // On success it shows a toast, broadcasts "ZYHTUPDATEACTION" for any
                            // registered receiver, and closes the screen.
                            if (status == Constant.SUCCESSCODE) {
                                Toast.makeText(ZYFBActivity2.this, getString(R.string.publicsuccessstr), Toast.LENGTH_SHORT).show();
                                dismissProgress();
                                sendBroadcast(new Intent("ZYHTUPDATEACTION"));
                                finish();
                            } else {
                                dismissProgress();
                                // Any other status hides the progress and is passed to
                                // handResponse.
                                handResponse(status);

                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network or parsing errors hide the progress and go to handleFailure.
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
        maxImgCount = 9;
        // ImagePicker is a process-wide singleton, so these settings also apply to later uses of
        // getInstance.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(200);
        imagePicker.setFocusHeight(200);
        imagePicker.setOutPutX(200);
        imagePicker.setOutPutY(200);
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Three columns, so nine images fill a 3×3 grid.
        zyrecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        zyrecyclerview.setHasFixedSize(true);
        zyrecyclerview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping an image opens the preview with all current images, starting at the tapped
        // position. The edited list comes back with RESULT_CODE_BACK.
        if (position != IMAGE_ITEM_ADD) {
            Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) adapter.getImages();

            Log.e("intentPreview", "imagessize=" + images.size() + ",position=" + position);

            intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
            intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);

            return;
        }
        // only allow picking as many images as are still free
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        // With 4 images already chosen, the limit becomes 9 - 4 = 5. Because the picker is a
        // singleton, the limit stays until the next tap on the add tile.
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collects a File for each returned image in whichever branch runs.
        ArrayList<File> files = new ArrayList<>();
        // Grid results are appended to both lists; for example, 3 chosen plus 2 new gives 5.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                for (int i = 0; i < images.size(); i++) {
                    Log.e("imgPath", "\u65e0\u9884\u89c8\u56fe\u7247\u8fd4\u56de=" + images.get(i).path);
                    String s = images.get(i).path;
                    Log.e("filesize", "path=" + s);
                    File file = new File(s);
                    files.add(file);
                }
                imgPathStr.addAll(files);

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview returns the whole remaining list after deletions, so both lists are
            // replaced rather than appended to.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                for (int i = 0; i < images.size(); i++) {
                    Log.e("imgPath", "\u9884\u89c8\u56fe\u7247\u8fd4\u56de=" + images.get(i).path);
                    String s = images.get(i).path;
                    File file = new File(s);
                    files.add(file);
                }
                imgPathStr.clear();
                imgPathStr.addAll(files);
            }
        }
    }

    /**
     * map compresses one file at a time on the io thread and keeps the first file Luban returns
     * for it. toList waits for every file, so the upload starts only after all files are
     * compressed, in their original order. A failure on any file goes to the error consumer.
     */
    private void compressWithRx(List<File> photos) {
        // This progress stays visible until a later dismissProgress call in the upload or publish
        // steps.
        showProgress(getString(R.string.fbzingstr));
        mDisposable.add(Flowable.fromIterable(photos)
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File file) throws Exception {
                        List<File> files = Luban.with(ZYFBActivity2.this.getApplicationContext())
                                .load(file)
                                .get();
                        return files.get(0);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        initUploadImg(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissProgress();
                        handleFailure(e);
                    }
                }));
    }

    @OnClick({R.id.cancelText, R.id.fbText, R.id.szwzLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelText:
                finish();
                break;
            case R.id.fbText:
                // The text is trimmed, so input made only of spaces counts as empty.
                zyCont = ("" + zyEditText.getText()).trim();
                if (isValidate(zyCont, imgPathStr)) {
                    // imgPathStr itself is passed, so compression works from the current
                    // selection.
                    compressWithRx(imgPathStr);
                }
                break;
            case R.id.szwzLinear:
                break;
        }
    }

    /**
     * The text is checked first; if both text and images are missing, only the text toast appears.
     */
    private boolean isValidate(String zyCont, ArrayList<File> imgPath) {
        if (zyCont == null || zyCont.isEmpty()) {
            Toast.makeText(ZYFBActivity2.this, getString(R.string.contnotnullstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (imgPath.size() == 0) {
            Toast.makeText(ZYFBActivity2.this, getString(R.string.imgnot0str), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // what 0: new location to show, what 1: uploaded image paths ready to publish
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created while the activity is constructed on the main thread, so
            // handleMessage runs there. This lets the location listener and the upload callback
            // update views and start publishing safely on that thread.
            switch (msg.what) {
                case 0:
                    Bundle data = msg.getData();
                    latitude = data.getString("latitude");
                    longitude = data.getString("longitude");
                    city = data.getString("city");
                    province = data.getString("province");
                    Log.e(TAG, "latitude=" + latitude + ",longitude=" + longitude);
                    // Province "A" and city "B" give "A.B". If either is missing the result is
                    // null, which avoids text like "null.B".
                    addressStr = (province == null || city == null) ? null : province + "." + city;
                    zylocalText.setText(addressStr);
                    break;
                case 1:
                    String thumbs = (String) msg.obj;
                    // The thumbs string comes from initUploadImg's success path.
                    initFB(thumbs);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Uploads the compressed files and, on success, hands the returned thumbs string to handler
     * message 1.
     */
    private void initUploadImg(List<File> photos){

        Log.e(TAG,"imgPathsCursize="+photos.size()+",imgPathStr="+imgPathStr.toString());
        PostRequest postRequest = OkGo.post("https://app.example/Api/login/uploads")
                .addFileParams("files[]",photos);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(TAG,"initUploadImgs="+s);
                // Every failure branch calls dismissProgress, since only this chain or initFB
                // hides the progress shown by compressWithRx.
                if (s!=null&&!s.isEmpty()){
                    UpLoadImgsEntity upLoadImgsEntity = new Gson().fromJson(s, UpLoadImgsEntity.class);
                    if (upLoadImgsEntity!=null){
                        int status = upLoadImgsEntity.getStatus();
                        if (status==Constant.SUCCESSCODE){
                            UpLoadImgsEntity.DataBean data = upLoadImgsEntity.getData();
                            if (data!=null){
                                // Success does not hide the progress; it stays up while initFB
                                // publishes.
                                String thumbs = data.getThumbs();
                                Message msg = Message.obtain();
                                msg.obj = thumbs;
                                msg.what =1;
                                handler.sendMessage(msg);
                            }else {
                                dismissProgress();
                            }
                        }else {
                            dismissProgress();
                            handResponse(status);

                        }
                    }else {
                        dismissProgress();
                    }
                }else {
                    dismissProgress();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors hide the progress and go to handleFailure, and initFB is not
                // called.
                super.onError(call, response, e);
                dismissProgress();
                handleFailure(e);
            }
        });
    }

}
