/*
 * Hosts the main screen: a five-tab bottom bar whose buttons show one of five fragments kept in a
 * single container, plus the chat listeners and broadcast receivers that live for the whole
 * session. onCreate reads the stored token and id, fires the group-list and version-check
 * requests, and hands off to the conflict dialog activity when the launch intent flags a removed
 * or kicked account; otherwise it binds views, registers listeners and receivers, and either adds
 * all five fragments or finds them again by class-name tag after recreation. The chosen tab is
 * kept in position, saved in onSaveInstanceState and read back on recreation, while
 * currentTabIndex decides which list fragment a message or contact broadcast refreshes. Listeners
 * registered in onCreate are removed in onDestroy; the message listener exists only between
 * onResume and onStop. The version check can end in downloading an APK, matching its package name
 * and signatures against the installed app, and launching the system installer.
 */
package com.hq128.chatuidemo.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.DemoApplication;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.HMSPushHelper;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.db.InviteMessgeDao;
import com.hq128.chatuidemo.db.UserDao;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.EaseCommonUtils;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.entity.FriendsEntity;
import com.hq128.chatuidemo.entity.GroupsInfoEntity;
import com.hq128.chatuidemo.entity.VersionEntity;
import com.hq128.chatuidemo.runtimepermissions.PermissionsManager;
import com.hq128.chatuidemo.runtimepermissions.PermissionsResultAction;
import com.hq128.chatuidemo.utils.ActivityStackManager;
import com.hq128.chatuidemo.utils.FragmentFactory;
import com.hq128.chatuidemo.utils.GetAppInfoUtils;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.utils.dialogactivity.BaseSingleDialogActivity;
import com.hq128.chatuidemo.utils.dialogactivity.ConfilicDialogActivity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 程序的主界面
 */
@SuppressLint("NewApi")
public class MainActivity extends BaseActivity {

    /**
     * Bottom-bar containers for the five tabs, in the same order as mFragment1 to mFragment5 and
     * position values 0 to 4.
     */
    @BindView(R.id.btn_conversation)
    LinearLayout btnConversation;
    @BindView(R.id.btn_address_list)
    LinearLayout btnAddressList;
    @BindView(R.id.btn_indexButton)
    LinearLayout btnIndexButton;
    @BindView(R.id.btn_attentionButton)
    LinearLayout btnAttentionButton;
    @BindView(R.id.btn_personButton)
    LinearLayout btnPersonButton;
    @BindView(R.id.main_bottom)
    LinearLayout mainBottom;

    /**
     * Tab icons; the selected tab gets its highlighted drawable (the name ending in _bai) and
     * clearViewSet puts all five back to the plain drawable.
     */
    @BindView(R.id.btn_conversationImg)
    ImageView btnConversationImg;
    @BindView(R.id.btn_address_listImg)
    ImageView btnAddressListImg;
    @BindView(R.id.btn_indexButtonImg)
    ImageView btnIndexButtonImg;
    @BindView(R.id.btn_attentionButtonImg)
    ImageView btnAttentionButtonImg;
    @BindView(R.id.btn_personButtonImg)
    ImageView btnPersonButtonImg;


    /**
     * Tab labels; every path in this class sets them to the same white colour, so only the icon
     * marks the selected tab.
     */
    @BindView(R.id.btn_conversationText)
    PingFangMediumTextView btnConversationText;
    @BindView(R.id.btn_address_listText)
    PingFangMediumTextView btnAddressListText;
    @BindView(R.id.btn_indexButtonText)
    PingFangMediumTextView btnIndexButtonText;
    @BindView(R.id.btn_attentionButtonText)
    PingFangMediumTextView btnAttentionButtonText;
    @BindView(R.id.btn_personButtonText)
    PingFangMediumTextView btnPersonButtonText;

    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;

    protected final String TAG = "MainActivity";
    private int index = 2;
    /**
     * Copied from position after each tab switch; the refresh code reads it, where 0 means the
     * conversation tab and 1 the contact tab.
     */
    private int currentTabIndex = 2;
    private Button[] mTabs;
    /**
     * Set by showExceptionDialog once the user has been sent to login; onResume then skips the
     * badge updates, and the value is written into the saved state.
     */
    public boolean isConflict = false;
    /**
     * Only read in this class: it gates the badge updates in onResume, is saved under
     * account_removed and is returned by getCurrentAccountRemoved.
     */
    private boolean isCurrentAccountRemoved = false;

    private ConversationListFragment conversationListFragment;
    private ContactListFragment contactListFragment;
    private FWFragment FWFragment;
    private IndexFragment indexFragment;
    private PersonFragment personFragment;
    private Fragment[] fragments;

    private InviteMessgeDao inviteMessgeDao;
    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;

    private AlertDialog.Builder exceptionBuilder;
    /**
     * Read only by showExceptionDialogFromIntent, where true suppresses the conflict, removed and
     * forbidden branches; showExceptionDialog and onDestroy reset it to false.
     */
    private boolean isExceptionDialogShow = false;
    private BroadcastReceiver internalDebugReceiver;

    private MyContactListener emContactListener;
    private MyMultiDeviceListener emMultiDeviceListener;

    private TextView unreadLabel; // 会话消息的未读消息数

    private TextView unreadAddressLable;  // 好友消息的未读数

    /**
     * Holds whichever dialog is current: the update prompt first, then the download-progress
     * dialog replaces it, and the click and download callbacks dismiss whatever it refers to at
     * that moment.
     */
    private BaseDialog dialog;//提示框

    private FragmentManager mFragmentManager;

    /**
     * The five tab fragments by position 0 to 4; conversationListFragment and contactListFragment
     * alias the first two so refresh calls can reach them with their concrete types.
     */
    private Fragment mFragment1;
    private Fragment mFragment2;
    private Fragment mFragment3;
    private Fragment mFragment4;
    private Fragment mFragment5;

    /**
     * Read from preferences under TOKEN and HXNAME at the start of onCreate and sent with the
     * group-list and version requests.
     */
    private String token;
    private String hxId;

