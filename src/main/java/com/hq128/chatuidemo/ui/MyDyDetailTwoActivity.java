/*
 * Shows one posted item that arrives as a MyDyEntity.DataBean parcelable extra, and lets the user
 * work with it. The screen fills its header, text, thumbnail grid and elapsed time from that
 * extra, then loads the item's zan and comment lists in one request. Clicks start several server
 * calls: toggle zan, delete the item, write a comment or reply through CommentActivity, and
 * long-press to delete a comment. Each call sends an encoded map plus the stored token. Each
 * success changes the shared list or zan fields and sends UPDATEFRIENDDYITEMACTION. Zan changes
 * also send REGETZANACTION, which this activity receives itself to reload both lists.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.DyDeatilComAdapter;
import com.hq128.chatuidemo.adapter.DyDeatilZanAdapter;
import com.hq128.chatuidemo.adapter.PhotoAdapter;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.DyDetailComEntity;
import com.hq128.chatuidemo.entity.MyDyEntity;
import com.hq128.chatuidemo.entity.ZanEntity;
import com.hq128.chatuidemo.utils.CommentActivity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.utils.PhotoActivity;
import com.hq128.chatuidemo.utils.ScroolRecyclerView;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the click and long-click listener for both adapters, so item callbacks arrive here and
 * are told apart by view id.
 */
