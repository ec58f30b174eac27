/*
 * Lets the user pick, preview, delete and submit a front and a back image, and keeps them in step
 * with the server's copies. initData fetches the user's current images and loads each one with
 * Glide. It caches each bitmap under the cache directory and records that file as the side's path
 * to upload. The gallery picker fills the same two paths through handler messages 0 and 1.
 * Submitting uploads both files in one multipart request, then handler message 2 splits the
 * returned paths and posts them with add_user_img, finishing the activity on success. A long press
 * deletes a server image or drops a local pick, and a DATAUPDATEACTION broadcast triggers a
 * refetch.
 */
package com.hq128.chatuidemo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.UpLoadImgsEntity;
import com.hq128.chatuidemo.entity.UserSFZInfoEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Relies on BaseFragment for the initView/initData hooks and for showProgress, dismissProgress,
 * getEncRSAStr, handResponse, handResponseBmsg and handleFailure. The fields below are shared
 * state read and written by the Rx observers, Glide targets, click listeners and the handler, so
 * changing one side's handling usually means changing all of those together.
 */
public class ZJSCFragment extends BaseFragment {



    /**
     * Request codes shared by the permission request, PictureSelector.forResult and
     * onActivityResult, so each callback knows which side a result belongs to: 106 is the front,
     * 107 the back.
     */
    public static final int SELECTZMIMG_REQUEST_CODE = 106;// 正面
    public static final int SELECTBGIMG_REQUEST_CODE = 107;// 背面

    /**
     * Bound by ButterKnife in onCreateView and released by unbinder.unbind() in onDestroyView;
     * they are usable only between those two calls.
     */
    @BindView(R.id.sfzzmzImg)
    ImageView sfzzmzImg;
    @BindView(R.id.sfzbmzpImg)
    ImageView sfzbmzpImg;
    @BindView(R.id.tijiaoLinear)
    LinearLayout tijiaoLinear;
    @BindView(R.id.sfzzmRel)
    RelativeLayout sfzzmRel;
    @BindView(R.id.sfzbmRel)
    RelativeLayout sfzbmRel;

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView releases the
     * view references.
     */
    Unbinder unbinder;

    /**
     * hxname is sent as userId in every request, and token travels beside the encrypted payload;
     * both are reread from preferences (keys HXNAME and TOKEN) each time the view is created.
     */
    private String hxname;
    private String token;

    /**
     * Handed to PictureSelector.selectionMedia as the preselected media; picks themselves are read
     * back from the result Intent, not from this list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Holds the two files for one upload, front first and then back; message 2 later treats the
     * first returned path as img and the second as imgs, so this order matters. It is created in
     * initSetView, so initView must have run before submit is tapped.
     */
    private List<File> sfzImgPaths;

    private String TAG = "ZJSCFragment";

    // 正面压缩图路径
    private String compressZMPath = "";
    // 背面压缩图路径
    private String compressBMPath = "";

    // 获取到的正面压缩图路径
    private String compressZMPathCur = "";
    // 获取到的背面压缩图路径
    private String compressBMPathCur = "";

    /**
     * Cache files written from the server images; once saveBitmap returns they are copied into
     * compressZMPath / compressBMPath, the local files a submit uploads, while compressZMPathCur /
     * compressBMPathCur keep the remote URLs used to restore a view.
     */
    private String sfzzmzCachS = "";
    private String sfzbmzCachS = "";

    /**
     * Server-side relative paths of the front (img) and back (imgs). Non-empty means the server
     * already holds that side, so a long press deletes it remotely; they are reset to empty after
     * a successful delete or when the fetch finds none.
     */
    private String imgs = "";
    private String img = "";

    /**
     * Holds the last bitmap passed to saveBitmap(Bitmap, File, String).
     */
    private Bitmap mBitmap;

    /**
     * The confirm dialog shown most recently; each long press or delete prompt replaces it, and
     * each confirm handler dismisses whatever it points to at that moment.
     */
    private BaseDialog dialog;

    //身份审核状态
    private String stat;

