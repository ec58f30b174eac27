/*
 * Runs the settings screen. On creation it reads the saved token, fetches the current user's
 * profile and stores it locally, restores three search-visibility toggles from preferences, and
 * shows the installed version name. Each toggle change sends all three flags to the server, and
 * they are saved to preferences once the reply reports success. The version row asks the server
 * for its version number and offers an update when that number beats the installed version code;
 * the downloaded package is checked against the running app's package name and signatures before
 * the system installer opens it. Logout asks for confirmation, signs out of chat and wipes local
 * state before going back to login.
 */
package com.hq128.chatuidemo.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.entity.VersionEntity;
import com.hq128.chatuidemo.utils.ActivityStackManager;
import com.hq128.chatuidemo.utils.GetAppInfoUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hyphenate.EMCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 设置界面
 */
public class SysSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private String TAG = "SysSetActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.idToggleButton)
    ToggleButton idToggleButton;
    @BindView(R.id.phoneToggleButton)
    ToggleButton phoneToggleButton;
    @BindView(R.id.nameToggleButton)
    ToggleButton nameToggleButton;
    @BindView(R.id.aboutmeLinear)
    LinearLayout aboutmeLinear;
    @BindView(R.id.complasuggesLinear)
    LinearLayout complasuggesLinear;
    @BindView(R.id.verssionUpdateText)
    TextView verssionUpdateText;
    @BindView(R.id.verssionUpdateLinear)
    LinearLayout verssionUpdateLinear;
    @BindView(R.id.logoutLinear)
    LinearLayout logoutLinear;
    /**
     * Holds whichever dialog is current in the update flow: first the prompt from
     * initSetNewVersion, then the download dialog from initStartUpdate, which the download
     * callbacks dismiss through this field. logout uses a local dialog of its own and never
     * touches this field.
     */
    private BaseDialog dialog;
    /**
     * The three flags mirror the toggles, with 0 for on and 1 for off. initGetSetFindType loads
     * them, onCheckedChanged changes one at a time, and initUpdateFindType always sends all three
     * together.
     */
    private int is_nameNum = 0;
    private int is_idNum = 0;
    private int is_phoneNum = 0;
    private boolean isGetSetFindType = false;
    /**
     * Read once in onCreate and used only by initGetOneUserInfo; the version check and the
     * find-type update read TOKEN from preferences again at call time.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_set);
        ButterKnife.bind(this);
        // Must come before initGetOneUserInfo, which puts this field into its request envelope.
        token = PreferenceUtils.getString(this, "TOKEN");
        initGetOneUserInfo();
        initGetSetFindType();
        initGetCurrentVersion();
        // The toggles are set from preferences before the listener is attached, so restoring the
        // saved state does not fire onCheckedChanged and does not send an update request to the
        // server.
        initListener();
        initTitle();
        initGetIntentData();
    }

    /**
     * Any stored value other than 0 leaves the toggle off, so only 0 counts as on; for example, a
     * stored 1 or 2 both show the toggle off.
     */
    private void initGetSetFindType() {
        //0开始，1关闭
        is_idNum = PreferenceUtils.getInt(this, "ISIDNUM");
        if (is_idNum == 0) {
            idToggleButton.setChecked(true);
        } else {
            idToggleButton.setChecked(false);
        }

        is_nameNum = PreferenceUtils.getInt(this, "ISNAMENUM");
        if (is_nameNum == 0) {
            nameToggleButton.setChecked(true);
        } else {
            nameToggleButton.setChecked(false);
        }
        is_phoneNum = PreferenceUtils.getInt(this, "ISPHONE");
        if (is_phoneNum == 0) {
            phoneToggleButton.setChecked(true);
        } else {
            phoneToggleButton.setChecked(false);
        }
    }

    private void initGetCurrentVersion() {
        String versionName = GetAppInfoUtils.getVersionName(SysSetActivity.this);
        // Shows the version name, while the update check compares the numeric version code
        // instead.
        verssionUpdateText.setText("（当前版本：" + versionName + "）");

    }

    private void initListener() {
        // One listener serves all three toggles; onCheckedChanged tells them apart by view id.
        idToggleButton.setOnCheckedChangeListener(this);
        phoneToggleButton.setOnCheckedChangeListener(this);
        nameToggleButton.setOnCheckedChangeListener(this);
    }

    private void initGetIntentData() {
        String action = getIntent().getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("ToInfoManage")) {

            }
        }
    }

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
     * Reached through the binding class, whose click listeners drop rapid repeated taps before
     * calling this method.
     */
    @OnClick({R.id.aboutmeLinear, R.id.complasuggesLinear, R.id.logoutLinear, R.id.verssionUpdateLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutmeLinear://关于我们
                goActivity(AboutActivity.class);
                break;
            case R.id.complasuggesLinear://投诉建议
                // Opens the chat screen with this action string and the fixed userId extra "1"
                // rather than a profile screen.
                Intent intent = new Intent(this, ChatActivity.class);
                intent.setAction("TSJYToPersonDetail");//投诉建议
                intent.putExtra("userId", "1");
                startActivity(intent);
                break;
            case R.id.logoutLinear:
                // Only shows the confirmation dialog; the actual sign-out starts in
                // initStartLogout after the user confirms.
                logout();
                break;
            case R.id.verssionUpdateLinear://版本更新
                initCheckVersion();
                break;
            default:
                break;

        }
    }

    /**
     * 获得基础一个用户的信息
     */
    private void initGetOneUserInfo() {
        // Builds the request envelope that initCheckVersion and initUpdateFindType also use. The
        // payload map is turned into a string by the inherited getEncRSAStr, placed under "data"
        // next to "token", and the whole map is serialized to JSON with Gson.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("hxname", 1);
        String encRSAStr = getEncRSAStr(dataMap);

        Map<String, Object> baseMap = new HashMap<>();
        baseMap.put("data", encRSAStr);
        baseMap.put("token", token);
        String json = new Gson().toJson(baseMap);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        //okgo请求数据
        OkGo.post("https://api.example/Api/User/user_info")
                .upJson(json)
                .execute(new StringCallback() {
            // Handles success only. An empty reply, a status other than Constant.SUCCESSCODE, or
            // missing data is dropped without any message to the user.
            @Override
            public void onSuccess(String result, Call call, Response response) {
                //okgo请求成功
                dismissProgress();
                Log.e(TAG, "initGetPersonInfoDatas0=" + result);
                if (result != null && !TextUtils.isEmpty(result)) {
                    HQZJPersonInfoEntity hqzjPersonInfoEntity = new Gson().fromJson(result, HQZJPersonInfoEntity.class);
                    if (hqzjPersonInfoEntity != null) {
                        int status = hqzjPersonInfoEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            HQZJPersonInfoEntity.DataBean dataBean = hqzjPersonInfoEntity.getData();
                            if (dataBean != null) {
                                // Caches the fetched profile in the local database through
                                // initSetFriends.
                                initSetFriends(dataBean);
                            }

                        }

                    }
                }
            }
        });
    }

    /**
     * 添加设置好友
     *
     * @param data
     */
    private void initSetFriends(HQZJPersonInfoEntity.DataBean data) {
        if (data != null) {
            NotKnowUser addUser = new NotKnowUser();

            // The server id becomes both the numeric row id and the hxname. Long.parseLong throws
            // NumberFormatException for a null or non-decimal id: "1024" parses, but "u1024" does
            // not.
            addUser.setId(Long.parseLong(data.getId()));
            addUser.setHxname(data.getId());
            addUser.setName(data.getName());
            // The avatar is the host prefix joined to the sphone field exactly as returned, with
            // no separator added.
            addUser.setAvatar("http://api.example/" + data.getSphone());
            SQLUtils.modifyEntity(addUser);

        }
    }

    /**
     * 检查版本
     */
    private void initCheckVersion() {
        // The progress shown here is dismissed in onNext or onError, whichever arrives.
        showProgress(getString(R.string.getversioningstr));
        String userToken = PreferenceUtils.getString(SysSetActivity.this, "TOKEN");
        // The stored HXNAME goes into the payload under the key "hxname".
        String hxName = PreferenceUtils.getString(SysSetActivity.this, "HXNAME");
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("hxname", hxName);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> baseMap = new HashMap<>();
        baseMap.put("data", encRSAStr);
        baseMap.put("token", userToken);
        String json = new Gson().toJson(baseMap);
        // Retrofit receives the envelope as a raw JSON body with UTF-8 charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        //1创建服务的请求体---> 2把请求中设置  基础url 和  数据转换器 --->3创建接口api获取api接口的实例对象 --->
        // 4 调用对应的方法 发出请求
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .version_info(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable is only logged and is not kept anywhere.
                        Log.e(TAG, "initGetCarInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        // Dismissing before any checks means every reply clears the progress,
                        // including replies that are later ignored.
                        dismissProgress();
                        Log.e(TAG, "initGetCarInfos0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            VersionEntity versionEntity = new Gson().fromJson(response, VersionEntity.class);
                            if (versionEntity != null) {
                                int status = versionEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    VersionEntity.DataBean dataBean = versionEntity.getData();
                                    if (dataBean != null) {
                                        String apkurl = dataBean.getApk_url();
                                        // The fields cross over here: nameversion takes
                                        // version_code, and codeversion takes version. Only
                                        // codeversion is compared; nameversion is passed along
                                        // unused in the comparison.
                                        String nameversion = dataBean.getVersion_code();
                                        String codeversion = dataBean.getVersion();
                                        // The local version code is turned into a string here only
                                        // to be parsed back into an int below.
                                        String versionCode = GetAppInfoUtils.getVersionCode(SysSetActivity.this) + "";
                                        Log.e(TAG, "versionCode=" + versionCode + ",serverVersionCode=" + codeversion);
                                        int serverVersionCode = 0;
                                        // A null or empty server value counts as 0, so it never
                                        // beats a positive local code and the user gets the
                                        // up-to-date toast. Integer.parseInt still throws on
                                        // non-numeric text such as "1.2".
                                        if (codeversion != null && !codeversion.isEmpty()) {
                                            serverVersionCode = Integer.parseInt(codeversion);
                                        }
                                        int localVersionCode = 0;
                                        if (versionCode != null && !versionCode.isEmpty()) {
                                            localVersionCode = Integer.parseInt(versionCode);
                                        }
                                        // The comparison is strictly greater: server 12 against
                                        // local 11 offers the update, while 11 against 11 or 10
                                        // against 11 shows the up-to-date toast.
                                        if (serverVersionCode > localVersionCode) {
                                            //显示新版本
                                            initSetNewVersion(codeversion, nameversion, apkurl);
                                        } else {
                                            Toast.makeText(SysSetActivity.this, getString(R.string.currentnewversionstr), Toast.LENGTH_SHORT).show();

                                        }
                                    }

                                } else {
                                    // Non-success statuses are passed to the inherited
                                    // handResponse.
                                    handResponse(status);

                                }
                            }

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network and conversion failures go to the inherited handleFailure after
                        // the progress is closed.
                        handleFailure(e);
                        Log.e(TAG, "initGetCarInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetCarInfoComplete");
                    }
                });
    }

    /**
     * 显示更新版本
     *
     * @param codeversion
     * @param nameversion
     * @param apkurl
     */
    private void initSetNewVersion(String codeversion, String nameversion, String apkurl) {
        // The prompt cannot be cancelled, so it closes only through its two buttons.
        dialog = new BaseDialog.Builder(SysSetActivity.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("发现新版本，要更新吗？");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The prompt is dismissed before this call because initStartUpdate overwrites the
                // dialog field with the download dialog; after that, the prompt would have no
                // reference left to close it by.
                initStartUpdate(codeversion, nameversion, apkurl);

            }
        });
    }

    /**
     * 开始更新版本
     *
     * @param codeversion
     * @param nameversion
     * @param apkurl
     */
    private void initStartUpdate(String codeversion, String nameversion, String apkurl) {
        // This dialog also cannot be cancelled; it closes only when the download succeeds or
        // fails.
        dialog = new BaseDialog.Builder(SysSetActivity.this)
                .setContentView(R.layout.downloadprogress_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        final TextView downloadPercentText = dialog.getView(R.id.downloadPercentText);
        final ProgressBar downloadPercentProgressBar = dialog.getView(R.id.downloadPercentProgressBar);
        // Uses the app-specific external Downloads directory; the same path is passed to
        // installNormal after the download.
        String absolutePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Every download is written under this fixed name, so a new download replaces the previous
        // file at the same path.
        final String apkName = "tjzj.apk";
        Log.e("MainActivity", "absolutePath=" + absolutePath + "\napkName=" + apkName + "\nurl=" + apkurl);
        //APK文件下载
        OkGo.get(apkurl)
                .tag(this)
                .execute(new FileCallback(absolutePath, apkName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                Log.e("MainActivity", "下载成功=");
                //下载成功后关闭对话框
                dialog.dismiss();
                // Verification runs before installation. On a mismatch the file is deleted and the
                // installer never starts, so a rejected package is not left at the fixed path.
                if (!hasSameSigner(SysSetActivity.this, file)) {
                    Log.e("MainActivity", "apk signature mismatch");
                    file.delete();
                    Toast.makeText(SysSetActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                installNormal(SysSetActivity.this, absolutePath, apkName);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                Log.e("MainActivity", "下载失败=" + e);
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(SysSetActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                //进度记录
                Log.e("MainActivity", "progress=" + progress);
                // progress is a fraction from 0 to 1 that is scaled and truncated: 0.437 becomes
                // 43, which is used for both the bar and the label.
                downloadPercentProgressBar.setProgress((int) (progress * 100));
                downloadPercentText.setText((int) (progress * 100) + "%");
            }
        });

    }

    /**
     * 下载的安装包须与当前应用包名相同且签名一致
     */
    private static boolean hasSameSigner(Context context, File apk) {
        // Returns true only when every check passes: the file is a regular file, the system can
        // parse it along with its signatures, its package name equals this app's, and the
        // installed app's signature set equals the archive's.
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // The signatures are compared as sets, so order and duplicates don't matter, but every
            // certificate must be on both sides; one extra or missing certificate fails the check.
            return installed.signatures != null && installed.signatures.length > 0
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the check counts as failed.
            return false;
        }
    }

    /**
     * 安装下载的版本
     *
     * @param context
     * @param path
     * @param fileName
     */
    private static void installNormal(Context context, String path, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(path + "/" + fileName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The authority must match a FileProvider declared for this app, and the file must lie
            // under one of its configured paths; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uriForFile = FileProvider.getUriForFile(context, "com.tjzj.chatuidemo", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            // Before API 24 a plain file URI is passed straight to the installer.
            intent.setDataAndType(Uri.fromFile(new File(path + "/" + fileName)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    void logout() {
        // This local variable shadows the dialog field, so the logout dialog never replaces the
        // update flow's dialog.
        final BaseDialog dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog) // 设置弹窗布局
                .setCancelable(false) // 是否可被取消
                .addDefaultAnimation() // 添加默认动画
                .show();

        TextView contentText = dialog.getView(R.id.contentText); // 获得布局上的控件
        contentText.setText(getString(R.string.areyoulogoutstr)); // 设置相关参数
        TextView cacelText = dialog.getView(R.id.cacelText); // 获得布局上的控件
        TextView confirmText = dialog.getView(R.id.confirmText); // 获得布局上的控件
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The confirmation closes first, and then initStartLogout shows its own progress
                // dialog.
                initStartLogout();
            }
        });


    }

    private void initStartLogout() {
        // The progress dialog cannot be closed by touching outside it; it is dismissed only in
        // onSuccess or onError.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        DemoHelper.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Both callbacks switch to the UI thread with runOnUiThread before touching the
                // dialog or starting activities.
                runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();
                        // Removes the locally cached users and clears stored preferences through
                        // PreferenceUtils.clear, before any screen changes.
                        SQLUtils.deletAllNorKnowEntity();
                        PreferenceUtils.clear(SysSetActivity.this);
                        // 重新显示登陆页面
                        ActivityStackManager.getInstance().killAllActivity();
                        sendBroadcast(new Intent("MAINACTIVITYFINISHACTION"));
                        SysSetActivity.this.finish();
                        startActivity(new Intent(SysSetActivity.this, LoginActivity.class));

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // On failure only the progress dialog closes; the local database and
                        // preferences are left untouched.
                        pd.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Fires for user taps, and for any later setChecked call, but not during initGetSetFindType,
     * because the listener is attached afterwards. It updates only the tapped toggle's flag and
     * then sends all three. For example, turning name off while the others are on sends is_id 0,
     * is_name 1, is_phone 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //0开始，1关闭
        switch (buttonView.getId()) {
            case R.id.idToggleButton://超级id
                if (isChecked) {
                    is_idNum = 0;
                } else {
                    is_idNum = 1;
                }
                break;
            case R.id.nameToggleButton://姓名
                if (isChecked) {
                    is_nameNum = 0;
                } else {
                    is_nameNum = 1;
                }
                break;
            case R.id.phoneToggleButton://手机号
                if (isChecked) {
                    is_phoneNum = 0;
                } else {
                    is_phoneNum = 1;
                }
                break;
            default:
                break;
        }
        Log.e(TAG, "onCheckedChanged-->is_idNum=" + is_idNum + ",is_phoneNum=" + is_phoneNum + ",is_nameNum=" + is_nameNum);
        // Each change starts its own request, so several quick toggles send several requests, one
        // per change.
        initUpdateFindType();
    }

    /**
     * 修改查找方式
     */
    private void initUpdateFindType() {
        // The progress is dismissed in onNext or onError.
        showProgress(getString(R.string.setingstr));
        String userToken = PreferenceUtils.getString(SysSetActivity.this, "TOKEN");
        String hxName = PreferenceUtils.getString(SysSetActivity.this, "HXNAME");
        Map<String, Object> dataMap = new HashMap<String, Object>();
        // Here the user's HXNAME goes under the key "id", not "hxname" as in initCheckVersion.
        dataMap.put("id", hxName);
        dataMap.put("is_id", is_idNum);
        dataMap.put("is_name", is_nameNum);
        dataMap.put("is_phone", is_phoneNum);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> baseMap = new HashMap<>();
        baseMap.put("data", encRSAStr);
        baseMap.put("token", userToken);
        String json = new Gson().toJson(baseMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateFindTypeMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        //1创建服务的请求体---> 2把请求中设置  基础url 和  数据转换器 --->3创建接口api获取api接口的实例对象 --->
        // 4 调用对应的方法 发出请求
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .set_up(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initUpdateFindTyped=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "initUpdateFindTypes0=" + response);
                        if (response != null && !TextUtils.isEmpty(response)) {
                            BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Flags are saved only on a success status, so a rejected or
                                    // failed request leaves the stored values unchanged; the next
                                    // onCreate restores the toggles from the stored values.
                                    PreferenceUtils.setInt(SysSetActivity.this, "ISIDNUM", is_idNum);
                                    PreferenceUtils.setInt(SysSetActivity.this, "ISNAMENUM", is_nameNum);
                                    PreferenceUtils.setInt(SysSetActivity.this, "ISPHONE", is_phoneNum);
                                    //通知更改
                                    sendBroadcast(new Intent("UPDATEGETFINDTYPEACTION"));

                                } else {
                                    // Non-success statuses go to the inherited handResponse, and
                                    // preferences are not updated.
                                    handResponse(status);

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initUpdateFindTypee=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initUpdateFindTypeComplete");

                    }
                });

    }
}