public class MyDyDetailTwoActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.deletText)
    PingFangMediumTextView deletText;
    @BindView(R.id.detailHeadImg)
    CircleImageView detailHeadImg;
    @BindView(R.id.detailNameText)
    PingFangMediumTextView detailNameText;
    @BindView(R.id.detailContentText)
    PingFangMediumTextView detailContentText;
    @BindView(R.id.detailImgRec)
    ScroolRecyclerView detailImgRec;
    @BindView(R.id.dyDetailTime)
    PingFangMediumTextView dyDetailTime;
    @BindView(R.id.zanImg)
    ImageView zanImg;
    @BindView(R.id.zanImgq)
    ImageView zanImgq;
    @BindView(R.id.dyZanWholeLinear)
    LinearLayout dyZanWholeLinear;
    @BindView(R.id.zanHeadImgRec)
    ScroolRecyclerView zanHeadImgRec;
    @BindView(R.id.dyDetailCommentRec)
    ScroolRecyclerView dyDetailCommentRec;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.dyComWholeLinear)
    LinearLayout dyComWholeLinear;
    @BindView(R.id.writeImg)
    ImageView writeImg;
    @BindView(R.id.rePlaceImgView)
    ImageView rePlaceImgView;
    @BindView(R.id.xieImg)
    ImageView xieImg;
    /**
     * Parcelled item from the intent. initZan reads its zanid at each tap and the zan handlers
     * write to it, so it holds the current zan state after the first load.
     */
    private MyDyEntity.DataBean myDyEntity;
    private String headimg;
    private String name;
    private String itemId;
    /**
     * hxName and userIdc both come from the same HXNAME preference. userid is the item author's
     * id, and the delete link is shown only when it equals hxName.
     */
    private String userid, hxName, usernamec;
    private String cont;
    private String add_time;
    /**
     * Holds only the zanid read when the item loads and sets the first icon. Later toggles read
     * and write myDyEntity instead, so this copy can go stale.
     */
    private int zanid;
    private List<String> thumbs;
    private String TAG = "MyDyDetailTwoActivity";
    /**
     * This list and comments are the same instances the adapters hold. Updates therefore use
     * clear/addAll/add/remove on them and never reassign them.
     */
    private List<DyDetailComEntity.DataBean.ZanBean> zanBeanList;
    private DyDeatilZanAdapter dyDeatilZanAdapter;
    private DyDetailComEntity.DataBean commetDataBean;
    private List<DyDetailComEntity.DataBean.CommentBean> comments;
    private DyDeatilComAdapter commentAdapter;
    /**
     * Registered in onCreate for REGETZANACTION only. The zan toggles in this class broadcast that
     * action, so each successful toggle also reloads the zan and comment lists here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "REGETZANACTION":
                    initGetZanImgList();
                    break;
            }
        }
    };
    /**
     * Reply target fields. onClick and the writeImg click set commentType ("1" reply, "0" top
     * level), t_idc, toidc and tonamec just before CommentActivity opens. initSendComment reads
     * them when the result comes back.
     */
    private int comentPosition;
    private String commentType;
    private String userIdc;
    private String t_idc;
    private String toidc;
    private String tonamec;
    /**
     * Receives message what=0 from onActivityResult, so the comment request starts on the main
     * looper after the result callback has returned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    String comment = (String) msg.obj;
                    initSendComment(comment);
                    break;
            }
        }
    };
    private String token, userImg;
    private BaseDialog dialog;
    /**
     * Set to "comment" or "reply" just before CommentActivity is launched, and checked in
     * onActivityResult. Both values currently lead to the same send.
     */
    private String commentTag;
    /**
     * Position read from a long-pressed comment row. It indexes into comments, so it is valid only
     * while that list is unchanged.
     */
    private int commentItemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dy_detail_two2);
        ButterKnife.bind(this);
        // Preferences are read before getIntentData, because that method compares the author id
        // with hxName to decide whether the delete link shows.
        hxName = PreferenceUtils.getString(this, "HXNAME");
        usernamec = PreferenceUtils.getString(this, "NICKNAME");
        userIdc = PreferenceUtils.getString(this, "HXNAME");
        userImg = PreferenceUtils.getString(this, "HXIMG");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        initRegsterBroad();
        // Adapters are created only inside getIntentData, after the intent passes its checks. If
        // the action or extra is missing, the lists are never loaded.
        getIntentData();
    }

    /**
     * Pairs with the unregisterReceiver in onDestroy, so the receiver exists only for this
     * activity's lifetime.
     */
    private void initRegsterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("REGETZANACTION");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Sets up the zan avatar grid at 7 per row and the vertical comment list with dividers. It
     * must run before initGetZanImgList, whose callback fills zanBeanList and comments.
     */
    private void initSetView() {
        zanHeadImgRec.setLayoutManager(new GridLayoutManager(this, 7));
        zanBeanList = new ArrayList<>();
        dyDeatilZanAdapter = new DyDeatilZanAdapter(this, zanBeanList);
        zanHeadImgRec.setAdapter(dyDeatilZanAdapter);
        dyDeatilZanAdapter.setOnClickListener(this);

        comments = new ArrayList<>();
        commentAdapter = new DyDeatilComAdapter(this, comments);
        dyDetailCommentRec.setLayoutManager(new LinearLayoutManager(this));
        dyDetailCommentRec.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        dyDetailCommentRec.setAdapter(commentAdapter);
        // Row clicks reach onClick, which reads the position from the tag keyed by
        // R.id.ccommentLinear. Long clicks reach onLongClick, which reads the plain tag, so the
        // adapter must set both tags.
        commentAdapter.setOnClickListener(this);
        commentAdapter.setOnLongClickListener(this);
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
     * Accepts only intents whose action is "MtDyToDetailTwo" and that carry a non-null
     * "myDyEntity". Any other intent leaves the screen empty and makes no request.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action == null || action.isEmpty())
            return;
        if (!action.equals("MtDyToDetailTwo"))
            return;
        myDyEntity = intent.getParcelableExtra("myDyEntity");
        if (myDyEntity == null)
            return;
        headimg = myDyEntity.getHeadimg();
        name = myDyEntity.getName();
        itemId = myDyEntity.getId();

        userid = myDyEntity.getUserid();
        if (userid.equals(hxName)) {
            deletText.setVisibility(View.VISIBLE);
        } else {
            deletText.setVisibility(View.GONE);
        }
        cont = myDyEntity.getCont();
        add_time = myDyEntity.getAdd_time();
        zanid = myDyEntity.getZanid();
        thumbs = myDyEntity.getThumbs();

        // zanid 0 means the current user has no zan on this item, shown with zan_zan. Any other
        // value is the id of their zan record, shown with zan.
        if (zanid == 0) {
            zanImg.setBackgroundResource(R.drawable.zan_zan);
        } else {
            zanImg.setBackgroundResource(R.drawable.zan);
        }
        Log.e(TAG, "itemId=" + itemId);
        if (headimg == null || headimg.isEmpty()) {
            detailHeadImg.setBackgroundColor(getResources().getColor(R.color.fulldeepgraycolor));
        } else {
            // Skips the Glide load once the activity is finishing, so no image request is tied to
            // a closing screen.
            if (!isFinishing()) {
                Glide.with(this).load("http://app.example/" + headimg).into(detailHeadImg);
            }
        }
        detailNameText.setText(name);
        detailContentText.setText(cont);
        detailImgRec.setLayoutManager(new GridLayoutManager(this, 3));
        detailImgRec.setAdapter(new PhotoAdapter(thumbs, this, 10, 10));
        // Both values are in seconds. For example, with now at 1000 and add_time "400", elapsed is
        // 600, and NumUtils.getTimeAgo gets 600 and 400 to build the label.
        if (add_time != null && !add_time.isEmpty()) {
            try {
                Long nowSeconds = NumUtils.getLongNumByStr(System.currentTimeMillis() / 1000);
                long addSeconds = Long.parseLong(add_time);
                long elapsed = nowSeconds - addSeconds;
                Log.e("getTimeAgo", "longNumByStr=" + nowSeconds + ",aLong=" + addSeconds + ",add_time=" + add_time + ",time0=" + elapsed);
                String s = NumUtils.getTimeAgo(elapsed, Long.parseLong(add_time));
                dyDetailTime.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        initSetView();
        initGetZanImgList();
    }

    /**
     * Fetches zan and comment data for itemId in one call, and replaces both lists with the
     * result. It is also the handler for REGETZANACTION. This request wraps the encoded map under
     * the key "data", where the other requests here use "datas".
     */
    private void initGetZanImgList() {
        Map<String, String> map = new HashMap<>();
        map.put("id", itemId);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> parms = new HashMap<>();
        parms.put("data", encRSAStr);
        parms.put("token", token);
        String json = new Gson().toJson(parms);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetZanImgListMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .zan_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetZanImgListd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonString) {
                        Log.e(TAG, "initGetZanImgLists0=" + jsonString);
                        Log.e("getTimeAgo", "initGetZanImgLists0=" + jsonString);
                        // An empty body only dismisses the progress dialog. No list or panel is
                        // touched.
                        if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                            DyDetailComEntity dyDetailComEntity = new Gson().fromJson(jsonString, DyDetailComEntity.class);
                            if (dyDetailComEntity != null) {
                                int status = dyDetailComEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    commetDataBean = dyDetailComEntity.getData();
                                    List<DyDetailComEntity.DataBean.ZanBean> zan = commetDataBean.getZan();
                                    // A null or empty zan list hides the avatar panel and clears
                                    // the old entries, so the count never keeps stale avatars.
                                    if (zan != null) {
                                        if (zan != null && zan.size() > 0) {
                                            zanBeanList.clear();
                                            dyZanWholeLinear.setVisibility(View.VISIBLE);
                                            zanBeanList.addAll(zan);
                                            dyDeatilZanAdapter.notifyDataSetChanged();
                                        } else {
                                            zanBeanList.clear();
                                            dyZanWholeLinear.setVisibility(View.GONE);
                                            dyDeatilZanAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        zanBeanList.clear();
                                        dyZanWholeLinear.setVisibility(View.GONE);
                                        dyDeatilZanAdapter.notifyDataSetChanged();
                                    }

                                    List<DyDetailComEntity.DataBean.CommentBean> comment = commetDataBean.getComment();
                                    // Same rule for comments: the section is visible only when the
                                    // server returns at least one comment. Otherwise the local
                                    // list is emptied.
                                    if (comment != null) {
                                        if (comment != null && comment.size() > 0) {
                                            dyComWholeLinear.setVisibility(View.VISIBLE);
                                            comments.clear();
                                            comments.addAll(comment);
                                            commentAdapter.notifyDataSetChanged();
                                        } else {
                                            dyComWholeLinear.setVisibility(View.GONE);
                                            comments.clear();
                                            commentAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        dyComWholeLinear.setVisibility(View.GONE);
                                        comments.clear();
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                    // Sent after every successful reload, so other screens update
                                    // even when nothing changed.
                                    MyDyDetailTwoActivity.this.sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
                                    // Non-success status codes go to the base class handler. The
                                    // lists stay as they were.
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetZanImgListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetZanImgListComplete");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only comment rows (ccommentLinear) are handled. A tap on a row starts a reply to that
        // comment's author.
        switch (view.getId()) {
            case R.id.ccommentLinear:
                // The adapter stores the row position under the R.id.ccommentLinear tag key. That
                // position indexes directly into comments.
                comentPosition = (int) view.getTag(R.id.ccommentLinear);
                DyDetailComEntity.DataBean.CommentBean commentBean = comments.get(comentPosition);
                if (commentBean == null)
                    return;
                // Raises rePlaceImgView by 60dp over 300ms while the comment screen is open.
                // onActivityResult always moves it back to 0.
                ViewCompat.animate(rePlaceImgView).translationY(-DisplayUtils.dip2px(this, 60)).setDuration(300).start();
                commentTag = "reply";
                commentType = "1";
                // Replies still target the item itself through t_id. toid and toname name the
                // comment author being answered.
                t_idc = itemId;
                toidc = commentBean.getUserid();
                tonamec = commentBean.getUsername();
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("toUserName", tonamec);
                startActivityForResult(intent, Constant.MYVALUECOMMENTREQUESTCODE);
                break;
        }
    }

    /**
     * Confirmation dialog for deleting the whole item. It is not cancelable, so it closes only
     * through its two buttons, and only confirm starts initStartDelet.
     */
    public void initPopDeletDialog() {
        dialog = new BaseDialog.Builder(this).
                setContentView(R.layout.base_dialog).setCancelable(false).addDefaultAnimation().
                show();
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
        contentText.setText("确定要删除吗？");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                initStartDelet();
            }
        });
    }

    /**
     * Sends hxname and the item id to del_trend. On success it notifies other screens, shows a
     * toast and closes this activity, since the item no longer exists.
     */
    private void initStartDelet() {
        showProgress(getString(R.string.deletingstr));
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxName);
        map.put("id", itemId);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> parms = new HashMap<>();
        parms.put("datas", encRSAStr);
        parms.put("token", token);
        String json = new Gson().toJson(parms);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartDeletMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .del_trend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartDeletd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonString) {
                        // The progress dialog is closed first, so every path through the response
                        // ends with it dismissed.
                        dismissProgress();
                        Log.e(TAG, "initStartDelets0=" + jsonString);
                        if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                            BaseEntity baseEntity = new Gson().fromJson(jsonString, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    MyDyDetailTwoActivity.this.sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                    Toast.makeText(MyDyDetailTwoActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                    MyDyDetailTwoActivity.this.finish();
                                } else {
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initStartDelete=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartDeletComplete");
                    }
                });
    }

    /**
     * Chooses the call from the live zanid in myDyEntity. For example, 0 turns into "0" and adds a
     * zan, while a stored id such as 57 removes that zan record.
     */
    private void initZan() {
        String s = myDyEntity.getZanid() + "";
        if (s.equals("0")) {
            initStartZan();
        } else {
            initQXStartZan();
        }
    }

    /**
     * Removes the user's zan by sending t_id (the item id) and id (the zan record id). A raw Map
     * is used because getZanid returns an int.
     */
    private void initQXStartZan() {
        showProgress(getString(R.string.cancelingstr));
        Map map = new HashMap<>();
        map.put("t_id", myDyEntity.getId());
        map.put("id", myDyEntity.getZanid());
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> parms = new HashMap<>();
        parms.put("datas", encRSAStr);
        parms.put("token", token);
        String json = new Gson().toJson(parms);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initZanMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .qxzan(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initZand=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonString) {
                        dismissProgress();
                        Log.e(TAG, "initZans0=" + jsonString);
                        if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                            ZanEntity zanEntity = new Gson().fromJson(jsonString, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Resets zanid to 0 so the next tap calls initStartZan.
                                    // REGETZANACTION then triggers this activity's own list
                                    // reload.
                                    myDyEntity.setZanid(0);
                                    zanImg.setBackgroundResource(R.drawable.zan_zan);
                                    MyDyDetailTwoActivity.this.sendBroadcast(new Intent("REGETZANACTION"));
                                    MyDyDetailTwoActivity.this.sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
     * Adds a zan for hxName on the item. The server response carries the new zan record id.
     */
    private void initStartZan() {
        showProgress(getString(R.string.zaningstr));
        Map<String, String> map = new HashMap<>();
        map.put("userId", hxName);
        map.put("t_id", myDyEntity.getId());
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> parms = new HashMap<>();
        parms.put("datas", encRSAStr);
        parms.put("token", token);
        String json = new Gson().toJson(parms);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initZanMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .zan(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initZand=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonString) {
                        dismissProgress();
                        Log.e(TAG, "initZans0=" + jsonString);
                        if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                            ZanEntity zanEntity = new Gson().fromJson(jsonString, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    zanImg.setBackgroundResource(R.drawable.zan);
                                    // Stores the new record id as zanid. The next tap then removes
                                    // this zan, and initQXStartZan needs this id. For example,
                                    // data id "57" becomes zanid 57.
                                    myDyEntity.setZanid(Integer.parseInt(zanEntity.getData().getId()));
                                    MyDyDetailTwoActivity.this.sendBroadcast(new Intent("REGETZANACTION"));
                                    MyDyDetailTwoActivity.this.sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
     * Posts the text with the target fields set before CommentActivity opened. On success it
     * appends a locally built entry instead of reloading the list.
     */
    private void initSendComment(String comment) {
        showProgress(getString(R.string.tjzstr));
        Map<String, String> map = new HashMap<>();
        map.put("username", usernamec);
        map.put("userId", userIdc);

        map.put("t_id", t_idc);
        map.put("cont", comment);
        map.put("toid", toidc);
        map.put("toname", tonamec);
        // "type" is sent only when commentType is non-empty. The two click paths always set it to
        // "1" or "0".
        if (commentType != null && !commentType.isEmpty() && !commentType.equals("")) {
            map.put("type", commentType);
        }
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> parms = new HashMap<>();
        parms.put("datas", encRSAStr);
        parms.put("token", token);
        String json = new Gson().toJson(parms);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initSendCommentMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .comment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initSendCommentd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonString) {
                        dismissProgress();
                        Log.e(TAG, "initSendComments0=" + jsonString);
                        if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                            ZanEntity zanEntity = new Gson().fromJson(jsonString, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Builds the entry from the current user's stored nickname,
                                    // image and id. The timestamp is the current time in seconds,
                                    // passed through NumUtils.getLongNumPoint.
                                    DyDetailComEntity.DataBean.CommentBean commentBean = new DyDetailComEntity.DataBean.CommentBean();
                                    commentBean.setAdd_time(NumUtils.getLongNumPoint(System.currentTimeMillis() / 1000));
                                    // Both branches fill the same fields. Reply metadata (toname,
                                    // toid) is kept only when commentType is "1".
                                    if (userid.equals(userIdc)) {
                                        commentBean.setHeadimg(userImg);
                                        commentBean.setUsername(usernamec);
                                        commentBean.setUserid(userIdc);
                                        commentBean.setCont(comment);
                                        if (commentType != null && !commentType.isEmpty() && !commentType.equals("")) {
                                            if (commentType.equals("1")) {
                                                commentBean.setType("1");
                                                commentBean.setToname(tonamec);
                                                commentBean.setToid(toidc);
                                            } else {
                                                commentBean.setType("0");
                                            }
                                        }
                                    } else {
                                        commentBean.setHeadimg(userImg);
                                        commentBean.setUsername(usernamec);
                                        commentBean.setUserid(userIdc);

                                        commentBean.setCont(comment);
                                        if (commentType != null && !commentType.isEmpty() && !commentType.equals("")) {
                                            if (commentType.equals("1")) {
                                                commentBean.setType("1");
                                                commentBean.setToname(tonamec);
                                                commentBean.setToid(toidc);
                                            } else {
                                                commentBean.setType("0");
                                            }
                                        }
                                    }
                                    // Uses the id returned by the server, so a later long-press
                                    // delete can match this entry by id.
                                    commentBean.setId(zanEntity.getData().getId());
                                    // New comments go to the end of the list. After the add,
                                    // comments has at least one entry, so the section is shown.
                                    comments.add(commentBean);
                                    commentAdapter.notifyDataSetChanged();
                                    if (comments.size() > 0) {
                                        dyComWholeLinear.setVisibility(View.VISIBLE);
                                    } else {
                                        dyComWholeLinear.setVisibility(View.GONE);
                                    }
                                    MyDyDetailTwoActivity.this.sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(getClass().getName(), "onActivityResultrequestCode == " + requestCode);
        // Runs before the result check, so the raised view drops back even when the user cancels
        // CommentActivity.
        ViewCompat.animate(rePlaceImgView).translationY(0).setDuration(300).start();
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constant.MYVALUECOMMENTREQUESTCODE) {
            // CommentActivity returns the typed text under "comment". The text goes through the
            // handler, not straight to initSendComment.
            String comment = data.getStringExtra("comment");
            Log.e(TAG, "commentresult=" + comment);
            if (commentTag.equals("comment")) {
                Message commentMsg = Message.obtain();
                commentMsg.obj = comment;
                commentMsg.what = 0;
                handler.sendMessage(commentMsg);
            } else if (commentTag.equals("reply")) {
                Message commentMsg = Message.obtain();
                commentMsg.obj = comment;
                commentMsg.what = 0;
                handler.sendMessage(commentMsg);
            }
        }
    }

    /**
     * Click bindings for the author's delete link, the avatar, the write button and the zan icon.
     */
    @OnClick({R.id.deletText, R.id.detailHeadImg, R.id.writeImg, R.id.zanImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deletText:
                initPopDeletDialog();
                break;
            case R.id.detailHeadImg:
                // Opens PhotoActivity on a one-element list holding only the author's headimg,
                // starting at position 0.
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putExtra("position", 0);
                ArrayList<String> list = new ArrayList<>();
                list.add(headimg);
                Log.e("headimg", "headimg0=" + headimg);
                intent.putStringArrayListExtra("urls", list);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, 0);
                break;
            // Starts a top-level comment, type "0", addressed to the item's author. Unlike the
            // reply path, no toUserName extra is passed.
            case R.id.writeImg:
                comentPosition = 0;
                ViewCompat.animate(rePlaceImgView).translationY(-DisplayUtils.dip2px(this, 60)).setDuration(300).start();
                commentTag = "comment";
                commentType = "0";
                t_idc = itemId;
                toidc = myDyEntity.getUserid();
                tonamec = myDyEntity.getName();
                Intent intent0 = new Intent(this, CommentActivity.class);
                startActivityForResult(intent0, Constant.MYVALUECOMMENTREQUESTCODE);
                break;
            // Each tap toggles zan based on the current zanid, with no guard against taps made
            // while a request is still running.
            case R.id.zanImg:
                initZan();
                break;
        }
    }

    /**
     * Always returns true, which consumes the long press so the row's click handler does not also
     * fire.
     */
    @Override
    public boolean onLongClick(View view) {
        Log.e(TAG, "onLongClick0");
        switch (view.getId()) {
            case R.id.ccommentLinear:
                // Reads the plain view tag, not the keyed tag used in onClick. It expects the row
                // position as an Integer.
                commentItemPosition = (int) view.getTag();
                Log.e(TAG, "onLongClick1-->commentItemPosition=" + commentItemPosition);
                final DyDetailComEntity.DataBean.CommentBean commentBean = comments.get(commentItemPosition);
                if (commentBean == null)
                    break;
                // The comment id is captured as final so the confirm handler deletes this comment,
                // even if the list changes while the dialog is open.
                final String plid = commentBean.getId();
                // Reuses the dialog field, replacing the reference to any earlier dialog. Its
                // buttons work on this newest instance.
                dialog = new BaseDialog.Builder(this).
                        setContentView(R.layout.base_dialog).setCancelable(false).addDefaultAnimation().
                        show();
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
                contentText.setText("确定要删除此留言吗？");
                TextView confirmText = dialog.getView(R.id.confirmText);
                confirmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        initStartDeletPl(plid);
                    }
                });
                break;
        }
        Log.e(TAG, "onLongClick2");
        return true;
    }

    /**
     * Sends hxname and the comment id to del_comment. On success it removes the local entry
     * instead of reloading the list.
     */
    private void initStartDeletPl(final String plid) {
        Map<String, String> map = new HashMap<>();
        map.put("hxname", hxName);
        map.put("id", plid);
        String encRSAStr = getEncRSAStr(map);
        Map<String, String> parms = new HashMap<>();
        parms.put("datas", encRSAStr);
        parms.put("token", token);
        String json = new Gson().toJson(parms);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartDeletPlMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/").create(ApiManager.class)
                .del_comment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartDeletPld=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonString) {
                        dismissProgress();
                        Log.e(TAG, "initStartDeletPls0=" + jsonString);
                        if (jsonString != null && !TextUtils.isEmpty(jsonString)) {
                            BaseEntity baseEntity = new Gson().fromJson(jsonString, BaseEntity.class);
                            if (baseEntity != null) {
                                int status = baseEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Removes only the first entry whose id matches plid, then
                                    // stops. If the server and the list disagree and nothing
                                    // matches, the list is left unchanged.
                                    for (int i = 0; i < comments.size(); i++) {
                                        if (TextUtils.equals(plid, comments.get(i).getId())) {
                                            comments.remove(i);
                                            break;
                                        }
                                    }
                                    // Hides the comment section once the last comment is removed.
                                    // The adapter is notified after the visibility update.
                                    if (comments != null) {
                                        if (comments != null && comments.size() > 0) {
                                            dyComWholeLinear.setVisibility(View.VISIBLE);
                                        } else {
                                            dyComWholeLinear.setVisibility(View.GONE);
                                        }
                                    } else {
                                        dyComWholeLinear.setVisibility(View.GONE);
                                    }
                                    commentAdapter.notifyDataSetChanged();
                                    // Tells other screens the item changed, so their comment
                                    // counts update too.
                                    MyDyDetailTwoActivity.this.sendBroadcast(new Intent("UPDATEFRIENDDYITEMACTION"));
                                } else {
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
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