    /**
     * Reads the stored credentials and binds the views; the unbinder kept here is released in
     * onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zjsc, container, false);
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * The only data step is fetching the current images; the DATAUPDATEACTION receiver reruns the
     * same fetch.
     */
    @Override
    protected void initData() {
        initGetUserImgInfo();
    }


    /**
     * Builds JSON {datas, token} where datas is getEncRSAStr of a map holding only userId, and
     * posts it with Retrofit on the io scheduler, handling the reply on the main thread. On
     * success it records stat, locks both image views when stat is "1", and for each side with a
     * server path builds the full URL, loads the bitmap, shows it and caches it to disk so that
     * cached file can be resubmitted unchanged.
     */
    private void initGetUserImgInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> datas = new HashMap<>();
        datas.put("datas", encRSAStr);
        datas.put("token", token);

        String json = new Gson().toJson(datas);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetUserImgInfoMap=" + map.toString() + ",encRSAStr=" + encRSAStr);

        // A new Retrofit service is created per request against the Api base path; user_img_info
        // delivers the raw body as a String to the observer below.
        ApiManager service = HttpBaseRequest.getRetrofit("https://api-host.example/Api/").create(ApiManager.class);
        service.user_img_info(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetUserImgInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        // Progress is dismissed at the top of onNext, so each early return below
                        // leaves no progress dialog open.
                        dismissProgress();
                        Log.e(TAG, "initGetUserImgInfos0=" + value);
                        // Once the fragment is detached there is no activity; returning here keeps
                        // the code below from touching views and Glide without a context.
                        if (getActivity() == null) {
                            return;
                        }
                        if (value == null || TextUtils.isEmpty(value)) {
                            dismissProgress();
                            return;
                        }
                        Gson gson = new Gson();
                        UserSFZInfoEntity userSFZInfoEntity;
                        // Malformed JSON becomes null instead of an exception, and a null entity
                        // ends handling without any message.
                        try {
                            userSFZInfoEntity = gson.fromJson(value, UserSFZInfoEntity.class);
                        } catch (JsonParseException e) {
                            userSFZInfoEntity = null;
                        }
                        if (userSFZInfoEntity == null) {
                            return;
                        }
                        int status = userSFZInfoEntity.getStatus();
                        // Constant.SUCCESSCODE marks success; any other status goes to
                        // handResponseBmsg with the server's message.
                        if (status == Constant.SUCCESSCODE) {
                            UserSFZInfoEntity.DataBean data = userSFZInfoEntity.getData();
                            if (data != null) {
                                stat = data.getStat();
                                // Status "1" disables both image views, which stops both taps
                                // (picking) and long presses (deleting); submit for this status is
                                // refused separately in onViewClicked.
                                if (stat != null &&stat.equals("1")){
                                    sfzzmzImg.setEnabled(false);
                                    sfzbmzpImg.setEnabled(false);
                                }
                                img = data.getImg();
                                if (img != null && !img.isEmpty()) {
                                    String imgname = "";
                                    // The cache file is named after the last path segment: img
                                    // "u/2/front.jpg" splits to [u, 2, front.jpg] and gives
                                    // front.jpg, while a path with no slash is used whole.
                                    String str[] = img.split("/");
                                    if (str.length > 0) {
                                        imgname = str[str.length - 1];
                                    }
                                    // Server paths are relative, so the host is prefixed to form
                                    // the URL; the URL is kept in compressZMPathCur and reloaded
                                    // into the view when a local pick is dropped.
                                    compressZMPathCur = "http://api-host.example/" + img;
                                    //正面
                                    String finalImgname = imgname;
                                    // Glide.with throws for a destroyed activity, so loading
                                    // starts only while the activity is not finishing.
                                    if (!getActivity().isFinishing()) {
                                        // Loading asBitmap into a SimpleTarget instead of straight
                                        // into the ImageView hands the decoded Bitmap to this
                                        // code, which both displays it and writes it to disk.
                                        Glide.with(getActivity()).asBitmap().load(compressZMPathCur).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The callback can arrive after the fragment
                                                // detaches, hence the activity check before reading
                                                // its cache directory.
                                                if (resource != null && getActivity() != null) {
                                                    File file = getActivity().getCacheDir();
                                                    sfzzmzCachS = file.getPath() + "/QRIMG/" + finalImgname;
                                                    //直接将Bitmap设置进去
                                                    sfzzmzImg.setImageBitmap(resource);
                                                    // mkdir creates just the QRIMG level under
                                                    // getCacheDir(); the existence check skips it once
                                                    // the folder is there.
                                                    File file2 = new File(file.getPath() + "/QRIMG");
                                                    if (!file2.exists()) {
                                                        file2.mkdir();
                                                    }
                                                    saveBitmap(resource, file2, finalImgname);
                                                    // Only after the write does the cache file become
                                                    // the front path to upload, which lets submit pass
                                                    // validation with the server's image plus a new pick
                                                    // of the other side.
                                                    compressZMPath = sfzzmzCachS;
                                                }
                                            }
                                        });

                                    }

                                } else {
                                    // With no server image, img is normalised from null to empty,
                                    // and the view is loaded from compressZMPathCur, which is
                                    // still empty unless an earlier fetch set it.
                                    img = "";
                                    Glide.with(getActivity()).asBitmap().load(compressZMPathCur).into(sfzzmzImg);
                                }