    public boolean getCurrentAccountRemoved() {
        return isCurrentAccountRemoved;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getGroupData and initCheckVersion, which put these values into their
        // request bodies.
        token = PreferenceUtils.getString(MainActivity.this,"TOKEN");
        hxId = PreferenceUtils.getString(MainActivity.this,"HXNAME");

        // These requests and both push calls run before the conflict check below, so they happen
        // even when this launch ends in finish().
        getGroupData();
        HMSPushHelper.getInstance().getHMSPushToken();
        HMSPushHelper.getInstance().connectHMS(MainActivity.this);
        initRegisterBroad();
        initCheckVersion();

        inittEST();

        // Any of these launch flags means the session is no longer valid: the conflict dialog
        // activity opens and this activity finishes before setContentView, so none of the views,
        // listeners or fragments below are set up.
        if (getIntent() != null && (getIntent().getBooleanExtra("account_removed", false) || getIntent().getBooleanExtra("kicked_by_change_password", false) ||
                getIntent().getBooleanExtra("kicked_by_another_device", false))) {
            Intent intent = new Intent(MainActivity.this, ConfilicDialogActivity.class);
            intent.setAction("ToConfilicDial");
            startActivity(intent);
            finish();
            return;
        }else if (getIntent() != null && getIntent().getBooleanExtra("isConflict", false)){
            Intent intent = new Intent(MainActivity.this, ConfilicDialogActivity.class);
            intent.setAction("ToConfilicDial");
            startActivity(intent);
            finish();
            return;
        }
        // ButterKnife.bind must follow setContentView so the @BindView fields find their views in
        // the inflated layout.
        setContentView(R.layout.em_activity_main);
        ButterKnife.bind(this);
        requestPermissions();

        initView();




        // Runs the same checks as onNewIntent; of its flags, conflict and user_forbidden are not
        // handled by the early return above.
        showExceptionDialogFromIntent(getIntent());

        inviteMessgeDao = new InviteMessgeDao(MainActivity.this);

        //注册监听联系人和群组变化的广播
        registerBroadcastReceiver();

        // These three listeners are removed again in onDestroy; clientListener is a field
        // initialised at construction, so it already exists here.
        emContactListener = new MyContactListener();
        EMClient.getInstance().contactManager().setContactListener(emContactListener);
        EMClient.getInstance().addClientListener(clientListener);
        emMultiDeviceListener = new MyMultiDeviceListener();
        EMClient.getInstance().addMultiDeviceListener(emMultiDeviceListener);
        //debug purpose only
        registerInternalDebugReceiver();

        mFragmentManager = getSupportFragmentManager();

        // A null Bundle means a fresh start: the fields are still null, so every tab fragment is
        // created here.
        if (savedInstanceState == null) {
            if (mFragment1 == null) {
                mFragment1 = FragmentFactory.createFragment(1);
                conversationListFragment = (ConversationListFragment) mFragment1;
            }
            if (mFragment2 == null) {
                mFragment2 = FragmentFactory.createFragment(2);
                contactListFragment = (ContactListFragment) mFragment2;
            }
            if (mFragment3 == null) {
                mFragment3 = FragmentFactory.createFragment(3);
            }
            if (mFragment4 == null) {
                mFragment4 = FragmentFactory.createFragment(4);
                Log.e("selectFragment", "mFragment4-->0 == null-->" + mFragment4.getClass().getName());
            } else {
                Log.e("selectFragment", "mFragment4-->0 != null-->" + mFragment4.getClass().getName());
            }
            if (mFragment5 == null) {
                mFragment5 = FragmentFactory.createFragment(5);
            }
            initSetButtonView();
            // One transaction adds all five fragments under their class names as tags and hides
            // every one except the third, so the home tab appears first; the restore branch
            // depends on these tags to find the fragments again.
            mFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mFragment1, mFragment1.getClass().getName())
                    .add(R.id.fragment_container, mFragment2, mFragment2.getClass().getName())
                    .add(R.id.fragment_container, mFragment3, mFragment3.getClass().getName())
                    .add(R.id.fragment_container, mFragment4, mFragment4.getClass().getName())
                    .add(R.id.fragment_container, mFragment5, mFragment5.getClass().getName())
                    .hide(mFragment1)
                    .hide(mFragment2)
                    .hide(mFragment4)
                    .hide(mFragment5)
                    .commit();
            // Position 2 matches the home tab that initSetButtonView highlighted.
            position = 2;
            currentTabIndex = position;
        } else {
            //页面重建时恢复 fragment
            mFragment1 = mFragmentManager.findFragmentByTag(ConversationListFragment.class.getName());
            // After recreation the FragmentManager has already restored the fragments it held, so
            // each is looked up by its class-name tag instead of being added twice; the lookup
            // matches only if FragmentFactory returned exactly these classes, and a missing one is
            // created fresh and later added by selectFragment.
            if (mFragment1 == null) {
                mFragment1 = FragmentFactory.createFragment(1);
            }
            conversationListFragment = (ConversationListFragment) mFragment1;

            mFragment2 = mFragmentManager.findFragmentByTag(ContactListFragment.class.getName());
            if (mFragment2 == null) {
                mFragment2 = FragmentFactory.createFragment(2);
            }
            contactListFragment = (ContactListFragment) mFragment2;

            mFragment3 = mFragmentManager.findFragmentByTag(IndexFragment.class.getName());
            if (mFragment3 == null) {
                mFragment3 = FragmentFactory.createFragment(3);
            }
            mFragment4 = mFragmentManager.findFragmentByTag(FWFragment.class.getName());
            if (mFragment4 == null) {
                mFragment4 = FragmentFactory.createFragment(4);
                Log.e("selectFragment", "mFragment4-->0 == null-->" + mFragment4.getClass().getName());
            } else {
                Log.e("selectFragment", "mFragment4-->0 != null-->" + mFragment4.getClass().getName());
            }
            mFragment5 = mFragmentManager.findFragmentByTag(PersonFragment.class.getName());
            if (mFragment5 == null) {
                mFragment5 = FragmentFactory.createFragment(5);
            }

            // getInt returns 0 when the key is absent, which selects the conversation tab; values
            // 0 to 4 pick mFragment1 to mFragment5.
            position = savedInstanceState.getInt("position");
            clearViewSet();
            switch (position) {
                case 0:
                    btnConversationImg.setBackgroundResource(R.drawable.xiaoxi_bai);
                    selectFragment(mFragment1);
                    break;
                case 1:
                    btnAddressListImg.setBackgroundResource(R.drawable.friend_bai);
                    btnAddressListText.setTextColor(getResources().getColor(R.color.whitecolor));
                    selectFragment(mFragment2);
                    break;
                case 2:
                    btnIndexButtonImg.setBackgroundResource(R.drawable.home_bai);
                    btnIndexButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
                    selectFragment(mFragment3);
                    break;
                case 3:
                    btnAttentionButtonImg.setBackgroundResource(R.drawable.fuwu_bai);
                    btnAttentionButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
                    selectFragment(mFragment4);
                    break;
                case 4:
                    btnPersonButtonImg.setBackgroundResource(R.drawable.me_bai);
                    btnPersonButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
                    selectFragment(mFragment5);
                    break;
            }
            currentTabIndex = position;
            Log.e("selectFragment", "position0=" + position + ",mFragment4=" + mFragment4.getClass().getName() + ",mFragment5=" + mFragment5.getClass().getName());

        }
    }

    /**
     * Puts every tab icon back to its plain drawable before the caller highlights one; labels all
     * receive the same colour.
     */
    private void clearViewSet() {
        btnConversationImg.setBackgroundResource(R.drawable.xiaoxi);
        btnConversationText.setTextColor(getResources().getColor(R.color.whitecolor));
        btnAddressListImg.setBackgroundResource(R.drawable.friend);
        btnAddressListText.setTextColor(getResources().getColor(R.color.whitecolor));
        btnIndexButtonImg.setBackgroundResource(R.drawable.home);
        btnIndexButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
        btnAttentionButtonImg.setBackgroundResource(R.drawable.fuwu);
        btnAttentionButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
        btnPersonButtonImg.setBackgroundResource(R.drawable.me);
        btnPersonButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
    }

    /**
     * Same as clearViewSet except that the home tab (position 2) keeps its highlighted icon;
     * called only on a fresh start.
     */
    private void initSetButtonView() {
        btnConversationImg.setBackgroundResource(R.drawable.xiaoxi);
        btnConversationText.setTextColor(getResources().getColor(R.color.whitecolor));
        btnAddressListImg.setBackgroundResource(R.drawable.friend);
        btnAddressListText.setTextColor(getResources().getColor(R.color.whitecolor));
        btnIndexButtonImg.setBackgroundResource(R.drawable.home_bai);
        btnIndexButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
        btnAttentionButtonImg.setBackgroundResource(R.drawable.fuwu);
        btnAttentionButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
        btnPersonButtonImg.setBackgroundResource(R.drawable.me);
        btnPersonButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
    }

    /**
     * Tab shown now, 0 to 4 in bottom-bar order; starts at 2 (home), is set by onTabClicked and
     * carried across recreation through the saved Bundle.
     */
    private int position = 2;

    /**
     * Stores the tab so onCreate can reselect it; isConflict and account_removed are stored as
     * well, though onCreate reads only position from the Bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isConflict", isConflict);
        outState.putBoolean("account_removed", isCurrentAccountRemoved);
        outState.putInt("position", position);
        Log.e("Ccc", position + "dfssf");
        if (mFragment4 != null) {
            Log.e("selectFragment", "onSaveInstanceState position1=" + position + ",mFragment4=" + mFragment4.getClass().getName());
        }
        if (mFragment5 != null) {
            Log.e("selectFragment", "onSaveInstanceState position1=" + position + ",mFragment5=" + mFragment5.getClass().getName());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows exactly one tab in a single transaction: every known fragment is hidden, the target is
     * added under its class-name tag if not yet attached, then shown. No transaction in this class
     * uses addToBackStack, so the back-stack counts logged around commit stay unchanged, and
     * commit applies the change asynchronously.
     */
    private void selectFragment(Fragment fragment) {
        FragmentTransaction transactiont = mFragmentManager.beginTransaction();
        hideAll(transactiont);
        if (!fragment.isAdded()) {
            transactiont.add(R.id.fragment_container, fragment, fragment.getClass().getName());
        }
        Log.e("selectFragment", "selectFragmentposition0=" + position + ",fragment=" + fragment.getClass().getName());
        Log.e("qqq",mFragmentManager.getBackStackEntryCount() + "qqq");
        transactiont.show(fragment).commit();
        Log.e("qqq",mFragmentManager.getBackStackEntryCount() + "hoe");
    }

    /**
     * Alternative switch that replaces everything in the container with the given fragment, so the
     * other tabs are removed rather than kept hidden.
     */
    private void selectFragment1(Fragment fragment) {
        FragmentTransaction transactiont = mFragmentManager.beginTransaction();
        transactiont.replace(R.id.fragment_container, fragment, fragment.getClass().getName()).commit();
    }

    /**
     * Queues a hide for each tab fragment that exists; null fields are skipped and the caller
     * commits the transaction.
     */
    private void hideAll(FragmentTransaction transaction) {
        if (mFragment1 != null) {
            transaction.hide(mFragment1);
        }
        if (mFragment2 != null) {
            transaction.hide(mFragment2);
        }
        if (mFragment3 != null) {
            transaction.hide(mFragment3);
        }
        if (mFragment4 != null) {
            transaction.hide(mFragment4);
        }
        if (mFragment5 != null) {
            transaction.hide(mFragment5);
        }
    }

    /**
     * The badge views are looked up by hand rather than bound, and must exist before
     * updateUnreadLabel or updateUnreadAddressLable runs.
     */
    private void initView() {
        unreadLabel = findViewById(R.id.unread_msg_number);
        unreadAddressLable = findViewById(R.id.unread_address_number);
    }

    /**
     * 底部导航点击事件
     * @param view
     */
    public void onTabClicked(View view) {

        // Each case follows the same order: create the tab fragment if missing, reset all icons,
        // highlight this tab, show its fragment, then record position. An id outside these five
        // leaves position unchanged, so currentTabIndex below keeps its old value.
        switch (view.getId()) {
            case R.id.btn_conversation://消息
                if (mFragment1 == null) {
                    mFragment1 = FragmentFactory.createFragment(1);
                    conversationListFragment = (ConversationListFragment) mFragment1;
                }
                clearViewSet();
                btnConversationImg.setBackgroundResource(R.drawable.xiaoxi_bai);
                btnConversationText.setTextColor(getResources().getColor(R.color.whitecolor));
                selectFragment(mFragment1);
                position = 0;
                break;
            case R.id.btn_address_list://企业
                if (mFragment2 == null) {
                    mFragment2 = FragmentFactory.createFragment(2);
                    contactListFragment = (ContactListFragment) mFragment2;
                }
                clearViewSet();
                btnAddressListImg.setBackgroundResource(R.drawable.friend_bai);
                btnAddressListText.setTextColor(getResources().getColor(R.color.whitecolor));
                selectFragment(mFragment2);
                position = 1;
                break;
            case R.id.btn_indexButton://首页
                if (mFragment3 == null) {
                    mFragment3 = FragmentFactory.createFragment(3);
                }
                clearViewSet();
                btnIndexButtonImg.setBackgroundResource(R.drawable.home_bai);
                btnIndexButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
                selectFragment(mFragment3);
                position = 2;
                break;
            case R.id.btn_attentionButton://服务处
                if (mFragment4 == null) {
                    mFragment4 = FragmentFactory.createFragment(4);
                    Log.e("selectFragment", "mFragment4 == null");
                } else {
                    Log.e("selectFragment", "mFragment4 != null");
                }
                clearViewSet();
                btnAttentionButtonImg.setBackgroundResource(R.drawable.fuwu_bai);
                btnAttentionButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
                selectFragment(mFragment4);
                position = 3;
                break;
            case R.id.btn_personButton://我
                if (mFragment5 == null) {
                    mFragment5 = FragmentFactory.createFragment(5);
                }
                clearViewSet();
                btnPersonButtonImg.setBackgroundResource(R.drawable.me_bai);
                btnPersonButtonText.setTextColor(getResources().getColor(R.color.whitecolor));
                selectFragment(mFragment2);
                selectFragment(mFragment5);
                position = 4;
                break;
            default:
                break;
        }
        currentTabIndex = position;
    }

    /**
     * 回退栈不为空时弹出栈顶，否则关闭页面
     */
    public void popBackStack() {
        // The count is 0 and the activity finishes unless some fragment transaction used
        // addToBackStack, which none in this class do.
        int count = mFragmentManager.getBackStackEntryCount();
        if(count > 0) {
            mFragmentManager.popBackStack();
        }else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        popBackStack();
    }

    /**
     * 获取群组列表
     */
    private void getGroupData() {
        // The request body is JSON with two keys: data, holding the hxname map passed through
        // getEncRSAStr, and token. For hxId u1 it becomes {"data": getEncRSAStr of {hxname=u1},
        // "token": the stored token}.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("hxname",hxId);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("data", encRSAStr);
        bodyMap.put("token", token);
        String gsonStr = new Gson().toJson(bodyMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Log.e("MainActivity","getGroupDataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);

        ApiManager mApiManager = HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class);
        // The call runs on the io scheduler and the observer on the main thread, so initSetGroups
        // and handResponse run on the UI thread.
        mApiManager.getQunlist(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e("MainActivity","getGroupDatad=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e("MainActivity","getGroupDatas0=" + s);
                        // An empty reply ends the call quietly; only a success status with a
                        // non-empty list stores groups, and any other status goes to handResponse.
                        if (s == null || TextUtils.isEmpty(s)){return;}

                        GroupsInfoEntity groupsInfoEntity = new Gson().fromJson(s,GroupsInfoEntity.class);
                        if (groupsInfoEntity == null){return;}
                        int status = groupsInfoEntity.getStatus();
                        switch (status) {
                            case Constant.SUCCESSCODE:
                                List<GroupsInfoEntity.DataBean> data = groupsInfoEntity.getData();
                                if (data != null && data.size() > 0){
                                    initSetGroups(data);
                                }
                                break;
                            default:
                                handResponse(status);
                                break;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e("MainActivity","getGroupDatae=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("MainActivity","getGroupDataComplete");
                    }
                });

    }

    /**
     * Saves each group through SQLUtils.modifyEntity as a NotKnowUser keyed by its numeric group
     * id; entries whose code object is null are skipped, and the avatar is the fixed server
     * address followed by the headimg path.
     */
    private void initSetGroups(List<GroupsInfoEntity.DataBean> groups) {
        if (groups.size() > 0){
            for (GroupsInfoEntity.DataBean dataBean:groups){
                NotKnowUser user = new NotKnowUser();
                GroupsInfoEntity.DataBean.CodeBean code = dataBean.getCode();
                if (code!= null){
                    // Long.parseLong needs an all-digit group id; for example groupid "1024" gives
                    // id 1024 and hxname "1024".
                    user.setId(Long.parseLong(code.getGroupid()));
                    user.setHxname(code.getGroupid());
                    user.setName(code.getGroupname());
                    user.setAvatar("http://server.example/" + dataBean.getHeadimg());
                    SQLUtils.modifyEntity(user);
                }
            }
        }
    }

    /**
     * 打印内存信息
     */
    public void getMemerySize(){
        // 获取ActivityManager
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Log.e(TAG,"Memor-->memory: " + manager.getMemoryClass());

        // Runtime reports bytes, so dividing by 1024*1024 gives megabytes, e.g. 268435456 becomes
        // 256.0; getMemoryClass above is already in megabytes.
        float maxMemory = (float) (Runtime.getRuntime().maxMemory() * 1.0 / (1024 * 1024));
        float totalMemory = (float) (Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024));
        float freeMemory = (float) (Runtime.getRuntime().freeMemory() * 1.0 / (1024 * 1024));


        Log.e(TAG, "Memor-->maxMemory: " + maxMemory);//最大分配内存
        Log.e(TAG, "Memor-->totalMemory: " + totalMemory);//已分配内存
        Log.e(TAG, "Memor-->freeMemory: " + freeMemory + "\n\n");//剩余内存
    }
    /**
     * 初始化广播
     */
    private void initRegisterBroad(){
        //实例化IntentFilter对象
        IntentFilter filter = new IntentFilter();
        // These are global broadcasts registered on this activity and unregistered in onDestroy;
        // registration happens in onCreate before the early return, so it is in place even for a
        // launch that finishes at once.
        filter.addAction("INDEXACTFINISHACTION");
        filter.addAction("APPCONFILICTACTION");
        filter.addAction("MAINACTIVITYFINISHACTION");
        filter.addAction("TOKENSXACTION");
        filter.addAction("UNCAUCTHEXCEPTION");
        //注册广播接收器
        registerReceiver(receiver, filter);
    }
    /**
     * 广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()){

                // Both the duplicate-login and the expired-token actions log out first and then
                // open the conflict dialog activity, with action ToConfilicDial or TOKENSXACTION
                // respectively; this activity is not finished here.
                case "INDEXACTFINISHACTION"://顶号
                    Log.e(TAG,"Confilic-->INDEXACTFINISHACTION");
                    logout();
                    Intent intent1 = new Intent(MainActivity.this, ConfilicDialogActivity.class);
                    intent1.setAction("ToConfilicDial");
                    startActivity(intent1);
                    break;

                case "TOKENSXACTION"://token失效
                    Log.e(TAG,"Confilic-->INDEXACTFINISHACTION");
                    logout();
                    Intent intent2 = new Intent(MainActivity.this, ConfilicDialogActivity.class);
                    intent2.setAction("TOKENSXACTION");
                    startActivity(intent2);
                    break;

                // Goes straight to showExceptionDialog, which ends every activity and returns to
                // login.
                case "APPCONFILICTACTION":
                    Log.e(TAG,"Confilic-->APPCONFILICTACTION");
                    showExceptionDialog();
                    break;

                case "MAINACTIVITYFINISHACTION":
                    MainActivity.this.finish();
                    break;


                case "ACTIVITYFINISHACTION":
                    MainActivity.this.finish();
                    break;

                // Only shows a toast; no state changes.
                case "UNCAUCTHEXCEPTION":
                    Toast.makeText(MainActivity.this,"发生异常，回到主页！",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * 版本更新
     */
    private void initCheckVersion() {
        // Builds the same data/token body as getGroupData and posts it to version_info; the reply
        // decides whether to offer an update.
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("hxname",hxId);
        String encRSAStr = getEncRSAStr(dataMap);

        //拼装参数
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("data", encRSAStr);
        bodyMap.put("token", token);
        String gsonStr = new Gson().toJson(bodyMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Log.e("MainActivity",",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);

        ApiManager mApiManager = HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class);
        mApiManager.version_info(requestBody)
                .subscribeOn(Schedulers.io())
                /*指定事件消费线程 即observer执行的线程*/
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e("MainActivity","initGetCarInfod=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e("MainActivity","initGetCarInfos0=" + s);
                        if (s == null || TextUtils.isEmpty(s)){return;}
                        VersionEntity versionEntity = new Gson().fromJson(s,VersionEntity.class);
                        if (versionEntity == null){return;}

                        int status = versionEntity.getStatus();
                        switch (status) {
                            case Constant.SUCCESSCODE:
                                VersionEntity.DataBean data = versionEntity.getData();
                                if (data != null){
                                    String apk_url = data.getApk_url();
                                    String version_code = data.getVersion_code();
                                    String version = data.getVersion();
                                    String versionCode = GetAppInfoUtils.getVersionCode(MainActivity.this) + "";
                                    Log.e("MainActivity","versionCode=" + versionCode + ",serverVersionCode=" + version);
                                    // Both versions are compared as integers, with a null or empty
                                    // string counting as 0: server version "12" against local
                                    // versionCode 11 gives 12 > 11 and opens the prompt, while an
                                    // equal or lower value does nothing.
                                    int serVersion = version != null && !version.isEmpty() ? Integer.parseInt(version) : 0;
                                    int appVersion =versionCode != null && !versionCode.isEmpty() ?  Integer.parseInt(versionCode) : 0;
                                    if (serVersion > appVersion){
                                        // The server's version field drives the comparison; its
                                        // version_code is handed on as the versionName parameter.
                                        initSetNewVersion(version,version_code,apk_url);
                                    }
                                }
                                break;
                            default:
                                handResponse(status);
                                break;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e("MainActivity","initGetCarInfoe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("MainActivity","initGetCarInfoComplete");
                    }
                });

    }

    /**
     * 提示更新app
     * @param version
     * @param versionName
     * @param apk_url
     */
    private void initSetNewVersion(String version,String versionName,String apk_url) {
        // Built with setCancelable(false), so the prompt closes only through the cancel text or
        // the confirm text.
        dialog = new BaseDialog.Builder(MainActivity.this).setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("发现新版本，要更新吗？");
        TextView confirmText = dialog.getView(R.id.confirmText);
        // Confirm closes the prompt before initStartUpdate reassigns dialog to the progress
        // dialog.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                initStartUpdate(version,versionName,apk_url);
            }
        });
    }

    /**
     * 开始更新
     * @param version
     * @param versionName
     * @param apk_url
     */
    private void initStartUpdate(String version, String versionName, String apk_url) {
        // Downloads under one fixed file name in the app-specific external Downloads folder, so
        // every update uses the same path.
        dialog = new BaseDialog.Builder(MainActivity.this).setContentView(R.layout.downloadprogress_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        TextView downloadPercentText = dialog.getView(R.id.downloadPercentText);
        ProgressBar downloadPercentProgressBar = dialog.getView(R.id.downloadPercentProgressBar);

        String absolutePath = MainActivity.this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String apkName = "tjzj.apk";
        Log.e("MainActivity","absolutePath=" + absolutePath + "\napkName=" + apkName + "\nurl=" + apk_url);
        // tag(this) labels the request with this activity, which lets OkGo cancel requests by that
        // tag.
        OkGo.get(apk_url)//
                .tag(this)//
                .execute(new FileCallback(absolutePath,apkName) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // file 即为文件数据，文件保存在指定目录
                        Log.e("MainActivity","下载成功=");
                        dialog.dismiss();
                        // The file is installed only if it carries this app's package name and
                        // signatures; otherwise it is deleted and a toast reports the failure.
                        if (!isSignedLikeThisApp(file)) {
                            file.delete();
                            Toast.makeText(MainActivity.this,"安装包校验失败",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        installNormal(MainActivity.this,absolutePath,apkName);
                    }

                    @Override
                    public void downloadProgress(long writtenBytes, long totalBytes, float progress, long networkSpeed) {
                        //这里回调下载进度(该回调在主线程,可以直接更新ui)
                        Log.e("MainActivity","progress=" + progress);
                        // progress runs from 0 to 1; 0.375 gives 37 on the bar and the text 37%,
                        // since the int cast truncates.
                        downloadPercentProgressBar.setProgress((int) (progress * 100));
                        downloadPercentText.setText((int) (progress * 100) + "%");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("MainActivity","下载失败=" + e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Reads the archive's package info without installing it and compares it with the installed
     * package: false for a missing file, an unreadable archive, a different package name, an
     * archive without signatures, or any difference between the signature arrays. Arrays.equals
     * compares element by element, so count and order must match too.
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && installedInfo.signatures != null
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the APK to the system viewer. From API 24 a file URI cannot be passed to another app,
     * so a content URI from FileProvider under the given authority is used with a read grant;
     * getUriForFile throws IllegalArgumentException if no provider with that authority covers the
     * file. Older versions pass a file URI with the package-archive MIME type.
     */
    private void installNormal(Context context, String downloadPath,String apkName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        /**
         * 当SDK版本大于等于24时，采用FileProvider的方式读取文件
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(downloadPath + "/" + apkName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            /**
             * 参数一：当前上下文
             *参数二：设置provider在AndroidMainfest中的authorities属性
             *参数三：共享的文件
             */
            Uri apkUri = FileProvider.getUriForFile(context, "com.tjzj.chatuidemo", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setData(apkUri);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(downloadPath + "/" + apkName)), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 获取联系人
     */
    private  void initGetFriedsInfo() {
        // Shows a progress dialog and fetches the friend list; every path closes it again: a null
        // parse result, a non-success status, null data, a network error, or the end of
        // initSetFriends. Unlike the other requests it reads HXNAME and TOKEN from preferences at
        // call time rather than using the fields.
        showProgress(getString(R.string.dataloadingstr));

        String hxName = PreferenceUtils.getString(MainActivity.this,"HXNAME");
        String tokenValue = PreferenceUtils.getString(MainActivity.this,"TOKEN");
        Map<String, Object> friendsMap = new HashMap<String, Object>();
        friendsMap.put("hxname", hxName);
        String encRSAStr = getEncRSAStr(friendsMap);
        //拼装参数
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("data", encRSAStr);
        bodyMap.put("token", tokenValue);
        String gsonStr = new Gson().toJson(bodyMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        Log.e("contactList",",ToLoginMap=" + friendsMap.toString() + 
                ",encRSAStr=" + encRSAStr );

        ApiManager mApiManager = HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class);
        mApiManager.getFriends(requestBody)
                .subscribeOn(Schedulers.io())
                /*指定事件消费线程 即observer执行的线程*/
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e("MainActivity","ToLogind=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e("contactList","ContactMains0=" + s);

                        FriendsEntity friendsEntity = new Gson().fromJson(s,FriendsEntity.class);
                        if (friendsEntity == null){
                            dismissProgress();
                            return;
                        }
                        int status = friendsEntity.getStatus();

                        switch (status) {
                            case Constant.SUCCESSCODE:
                                List<FriendsEntity.DataBean> data = friendsEntity.getData();
                                if (data != null){

                                    initSetFriends(data);
                                }else{
                                    dismissProgress();
                                }
                                break;
                            default:
                                dismissProgress();
                                break;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        Log.e("MainActivity","ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("MainActivity","ToLoginonComplete");
                    }
                });
    }

    /**
     * 处理联系人数据
     * @param data
     */
    private void initSetFriends(List<FriendsEntity.DataBean> data) {

        // Each friend is written three ways: into DemoHelper's in-memory contactList keyed by
        // hxname, where a repeated hxname replaces the earlier entry; into the contact table
        // through UserDao with the list built so far; and as a NotKnowUser row through SQLUtils,
        // which needs the hxname to parse as a long.
        if (data.size() > 0) {

            UserDao mUserDao = new UserDao(DemoApplication.getContext());

            List<EaseUser> contactList = new ArrayList<EaseUser>();
            for (FriendsEntity.DataBean dataBean:data){
                EaseUser mEaseUser = new EaseUser(dataBean.getHxname());
                mEaseUser.setAvatar("http://server.example/" + dataBean.getHeadimg());
                mEaseUser.setNick(dataBean.getName());
                mEaseUser.setIs(dataBean.getIs());
                mEaseUser.setFriend(true);

                DemoHelper.getInstance().getContactList();
                DemoHelper.getInstance().contactList.put(dataBean.getHxname(),mEaseUser);
                contactList.add(mEaseUser);
                mUserDao.saveContactList(contactList);

                NotKnowUser user = new NotKnowUser();
                user.setId(Long.parseLong(dataBean.getHxname()));
                user.setHxname(dataBean.getHxname());
                user.setName(dataBean.getName());
                user.setAvatar("http://server.example/" + dataBean.getHeadimg());
                SQLUtils.modifyEntity(user);
            }
        }
        // Runs for an empty list too, so contacts are marked synced and sync listeners notified
        // whenever the server returns a data list.
        DemoHelper.getInstance().getModel().setContactSynced(true);
        DemoHelper.getInstance().notifyContactsSyncListener(true);

        dismissProgress();
    }

    /**
     * 要求运行时权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Hands the request to PermissionsManager; both callbacks are empty, so the outcome
        // changes nothing in this activity.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    /**
     * 当前版本为版本升级，调用此方法
     */
    EMClientListener clientListener = new EMClientListener() {
        // Shows the migration result as a long toast, and refreshes badges and the conversation
        // list only when it succeeded.
        @Override
        public void onMigrate2x(boolean success) {
            Toast.makeText(MainActivity.this, "onUpgradeFrom 2.x to 3.x " + (success ? "success" : "fail"), Toast.LENGTH_LONG).show();
            if (success) {
                refreshUIWithMessage();
            }
        }
    };

    //刷新ui
    private void refreshUIWithMessage() {
        // Posts to the UI thread so it can be called from chat listener callbacks; only the
        // conversation tab (currentTabIndex 0) is refreshed, other tabs just get the badge update.
        runOnUiThread(new Runnable() {
            public void run() {
                updateUnreadLabel(); //刷新首页小红点
                if(currentTabIndex == 0){
                    // 当前页面如果为聊天历史页面，刷新此页面
                    if(conversationListFragment != null){
                        conversationListFragment.refresh();
                    }
                }
            }
        });
    }

    //返回按鈕點擊事件
    @Override
    public void back(View view) {
        super.back(view);
    }

    //联系人或群组变化时刷新ui
    private void registerBroadcastReceiver() {
        // In-process broadcasts for contact and group changes; each one refreshes both badges and
        // then the list fragment of the visible tab.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUnreadLabel();
                updateUnreadAddressLable();
                // Unlike refreshUIWithMessage, the contact tab (index 1) is refreshed here as well
                // as the conversation tab.
                if (currentTabIndex == 0) {
                    // 当前页面如果为聊天历史页面，刷新此页面
                    if (conversationListFragment != null) {
                        conversationListFragment.refresh();
                    }
                } else if (currentTabIndex == 1) {
                    if(contactListFragment != null) {
                        contactListFragment.refresh();
                    }
                }
                String action = intent.getAction();
                // A group change with a non-empty groupId opens the single dialog activity with
                // action GROUPDESTROY plus the group's id and name.
                if(action.equals("action_group_changed")){
                    String groupId = intent.getStringExtra("groupId");
                    if (groupId != null && !groupId.isEmpty()){
                        Intent intent1 = new Intent(MainActivity.this, BaseSingleDialogActivity.class);
                        intent1.setAction("GROUPDESTROY");
                        intent1.putExtra("groupId",groupId);
                        intent1.putExtra("groupName",intent.getStringExtra("groupName"));
                        startActivity(intent1);
                    }

                    //如果当前处在群组列表界面，刷新该界面
                    if(EaseCommonUtils.getTopActivity(MainActivity.this).equals(GroupsActivity.class.getName())){
                        GroupsActivity.instance.onResume();
                    }
                }
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * The null check covers a launch that finished early in onCreate, where broadcastManager was
     * never set.
     */
    private void unregisterBroadcastReceiver(){
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Undoes the registrations made in onCreate: the three chat listeners, the global receiver,
     * the local receiver and the debug receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exceptionBuilder != null) {
            exceptionBuilder.create().dismiss();
            exceptionBuilder = null;
            isExceptionDialogShow = false;
        }
        EMClient.getInstance().contactManager().removeContactListener(emContactListener);
        EMClient.getInstance().removeMultiDeviceListener(emMultiDeviceListener);
        EMClient.getInstance().removeClientListener(clientListener);
        unregisterReceiver(receiver);
        unregisterBroadcastReceiver();
        // Any exception from removing the debug receiver is ignored so teardown still completes.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(internalDebugReceiver);
        } catch (Exception e) {
        }

    }

    /**
     * 刷新首页小红点
     */
    public void updateUnreadLabel() {
        // Reads the total unread count from the chat manager and touches the view directly, so
        // callers must be on the UI thread, as onResume and the runOnUiThread blocks are; a count
        // of 0 hides the badge with INVISIBLE, which keeps its layout space.
        int count = getUnreadMsgCountTotal();
        if (count > 0) {
            unreadLabel.setText(String.valueOf(count));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            unreadLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新联系人小红点
     */
    public void updateUnreadAddressLable() {
        // Posts its work to the UI thread itself, so it can be called from any thread; this badge
        // only toggles visibility and shows no number, unlike updateUnreadLabel.
        runOnUiThread(new Runnable() {
            public void run() {
                int count = getUnreadAddressCountTotal();
                if (count > 0) {
                    unreadAddressLable.setVisibility(View.VISIBLE);
                } else {
                    unreadAddressLable.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    /**
     * 获取未读申请与通知消息
     *
     * @return
     */
    public int getUnreadAddressCountTotal() {
        // Counts unread invitation and notification records; inviteMessgeDao is created in
        // onCreate after setContentView, so this needs a launch that passed the conflict check.
        int unreadAddressCountTotal = 0;
        unreadAddressCountTotal = inviteMessgeDao.getUnreadMessagesCount();
        return unreadAddressCountTotal;
    }
    /**
     * 获取未读消息数
     *
     * @return
     */
    public int getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    @Override
    protected void onResume() {

        // Badge updates stop once isConflict is set. The message listener added here is removed in
        // onStop, so messages arriving while the activity is stopped do not reach it; the activity
        // is likewise pushed to DemoHelper here and popped in onStop.
        super.onResume();
        getMemerySize();
        if (!isConflict && !isCurrentAccountRemoved) {
            updateUnreadLabel();
            updateUnreadAddressLable();
        }
        DemoHelper.getInstance().pushActivity(MainActivity.this);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        DemoHelper.getInstance().popActivity(MainActivity.this);
        super.onStop();
    }
    /**
     * 按下返回鍵，将应用退到后台
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the whole task to the background instead of finishing, so this
        // activity stays alive; returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    EMMessageListener messageListener = new EMMessageListener() {
        //收到消息
        @Override
        public void onMessageReceived(List<EMMessage> messages) {

            // For each message the notifier is told first, then the sender is stored as a
            // NotKnowUser from the userName and userPic attributes, which default to empty strings
            // when missing; the sender id must parse as a long. One UI refresh follows the whole
            // batch.
            for (EMMessage mEMMessage:messages) {
                DemoHelper.getInstance().getNotifier().onNewMsg(mEMMessage);
                String userName = mEMMessage.getStringAttribute("userName","");
                String userPic = mEMMessage.getStringAttribute("userPic","");
                String hxIdFrom = mEMMessage.getFrom();
                Log.e(TAG,"onMessageReceived-->" + "MainActivity-->userName=" + userName + ",hxIdFrom=" + hxIdFrom
                        + ",userPic=" + userPic);
                NotKnowUser user = new NotKnowUser();
                user.setId(Long.parseLong(hxIdFrom));
                user.setHxname(hxIdFrom);
                user.setName(userName);
                user.setAvatar(userPic);
                SQLUtils.modifyEntity(user);
            }
            refreshUIWithMessage();
        }

        // Command messages and recalls only refresh the UI; read, delivered and changed events are
        // ignored.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Maps an exception type to a string resource: conflict, account_removed and user_forbidden
     * have their own messages, and any other type falls back to the network-error text.
     */
    private int getExceptionMessageId(String exceptionType) {
        if(exceptionType.equals("conflict")) {
            return R.string.connect_conflict;
        } else if (exceptionType.equals("account_removed")) {
            return R.string.em_user_remove;
        } else if (exceptionType.equals("user_forbidden")) {
            return R.string.user_forbidden;
        }
        return R.string.Network_error;
    }

    private void logout() {
        // Logs out through DemoHelper with false and no callback, so nothing here waits for it to
        // finish.
        DemoHelper.getInstance().logout(false,null);
    }

    /**
     * Shows no dialog: it clears the dialog flags, ends every activity tracked by
     * ActivityStackManager and this one, and starts LoginActivity in a fresh task. isConflict is
     * set last so a later onResume skips the badge updates.
     */
    private void showExceptionDialog() {
        exceptionBuilder = null;
        isExceptionDialogShow = false;
        ActivityStackManager.getInstance().killAllActivity();
        finish();
        Intent intent = new Intent(MainActivity.this,LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        isConflict = true;
        EMLog.e(TAG,"---------color conflictBuilder error-->");
    }


    public class MyContactListener implements EMContactListener {
        @Override
        public void onContactAdded(String username) {}
        @Override
        public void onContactDeleted(final String username) {
            runOnUiThread(new Runnable() {
                public void run() {
                    // If the open chat is with the removed contact, a toast names them and the
                    // chat is closed; this block runs on the UI thread, while
                    // updateUnreadAddressLable below posts its own work.
                    if (ChatActivity.activityInstance != null && ChatActivity.activityInstance.toChatUsername != null &&
                            username.equals(ChatActivity.activityInstance.toChatUsername)) {
                        String st10 = getResources().getString(R.string.have_you_removed);
                        Toast.makeText(MainActivity.this, ChatActivity.activityInstance.getToChatUsername() + st10, Toast.LENGTH_LONG)
                                .show();
                        ChatActivity.activityInstance.finish();
                    }
                }
            });
            updateUnreadAddressLable();
        }

        @Override
        public void onContactInvited(String username, String reason) {
        }

        @Override
        public void onFriendRequestAccepted(String username) {
        }

        @Override
        public void onFriendRequestDeclined(String username) {
        }
    }

    public class MyMultiDeviceListener implements EMMultiDeviceListener {

        @Override
        public void onGroupEvent(int operation, String groupId, List<String> usernames) {
            switch (operation){
                case 13://群组被删除
                    // For this operation any open ChatActivity is closed, whichever group groupId
                    // names; other operations and all contact events are ignored.
                    if (ChatActivity.activityInstance != null) {
                        ChatActivity.activityInstance.finish();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onContactEvent(int operation,  String target,  String ext) {

        }
    }

    private  void showExceptionDialogFromIntent(Intent intent) {
        EMLog.e(TAG, "showExceptionDialogFromIntent");
        // The flags are checked in a fixed order and only the first match acts. The first three
        // open the conflict dialog activity only while isExceptionDialogShow is false and leave
        // this activity running; the kicked flags ignore that field and also finish this activity.
        if (!isExceptionDialogShow && intent.getBooleanExtra("conflict", false)) {
            Intent intent1 = new Intent(this, ConfilicDialogActivity.class);
            intent1.setAction("ToConfilicDial");
            startActivity(intent1);
        } else if (!isExceptionDialogShow && intent.getBooleanExtra("account_removed", false)) {
            Intent intent2 = new Intent(this, ConfilicDialogActivity.class);
            intent2.setAction("ToConfilicDial");
            startActivity(intent2);
        } else if (!isExceptionDialogShow && intent.getBooleanExtra("user_forbidden", false)) {
            Intent intent3 = new Intent(this, ConfilicDialogActivity.class);
            intent3.setAction("ToConfilicDial");
            startActivity(intent3);
        }  else if (intent.getBooleanExtra("kicked_by_change_password", false) || intent.getBooleanExtra("kicked_by_another_device", false)) {
            finish();
            Intent intent4 = new Intent(this, ConfilicDialogActivity.class);
            intent4.setAction("ToConfilicDial");
            startActivity(intent4);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // An intent delivered to the running instance goes through the same checks as the launch
        // intent.
        super.onNewIntent(intent);
        showExceptionDialogFromIntent(intent);
    }

    private void registerInternalDebugReceiver() {
        // Any local broadcast whose action is the package name plus .em_internal_debug logs out;
        // on success the activity finishes and opens LoginActivity on the UI thread, while
        // progress and errors are ignored.
        internalDebugReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DemoHelper.getInstance().logout(false,new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                finish();
                                startActivity(new Intent(MainActivity.this,LoginActivity.class));
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                });
            }
        };
        IntentFilter filter = new IntentFilter(getPackageName() + ".em_internal_debug");
        LocalBroadcastManager.getInstance(this).registerReceiver(internalDebugReceiver, filter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
                                           @android.support.annotation.NonNull int[] grantResults) {
        // super hands the answer on to the tab fragment that asked (PersonFragment).
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same results also go to PermissionsManager, which issued the request in
        // requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Empty; onCreate calls it before the conflict check, and it has no effect.
     */
    private void inittEST() {
    }
}
