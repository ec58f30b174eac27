/*
 * Shows one other user's profile and lets the viewer open a chat, send a contact request, or
 * toggle the follow state. onCreate binds the views and reads the viewer's HXNAME and TOKEN from
 * preferences. getIntentData then picks a source label from the intent action and sets hxname,
 * which every later request and click handler reads. Each of the five requests puts its fields in
 * a map, passes it through getEncRSAStr and sends the result with the token as JSON. Responses
 * fill the header, the horizontal image strip and the isAtt and ishy fields, and those fields
 * decide which follow call a tap sends and which buttons show.
 */
package com.hq128.chatuidemo.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.PersonDyImgAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.easeui.widget.EaseAlertDialog;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.entity.IsAttEntity;
import com.hq128.chatuidemo.entity.NearByFriendsEntity;
import com.hq128.chatuidemo.entity.PerMyDyImgItemEntity;
import com.hq128.chatuidemo.entity.ZanEntity;
import com.hq128.chatuidemo.utils.PhotoActivity;
import com.hq128.chatuidemo.utils.ScroolRecyclerView;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NearByFreDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for most Log.e calls here; the head-image and MyDyActivity hand-off logs use their
     * own tags.
     */
    private String TAG = "NearByFreDetailActivity";

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.headImgView)
    CircleImageView headImgView;
    @BindView(R.id.sexImg)
    ImageView sexImg;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.gxqmText)
    TextView gxqmText;
    @BindView(R.id.distanceText)
    TextView distanceText;
    @BindView(R.id.areaText)
    TextView areaText;
    @BindView(R.id.sourcesText)
    TextView sourcesText;
    @BindView(R.id.dyRecyclerView)
    ScroolRecyclerView dyRecyclerView;
    @BindView(R.id.addFriendLinear)
    LinearLayout addFriendLinear;
    @BindView(R.id.addFriendText)
    TextView addFriendText;
    @BindView(R.id.tempconveLinear)
    LinearLayout tempconveLinear;
    @BindView(R.id.huiHuaText)
    TextView huiHuaText;
    @BindView(R.id.friendattImg)
    ImageView friendattImg;
    @BindView(R.id.friendattLinear)
    LinearLayout friendattLinear;

    /**
     * Label text shown in sourcesText, chosen by the intent action in getIntentData.
     */
    private String sourcesStr;
    /**
     * Id of the profiled user. It is set only in getIntentData and is sent as hxname or gid by
     * every request, used as the chat target, and used as the contact to add.
     */
    private String hxname;
    /**
     * Created only in addContact and dismissed on the UI thread when the contact request ends,
     * whether it succeeds or fails.
     */
    private ProgressDialog progressDialog;
    /**
     * Shown in gxqmText and forwarded to MyDyActivity as jjStr. It comes from the parcelable first
     * and is replaced by the user_info response.
     */
    private String sname;
    /**
     * The viewer's own HXNAME from preferences, sent as userId next to gid in the follow-status
     * and follow-toggle requests.
     */
    private String userId;
    /**
     * Holds the notice dialog opened by addContact, so that the confirm button's handler can
     * dismiss it.
     */
    private BaseDialog dialog;
    /**
     * Backing list handed to PersonDyImgAdapter in initSetView. It is refilled in place so the
     * adapter keeps working on the same list object.
     */
    private List<String> dyItems;
    private PersonDyImgAdapter personDyImgAdapter;
    /**
     * Set only for the NearByOneToTwoAct action; every other action leaves it null.
     */
    private NearByFriendsEntity.DataBean nearByFrDataBean;
    private String headimg;
    private String name;
    /**
     * Session token read in onCreate and sent next to the encrypted data in each request body.
     */
    private String token;
    /**
     * Follow state. It stays "-1" until the isgz answer arrives. "0" makes the next
     * friendattLinear tap call initStartGZ, and any other value calls initStartQXGZ; for example,
     * a null isgz becomes "-1", so a tap sends the qxgz request.
     */
    private String isAtt = "-1";
    /**
     * Raw ishy value from the isgz response, passed to initSetIsFriend to choose which action
     * buttons show.
     */
    private String ishy;
    /**
     * Set only from the user_info response and forwarded as topImg with the base address prefixed.
     */
    private String thumb;

    /**
     * Tap on the round head image opens PhotoActivity on a one-item list holding headimg exactly
     * as stored, without the base address that Glide loads use.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(NearByFreDetailActivity.this, PhotoActivity.class);
            //传入要预览图片默认展示的位置
            intent.putExtra("position", 0);
            // A single-entry list means the preview can show only this image, matching the start
            // position 0.
            ArrayList<String> arrayList=new ArrayList<String>();
            arrayList.add(headimg);
            Log.e("headimg","headimg0="+headimg);
            intent.putStringArrayListExtra("urls",arrayList);
            startActivity(intent);
            // The fade_in resource animates the incoming preview, and 0 means no exit animation is
            // applied to this screen.
            overridePendingTransition(R.anim.fade_in, 0 );

        }
    };



    /**
     * Order matters here. Views must be bound before listeners are set. userId and token must be
     * read before any request is built. initSetView must create dyItems and the adapter before the
     * strip request can fill them. getIntentData must set hxname before initGetPersonFraItemImgs
     * reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_fre_detail);
        ButterKnife.bind(this);
        headImgView.setOnClickListener(mListener);
        userId = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initSetView();
        initTitle();
        getIntentData();
        initGetPersonFraItemImgs();
    }

    /**
     * Sets up a horizontal, non-reversed image strip whose adapter shares dyItems. Because the
     * activity is registered as the adapter's click listener, item taps arrive in onClick.
     */
    private void initSetView() {
        dyItems = new ArrayList<String>();
        dyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        personDyImgAdapter = new PersonDyImgAdapter(this, dyItems);
        dyRecyclerView.setAdapter(personDyImgAdapter);
        personDyImgAdapter.setOnClickListener(this);
    }

    /**
     * Chooses the source label and target user from the intent action. A null, empty or
     * unrecognized action skips everything, so hxname stays null and no profile or follow request
     * is sent. Each branch shown hides friendattLinear and sets the same title. Only
     * NearByOneToTwoAct reads a parcelable; the other branches read the "username" extra.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("NearByOneToTwoAct")) {
                friendattLinear.setVisibility(View.GONE);
                titleBar.setTitle(getString(R.string.xxzlstr));
                //附近的人
                nearByFrDataBean = intent.getParcelableExtra("NearByFrDataBean");
                if (nearByFrDataBean != null) {
                    sourcesStr = getString(R.string.sourcenearbypartstr);
                    sourcesText.setText(sourcesStr);
                    headimg = nearByFrDataBean.getHeadimg();
                    name = nearByFrDataBean.getName();
                    String sex = nearByFrDataBean.getSex();
                    String user_code = nearByFrDataBean.getUser_code();
                    String addresss = nearByFrDataBean.getAddresss();
                    sname = nearByFrDataBean.getSname();
                    hxname = nearByFrDataBean.getHxname();
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.em_default_avatar) //图片加载出来前，显示的图片
                            .error(R.drawable.em_default_avatar) //图片加载失败后，显示的图片
                            .dontAnimate();
                    // Skips the image load once the activity is finishing, so Glide is not started
                    // against a closing screen.
                    if (!isFinishing()) {
                        Glide.with(this)
                                .load("http://app.example/" + headimg)
                                .apply(options)
                                .into(headImgView);
                    }
                    nameText.setText(name);
                    // A sex of "0" selects icon_nan and any other value selects icon_nv;
                    // initGetPersonData may later replace this from the id-card digit.
                    if (sex.equals("0")) {
                        sexImg.setBackgroundResource(R.drawable.icon_nan);
                    } else {
                        sexImg.setBackgroundResource(R.drawable.icon_nv);
                    }
                    // distanceText is reused for the user code; for example, user_code 1024 shows
                    // as "ID:1024".
                    distanceText.setText("ID:" + user_code);
                    areaText.setText(addresss);
                    gxqmText.setText(sname);
                    // Both requests start without waiting on each other. The user_info answer then
                    // rewrites the name, sname and headimg set just above from the parcelable.
                    initGetPersonData(hxname);
                    initGetAttData(hxname);
                }
            } else if (action.equals("ChatToNearBy")) {
                friendattLinear.setVisibility(View.GONE);
                titleBar.setTitle(getString(R.string.xxzlstr));
                sourcesStr = getString(R.string.sourcenearbyfriends);
                sourcesText.setText(sourcesStr);
                // These four actions, and the two after them, take the target from the "username"
                // extra; a missing extra leaves hxname null.
                hxname = intent.getStringExtra("username");
                initGetPersonData(hxname);
                initGetAttData(hxname);
            } else if (action.equals("AttToNearBy")) {
                friendattLinear.setVisibility(View.GONE);
                titleBar.setTitle(getString(R.string.xxzlstr));
                sourcesStr = getString(R.string.sourcenearbyatts);
                sourcesText.setText(sourcesStr);
                hxname = intent.getStringExtra("username");
                initGetPersonData(hxname);
                initGetAttData(hxname);
            } else if (action.equals("FriendDyToNearBy")) {
                friendattLinear.setVisibility(View.GONE);
                titleBar.setTitle(getString(R.string.xxzlstr));
                sourcesStr = getString(R.string.sourcenearbytydtstr);
                sourcesText.setText(sourcesStr);
                hxname = intent.getStringExtra("username");
                initGetPersonData(hxname);
                initGetAttData(hxname);
            } else if (action.equals("ZYHTToNearBy")) {
                //重要好友
                friendattLinear.setVisibility(View.GONE);
                titleBar.setTitle(getString(R.string.xxzlstr));
                sourcesStr = getString(R.string.sourcenearbyzyhtstr);
                sourcesText.setText(sourcesStr);
                hxname = intent.getStringExtra("username");
                initGetPersonData(hxname);
                initGetAttData(hxname);
            } else if (action.equals("FrienMedDyToNearBy")) {
                //我的朋友圈中，点击他人的头像进来
                friendattLinear.setVisibility(View.GONE);
                // Unlike the other branches, this one never asks for follow status, so isAtt stays
                // "-1", ishy stays null, and the chat and add buttons keep their layout defaults.
                hxname = intent.getStringExtra("username");
                titleBar.setTitle(getString(R.string.xxzlstr));
                sourcesStr = getString(R.string.selfstr);
                sourcesText.setText(sourcesStr);
                initGetPersonData(hxname);
            } else if (action.equals("SFRZToPersonDetail")) {
                //身份认证
                friendattLinear.setVisibility(View.GONE);
                hxname = intent.getStringExtra("username");
                titleBar.setTitle(getString(R.string.xxzlstr));
                sourcesStr = getString(R.string.lzshenfenrenzhengstr);
                sourcesText.setText(sourcesStr);
                initGetPersonData(hxname);
                initGetAttData(hxname);
            } else if (action.equals("TSJYToPersonDetail")) {
                //投诉建议
                friendattLinear.setVisibility(View.GONE);
                hxname = intent.getStringExtra("username");
                titleBar.setTitle(getString(R.string.xxzlstr));
                sourcesStr = getString(R.string.lzcomplasuggesstrstr);
                sourcesText.setText(sourcesStr);
                initGetPersonData(hxname);
                initGetAttData(hxname);
            } else if (action.equals("MyShareZToPersonDetail")) {
                //我的分享
                friendattLinear.setVisibility(View.GONE);
                hxname = intent.getStringExtra("username");
                titleBar.setTitle(getString(R.string.xxzlstr));
                sourcesStr = getString(R.string.lzwdfxtr);
                sourcesText.setText(sourcesStr);
                initGetPersonData(hxname);
                initGetAttData(hxname);
            }
        }
    }

    /**
     * Loads the image strip for hxname through the index_trend_list endpoint. The request is sent
     * once from onCreate after getIntentData. A status other than SUCCESSCODE goes to
     * handResponse, and a stream error goes to handleFailure.
     */
    private void initGetPersonFraItemImgs() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> rsaMap = new HashMap<>();
        rsaMap.put("data", encRSAStr);
        rsaMap.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(rsaMap);
        // The body is built by hand as UTF-8 JSON because the ApiManager endpoint takes a raw
        // RequestBody.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        Log.e(TAG, ",initGetPersonFraItemImgsMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .index_trend_list(body)
                .subscribeOn(Schedulers.io())// 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())// 回到主线程去处理请求结果
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetPersonFraItemImgsd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress indicator is dismissed before the reply is checked, so an
                        // empty or unparseable reply also clears it.
                        dismissProgress();
                        Log.e(TAG, "initGetPersonFraItemImgss0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            PerMyDyImgItemEntity perMyDyImgItemEntity = gson.fromJson(s, PerMyDyImgItemEntity.class);
                            if (perMyDyImgItemEntity != null) {
                                int status = perMyDyImgItemEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    List<String> data = perMyDyImgItemEntity.getData();
                                    // A null or empty list leaves dyItems unchanged; the first
                                    // load keeps the strip empty and later loads keep the previous
                                    // images.
                                    if (data != null && data.size() > 0) {
                                        // Clearing and refilling the same list, then notifying,
                                        // refreshes the adapter that was built on this list
                                        // object.
                                        dyItems.clear();
                                        dyItems.addAll(data);
                                        personDyImgAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // Non-success codes are handed to BaseActivity, and the strip
                                    // keeps whatever it showed before.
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
                        Log.e(TAG, "ve=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetPersonFraItemImgsonComplete");
                    }
                });
    }

    /**
     * Asks the isgz endpoint whether the viewer follows hxname and whether they are contacts. The
     * answer sets isAtt and the follow icon, then calls initSetIsFriend with ishy.
     */
    private void initGetAttData(String hxname) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", userId);
        dataMap.put("gid", hxname);
        // The userId/gid pair identifies the viewer and the target. The same pair is sent by both
        // follow-toggle requests.
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> rsaMap = new HashMap<>();
        rsaMap.put("data", encRSAStr);
        rsaMap.put("token", token);
        Gson gson = new Gson();
        String upJson = gson.toJson(rsaMap);

        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        OkGo.<String>post("https://app.example/Api/trend/isgz")
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            IsAttEntity isAttEntity = gson.fromJson(s, IsAttEntity.class);
                            if (isAttEntity != null) {
                                int status = isAttEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    IsAttEntity.DataBean data = isAttEntity.getData();
                                    if (data != null) {
                                        // A null isgz is turned into "-1" so the equals checks
                                        // here and in onViewClicked have a value to compare.
                                        isAtt = data.getIsgz();
                                        if (isAtt == null){
                                            isAtt="-1";
                                        }
                                        // Only "0" selects quxiaoguanzhu; any other value,
                                        // including "-1", selects guanhu_guan.
                                        if (isAtt.equals("0")) {
                                            friendattImg.setBackgroundResource(R.drawable.quxiaoguanzhu);
                                        }else {
                                            friendattImg.setBackgroundResource(R.drawable.guanhu_guan);
                                        }
                                        // Taken from the same response, so the buttons are set
                                        // only after a successful isgz call with a non-null data
                                        // block.
                                        ishy = data.getIshy();
                                        initSetIsFriend(ishy);
                                    }
                                } else {
                                    handResponse(status);
                                }
                            }
                        }
                    }

                    // On failure this only logs, so isAtt, the follow icon and the button
                    // visibility keep their previous values.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e(TAG, "initGetPersonInfoDatas0"+"  onError="+e.getMessage());

                    }
                });
    }

    /**
     * A null or empty ishy leaves both buttons unchanged. "0" shows the chat and add buttons with
     * the lshhstr label. Any other value shows only the chat button, labelled sendmsgstr.
     */
    private void initSetIsFriend(String ishy) {
        if (ishy != null && !ishy.isEmpty()) {
            if (ishy.equals("0")) {
                tempconveLinear.setVisibility(View.VISIBLE);
                addFriendLinear.setVisibility(View.VISIBLE);
                huiHuaText.setText(getString(R.string.lshhstr));
            } else {
                tempconveLinear.setVisibility(View.VISIBLE);
                addFriendLinear.setVisibility(View.GONE);
                huiHuaText.setText(getString(R.string.sendmsgstr));
            }
        }
    }

    /**
     * Loads the profile from User/user_info. It caches the user locally, then fills name,
     * signature line, code, area, head image and sex icon. A status other than SUCCESSCODE, or a
     * null data block, leaves the screen as it was.
     */
    private void initGetPersonData(String hxname) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> rsaMap = new HashMap<>();
        rsaMap.put("data", encRSAStr);
        rsaMap.put("token", token);
        Gson gson = new Gson();
        String upJson = gson.toJson(rsaMap);

        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        OkGo.<String>post("https://app.example/Api/User/user_info")
                .upJson(upJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity hqzjPersonInfoEntity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                            if (hqzjPersonInfoEntity != null) {
                                int status = hqzjPersonInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    HQZJPersonInfoEntity.DataBean data = hqzjPersonInfoEntity.getData();
                                    if (data != null) {
                                        // The local cache is written before any field is read, so
                                        // it is updated even if a later step fails.
                                        initSetFriends(data);
                                        thumb = data.getThumb();
                                        name = data.getName();
                                        String idcard = data.getIdcard();
                                        String user_code = data.getUser_code();
                                        String addresss = data.getAddresss();
                                        sname = data.getSname();
                                        // The sphone value is what this response supplies for the
                                        // head image, so it replaces headimg for Glide, the
                                        // preview, MyDyActivity and addContact.
                                        headimg = data.getSphone();
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.drawable.em_default_avatar) //图片加载出来前，显示的图片
                                                .error(R.drawable.em_default_avatar) //图片加载失败后，显示的图片
                                                .dontAnimate();
                                        if (!isFinishing()) {
                                            Glide.with(NearByFreDetailActivity.this)
                                                    .load("http://app.example/" + headimg)
                                                    .apply(options)
                                                    .into(headImgView);
                                        }
                                        nameText.setText(name);
                                        // The sex icon comes from the id card's second-to-last
                                        // character. For example, "…1234" gives "3", and 3 & 1 = 1
                                        // selects icon_nan; "…1248" gives "4", which is even and
                                        // selects icon_nv. A null card, or one of 2 characters or
                                        // fewer, keeps the current icon.
                                        if (idcard != null && idcard.length() > 2) {
                                            // substring(length - 2, length - 1) yields exactly one
                                            // character, and Integer.parseInt requires it to be a
                                            // digit.
                                            String sexStr = idcard.substring(idcard.length() - 2, idcard.length() - 1);
                                            if (sexStr != null && !sexStr.isEmpty()) {
                                                if ((Integer.parseInt(sexStr) & 1) != 0) {
                                                    Log.e(TAG, "sexStr=男");
                                                    sexImg.setBackgroundResource(R.drawable.icon_nan);
                                                } else {
                                                    Log.e(TAG, "sexStr=女");
                                                    sexImg.setBackgroundResource(R.drawable.icon_nv);
                                                }
                                            }
                                        }
                                        distanceText.setText("ID:" + user_code);
                                        areaText.setText(addresss);
                                        gxqmText.setText(sname);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Writes the profiled user into local storage as a NotKnowUser through SQLUtils.modifyEntity.
     * A null id skips the write; otherwise the id must be decimal digits for Long.parseLong.
     */
    private void initSetFriends(HQZJPersonInfoEntity.DataBean data) {
        if (data != null) {
            NotKnowUser notKnowUser = new NotKnowUser();
            String id = data.getId();
            if (id != null) {
                // The same id string serves as the numeric key and as the stored hxname.
                notKnowUser.setId(Long.parseLong(id));
                notKnowUser.setHxname(id);
                notKnowUser.setName(data.getName());
                // The avatar is stored as a full address, unlike headimg, which stays relative.
                notKnowUser.setAvatar("http://app.example/" + data.getSphone());
                SQLUtils.modifyEntity(notKnowUser);
            }
        }
    }

    /**
     * The left title-bar button closes this screen.
     */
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
     * ButterKnife routes taps on these four views here; the image-strip items are routed through
     * onClick instead.
     */
    @OnClick({R.id.imgWholeLinear, R.id.tempconveLinear, R.id.addFriendLinear, R.id.friendattLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgWholeLinear:
                // Sends the same extras as the image-item branch in onClick, so both entry points
                // open MyDyActivity with identical data.
                Intent intent = new Intent(this, MyDyActivity.class);
                intent.setAction("NearToMyDy");
                intent.putExtra("hxname", hxname);
                intent.putExtra("nickName", name);
                intent.putExtra("headImg", "http://app.example/" + headimg);
                intent.putExtra("jjStr", sname);
                intent.putExtra("topImg", "http://app.example/" + thumb);
                Log.e("FriendsDynamics", "nameNear2=" + name + ",jjstrNear2=" + sname + ",headImgPathNear2=" + headimg + ",topImgNear2=" + "http://app.example/" + thumb);
                startActivity(intent);
                break;
            // Opens a chat keyed by hxname.
            case R.id.tempconveLinear:
                startActivity(new Intent(this, ChatActivity.class).putExtra("userId", hxname));
                break;
            case R.id.addFriendLinear:
                addContact();
                break;
            case R.id.friendattLinear:
                // "0" means not followed, so the tap follows; any other value, including "-1" and
                // "31", sends the qxgz request.
                if (isAtt.equals("0")){
                    initStartGZ();
                }else {
                    initStartQXGZ();
                }
                break;
        }
    }

    /**
     * Sends qxgz for the userId/gid pair while a progress message is shown. On success isAtt
     * becomes "0" and the icon becomes quxiaoguanzhu, so the next tap routes to initStartGZ.
     */
    private void initStartQXGZ() {
        showProgress(getString(R.string.cancelingstr));
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", userId);
        dataMap.put("gid", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> rsaMap = new HashMap<>();
        // Both follow-toggle requests put the encrypted payload under "datas", while the other
        // three requests use "data".
        rsaMap.put("datas", encRSAStr);
        rsaMap.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(rsaMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        Log.e(TAG, ",initStartGZMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .qxgz(body)
                .subscribeOn(Schedulers.io())// 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())// 回到主线程去处理请求结果
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartGZd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initStartGZs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            ZanEntity zanEntity = gson.fromJson(s, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Updated only after a success status, so a failed call leaves
                                    // the next tap on the same path.
                                    isAtt = "0";
                                    friendattImg.setBackgroundResource(R.drawable.quxiaoguanzhu);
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
                        Log.e(TAG, "initStartGZe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartGZComplete");
                    }
                });
    }

    /**
     * Sends gz for the userId/gid pair while a progress message is shown. On success isAtt becomes
     * "31" and the icon becomes guanhu_guan; any value other than "0" routes the next tap to
     * initStartQXGZ.
     */
    private void initStartGZ() {
        showProgress(getString(R.string.gzingstr));
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("userId", userId);
        dataMap.put("gid", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, String> rsaMap = new HashMap<>();
        rsaMap.put("datas", encRSAStr);
        rsaMap.put("token", token);
        Gson gson = new Gson();
        String strEntity = gson.toJson(rsaMap);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, strEntity);
        Log.e(TAG, ",initStartGZMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://app.example/Api/")
                .create(ApiManager.class)
                .gz(body)
                .subscribeOn(Schedulers.io())// 在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())// 回到主线程去处理请求结果
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initStartGZd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initStartGZs0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            ZanEntity zanEntity = gson.fromJson(s, ZanEntity.class);
                            if (zanEntity != null) {
                                int status = zanEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    // Any value other than "0" would route the next tap the same
                                    // way, so "31" acts only as "followed" for this screen.
                                    isAtt = "31";
                                    friendattImg.setBackgroundResource(R.drawable.guanhu_guan);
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
                        Log.e(TAG, "initStartGZe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initStartGZComplete");
                    }
                });
    }

    /**
     * Sends a contact request to hxname. It first refuses the viewer's own account, then refuses
     * existing contacts with a notice. The notice differs when that contact is also in the block
     * list. Otherwise the request is sent on a worker thread.
     */
    public void addContact() {
        final String toAddUsername = hxname;
        // Comparing with the logged-in account stops a request to oneself before any dialog or
        // thread is created.
        if (EMClient.getInstance().getCurrentUser().equals(toAddUsername)) {
            new EaseAlertDialog(this, R.string.not_add_myself).show();
            return;
        }

        // An existing contact gets a notice and an early return. The block-list check comes first
        // so a blocked contact sees user_already_in_contactlist rather than
        // This_user_is_already_your_friend.
        if (DemoHelper.getInstance().getContactList().containsKey(toAddUsername)) {
            //let the user know the contact already in your contact list
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(toAddUsername)) {
                dialog = new BaseDialog.Builder(this)
                        .setContentView(R.layout.base_single_dialog)
                        .setCancelable(false)
                        .addDefaultAnimation()
                        .show();
                TextView contentText = dialog.getView(R.id.contentText);
                contentText.setText(getString(R.string.user_already_in_contactlist));
                TextView confirmText = dialog.getView(R.id.confirmText);
                confirmText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                return;
            }
            // The notice dialog cannot be cancelled, so only the confirm button, which dismisses
            // it through the dialog field, closes it.
            dialog = new BaseDialog.Builder(this)
                    .setContentView(R.layout.base_single_dialog)
                    .setCancelable(false)
                    .addDefaultAnimation()
                    .show();
            TextView contentText = dialog.getView(R.id.contentText);
            contentText.setText(getString(R.string.This_user_is_already_your_friend));
            TextView confirmText = dialog.getView(R.id.confirmText);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            return;
        }

        // The progress dialog is shown before the thread starts, and touches outside it do not
        // close it, so it stays up until one of the runOnUiThread blocks dismisses it.
        progressDialog = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The SDK call runs off the UI thread. Success falls through to the lines after it, and
        // any failure arrives as an exception caught below.
        new Thread(new Runnable() {
            public void run() {

                try {
                    //demo use a hardcode reason here, you need let user to input if you like
                    String s = getResources().getString(R.string.Add_a_friend);
                    EMClient.getInstance().contactManager().addContact(toAddUsername, s);
                    // The target's id, name and full avatar address are saved only after
                    // addContact returns without throwing.
                    PreferenceUtils.setString(NearByFreDetailActivity.this, "ADDUSERNAME", hxname);
                    PreferenceUtils.setString(NearByFreDetailActivity.this, "ADDUSERNICKNAME", name);
                    PreferenceUtils.setString(NearByFreDetailActivity.this, "ADDUSERIMG", "http://app.example/" + headimg);
                    // Dialog and toast work is posted back to the UI thread because this code runs
                    // on the worker thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s1 = getResources().getString(R.string.send_successful);
                            Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final Exception e) {
                    // On failure the dialog is still dismissed, and the toast adds the exception
                    // message to the failure text.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                            Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Receives clicks forwarded by PersonDyImgAdapter. Only a tap on personDyItemImg opens
     * MyDyActivity; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.personDyItemImg) {
            Intent intent = new Intent(this, MyDyActivity.class);
            intent.setAction("NearToMyDy");
            intent.putExtra("hxname", hxname);
            intent.putExtra("nickName", name);
            intent.putExtra("headImg", "http://app.example/" + headimg);
            intent.putExtra("jjStr", sname);
            intent.putExtra("topImg", "http://app.example/" + thumb);
            Log.e("FriendsDynamics", "nameNear=" + name + ",jjstrNear=" + sname + ",headImgPathNear=" + headimg + ",topImgNear=" + "http://app.example/" + thumb);
            startActivity(intent);
        }
    }
}