                                // Same steps for the back side, using imgs, compressBMPathCur,
                                // sfzbmzCachS and compressBMPath.
                                imgs = data.getImgs();
                                if (imgs != null && !imgs.isEmpty()) {
                                    String imgsname = "";
                                    String strs[] = imgs.split("/");
                                    if (strs.length > 0) {
                                        imgsname = strs[strs.length - 1];
                                    }
                                    compressBMPathCur = "http://api-host.example/" + imgs;

                                    String finalsImgname = imgsname;
                                    if (!getActivity().isFinishing()) {
                                        Glide.with(getActivity()).asBitmap().load(compressBMPathCur).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                Log.e(TAG, "sfzbmzpImg--》onLoadFailed=" + errorDrawable);
                                            }

                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                Log.e(TAG, "sfzbmzpImg--》resource=" + resource);
                                                if (resource != null && getActivity() != null) {
                                                    File file = getActivity().getCacheDir();//应用缓存目录
                                                    sfzbmzCachS = file.getPath() + "/QRIMG/" + finalsImgname;
                                                    //直接将Bitmap设置进去
                                                    sfzbmzpImg.setImageBitmap(resource);
                                                    File file2 = new File(file.getPath() + "/QRIMG");
                                                    if (!file2.exists()) {
                                                        file2.mkdir();
                                                    }
                                                    //保存到本地磁盘
                                                    saveBitmap(resource, file2, finalsImgname);
                                                    // Makes the cached back file the path to upload,
                                                    // mirroring compressZMPath for the front.
                                                    compressBMPath = sfzbmzCachS;
                                                }
                                            }
                                        });
                                    }

                                } else {
                                    // Normalises a null imgs to empty and loads the back view from
                                    // compressBMPathCur, mirroring the front branch.
                                    imgs = "";
                                    Glide.with(getActivity()).asBitmap().load(compressBMPathCur).into(sfzbmzpImg);
                                }

                            }
                        } else {
                            handResponseBmsg(status, userSFZInfoEntity.getMsg());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or conversion failures dismiss progress and are passed to the
                        // base class's handleFailure.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetUserImgInfoBe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetUserImgInfoComplete");
                    }
                });

    }


    /**
     * Writes the bitmap as a JPEG at quality 100 to bitName inside the given folder, replacing any
     * file of that name. Failures are only logged, so a caller cannot tell from this call whether
     * the file was written; the finally block closes the stream on every path.
     */
    public void saveBitmap(Bitmap bitmap, File
            file, String bitName) {
        mBitmap = bitmap;
        File file2 = new File(file, bitName);

        //io流
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file2);
            //通过io流的方式来压缩保存图片
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "IOException=" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes b as a quality-100 JPEG to the file at path; IOExceptions are logged and printed.
     */
    public void saveBitmap(Bitmap b, String path, String name) {
        File file = new File(path);
        try {
            FileOutputStream fout = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();
        } catch (IOException e) {
            Log.e(TAG, "IOException=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Order: register the receiver, size both containers, attach long-press handlers, then create
     * sfzImgPaths. The registration here is paired with the unregister in onDestroyView, so the
     * two must stay together.
     */
    @Override
    protected void initView() {
        initSetBroad();
        initSetSFZ();
        initSetLinsener();
        initSetView();
    }

    /**
     * Registers on the activity for DATAUPDATEACTION so a broadcast can make this screen refetch;
     * onDestroyView unregisters the same receiver from the same activity.
     */
    private void initSetBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DATAUPDATEACTION");
        getActivity().registerReceiver(receiver, intentFilter);
    }


    /**
     * post defers the work until after layout so measured widths are non-zero. Each container's
     * height becomes its content width × 11 / 17, the 17:11 crop ratio used in the picker: width
     * 360 with 10 px padding per side gives 340 × 11 = 3740, / 17 = 220 px. The division is
     * integer before widening to double, so 341 gives 3751 / 17 = 220.
     */
    private void initSetSFZ() {
        sfzzmRel.post(new Runnable() {
            @Override
            public void run() {
                int measuredWidth = sfzzmRel.getMeasuredWidth();
                int paddingLeft = sfzzmRel.getPaddingLeft();
                int paddingRight = sfzzmRel.getPaddingRight();
                measuredWidth = measuredWidth - paddingLeft - paddingRight;
                Log.e(TAG, "measuredWidth=" + measuredWidth);
                double height = measuredWidth * 11 / 17;
                // The cast requires the parent to be a LinearLayout; with any other parent type
                // getLayoutParams returns a different class and this line throws
                // ClassCastException.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) sfzzmRel.getLayoutParams(); //取控件当前的布局参数
                linearParams.height = (int) height;// 高度按 17:11 的比例设置
                sfzzmRel.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                // requestLayout makes the new height take effect in the next layout pass; the back
                // container gets the same treatment below.
                sfzzmRel.requestLayout();

                int bmwidth = sfzbmRel.getMeasuredWidth();
                int bmpaddingLeft = sfzbmRel.getPaddingLeft();
                int bmpaddingRight = sfzbmRel.getPaddingRight();
                bmwidth = bmwidth - bmpaddingLeft - bmpaddingRight;
                double bmheight = bmwidth * 11 / 17;
                LinearLayout.LayoutParams bmlinearParams = (LinearLayout.LayoutParams) sfzbmRel.getLayoutParams(); //取控件当前的布局参数
                bmlinearParams.height = (int) bmheight;// 高度按 17:11 的比例设置
                sfzbmRel.setLayoutParams(bmlinearParams); //使设置好的布局参数应用到控件
                sfzbmRel.requestLayout();

            }
        });


    }

    /**
     * Long press offers deletion for each side. With a server copy (img or imgs non-empty) a
     * confirmed delete goes to the server; otherwise, if a local pick exists, confirming reloads
     * the remote URL into the view and clears the local path so submit needs a new pick. With
     * neither, nothing happens.
     */
    private void initSetLinsener() {
        sfzzmzImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (img != null && !img.isEmpty()) {
                    // "img"/"imgs" is the field name sent to the server, and 1/2 tells
                    // initStartDeletImg which side's state to clear after a successful delete.
                    initDeletImg("img", 1);
                } else {
                    if(compressZMPath!=null&&!compressZMPath.isEmpty()){
                        dialog = new BaseDialog.Builder(getActivity())
                                .setContentView(R.layout.base_single_dialog)
                                .setCancelable(false)
                                .addDefaultAnimation()
                                .show();
                        ((TextView) dialog.getView(R.id.contentText)).setText(getString(R.string.qdyscctpmstr));
                        dialog.getView(R.id.confirmText).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Replaces the local preview with compressZMPathCur, the server
                                // URL, which is empty if the server had no front image.
                                Glide.with(getActivity()).load(compressZMPathCur).into(sfzzmzImg);
                                compressZMPath = "";
                            }
                        });
                    }

                }


                // Returning true consumes the long press, so no tap (and no gallery) follows it.
                return true;
            }
        });
        sfzbmzpImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imgs != null && !imgs.isEmpty()) {
                    initDeletImg("imgs", 2);
                } else {
                    if(compressBMPath!=null&&!compressBMPath.isEmpty()){
                        dialog = new BaseDialog.Builder(getActivity())
                                .setContentView(R.layout.base_single_dialog)
                                .setCancelable(false)
                                .addDefaultAnimation()
                                .show();
                        ((TextView) dialog.getView(R.id.contentText)).setText(getString(R.string.qdyscctpmstr));
                        dialog.getView(R.id.confirmText).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Replaces the local back preview with the back's server URL,
                                // which may be empty.
                                Glide.with(getActivity()).load(compressBMPathCur).into(sfzbmzpImg);
                                compressBMPath = "";
                            }
                        });
                    }

                }

                return true;
            }
        });

    }

    /**
     * Shows a non-cancelable confirm dialog and starts the server delete only when the confirm
     * button is pressed; both arguments are passed through unchanged.
     */
    private void initDeletImg(final String imgs, final int index) {
        dialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.base_single_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        ((TextView) dialog.getView(R.id.contentText)).setText(getString(R.string.qdyscctpmstr));
        dialog.getView(R.id.confirmText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                initStartDeletImg(imgs, index);
            }
        });
    }

    /**
     * Posts {param, userId}, encrypted into datas, plus token to edit_user_img, with a progress
     * dialog up until the reply. On success, index 1 clears every front field and any other index
     * clears the back fields, then the now-empty URL is loaded into the view.
     */
    private void initStartDeletImg(String param, final int index) {
        showProgress(getString(R.string.deleting));
        Map<String, String> map = new HashMap<>();
        map.put("param", param);
        map.put("userId", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> datas = new HashMap<>();
        datas.put("datas", encRSAStr);
        datas.put("token", token);

        String json = new Gson().toJson(datas);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initFBMap=" + map.toString() + ",encRSAStr=" + encRSAStr);

        ApiManager service = HttpBaseRequest.getRetrofit("https://api-host.example/Api/").create(ApiManager.class);
        service.edit_user_img(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        // Dismisses the progress shown at the start of this method before the
                        // reply is examined.
                        dismissProgress();
                        Log.e(TAG, "initFBs0=" + value);
                        if (value == null || TextUtils.isEmpty(value)) {
                            dismissProgress();
                            return;
                        }
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(value, BaseEntity.class);
                        if (baseEntity == null) {
                            dismissProgress();
                            return;
                        }
                        int status = baseEntity.getStatus();
                        // Success is judged only by status; a failed delete keeps all local state,
                        // so the image stays shown and can be retried.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(getActivity(), getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                            if (index == 1) {
                                compressZMPath = "";
                                compressZMPathCur = "";
                                img = "";
                                Glide.with(getActivity()).asBitmap().load(compressZMPathCur).into(sfzzmzImg);
                            } else {
                                compressBMPath = "";
                                compressBMPathCur = "";
                                imgs = "";
                                Glide.with(getActivity()).asBitmap().load(compressBMPathCur).into(sfzbmzpImg);
                            }
                        } else {
                            dismissProgress();
                            handResponse(status);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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

    /**
     * Creates the list reused for every submit; onViewClicked clears it before adding the two
     * files.
     */
    private void initSetView() {
        sfzImgPaths = new ArrayList();
    }

    /**
     * Unregisters before unbinding. This pairs with initSetBroad; unregistering a receiver that is
     * not registered throws IllegalArgumentException, so initView must have run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
        unbinder.unbind();
    }

    /**
     * Taps on an image check permission and then open the gallery for that side. Submit is refused
     * with a message when stat is "1"; any other or null stat takes the same path: both paths must
     * be non-empty, the list is rebuilt front then back, progress is shown and the upload starts.
     * The progress stays up until initFB or a failure path dismisses it.
     */
    @OnClick({R.id.sfzzmzImg, R.id.sfzbmzpImg, R.id.tijiaoLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sfzzmzImg:
                //选择正面
                initCheckPermission(ZJSCFragment.SELECTZMIMG_REQUEST_CODE);
                break;
            case R.id.sfzbmzpImg:
                //选择背面
                initCheckPermission(ZJSCFragment.SELECTBGIMG_REQUEST_CODE);
                break;
            case R.id.tijiaoLinear:
                if(stat!=null){
                    if(stat.equals("1")){
                        Toast.makeText(getActivity(), getString(R.string.ndxxyjtgshrxgzqlxxgfzrstr), Toast.LENGTH_SHORT).show();
                    }else{
                        if (isFileValidate(compressZMPath, compressBMPath)) {
                            sfzImgPaths.clear();
                            sfzImgPaths.add(new File(compressZMPath));
                            sfzImgPaths.add(new File(compressBMPath));
                            showProgress(getString(R.string.tjzingstr));
                            initUploadImg(sfzImgPaths);
                        }
                    }
                }else{
                    if (isFileValidate(compressZMPath, compressBMPath)) {
                        sfzImgPaths.clear();
                        sfzImgPaths.add(new File(compressZMPath));
                        sfzImgPaths.add(new File(compressBMPath));
                        showProgress(getString(R.string.tjzingstr));
                        initUploadImg(sfzImgPaths);
                    }
                }

                break;
        }
    }

    /**
     * Checks the front before the back, so with both missing only the front prompt shows; it tests
     * only that each string is non-empty.
     */
    private boolean isFileValidate(String compressZMPath, String compressBMPath) {
        if (compressZMPath == null || compressZMPath.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.qxzsfzzmstr), Toast.LENGTH_SHORT).show();
            return false;
        } else if (compressBMPath == null || compressBMPath.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.qxzsfzbmstr), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Resolves both remote URLs to files in Glide's disk cache on a new thread, because
     * FutureTarget.get blocks until the download finishes. Each resolved absolute path becomes
     * that side's path to upload; an interruption or failed download leaves the previous path in
     * place.
     */
    private void initSetNetPath() {
        new Thread() {// 异步处理
            public void run() {
                super.run();
                FutureTarget<File> future = Glide.with(ZJSCFragment.this.getActivity()).load(compressZMPathCur).downloadOnly(500, 500);

                try {
                    File file = future.get();
                    compressZMPath = file.getAbsolutePath();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                // The back is fetched only after the front download returns or fails, so the two
                // run one after another on the same thread.
                FutureTarget<File> futureBM = Glide.with(ZJSCFragment.this.getActivity()).load(compressBMPathCur).downloadOnly(500, 500);

                try {
                    File file = futureBM.get();
                    compressBMPath = file.getAbsolutePath();
                    Log.e(TAG, "compressZMPath" + compressZMPath + ",compressBMPath=" + compressBMPath);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 以 "files[]" 上传身份证正反面图片
     */
    private void initUploadImg(List<File> imgPaths) {
        // Logs how many files go into the upload and which paths they are.
        Log.e(TAG, "imgPathsCursize=" + imgPaths.size() + ",imgPathStr=" + sfzImgPaths.toString());

        // Both files go as repeated multipart parts named files[]. The reply's data.thumbs is
        // handed to message 2, which reads it as comma-separated paths, front then back.
        OkGo.post("https://api-host.example/Api/login/uploads").addFileParams("files[]", imgPaths).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.e(TAG, "initUploadImgs=" + response);
                if (response == null || response.isEmpty()) {
                    dismissProgress();
                    return;
                }
                Gson gson = new Gson();
                UpLoadImgsEntity upLoadImgsEntity = gson.fromJson(response, UpLoadImgsEntity.class);
                if (upLoadImgsEntity == null) {
                    dismissProgress();
                    return;
                }
                int status = upLoadImgsEntity.getStatus();
                if (status == Constant.SUCCESSCODE) {
                    UpLoadImgsEntity.DataBean data = upLoadImgsEntity.getData();
                    if (data != null) {
                        String thumbs = data.getThumbs();
                        // Posting the thumbs as message 2 starts the second request, initFB, from
                        // handleMessage.
                        Message message = Message.obtain();
                        message.obj = thumbs;
                        message.what = 2;
                        handler.sendMessage(message);
                    } else {
                        // Each failure path dismisses progress, because the submit tap left it
                        // showing.
                        dismissProgress();
                    }
                } else {
                    dismissProgress();
                    handResponse(status);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e(TAG, "initUploadImgs  onError=" + e.getMessage());
                // Upload errors show a failure toast after the superclass handling; the chosen
                // paths are kept, so submit can be tapped again.
                Toast.makeText(getActivity(), getString(R.string.tjfaildstr), Toast.LENGTH_SHORT).show();
                dismissProgress();
            }
        });

    }

    /**
     * 进行权限校验
     */
    private void initCheckPermission(int requestCode) {
        // Write access to storage is required before opening the gallery. When it must be
        // requested, the side's request code travels with the request so
        // onRequestPermissionsResult reopens the right picker; the fragment's own
        // requestPermissions routes that result back here.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        } else {
            initOpenAlbum(requestCode);
        }
    }

    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {

        // isValidate returns true for an empty grantResults array, so an empty result opens the
        // gallery like a grant does.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ZJSCFragment.SELECTZMIMG_REQUEST_CODE:
                if (isValidate(grantResults)) {
                    initOpenAlbum(ZJSCFragment.SELECTZMIMG_REQUEST_CODE);
                } else {
                    Toast.makeText(getActivity(), "权限被禁止", Toast.LENGTH_SHORT).show();
                }
                return;
            case ZJSCFragment.SELECTBGIMG_REQUEST_CODE:
                if (isValidate(grantResults)) {
                    initOpenAlbum(ZJSCFragment.SELECTBGIMG_REQUEST_CODE);
                } else {
                    Toast.makeText(getActivity(), "权限被禁止", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 判断权限
     *
     * @param grantResults
     * @return
     */
    private boolean isValidate(int[] grantResults) {

        // True only if no entry is denied; an empty array also gives true.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开相册
     *
     * @param requestCode
     */
    private void initOpenAlbum(int requestCode) {
        // Single-image picking with the crop locked to 17:11 and compression on; onActivityResult
        // accepts only items marked compressed and uses their compressPath. The request code
        // passed in comes back as the result's requestCode.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)
                .glideOverride(160, 160)// 显示大小
                .withAspectRatio(17, 11)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled; a cancelled pick leaves both paths and previews as they were.
        if (resultCode == Activity.RESULT_OK) {
            Message message = null;
            switch (requestCode) {
                case ZJSCFragment.SELECTZMIMG_REQUEST_CODE: //选择正面
                    // The first compressed item's compressPath goes to the handler as message 0
                    // for the front or 1 for the back, where it is stored and previewed. An empty
                    // result or an uncompressed item is ignored with no message.
                    List<LocalMedia> selectListZM = PictureSelector.obtainMultipleResult(data);
                    if (selectListZM.size() > 0) {
                        LocalMedia media = selectListZM.get(0);
                        if (media != null && media.isCompressed()) {
                            String compressPath = media.getCompressPath();
                            message = new Message();
                            message.what = 0;
                            message.obj = compressPath;
                            handler.sendMessage(message);
                        }
                    }
                    break;
                case ZJSCFragment.SELECTBGIMG_REQUEST_CODE: //选择背面
                    List<LocalMedia> selectListBM = PictureSelector.obtainMultipleResult(data);
                    if (selectListBM.size() > 0) {
                        LocalMedia media = selectListBM.get(0);
                        if (media != null && media.isCompressed()) {
                            String compressPath = media.getCompressPath();
                            message = new Message();
                            message.what = 1;
                            message.obj = compressPath;
                            handler.sendMessage(message);
                        }
                    }
                    break;

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches by what: 0 and 1 store and preview a picked front or back path, 2 takes the
     * upload's thumbs and starts initFB, and 3 runs initSetNetPath. The no-argument Handler binds
     * to the looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    compressZMPath = (String) msg.obj;
                    // While the activity is finishing the preview is skipped, but the path above
                    // is already stored for a later submit.
                    if (!getActivity().isFinishing()) {
                        // The add-image drawable stands in both while loading and when the file
                        // cannot be decoded, and dontAnimate avoids a fade on the swap.
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.tianjia_dajia)
                                .error(R.drawable.tianjia_dajia)
                                .dontAnimate();
                        Glide.with(getActivity()).load(compressZMPath).apply(options).into(sfzzmzImg);
                        Log.e(TAG, "compressZMPath=" + compressZMPath);
                    }
                    break;
                case 1:
                    compressBMPath = (String) msg.obj;
                    if (!getActivity().isFinishing()) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.drawable.tianjia_dajia)
                                .error(R.drawable.tianjia_dajia)
                                .dontAnimate();
                        Glide.with(getActivity()).load(compressBMPath).apply(options).into(sfzbmzpImg);
                        Log.e(TAG, "compressBMPath=" + compressBMPath);
                    }
                    break;
                case 2: //fb

                    String imgPaths = (String) msg.obj;
                    if (imgPaths == null || imgPaths.isEmpty()) {
                        dismissProgress();
                    } else {
                        // thumbs "u/a.jpg,u/b.jpg" splits into img u/a.jpg and imgs u/b.jpg, and
                        // parts beyond two are ignored; a single part ends the submit with
                        // progress dismissed. These locals shadow the fields of the same names,
                        // which stay unchanged.
                        String[] split = imgPaths.split(",");
                        if (split.length >= 2) {
                            String img = split[0];
                            String imgs = split[1];
                            initFB(img, imgs);
                        } else {
                            dismissProgress();
                        }
                    }
                    break;
                case 3:
                    initSetNetPath();
                    break;
                default:
                    break;
            }


        }
    };

    /**
     * 提交身份证正反面图片
     *
     * @param
     * @param
     */
    private void initFB(String img, String imgs) {
        // Sends the uploaded paths and userId, encrypted into datas, plus token to add_user_img;
        // the progress from the submit tap is dismissed when the reply arrives.
        Map<String, String> map = new HashMap<>();
        map.put("img", img);
        map.put("imgs", imgs);
        map.put("userId", hxname);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> datas = new HashMap<>();
        datas.put("datas", encRSAStr);
        datas.put("token", token);

        String json = new Gson().toJson(datas);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initFBMap=" + map.toString() + ",encRSAStr=" + encRSAStr);

        ApiManager service = HttpBaseRequest.getRetrofit("https://api-host.example/Api/").create(ApiManager.class);
        service.add_user_img(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initFBd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String value) {
                        dismissProgress();
                        Log.e(TAG, "initFBs0=" + value);
                        if (value == null || TextUtils.isEmpty(value)) {
                            dismissProgress();
                            return;
                        }
                        Gson gson = new Gson();
                        BaseEntity baseEntity = gson.fromJson(value, BaseEntity.class);
                        if (baseEntity == null) {
                            dismissProgress();
                            return;
                        }
                        int status = baseEntity.getStatus();
                        // On success the picker's crop and compression cache is cleared and the
                        // hosting activity finishes, ending the flow; failures keep the screen and
                        // its chosen paths.
                        if (status == Constant.SUCCESSCODE) {
                            Toast.makeText(getActivity(), getString(R.string.tjsuccessstr), Toast.LENGTH_SHORT).show();
                            dismissProgress();
                            // 上传成功后清除裁剪和压缩的缓存
                            PictureFileUtils.deleteCacheDirFile(getActivity());
                            getActivity().finish();
                        } else {
                            dismissProgress();
                            handResponse(status);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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

    /**
     * Refetches the images when DATAUPDATEACTION arrives; the filter in initSetBroad admits only
     * that action, so the switch sees a non-null action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "DATAUPDATEACTION":
                    initGetUserImgInfo();
                    break;
                default:
                    break;
            }
        }
    };
}
