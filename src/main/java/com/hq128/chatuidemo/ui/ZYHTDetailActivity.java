/*
 * Shows one posted item with its author, text, photo grid and relative time, and manages the
 * item's comment thread. The item arrives as a parcelable in the launching intent. onCreate reads
 * the stored user fields and wires the comment list, then getIntentData fills the header and asks
 * the server for the comments. Writing a comment or a reply first stores its target in shared
 * fields and opens CommentActivity; the typed text comes back in onActivityResult and goes through
 * the handler to initSendComment, which sends it and appends it to the list. Deleting the item or
 * a comment goes through a confirm dialog, and on success broadcasts ZYHTUPDATEACTION.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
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
import com.hq128.chatuidemo.adapter.PhotoAdapter;
import com.hq128.chatuidemo.adapter.ZYHTComAdapter;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.ZYHTComEntity;
import com.hq128.chatuidemo.entity.ZYHTDetEntity;
import com.hq128.chatuidemo.entity.ZYHTEntity;
import com.hq128.chatuidemo.entity.ZanEntity;
import com.hq128.chatuidemo.utils.CommentActivity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.utils.ScroolRecyclerView;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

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

public class ZYHTDetailActivity extends BaseActivity implements View.OnClickListener,View.OnLongClickListener{

    private String TAG="ZYHTDetailActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rePlaceImgView)
    ImageView rePlaceImgView;
    @BindView(R.id.detailHeadImg)
    CircleImageView detailHeadImg;
    @BindView(R.id.detailNameText)
    TextView detailNameText;
    @BindView(R.id.detailContentText)
    TextView detailContentText;
    @BindView(R.id.detailImgRec)
    ScroolRecyclerView detailImgRec;
    @BindView(R.id.zyhtDetailTime)
    TextView zyhtDetailTime;
    @BindView(R.id.writeImg)
    ImageView writeImg;
    @BindView(R.id.zyhtComWholeLinear)
    LinearLayout zyhtComWholeLinear;
    @BindView(R.id.zyhtDetailCommentRec)
    ScroolRecyclerView zyhtDetailCommentRec;
    @BindView(R.id.deletText)
    TextView deletText;
    @BindView(R.id.xieImg)
    ImageView xieImg;

    /**
     * Server id of the shown item, taken from the intent. It is the r_id for the comment list, the
     * id for deleting the item and the t_idc for new comments.
     */
    private String resInfoId;
    /**
     * Stored HXNAME of the current user. getIntentData compares it with the item's user id to show
     * the delete control, and the delete requests send it as hxname.
     */
    private String hxName;
    private String usernamec;
    /**
     * Read from the same HXNAME key as hxName, so it holds the same value; it is sent as userId
     * and set as userid on locally added comments.
     */
    private String userIdc;
    private String token;
    private String userImg;
    /**
     * t_idc, commentType, commentTag, toidc and tonamec describe the pending comment.
     * onViewClicked or onClick sets them before CommentActivity opens, and onActivityResult and
     * initSendComment read them when the text returns. commentType "0" is a comment on the item
     * and "1" is a reply to another comment.
     */
    private String t_idc;
    private String commentType;
    private String commentTag;
    private String toidc;
    private String tonamec;
    /**
     * Holds whichever confirm dialog is showing, the item-delete one or the comment-delete one;
     * each new dialog overwrites it, and the button listeners dismiss through this field.
     */
    private BaseDialog dialog;
    /**
     * Backing list owned by zyhtComAdapter. Each change to it is followed by notifyDataSetChanged
     * so the list redraws.
     */
    private List<ZYHTComEntity.DataBean> zyhtComEntityDatas;
    private ZYHTComAdapter zyhtComAdapter;
    /**
     * Set from the long-clicked row's tag in onLongClick and used to look up the comment to
     * delete.
     */
    private int commentItemPosition;
    private int comentPosition;
    /**
     * The parcelable item from the intent. It stays null if the intent action is not ZYHTToDetail,
     * and onViewClicked reads its user id and name for a top-level comment.
     */
    private ZYHTEntity.DataBean zyhtItemDataBean;
    /**
     * The Handler is created on the main thread with the activity, so initSendComment runs there
     * after onActivityResult has returned. Only what == 0 is handled, and obj must be the comment
     * String.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                String msgObj= (String) msg.obj;
                initSendComment(msgObj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The preferences are read before getIntentData compares the item owner
        // with hxName. initSetView builds the list and adapter before getResComInfo's callback
        // writes into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyht_detail);
        ButterKnife.bind(this);
        hxName = PreferenceUtils.getString(ZYHTDetailActivity.this, "HXNAME");
        usernamec = PreferenceUtils.getString(ZYHTDetailActivity.this, "NICKNAME");
        userIdc = PreferenceUtils.getString(ZYHTDetailActivity.this, "HXNAME");
        userImg = PreferenceUtils.getString(ZYHTDetailActivity.this, "HXIMG");
        token = PreferenceUtils.getString(ZYHTDetailActivity.this, "TOKEN");
        initTitle();
        initSetView();
        getIntentData();

    }

    /**
     * Sets up the comment list as a vertical list with dividers over zyhtComEntityDatas. The
     * activity is the click and long-click listener for the rows, which routes them to onClick and
     * onLongClick.
     */
    private void initSetView() {
        zyhtComEntityDatas=new ArrayList<>();
        zyhtDetailCommentRec.setLayoutManager(new LinearLayoutManager(this));
        zyhtDetailCommentRec.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        zyhtComAdapter=new ZYHTComAdapter(this,zyhtComEntityDatas);
        zyhtDetailCommentRec.setAdapter(zyhtComAdapter);
        zyhtComAdapter.setOnClickListener(this);
        zyhtComAdapter.setOnLongClickListener(this);

    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZYHTDetailActivity.this.finish();
            }
        });

    }

    /**
     * Fills the header only when the action is exactly ZYHTToDetail. Any other action, or none,
     * leaves the views empty and loads no comments.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action!=null&&!action.isEmpty()){
            if (action.equals("ZYHTToDetail")){

                zyhtItemDataBean = intent.getParcelableExtra("zyhtItemDataBean");

                // The delete control shows only for the item's own author.
                if (zyhtItemDataBean.getUserid().equals(hxName)){
                    deletText.setVisibility(View.VISIBLE);
                }else {
                    deletText.setVisibility(View.GONE);
                }

                resInfoId = zyhtItemDataBean.getId();

                String name = zyhtItemDataBean.getName();
                String headimg = zyhtItemDataBean.getHeadimg();
                String contentStr = zyhtItemDataBean.getCont();
                String add_time = zyhtItemDataBean.getAdd_time();
                List<String> thumbs = zyhtItemDataBean.getThumbs();

                detailNameText.setText(name);
                detailContentText.setText(contentStr);

                // Photos are laid out three to a row; PhotoAdapter gets the thumb list together
                // with two numbers, 10 and 10.
                detailImgRec.setLayoutManager(new GridLayoutManager(this,3));


                PhotoAdapter photoAdapter=new PhotoAdapter(thumbs,this,10,10);
                detailImgRec.setAdapter(photoAdapter);

                if (add_time!=null&&!add_time.isEmpty()){

                    // Both values are in seconds. For example, now = 1,000,600 and add_time
                    // "1000000" give elapsed = 600, which is passed to getTimeAgo with the add
                    // time. ParseException is a checked exception declared by the NumUtils calls,
                    // since Long.parseLong does not declare it.
                    try {
                        //当前时间以秒计，与add_time一致，所以毫秒需要除以1000。
                        Long nowSeconds = NumUtils.getLongNumByStr(System.currentTimeMillis() / 1000);
                        //自带Long.parseLong方法
                        long addSeconds = Long.parseLong(add_time);
                        //该差值单位是秒
                        long elapsed = nowSeconds - addSeconds;
                        Log.e("getTimeAgo","longNumByStr="+nowSeconds+",aLong="+addSeconds
                                +",add_time="+add_time+",time0="+elapsed);
                        String timeAgo = NumUtils.getTimeAgo(elapsed, Long.parseLong(add_time));

                        zyhtDetailTime.setText(timeAgo);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }


                if (headimg != null && !headimg.isEmpty()) {

                    // Glide is not started for an activity that is already finishing. Without a
                    // head image path the avatar just gets a gray background.
                    if (!isFinishing()) {
                        Glide.with(ZYHTDetailActivity.this).load("http://server.example/" + headimg).into(detailHeadImg);
                    }
                } else {
                    detailHeadImg.setBackgroundColor(getResources().getColor(R.color.fulldeepgraycolor));
                }

                // The comments are loaded only after resInfoId is set just above.
                getResComInfo(resInfoId);

            }
        }

    }

    /**
     * Loads the comments for one item. The requests in this activity share one pattern: the
     * parameters go in a map, the map is passed through getEncRSAStr, and the result is wrapped
     * with the token into a JSON body. This request wraps it under the key "data", and the write
     * requests use "datas".
     */
    private void getResComInfo(String resInfoId) {

        HashMap<String, String> getResComInfoMap = new HashMap<>();
        getResComInfoMap.put("r_id", resInfoId);
        String encRSAStr = getEncRSAStr(getResComInfoMap);
        HashMap<String,String> getResComInfoMaps=new HashMap<>();
        getResComInfoMaps.put("data",encRSAStr);
        getResComInfoMaps.put("token",token);
        String getResComInfoMapJsons=new Gson().toJson(getResComInfoMaps);

        RequestBody getResComInfoRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                getResComInfoMapJsons);

        Log.e(TAG, ",getResComInfoMap=" + getResComInfoMap.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).comment_list(getResComInfoRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"getResComInfod="+d.toString());
                        // This is the only request here that adds its Disposable to the shared
                        // disposables collection.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        Log.e(TAG,"getResInfoIds0="+s);
                        Log.e("getTimeAgo","getResInfoIds0="+s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ZYHTComEntity zyhtComEntity = new Gson().fromJson(s, ZYHTComEntity.class);
                            if (zyhtComEntity != null) {
                                int status = zyhtComEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<ZYHTComEntity.DataBean> cominfolist = zyhtComEntity.getData();
                                    // A null list changes nothing. An empty list hides the comment
                                    // section. A non-empty list replaces the current rows and
                                    // shows the section.
                                    if(cominfolist!=null) {
                                        if (cominfolist.size() > 0) {
                                            zyhtComEntityDatas.clear();
                                            zyhtComEntityDatas.addAll(cominfolist);
                                            zyhtComAdapter.notifyDataSetChanged();

                                            zyhtComWholeLinear.setVisibility(View.VISIBLE);

                                        }else {
                                            zyhtComWholeLinear.setVisibility(View.GONE);
                                        }
                                    }


                                } else {
                                    // Any status other than SUCCESSCODE goes to handResponse.
                                    handResponse(status);
                                }
                            }
                        } else {
                            // An empty response only dismisses the progress indicator and leaves
                            // the list as it is.
                            dismissProgress();
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG,"getResComInfoe="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"getResComInfoComplete");
                    }
                });
    }



    @OnClick({R.id.deletText, R.id.writeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deletText:
                initPopDeletDialog();
                break;

            // Starts a top-level comment: type "0", addressed to the item's author. The
            // placeholder image slides up 60dp while CommentActivity is open, and onActivityResult
            // slides it back.
            case R.id.writeImg:
                comentPosition=0;
                ViewCompat.animate(rePlaceImgView).translationY(-DisplayUtils.dip2px(this, 60)).setDuration(300).start();
                commentTag="comment";
                commentType="0";
                t_idc = resInfoId;
                toidc = zyhtItemDataBean.getUserid();
                tonamec = zyhtItemDataBean.getName();
                Intent intent=new Intent(ZYHTDetailActivity.this, CommentActivity.class);
                startActivityForResult(intent, Constant.MYVALUECOMMENTREQUESTCODE);

                break;
        }
    }

    /**
     * Asks for confirmation before deleting the whole item. The dialog cannot be cancelled outside
     * its buttons, and only the confirm button calls initStartDelet.
     */
    public void initPopDeletDialog() {
        dialog = new BaseDialog.Builder(ZYHTDetailActivity.this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView cacelText = dialog.getView(R.id.cacelText);
        cacelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                initStartDelet();
            }
        });
    }

    /**
     * Deletes the whole item by hxname and id. The progress indicator shows until onNext or
     * onError.
     */
    private void initStartDelet() {
        showProgress(getString(R.string.deletingstr));

        HashMap<String, String> listMap = new HashMap<>();
        listMap.put("hxname", hxName);
        listMap.put("id",resInfoId);
        String encRSAStr = getEncRSAStr(listMap);

        HashMap<String, String> listMaps = new HashMap<>();
        listMaps.put("datas", encRSAStr);
        listMaps.put("token", token);
        String listMapsJson = new Gson().toJson(listMaps);

        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                listMapsJson);

        Log.e(TAG, ",initStartDeletMap=" + listMap.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).del_resource(listRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initStartDeletd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initStartDelets0="+s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity zyhtEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (zyhtEntity != null) {
                                int status = zyhtEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // On success the change is broadcast as ZYHTUPDATEACTION, a
                                    // toast is shown and this screen closes.
                                    sendBroadcast(new Intent("ZYHTUPDATEACTION"));
                                    Toast.makeText(ZYHTDetailActivity.this,getString(R.string.deletsuccessstr),Toast.LENGTH_SHORT).show();
                                    ZYHTDetailActivity.this.finish();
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
                        Log.e(TAG,"initStartDelete="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initStartDeletComplete");
                    }


                });
    }

    /**
     * Sends the comment text together with the pending target fields. On success it appends a
     * local copy instead of reloading the list, so the new row shows at the end of the list.
     */
    private void initSendComment(String msgObj) {

        //add_comment
        showProgress(getString(R.string.tjzstr));
        String tjInfoc=msgObj;

        HashMap<String, String> addComMap = new HashMap<>();
        addComMap.put("username", usernamec);
        addComMap.put("userId", userIdc);
        addComMap.put("r_id",t_idc);
        addComMap.put("cont",tjInfoc);
        addComMap.put("toid",toidc);
        addComMap.put("toname",tonamec);
        // The type key is sent only when commentType is set. It stays null until a comment or
        // reply has been started.
        if (commentType!=null&&!commentType.isEmpty()&&!commentType.equals("")){
            addComMap.put("type", commentType);
        }
        String encRSAStr = getEncRSAStr(addComMap);

        HashMap<String, String> addComMaps = new HashMap<>();
        addComMaps.put("datas", encRSAStr);
        addComMaps.put("token", token);
        String addMapsJson = new Gson().toJson(addComMaps);

        RequestBody addRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                addMapsJson);

        Log.e(TAG, ",initSendCommentMap=" + addComMap.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).add_comment(addRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initSendCommentd="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initSendComments0="+s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            ZanEntity zyhtEntity = new Gson().fromJson(s, ZanEntity.class);
                            if (zyhtEntity != null) {
                                int status = zyhtEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {

                                    zyhtComWholeLinear.setVisibility(View.VISIBLE);

                                    // The row is built from the current user's stored name, id and
                                    // avatar; only its id comes from the server response.
                                    ZYHTComEntity.DataBean dataBean = new ZYHTComEntity.DataBean();
                                    dataBean.setId(zyhtEntity.getData().getId());
                                    dataBean.setHeadimg(userImg);
                                    dataBean.setUsername(usernamec);
                                    dataBean.setUserid(userIdc);
                                    dataBean.setCont(tjInfoc);
                                    // Only "1" copies the reply target onto the row. Any other
                                    // non-empty type is stored as "0".
                                    if (commentType!=null&&!commentType.isEmpty()&&!commentType.equals("")){
                                        if (commentType.equals("1")){
                                            dataBean.setType("1");
                                            dataBean.setToname(tonamec);
                                            dataBean.setToid(toidc);
                                        }else {
                                            dataBean.setType("0");
                                        }
                                    }


                                    //当前时间以秒计，所以毫秒需要除以1000。
                                    long longNumByStr = System.currentTimeMillis()/1000;

                                    String longNumPoint = NumUtils.getLongNumPoint(longNumByStr);

                                    dataBean.setAdd_time(longNumPoint);


                                    zyhtComEntityDatas.add(dataBean);
                                    zyhtComAdapter.notifyDataSetChanged();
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
                        Log.e(TAG,"initSendCommente="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initSendCommentComplete");
                    }


                });
    }

    private void initSetZYHTDetailInfo(ZYHTDetEntity.DataBean zyhtDetailEntityData) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(getClass().getName(), "onActivityResultrequestCode == " + requestCode);
        // The placeholder image slides back down on every result, including a cancel, so it never
        // stays raised.
        ViewCompat.animate(rePlaceImgView).translationY(0).setDuration(300).start();
        switch (resultCode) {
            default:
                break;

            case RESULT_OK:
                switch (requestCode) {
                    default:
                        break;

                    case Constant.MYVALUECOMMENTREQUESTCODE:
                        // A result reaches this point only with RESULT_OK and
                        // MYVALUECOMMENTREQUESTCODE, and the extra "comment" carries the typed
                        // text.
                        String commentresult = data.getStringExtra("comment");
                        Log.e(TAG, "commentresult=" + commentresult);

                        // Both tags post the same message. The difference between a comment and a
                        // reply is already held in commentType and the target fields, which
                        // initSendComment reads.
                        if (commentTag.equals("comment")) {
                            Message obtain = Message.obtain();
                            obtain.obj = commentresult;
                            obtain.what = 0;
                            handler.sendMessage(obtain);

                        } else if (commentTag.equals("reply")) {
                            Message obtain = Message.obtain();
                            obtain.obj = commentresult;
                            obtain.what = 0;
                            handler.sendMessage(obtain);

                        }
                        break;
                }
                break;
        }
    }

    /**
     * Handles a tap on a comment row. It starts a reply to that comment's author.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ccommentLinear:
                // The row position is read from the tag keyed by R.id.ccommentLinear. onLongClick
                // reads the row's plain tag instead.
                int position = (int) view.getTag(R.id.ccommentLinear);
                ZYHTComEntity.DataBean zyhtComEntityData = zyhtComEntityDatas.get(position);
                if (zyhtComEntityData != null) {

                    ViewCompat.animate(rePlaceImgView).translationY(-DisplayUtils.dip2px(this, 60)).setDuration(300).start();

                    commentTag = "reply";
                    // A reply is type "1" and targets the tapped comment's user. The item id stays
                    // as t_idc, and CommentActivity receives the name to reply to as toUserName.
                    commentType="1";
                    t_idc = resInfoId;
                    toidc= zyhtComEntityData.getUserid();
                    tonamec= zyhtComEntityData.getUsername();

                    Intent intent1 = new Intent(ZYHTDetailActivity.this, CommentActivity.class);
                    intent1.putExtra("toUserName",tonamec);
                    startActivityForResult(intent1, Constant.MYVALUECOMMENTREQUESTCODE);
                }
                break;
        }
    }

    /**
     * Handles a long press on a comment row. It asks for confirmation and then deletes that
     * comment by its server id.
     */
    @Override
    public boolean onLongClick(View view) {

        Log.e(TAG,"onLongClick0");
        int id = view.getId();
        switch (id){
            case R.id.ccommentLinear:
                commentItemPosition = (int) view.getTag();
                Log.e(TAG,"onLongClick1-->commentItemPosition="+commentItemPosition);
                ZYHTComEntity.DataBean zyhtComEntityData = zyhtComEntityDatas.get(commentItemPosition);
                if (zyhtComEntityData!=null){
                    // The comment id is captured now, so the confirm button deletes the same
                    // comment even if the list changes while the dialog is open.
                    final String plid = zyhtComEntityData.getId();

                    dialog = new BaseDialog.Builder(ZYHTDetailActivity.this)
                            .setContentView(R.layout.base_dialog)
                            .setCancelable(false)
                            .addDefaultAnimation()
                            .show();
                    TextView cacelText = dialog.getView(R.id.cacelText);
                    cacelText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            initStartDeletPl(plid);
                        }
                    });

                }


                break;
        }
        Log.e(TAG,"onLongClick2");
        // Returning true consumes the long press, so the same press does not also fire onClick and
        // start a reply.
        return true;
    }

    /**
     * Deletes one comment on the server. On success it removes the first row with the same id from
     * the local list.
     */
    private void initStartDeletPl(final String id) {
        HashMap<String, String> listMap = new HashMap<>();
        listMap.put("hxname", hxName);
        listMap.put("id",id);
        String encRSAStr = getEncRSAStr(listMap);

        HashMap<String, String> listMaps = new HashMap<>();
        listMaps.put("datas", encRSAStr);
        listMaps.put("token", token);
        String listMapsJson = new Gson().toJson(listMaps);

        RequestBody listRequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                listMapsJson);

        Log.e(TAG, ",initStartDeletPlMap=" + listMap.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).del_comments(listRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG,"initStartDeletPld="+d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG,"initStartDeletPls0="+s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity deletPlEntity = new Gson().fromJson(s, BaseEntity.class);
                            if (deletPlEntity != null) {
                                int status = deletPlEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {

                                    for (int i = 0; i < zyhtComEntityDatas.size(); i++) {
                                        if (TextUtils.equals(id, zyhtComEntityDatas.get(i).getId())) {
                                            zyhtComEntityDatas.remove(i);
                                            break;
                                        }
                                    }
                                    // The comment section is hidden once the last row is removed,
                                    // and shown while any row remains.
                                    if (zyhtComEntityDatas!=null){
                                        if (zyhtComEntityDatas!=null&&zyhtComEntityDatas.size()>0){
                                            zyhtComWholeLinear.setVisibility(View.VISIBLE);
                                        }else {
                                            zyhtComWholeLinear.setVisibility(View.GONE);
                                        }
                                    }else {
                                        zyhtComWholeLinear.setVisibility(View.GONE);
                                    }
                                    zyhtComAdapter.notifyDataSetChanged();

                                    // The change is broadcast as ZYHTUPDATEACTION, so other
                                    // screens listening for it can refresh.
                                    sendBroadcast(new Intent("ZYHTUPDATEACTION"));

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
                        Log.e(TAG,"initStartDeletPle="+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG,"initStartDeletPlComplete");
                    }

                });
    }
}
