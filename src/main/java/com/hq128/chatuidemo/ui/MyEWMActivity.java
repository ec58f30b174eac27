/*
 * Shows the user's QR code and lets them view it or save it. onCreate reads the stored user name
 * and token, binds views and measures the screen. Only for the expected launch action does it post
 * a request whose reply yields ewmUrl. That URL is drawn into ewmBitmap with the bundled logo, or
 * with the head image Glide loads when a path was passed, falling back to the logo. ewmBitmap is
 * shared state: a tap opens a viewer for ewmUrl, and a long press offers saving the bitmap, going
 * through the permission prompt and its callback when access is missing.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.EWMEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.EWMBroadImgActivity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyEWMActivity extends BaseActivity {

    private String TAG = "MyEWMActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ewmImg)
    ImageView ewmImg;

    /**
     * Empty until the server reply arrives; the tap handler passes whatever it holds then, so a
     * tap before loading sends an empty URL.
     */
    private String ewmUrl = "";

    /**
     * Relative path of the head image, appended to a fixed server base for Glide; an empty value
     * selects the bundled logo instead.
     */
    private String headImgPath = "";

    private String hxname;
    private String token;

    /**
     * Set by saveBitmap to the bitmap it writes, which is ewmBitmap itself, so onDestroy recycles
     * the displayed code bitmap.
     */
    private Bitmap mBitmap;

    /**
     * Built from ewmUrl once the reply arrives; both save paths check it for null, so a save asked
     * for before then only logs.
     */
    private Bitmap ewmBitmap;
    /**
     * Screen width in pixels, measured once in onCreate and used to size the QR code.
     */
    private int screenW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ewm);
        // The name and token read here go into the request, so they must already be stored when
        // this screen opens.
        hxname = PreferenceUtils.getString(MyEWMActivity.this, "HXNAME");
        token = PreferenceUtils.getString(MyEWMActivity.this, "TOKEN");
        ButterKnife.bind(this);
        screenW = DisplayUtils.getScreenW(MyEWMActivity.this);
        initTitle();
        // The reply handler started here uses screenW and the bound ewmImg, so this call comes
        // after both are set.
        initGetData();

        ewmImg.setOnClickListener(mListener);
        // Returning true consumes the long press so it does not also fire the tap listener.
        ewmImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                initPopSaveEWMImg();
                return true;
            }
        });

    }

    private void initGetData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only the action value ToMyEWMAct starts the request; any other action, or none, leaves
        // the image blank.
        if (action != null && !action.isEmpty() && action.equals("ToMyEWMAct")) {
            headImgPath = intent.getStringExtra("headImgPath");
            // A missing extra becomes an empty string, so the later isEmpty check picks the logo
            // path instead of throwing.
            if (headImgPath == null) {
                headImgPath = "";
            }
            initGetEWM();
        }
    }

    /**
     * Replaced on each long press; the button handlers always act on the latest one.
     */
    private BaseDialog dialog;

    /**
     * Shows a bottom sheet with save and cancel entries. Saving first dismisses the sheet. It then
     * saves at once if storage permission is held; otherwise it asks with request code 100 and
     * leaves the save to onRequestPermissionsResult.
     */
    private void initPopSaveEWMImg() {
        dialog = new BaseDialog.Builder(MyEWMActivity.this)
                .setContentView(R.layout.saveewmimg_layout)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();

        TextView saveewmTextView = dialog.getView(R.id.saveewmTextView);
        saveewmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFinishing check skips dismissing once the activity is closing.
                if (!isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                        if (ContextCompat.checkSelfPermission(MyEWMActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MyEWMActivity.this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        } else {
                            if (ewmBitmap != null) {
                                Log.e("saveEwm", "ewmBitmap != null");
                                saveBitmap(ewmBitmap);
                            } else {
                                Log.e("saveEwm", "ewmBitmap == null");
                            }
                        }
                    }
                }
            }
        });

        TextView cancelTextView = dialog.getView(R.id.cancelTextView);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Completes a save that waited on the permission prompt; request code 100 matches the one sent
     * from the sheet.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // An empty result array, as when the prompt is interrupted, counts as a denial,
                // and a denial saves nothing.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                if (ewmBitmap != null) {
                    Log.e("saveEwm", "ewmBitmap != null");
                    saveBitmap(ewmBitmap);
                } else {
                    Log.e("saveEwm", "ewmBitmap == null");
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a fixed file name in an IMAGE folder at the
     * root of external storage, overwriting any earlier save. If the folder cannot be made,
     * opening the stream throws FileNotFoundException and the failure toast shows.
     */
    public void saveBitmap(Bitmap mBitmap) {
        // 首先保存图片
        this.mBitmap = mBitmap;
        File appDir = Environment.getExternalStorageDirectory();
        File file = new File(appDir.getPath() + "/IMAGE");
        if (!file.exists()) {
            file.mkdir();
        }
        File files = new File(file, "hq128ewm.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(files);
            this.mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            Toast.makeText(this, getString(R.string.savesuccessstr), Toast.LENGTH_SHORT).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.savefaildstr), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.savefaildstr), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "IOException=" + e.getMessage());
        } finally {
            // Closing in finally releases the stream whether compress succeeded or threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mBitmap stays null unless the user saved, so only a saved bitmap is recycled here.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
    }

    // 第二种方式。这种是保存图片到指定的文件夹中，其实上一种也可以
    public void saveBitmap2(Bitmap mBitmap) {
        // Unlike saveBitmap, writes straight to the storage root, then inserts the file into the
        // media store and broadcasts a media-scan intent so gallery apps can list it.
        String savePath = Environment.getExternalStorageDirectory() + "/hq128ewm.jpg";
        File filePic = new File(savePath);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            MediaStore.Images.Media.insertImage(getContentResolver(), filePic.getAbsolutePath(), savePath, null);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(filePic));
            sendBroadcast(intent);
            Toast.makeText(this, getString(R.string.savesuccessstr), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.savefaildstr), Toast.LENGTH_SHORT).show();
            Log.e(TAG, "IOException=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds the body in two layers: getEncRSAStr turns the hxname map into a string, and that
     * string plus the token form the JSON object posted as UTF-8. The call runs on an IO thread
     * and its results arrive on the main thread, so the handlers below may touch views directly.
     */
    private void initGetEWM() {
        showProgress(getString(R.string.ewmhqzstr));
        Map<String, Object> initGetEWMDataMap = new HashMap<>();
        initGetEWMDataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(initGetEWMDataMap);
        Map<String, Object> initGetEWMMap = new HashMap<>();
        initGetEWMMap.put("data", encRSAStr);
        initGetEWMMap.put("token", token);
        Gson initGetEWMGson = new Gson();
        String initGetEWMStr = initGetEWMGson.toJson(initGetEWMMap);
        RequestBody initGetEWMbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initGetEWMStr);
        Log.e(TAG, ",initGetEWMDataMap=" + initGetEWMDataMap.toString() +
                ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).getUrl(initGetEWMbody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription goes into the inherited disposables collection rather
                        // than being kept locally.
                        disposables.add(d);
                        Log.e(TAG, "initGetEWMd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        Log.e(TAG, "initGetEWMs0=" + value);
                        // An empty body, a null parse result or null data ends here silently, with
                        // the progress indicator already gone; a non-success status goes to
                        // handResponse.
                        if (value != null && !TextUtils.isEmpty(value)) {
                            Gson gson = new Gson();
                            EWMEntity initUrlEntity = gson.fromJson(value, EWMEntity.class);
                            if (initUrlEntity != null) {
                                int status = initUrlEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    EWMEntity.DataBean ewmdata = initUrlEntity.getData();
                                    if (ewmdata != null) {
                                        ewmUrl = ewmdata.getUrl();
                                        Log.e(TAG, "ewmUrl=" + ewmUrl);
                                        // Size example: with screenW at 1080 and dp2px giving 150
                                        // for 50dp, as at a 3x density, the code is 930 by 930
                                        // pixels.
                                        if (headImgPath.isEmpty()) {
                                            ewmBitmap = EncodingUtils.createQRCode(ewmUrl,
                                                    screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50),
                                                    screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50),
                                                    BitmapFactory.decodeResource(getResources(), R.drawable.logo512tm));
                                            ewmImg.setImageBitmap(ewmBitmap);
                                        } else {
                                            // The head image loads asynchronously, so ewmBitmap
                                            // stays null until Glide calls back; both callbacks
                                            // end in onResourceReady.
                                            Glide.with(MyEWMActivity.this)
                                                    .asBitmap()
                                                    .load("http://app.example/" + headImgPath)
                                                    .into(new SimpleTarget<Bitmap>() {
                                                        @Override
                                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                            super.onLoadFailed(errorDrawable);
                                                            // A failed load reuses onResourceReady with the
                                                            // bundled logo, so the code is still drawn.
                                                            onResourceReady(BitmapFactory.decodeResource(getResources(), R.drawable.logo512tm), null);
                                                        }

                                                        @Override
                                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                            // Both branches build a code of the same size; only
                                                            // the bitmap passed last differs.
                                                            if (resource != null) {
                                                                ewmBitmap = EncodingUtils.createQRCode(ewmUrl,
                                                                        screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50),
                                                                        screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50),
                                                                        resource);
                                                                ewmImg.setImageBitmap(ewmBitmap);
                                                            } else {
                                                                ewmBitmap = EncodingUtils.createQRCode(ewmUrl,
                                                                        screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50),
                                                                        screenW - DisplayUtils.dp2px(MyEWMActivity.this, 50),
                                                                        BitmapFactory.decodeResource(getResources(), R.drawable.logo512tm));
                                                                ewmImg.setImageBitmap(ewmBitmap);
                                                            }

                                                        }
                                                    });
                                        }


                                    }
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or parse error dismisses the progress indicator and defers to
                        // the inherited handleFailure.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetEWMe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetEWMComplete");
                    }
                });
    }

    /**
     * 二维码图片
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        // Opens the image viewer with a one-item list holding ewmUrl, and position 0 as the index
        // of that item.
        @Override
        public void onClick(View v) {
            //跳转可以对图片进行保存，分享等操作界面
            Intent intent = new Intent(MyEWMActivity.this, EWMBroadImgActivity.class);
            intent.putExtra("position", 0);
            ArrayList<String> list = new ArrayList<>();
            list.add(ewmUrl);
            Log.e("headimg", "headimg0=" + ewmUrl);
            intent.putStringArrayListExtra("urls", list);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, 0);
        }
    };

    private void initTitle() {
        // The left title button closes the screen.
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
