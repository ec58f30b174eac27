/*
 * Shows a feed of friends' posts in a pull-to-refresh list whose first row is always a header
 * built from the launching intent, and lets the user like posts, follow authors, comment, reply,
 * delete comments and change the header's cover image. Each server call puts its parameters in an
 * inner map encoded by getEncRSAStr, wraps that with the stored token into a JSON body, runs on
 * the io scheduler and handles the reply on the main thread. Steps that span screens share fields
 * such as writeItemPosition, plItemPosition and the comment parameters. Handler messages 0, 1 and
 * 3 start sending a comment, saving an uploaded cover and uploading a picked file.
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
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.FriendDyItemAdapter;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.FriendDyItemEntity;
import com.hq128.chatuidemo.entity.UpLoadImgEntity;
import com.hq128.chatuidemo.entity.ZanEntity;
import com.hq128.chatuidemo.utils.CommentActivity;
import com.hq128.chatuidemo.utils.DisplayUtils;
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
 * Acts as the single click and long-click listener for the adapter rows and the image-source
 * chooser, telling views apart by id and reading list positions from their tags.
 */
public class FriendsDynamicsActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private String TAG = "FriendsDynamics";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.fiendDyItemRec)
    RecyclerView fiendDyItemRec;
    @BindView(R.id.fiendDyTwink)
    RefreshLayout fiendDyTwink;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private FriendDyItemAdapter friendDyItemAdapter;
    /**
     * Last requested page, starting at 1. Refresh and the broadcast reset it to 1. Load-more
     * raises it before the request and lowers it again when that request fails, so a failed third
     * page puts it back to 2.
     */
    private int page;
    /**
     * Holds whichever dialog was shown last. The chooser, the delete confirmation and
     * popCommentDialog all write here, so the cancel click and the picker result dismiss the
     * current one.
     */
    private BaseDialog dialog;

    private String token;
    private String hxname;
    /**
     * Backing list given to the adapter. Every rebuild clears it and puts headerItemEntity at
     * index 0 before the posts, which is why index 0 is treated as the header when the cover
     * changes.
     */
    private List<FriendDyItemEntity.DataBean> friendsDyEntities;
    /**
     * Posts loaded so far. A full load replaces it with the server's list, and each load-more page
     * is appended to it before friendsDyEntities is rebuilt from it.
     */
    private List<FriendDyItemEntity.DataBean> dataBeanList;
    private String nickName;
    private String headImg;
    private String jjStr;
    /**
     * Synthetic first row holding the user's name, intro, avatar and, in its address field, the
     * cover image. The same object is reused on every rebuild, so edits to it survive reloads.
     */
    private FriendDyItemEntity.DataBean headerItemEntity;
    @BindView(R.id.rePlaceImgView)
    ImageView rePlaceImgView;
    private String topImg;
    //发送评论时需要的参数
    private String userIdc;
    private String t_idc;
    private String usernamec;
    private String toidc;
    private String tonamec;


    /**
     * A broadcast with this action reloads the feed from page 1 and rebuilds the list, the same as
     * a pull-to-refresh.
     */
    private BroadcastReceiver reciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "UPDATEFRIENDDYITEMACTION":
                    page = 1;
                    initGetFriendDyItemData(page);

                    break;
            }
        }
    };
    /**
     * True only until the first list request. That request alone shows the blocking progress
     * dialog; later ones rely on the refresh header.
     */
    private boolean isFirst;
    /**
     * Holds "0" for a comment on a post and "1" for a reply to a comment. It is empty until such a
     * click, and initSendComment adds the type field only when it is non-empty.
     */
    private String commentType;
    /**
     * Passed to the picker as its preselection. The result in onActivityResult goes into a local
     * list of the same name, not into this field.
     */
    private List<LocalMedia> selectList;
    private Handler handler;
    /**
     * Full address of the uploaded cover. It is built from a fixed base and the server's relative
     * path in handler case 1, and written into the header row once the profile update succeeds.
     */
    private String headImgPath;
    private int writeItemPosition;//所要操作的朋友圈item的position
    private String commentTag;//评论
    private String nameTag;

    /**
     * Order matters here. Intent extras are read before initView builds the header row from them.
     * Views are bound before the title, handler and adapter touch them. The receiver is registered
     * before the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirst = true;
        commentType = "";
        selectList = new ArrayList<>();
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");
        getIntentData();
        setContentView(R.layout.activity_friends_dynamics);
        ButterKnife.bind(this);
        initRegisterBroad();
        initTitle();
        initHandler();
        initView();
        page = 1;
        initGetFriendDyItemData(page);
    }

    /**
     * The handler is made on the main thread with the no-argument constructor, so every message
     * runs there. Case 0 sends a comment text, case 1 receives the uploaded cover's relative path,
     * and case 3 receives a local file path to upload.
     */
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        String comment = (String) msg.obj;
                        initSendComment(comment);// 评论
                        break;
                    case 1:
                        String headImgPathSub = (String) msg.obj;
                        // The full address is kept for the header row, while only the relative
                        // path goes to the server in initStartUpImg.
                        headImgPath = "http://app.example/" + headImgPathSub;
                        initStartUpImg(headImgPathSub);
                        break;
                    case 3:
                        String path = (String) msg.obj;
                        initUploadPicture(path);
                        break;
                }

            }
        };
    }

    /**
     * Paired with unregisterReceiver in onDestroy. Registering or unregistering must stay
     * balanced, or unregister throws for a receiver that was never registered.
     */
    private void initRegisterBroad() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("UPDATEFRIENDDYITEMACTION");
        registerReceiver(reciver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver);
    }

    /**
     * Loads one page and replaces the whole list with the header plus that page. An empty body, a
     * null entity, a non-success status, null data or a network error all still leave the header
     * row, so it never disappears.
     */
    private void initGetFriendDyItemData(int page) {
        Map<String, Object> fmap = new HashMap<>();
        if (isFirst) {
            isFirst = false;
            showProgress(getString(R.string.loadingstr));
        }
        // The inner map carries the page number and the current user's id. getEncRSAStr turns it
        // into the string sent under key data beside the token.
        fmap.put("page", page);
        fmap.put("hxname", hxname);

        String initFBStr = getEncRSAStr(fmap);

        // The same pattern is used by every request here: inner map, encoded string, outer map
        // with token, Gson JSON, then a UTF-8 JSON request body.
        Map<String, Object> dmap = new HashMap<>();
        dmap.put("data", initFBStr);
        dmap.put("token", token);
        String initFBjson = new Gson().toJson(dmap);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initFBjson);

        Log.e(TAG, ",initFBMap=" + fmap.toString() + ",encRSAStr=" + initFBStr);
        // subscribeOn puts the network call on the io scheduler, and observeOn brings the
        // callbacks back to the main thread. The callbacks need the main thread because they
        // change the adapter's list and views.
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).trend_list(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initFBd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                // Both the progress dialog and the refresh header are closed first, so they stop
                // whatever the reply holds.
                dismissProgress();
                fiendDyTwink.finishRefreshing();
                Log.e(TAG, "initFBs0=" + s);
                if (s != null && !(TextUtils.isEmpty(s))) {
                    FriendDyItemEntity friendDyItemEntity = new Gson().fromJson(s, FriendDyItemEntity.class);
                    if (friendDyItemEntity != null) {
                        int status = friendDyItemEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // dataBeanList now refers to the server's list itself, so later
                            // load-more pages are appended to this same list.
                            dataBeanList = friendDyItemEntity.getData();
                            if (dataBeanList != null) {
                                if (dataBeanList.size() > 0) {
                                    friendsDyEntities.clear();
                                    friendsDyEntities.add(headerItemEntity);
                                    friendsDyEntities.addAll(dataBeanList);
                                    friendDyItemAdapter.notifyDataSetChanged();
                                } else {
                                    friendsDyEntities.clear();
                                    friendsDyEntities.add(headerItemEntity);
                                    friendDyItemAdapter.notifyDataSetChanged();
                                }
                            } else {
                                friendsDyEntities.clear();
                                friendsDyEntities.add(headerItemEntity);
                                friendDyItemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            friendsDyEntities.clear();
                            friendsDyEntities.add(headerItemEntity);
                            friendDyItemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        friendsDyEntities.clear();
                        friendsDyEntities.add(headerItemEntity);
                        friendDyItemAdapter.notifyDataSetChanged();
                    }
                } else {
                    friendsDyEntities.clear();
                    friendsDyEntities.add(headerItemEntity);
                    friendDyItemAdapter.notifyDataSetChanged();
                }
            }

            // A failed refresh also reduces the feed to the header row alone.
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                fiendDyTwink.finishRefreshing();
                friendsDyEntities.clear();
                friendsDyEntities.add(headerItemEntity);
                friendDyItemAdapter.notifyDataSetChanged();
                dismissProgress();
                Log.e(TAG, "initFBe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initFBonComplete");
            }
        });
    }

    /**
     * Only an intent with action indexToFriendsDy supplies the header data. Any other launch
     * leaves nickName, headImg, jjStr and topImg null, and the header row is then built from
     * nulls.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !(action.isEmpty())) {
            if (action.equals("indexToFriendsDy")) {
                nickName = intent.getStringExtra("nickName");
                headImg = intent.getStringExtra("headImg");
                jjStr = intent.getStringExtra("jjStr");
                topImg = intent.getStringExtra("topImg");
                Log.e("FriendsDynamics", "name1=" + nickName + ",jjstr1=" + jjStr + ",headImgPath1=" + headImg + ",topImg=" + topImg);
            }
        }
    }

    /**
     * The left icon closes the screen. The right icon opens SendDyActivity through the base
     * class's goActivity.
     */
    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.setRightImageResource(R.drawable.btn_fabiao);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(SendDyActivity.class);
            }
        });
    }

    /**
     * Sets up the refresh layout with a header and a loading footer and turns on refresh and
     * load-more. It then builds the header row from the intent extras and hands the list to the
     * adapter, with this activity as click and long-click listener.
     */
    private void initView() {
        headView = new SinaRefreshView(this);
        fiendDyTwink.setEnableRefresh(false);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        fiendDyTwink.setHeaderView(headView);
        fiendDyTwink.setBottomView(buttonLoadView);
        fiendDyTwink.setEnableLoadmore(true, false, null, null);
        fiendDyTwink.setEnableRefresh(true);
        fiendDyItemRec.setLayoutManager(new LinearLayoutManager(FriendsDynamicsActivity.this));

        friendsDyEntities = new ArrayList<>();
        headerItemEntity = new FriendDyItemEntity.DataBean();
        headerItemEntity.setName(nickName);
        headerItemEntity.setCont(jjStr);
        headerItemEntity.setHeadimg(headImg);
        headerItemEntity.setAddress(topImg);
        friendsDyEntities.add(headerItemEntity);
        // Later updates change friendsDyEntities in place and call notifyDataSetChanged; no new
        // adapter is made.
        friendDyItemAdapter = new FriendDyItemAdapter(this, friendsDyEntities);
        friendDyItemAdapter.setOnClickListener(this);
        friendDyItemAdapter.setOnLongClickListener(this);
        fiendDyItemRec.setAdapter(friendDyItemAdapter);

        // Refresh restarts from page 1 and replaces the list. Load-more asks for the next page and
        // appends it.
        fiendDyTwink.setOnRefreshListener(new RefLisAdapter() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initGetFriendDyItemData(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The field is raised before the call, for example from 2 to 3. If the request
                // fails, initGetFriendDyMoreItemData sets it back to 2.
                page = page + 1;
                initGetFriendDyMoreItemData(page);
            }
        });
    }


    /**
     * Shows a non-cancelable dialog from layout_comment with a fixed message. Both of its buttons
     * only dismiss it, and it replaces whatever dialog the shared field held.
     */
    public void popCommentDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.layout_comment)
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
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the next page with the same request as a full load. On success it appends the new
     * posts to dataBeanList and rebuilds the list as the header plus all posts.
     */
    private void initGetFriendDyMoreItemData(int page) {
        Map<String, Object> fmap = new HashMap<>();
        fmap.put("page", page);
        fmap.put("hxname", hxname);
        String initFBStr = getEncRSAStr(fmap);
        Map<String, Object> dmap = new HashMap<>();
        dmap.put("data", initFBStr);
        dmap.put("token", token);
        String initFBjson = new Gson().toJson(dmap);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initFBjson);
        Log.e(TAG, ",initFBMap=" + fmap.toString() + ",encRSAStr=" + initFBStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).trend_list(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initFBd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                fiendDyTwink.finishLoadmore();
                Log.e(TAG, "initFBs0=" + s);
                if (s != null && !(TextUtils.isEmpty(s))) {
                    FriendDyItemEntity friendDyItemEntity = new Gson().fromJson(s, FriendDyItemEntity.class);
                    if (friendDyItemEntity != null) {
                        int status = friendDyItemEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<FriendDyItemEntity.DataBean> moreDataList = friendDyItemEntity.getData();
                            // An empty or missing page leaves both the list and the page counter
                            // unchanged.
                            if (moreDataList != null && moreDataList.size() > 0) {
                                // 追加下一页数据
                                if (dataBeanList == null) {
                                    dataBeanList = new ArrayList<>();
                                }
                                dataBeanList.addAll(moreDataList);
                                friendsDyEntities.clear();
                                friendsDyEntities.add(headerItemEntity);
                                friendsDyEntities.addAll(dataBeanList);
                                friendDyItemAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Here page is the parameter and the left side is the field. The field
                            // goes back to one less than the requested page, so if page 3 fails,
                            // the next load-more asks for 3 again.
                            FriendsDynamicsActivity.this.page = page - 1;
                        }
                    } else {
                        // An empty body or null entity shrinks the feed to the header row. A
                        // non-success status instead keeps the rows already shown.
                        friendsDyEntities.clear();
                        friendsDyEntities.add(headerItemEntity);
                        friendDyItemAdapter.notifyDataSetChanged();
                    }
                } else {
                    friendsDyEntities.clear();
                    friendsDyEntities.add(headerItemEntity);
                    friendDyItemAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                fiendDyTwink.finishLoadmore();
                dismissProgress();
                FriendsDynamicsActivity.this.page = page - 1;
                Log.e(TAG, "initFBe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initFBonComplete");
            }
        });
    }

    /**
     * Rows pass their position in view tags keyed by the view id. The position indexes
     * friendsDyEntities directly, where index 0 is the header row.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.firendItemCircleView:
                int circleViewPosition = (int) view.getTag(R.id.firendItemCircleView);
                FriendDyItemEntity.DataBean dataBeanC = friendsDyEntities.get(circleViewPosition);
                if (dataBeanC != null) {
                    String usernameC = dataBeanC.getUserid();
                    if (!usernameC.equals(hxname)) {//自己的头像不跳转详情
                        Intent intent = new Intent(this, NearByFreDetailActivity.class);
                        intent.setAction("FriendDyToNearBy");
                        intent.putExtra("username", usernameC);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.firendItemWholeLinear:
                int wholeLinearPosition = (int) view.getTag(R.id.firendItemWholeLinear);
                initGoDetailAct(wholeLinearPosition);
                break;
            case R.id.firendZanImg:
                int zanItemPosition = (int) view.getTag(R.id.firendZanImg);
                initZan(zanItemPosition);// 朋友圈点赞
                break;
            case R.id.firendWriteImg:
                // Stores the post position and the comment parameters before opening
                // CommentActivity. The typed text arrives in onActivityResult and is sent with
                // these values, so nothing may change them in between.
                writeItemPosition = (int) view.getTag(R.id.firendWriteImg);
                FriendDyItemEntity.DataBean dataBeanW = friendsDyEntities.get(writeItemPosition);
                // Slides the image view up by 60 dp while the comment screen is open.
                // onActivityResult slides it back to 0 on every return, including a cancel.
                ViewCompat.animate(rePlaceImgView).translationY(-DisplayUtils.dip2px(FriendsDynamicsActivity.this, 60)).setDuration(300).start();
                commentTag = "comment";
                nameTag = "";
                commentType = "0";
                usernamec = PreferenceUtils.getString(FriendsDynamicsActivity.this, "NICKNAME");
                userIdc = PreferenceUtils.getString(FriendsDynamicsActivity.this, "HXNAME");
                t_idc = dataBeanW.getId();
                toidc = dataBeanW.getUserid();
                tonamec = dataBeanW.getName();
                startActivityForResult(new Intent(this, CommentActivity.class), Constant.MYVALUECOMMENTREQUESTCODE);
                break;
            case R.id.friendattImg:
                int attItemPosition = (int) view.getTag(R.id.friendattImg);
                initGZ(attItemPosition);
                break;
            case R.id.meCircleView:
                Intent intent = new Intent(this, NearByFreDetailActivity.class);
                intent.setAction("FrienMedDyToNearBy");
                intent.putExtra("username", hxname);
                startActivity(intent);
                break;
            case R.id.meBgImg:
                initCheckPermission();
                break;
            // A view with this id carries the post position in its plain tag and the comment's
            // index within that post under this same value as key. A tap sets up a reply to that
            // comment's author with type "1".
            case 0xffe00000:
                writeItemPosition = (int) view.getTag();
                plItemPosition = (int) view.getTag(0xffe00000);
                FriendDyItemEntity.DataBean dataBeanC2E = friendsDyEntities.get(writeItemPosition);
                FriendDyItemEntity.DataBean.CommentBean commentBean = dataBeanC2E.getComment().get(plItemPosition);
                ViewCompat.animate(rePlaceImgView).translationY(-DisplayUtils.dip2px(FriendsDynamicsActivity.this, 60)).setDuration(300).start();
                commentTag = "reply";
                nameTag = "";
                commentType = "1";
                usernamec = PreferenceUtils.getString(FriendsDynamicsActivity.this, "NICKNAME");
                userIdc = PreferenceUtils.getString(FriendsDynamicsActivity.this, "HXNAME");
                t_idc = dataBeanC2E.getId();
                toidc = commentBean.getUserid();//被回复者id
                tonamec = commentBean.getUsername();
                Intent commentIntentC2E = new Intent(this, CommentActivity.class);
                // Only replies pass the target name to CommentActivity; plain comments start it
                // without extras.
                commentIntentC2E.putExtra("toUserName", tonamec);
                startActivityForResult(commentIntentC2E, Constant.MYVALUECOMMENTREQUESTCODE);
                break;
            // Dismisses whichever dialog the shared field holds, normally the image-source chooser
            // that registered this listener.
            case R.id.cancelTextView:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;

            case R.id.cameraTextView:
                initOpenCamera();
                break;
            case R.id.albumTextView:
                initOpenAlbum();
                break;
        }
    }

    /**
     * The tapped row's bean travels to FriendDyDetailTwoActivity as an extra. Tapping the header
     * row would pass headerItemEntity.
     */
    private void initGoDetailAct(int wholeLinearPosition) {
        FriendDyItemEntity.DataBean dataBeanW = friendsDyEntities.get(wholeLinearPosition);
        if (dataBeanW != null) {
            Intent intent = new Intent(this, FriendDyDetailTwoActivity.class);
            intent.setAction("FriendDyToDetailTwo");
            intent.putExtra("friendDyItemEntity", dataBeanW);
            startActivity(intent);
        }
    }

    /**
     * 检测权限
     */
    private void initCheckPermission() {
        // Without storage permission it asks with request code 106 and returns. The grant callback
        // calls this method again, which then reaches the else branch. That branch clears the
        // picture selector's cache and shows the chooser.
        int checkStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(FriendsDynamicsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 106);
        } else {
            PictureFileUtils.deleteCacheDirFile(this);
            initSelectHeadImg();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or a callback for another code, does nothing. The user has to tap the cover
        // again.
        if (requestCode == 106 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initCheckPermission();
        }
    }

    /**
     * 背景图选择
     */
    private void initSelectHeadImg() {
        // The bottom sheet's album, camera and cancel views all route to this activity's onClick,
        // which tells them apart by id.
        dialog = new BaseDialog.Builder(FriendsDynamicsActivity.this)
                .setContentView(R.layout.selectheadimg_layout)
                .setCancelable(true)
                .fullWidth()
                .formBottom(true)
                .show();
        TextView albumTextView = dialog.getView(R.id.albumTextView);
        albumTextView.setOnClickListener(this);
        TextView cameraTextView = dialog.getView(R.id.cameraTextView);
        cameraTextView.setOnClickListener(this);
        TextView cancelTextView = dialog.getView(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
    }

    /**
     * 打开相机
     */
    private void initOpenCamera() {
        // A camera capture is cropped to a square and compressed. onActivityResult forwards only a
        // compressed path, so compression must stay on for the upload to start.
        PictureSelector.create(FriendsDynamicsActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .enableCrop(true)//是否裁剪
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
                .selectionMedia(selectList)
                .previewEggs(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 打开相册
     */
    private void initOpenAlbum() {
        // A gallery pick uses the same single-image, square-crop and compression settings, with
        // four thumbnails per row. Its result also comes back under CHOOSE_REQUEST.
        PictureSelector.create(FriendsDynamicsActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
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
                .selectionMedia(selectList)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Saves the uploaded cover as the user's profile thumb and closes the progress dialog that
     * initUploadPicture left open. On success it writes headImgPath into the header row and
     * broadcasts two update actions so other screens can reload user info.
     */
    private void initStartUpImg(String headImgPathSub) {
        // The token is read fresh from preferences here, while the other calls use the copy read
        // in onCreate.
        String tokenStr = PreferenceUtils.getString(this, "TOKEN");
        Map<String, Object> fmap = new HashMap<>();
        fmap.put("thumb", headImgPathSub);
        fmap.put("id", hxname);
        String initFBStr = getEncRSAStr(fmap);
        Map<String, Object> dmap = new HashMap<>();
        dmap.put("data", initFBStr);
        dmap.put("token", tokenStr);
        String initFBjson = new Gson().toJson(dmap);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), initFBjson);
        Log.e(TAG, ",initStartUpImgMap=" + fmap.toString() + ",encRSAStr=" + initFBStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).user_edit(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initStartUpImgd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String upheadImgS) {
                Log.e(TAG, "initStartUpImgs0=" + upheadImgS);
                dismissProgress();
                if (upheadImgS != null && !(TextUtils.isEmpty(upheadImgS))) {
                    UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(upheadImgS, UpLoadImgEntity.class);
                    if (upLoadImgEntity != null) {
                        int status = upLoadImgEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // Index 0 is always the header row in this list, and its address field
                            // holds the cover shown on top.
                            FriendDyItemEntity.DataBean userDataBeanS = friendsDyEntities.get(0);
                            userDataBeanS.setAddress(headImgPath);
                            friendsDyEntities.set(0, userDataBeanS);

                            friendDyItemAdapter.notifyDataSetChanged();

                            sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                            sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                        } else {
                            handResponse(status);
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Uploads the local file as multipart field file. On success it posts the server's relative
     * image path as handler message 1 and leaves the progress dialog open for initStartUpImg to
     * close. Every failure branch closes the dialog here.
     */
    private void initUploadPicture(String path) {
        showProgress(getString(R.string.uploadingstr));
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        Log.e(TAG, "path=" + path);
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class).initUploadPicture(part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        Log.e(TAG, "d=" + d.toString());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull String s) {
                        Log.e(TAG, "s=" + s);
                        // The reply is parsed without an empty-body check. A null entity only
                        // closes the progress dialog.
                        UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(s, UpLoadImgEntity.class);
                        if (upLoadImgEntity != null) {
                            int status = upLoadImgEntity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                UpLoadImgEntity.DataBean dataBean = upLoadImgEntity.getData();
                                if (dataBean != null) {
                                    String netImgPath = dataBean.getImg();
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = netImgPath;
                                    handler.sendMessage(message);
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
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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

    /**
     * Posts the comment text with the parameters stored by the click. On success it builds a
     * CommentBean locally with the server's id and appends it to the post at writeItemPosition
     * instead of reloading the feed.
     */
    private void initSendComment(String comment) {
        Map<String, Object> sendComment = new HashMap<>();
        sendComment.put("username", usernamec);
        sendComment.put("userId", userIdc);
        sendComment.put("t_id", t_idc);//动态id
        sendComment.put("cont", comment);
        sendComment.put("toid", toidc);//是给哪个用户
        sendComment.put("toname", tonamec);
        // commentType stays "" until a write or reply click; while it is empty the server gets no
        // type field.
        if (commentType != null && !commentType.isEmpty() && !(commentType.equals(""))) {
            sendComment.put("type", commentType);
        }
        String sendComStr = getEncRSAStr(sendComment);
        Map<String, Object> dsendComment = new HashMap<>();
        dsendComment.put("datas", sendComStr);
        dsendComment.put("token", token);
        String sendComjson = new Gson().toJson(dsendComment);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendComjson);
        Log.e(TAG, ",initSendCommentMap=" + sendComment.toString() + ",encRSAStr=" + sendComStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).comment(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initSendCommentd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initSendComments0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    dismissProgress();
                    return;
                }
                // The reply has the same shape as a like reply, so ZanEntity is reused, and its
                // data id becomes the new comment's id.
                ZanEntity zanEntity = new Gson().fromJson(s, ZanEntity.class);
                if (zanEntity != null) {
                    int status = zanEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        FriendDyItemEntity.DataBean dataBeanS = friendsDyEntities.get(writeItemPosition);
                        List<FriendDyItemEntity.DataBean.CommentBean> dataBeanSList = dataBeanS.getComment();
                        FriendDyItemEntity.DataBean.CommentBean commentBean = new FriendDyItemEntity.DataBean.CommentBean();
                        commentBean.setUsername(usernamec);
                        commentBean.setUserid(userIdc);
                        commentBean.setId(zanEntity.getData().getId());
                        commentBean.setCont(comment);
                        // Type "1" marks a reply, and any other non-empty value becomes "0". The
                        // target id and name are stored only when a type was set.
                        if (commentType != null && !commentType.isEmpty() && !(commentType.equals(""))) {
                            if (commentType.equals("1")) {
                                commentBean.setType("1");
                            } else {
                                commentBean.setType("0");
                            }
                            commentBean.setToid(toidc);
                            commentBean.setToname(tonamec);
                        } else {//commentType为空，为评论;type为0
                            commentBean.setType("0");
                        }
                        // The list is set back on the bean, and the bean is put back at its
                        // position, before the adapter is told to redraw.
                        dataBeanSList.add(commentBean);
                        dataBeanS.setComment(dataBeanSList);
                        friendsDyEntities.set(writeItemPosition, dataBeanS);

                        friendDyItemAdapter.notifyDataSetChanged();
                    } else {
                        handResponse(status);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initSendCommente=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initSendCommentComplete");
            }
        });
    }

    /**
     * Handles results from both CommentActivity and the picture selector. The slide-back of the
     * image view runs before the result check, so a cancelled comment also restores it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(getClass().getName(), "onActivityResultrequestCode == " + requestCode);
        ViewCompat.animate(rePlaceImgView).translationY(0).setDuration(300).start();
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constant.MYVALUECOMMENTREQUESTCODE) {//评论返回
            // Comments and replies post the same message. The difference lies only in the fields
            // set at click time.
            String comment = data.getStringExtra("comment");
            Log.e(TAG, "commentresult=" + comment);
            if (commentTag.equals("comment")) {
                Message message = Message.obtain();
                message.obj = comment;
                message.what = 0;
                handler.sendMessage(message);
            } else if (commentTag.equals("reply")) {
                Message message = Message.obtain();
                message.obj = comment;
                message.what = 0;
                handler.sendMessage(message);
            }
        }
        // The picked image is forwarded only when the selector reports it compressed. It goes out
        // as handler message 3 with the compressed file's path.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                if (media != null && media.isCompressed()) {
                    String compressPath = media.getCompressPath();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = compressPath;
                    handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * 点赞
     */
    private void initZan(int zanItemPosition) {
        // A zanid of 0 means the user has not liked the post. It is compared as a string, so any
        // other value, such as a stored like id 42, leads to unliking.
        FriendDyItemEntity.DataBean zanDataBean = friendsDyEntities.get(zanItemPosition);
        if ((zanDataBean.getZanid()+"").equals("0")) {//没点赞
            initStartZan(zanItemPosition, zanDataBean);
        } else {//点过
            initQXStartZan(zanItemPosition, zanDataBean);
        }
    }

    /**
     * Removes the like identified by the stored zanid. On success the count string is parsed and
     * lowered by one, for example "5" to "4", and zanid is reset to 0 so the next tap likes again.
     */
    private void initQXStartZan(int zanItemPosition, FriendDyItemEntity.DataBean zanDataBean) {
        Map<String, Object> sendZan = new HashMap<>();
        sendZan.put("t_id", zanDataBean.getId());
        sendZan.put("id", zanDataBean.getZanid());
        String sendZanStr = getEncRSAStr(sendZan);
        Map<String, Object> dsendZan = new HashMap<>();
        dsendZan.put("datas", sendZanStr);
        dsendZan.put("token", token);
        String sendZanjson = new Gson().toJson(dsendZan);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendZanjson);
        Log.e(TAG, ",initZanMap=" + sendZan.toString() + ",encRSAStr=" + sendZanStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).qxzan(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initZand=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initZans0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    dismissProgress();
                    return;
                }
                ZanEntity zanEntity = new Gson().fromJson(s, ZanEntity.class);
                if (zanEntity != null) {
                    int status = zanEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {

                        // The count is stored as a string and must hold a whole number for
                        // parseInt.
                        int zanNum = Integer.parseInt(zanDataBean.getZan());
                        zanNum = zanNum - 1;
                        zanDataBean.setZan(zanNum + "");
                        zanDataBean.setZanid(0);
                        friendsDyEntities.set(zanItemPosition, zanDataBean);

                        friendDyItemAdapter.notifyDataSetChanged();
                    } else {
                        handResponse(status);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initZane=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initZanonComplete");
            }
        });

    }

    /**
     * 点赞
     */
    private void initStartZan(int zanItemPosition, FriendDyItemEntity.DataBean zanDataBean) {
        // Likes the post for the current user. The server's returned id is parsed to int and
        // stored as zanid, which initZan later checks and initQXStartZan sends back, and the count
        // rises by one, for example "4" to "5".
        Map<String, Object> sendZan = new HashMap<>();
        sendZan.put("userId", hxname);
        sendZan.put("t_id", zanDataBean.getId());
        String sendZanStr = getEncRSAStr(sendZan);
        Map<String, Object> dsendZan = new HashMap<>();
        dsendZan.put("datas", sendZanStr);
        dsendZan.put("token", token);
        String sendZanjson = new Gson().toJson(dsendZan);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendZanjson);
        Log.e(TAG, ",initZanMap=" + sendZan.toString() + ",encRSAStr=" + sendZanStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).zan(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initZand=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initZans0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    dismissProgress();
                    return;
                }
                ZanEntity zanEntity = new Gson().fromJson(s, ZanEntity.class);
                if (zanEntity != null) {
                    int status = zanEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        ZanEntity.DataBean zanDataBeanS = zanEntity.getData();
                        // With no data in the reply, the row stays unchanged even though the
                        // status was successful.
                        if (zanDataBeanS != null) {
                            String zanId = zanDataBeanS.getId();
                            int zanNum = Integer.parseInt(zanDataBean.getZan());
                            zanNum = zanNum + 1;
                            zanDataBean.setZanid(Integer.parseInt(zanId));
                            zanDataBean.setZan(zanNum + "");
                            friendsDyEntities.set(zanItemPosition, zanDataBean);

                            friendDyItemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        handResponse(status);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initZane=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initZanonComplete");
            }
        });
    }

    /**
     * A gz of 0 means the author is not followed; any other value leads to unfollowing.
     */
    private void initGZ(int attItemPosition) {
        FriendDyItemEntity.DataBean dataBean = friendsDyEntities.get(attItemPosition);
        int gzInt = dataBean.getGz();
        if (gzInt == 0) {//加关注
            initStartGZ(attItemPosition);
        } else {
            initStartQXGZ(attItemPosition);
        }
    }

    /**
     * 加关注
     */
    private void initStartGZ(int attItemPosition) {
        // Follows the post's author. Follow and unfollow send the same user id and author id and
        // differ only in the endpoint. On success gz goes from 0 to 1.
        FriendDyItemEntity.DataBean attDataBean = friendsDyEntities.get(attItemPosition);
        Map<String, Object> sendAtt = new HashMap<>();
        sendAtt.put("userId", hxname);
        sendAtt.put("gid", attDataBean.getUserid());
        String sendAttStr = getEncRSAStr(sendAtt);
        Map<String, Object> dsendAtt = new HashMap<>();
        dsendAtt.put("datas", sendAttStr);
        dsendAtt.put("token", token);
        String sendAttjson = new Gson().toJson(dsendAtt);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendAttjson);
        Log.e(TAG, ",initStartGZMap=" + sendAtt.toString() + ",encRSAStr=" + sendAttStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).gz(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initStartGZd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initStartGZs0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    dismissProgress();
                    return;
                }
                ZanEntity zanEntity = new Gson().fromJson(s, ZanEntity.class);
                if (zanEntity != null) {
                    int status = zanEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        int gz = attDataBean.getGz();
                        attDataBean.setGz(gz + 1);
                        // Only this row's gz changes. Other posts by the same author keep their
                        // old value until the next reload.
                        friendsDyEntities.set(attItemPosition, attDataBean);
                        friendDyItemAdapter.notifyDataSetChanged();
                    } else {
                        handResponse(status);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initStartGZe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initStartGZComplete");
            }
        });
    }

    /**
     * 取消关注
     */
    private void initStartQXGZ(int attItemPosition) {
        // Unfollows the post's author with the same payload as a follow.
        FriendDyItemEntity.DataBean attDataBean = friendsDyEntities.get(attItemPosition);
        Map<String, Object> sendAtt = new HashMap<>();
        sendAtt.put("userId", hxname);
        sendAtt.put("gid", attDataBean.getUserid());
        String sendAttStr = getEncRSAStr(sendAtt);
        Map<String, Object> dsendAtt = new HashMap<>();
        dsendAtt.put("datas", sendAttStr);
        dsendAtt.put("token", token);
        String sendAttjson = new Gson().toJson(dsendAtt);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendAttjson);
        Log.e(TAG, ",initStartGZMap=" + sendAtt.toString() + ",encRSAStr=" + sendAttStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).qxgz(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initStartGZd=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initStartGZs0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    dismissProgress();
                    return;
                }
                ZanEntity zanEntity = new Gson().fromJson(s, ZanEntity.class);
                if (zanEntity != null) {
                    int status = zanEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        // Success sets gz to 0 instead of subtracting, so the next tap follows
                        // again.
                        attDataBean.setGz(0);
                        friendsDyEntities.set(attItemPosition, attDataBean);
                        friendDyItemAdapter.notifyDataSetChanged();
                    } else {
                        handResponse(status);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initStartGZe=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initStartGZComplete");
            }
        });
    }

    /**
     * Index of the tapped comment within the post at writeItemPosition. It is set by a reply tap
     * or a long press, and read again when a deletion reply arrives.
     */
    private int plItemPosition;

    /**
     * 评论列表长按删除
     */
    @Override
    public boolean onLongClick(View view) {
        // Returns true for every long press, consuming it. Only comment views with the special id
        // open the delete confirmation.
        Log.e(TAG, "onLongClick0");
        switch (view.getId()) {
            case 0xffe00000:
                Log.e(TAG, "onLongClick1");
                writeItemPosition = (int) view.getTag();
                plItemPosition = (int) view.getTag(0xffe00000);
                FriendDyItemEntity.DataBean dataBeanC2EE = friendsDyEntities.get(writeItemPosition);
                FriendDyItemEntity.DataBean.CommentBean commentBeanC2EE = dataBeanC2EE.getComment().get(plItemPosition);
                // The comment id is captured now in a local used by the confirm button. The
                // positions stay in fields that are read again when the server answers.
                String commentIdC2EE = commentBeanC2EE.getId();
                dialog = new BaseDialog.Builder(FriendsDynamicsActivity.this)
                        .setContentView(R.layout.base_dialog)
                        .setCancelable(false)
                        .addDefaultAnimation()
                        .show();
                TextView cancelText = dialog.getView(R.id.cacelText);
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                TextView contentText = dialog.getView(R.id.contentText);
                contentText.setText("确定要删除此留言吗？");
                TextView confirmText = dialog.getView(R.id.confirmText);
                confirmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        initStartDeletPl(commentIdC2EE);//删除评论列表
                    }
                });
                break;
        }
        Log.e(TAG, "onLongClick2");
        return true;
    }

    /**
     * 删除评论
     */
    private void initStartDeletPl(String commentId) {
        // Deletes a comment by id for the current user. On success it removes the entry at
        // plItemPosition from the post at writeItemPosition, using the field values at the moment
        // the reply arrives, so a tap in between changes which entry is removed.
        Map<String, Object> sendDeletPl = new HashMap<>();
        sendDeletPl.put("hxname", hxname);
        sendDeletPl.put("id", commentId);
        String sendAttStr = getEncRSAStr(sendDeletPl);
        Map<String, Object> dsendDeletPl = new HashMap<>();
        dsendDeletPl.put("datas", sendAttStr);
        dsendDeletPl.put("token", token);
        String sendDeletPljson = new Gson().toJson(dsendDeletPl);
        RequestBody freBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendDeletPljson);
        Log.e(TAG, ",initStartDeletPlMap=" + sendDeletPl.toString() + ",encRSAStr=" + sendAttStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class).del_comment(freBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                Log.e(TAG, "initStartDeletPld=" + d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initStartDeletPls0=" + s);
                if (s == null || TextUtils.isEmpty(s)) {
                    dismissProgress();
                    return;
                }
                BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);

                if (baseEntity != null) {
                    int status = baseEntity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        FriendDyItemEntity.DataBean dataBean = friendsDyEntities.get(writeItemPosition);
                        List<FriendDyItemEntity.DataBean.CommentBean> commentBeanList = dataBean.getComment();
                        // This is remove by int index, so plItemPosition must still point at the
                        // deleted comment within that post's list.
                        commentBeanList.remove(plItemPosition);
                        dataBean.setComment(commentBeanList);
                        friendsDyEntities.set(writeItemPosition, dataBean);
                        friendDyItemAdapter.notifyDataSetChanged();
                    } else {
                        handResponse(status);
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initStartDeletPle=" + e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initStartDeletPlComplete");
            }
        });
    }
}
