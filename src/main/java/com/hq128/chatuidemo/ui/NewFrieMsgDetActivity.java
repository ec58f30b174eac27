/*
 * Shows the detail of one invite message passed in by intent and lets the user accept or refuse
 * it. onCreate binds the views, reads the stored HXNAME and TOKEN preferences, wires the back
 * button and then calls getIntentData, which acts only when the intent action is MSGTOMSGDETAIL.
 * Group messages are drawn from the message itself, while friend messages also start
 * initGetPersonData, an asynchronous post whose callback later fills the avatar, name, sex icon,
 * area and signature. The accept and refuse buttons run the matching chat SDK call on a worker
 * thread, save the new status ordinal through InviteMessgeDao and update the buttons back on the
 * UI thread.
 */
package com.hq128.chatuidemo.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.db.InviteMessgeDao;
import com.hq128.chatuidemo.domain.InviteMessage;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.utils.EaseUserUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.entity.NearByFriendsEntity;
import com.hq128.chatuidemo.utils.PhotoActivity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Every view field below is injected by ButterKnife.bind in onCreate, so no bound view may be
 * touched before that call has run.
 */
public class NewFrieMsgDetActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.headImgView)
    CircleImageView headImgView;
    @BindView(R.id.TGYZText)
    PingFangMediumTextView TGYZText;
    @BindView(R.id.refuseText)
    PingFangMediumTextView refuseText;
    @BindView(R.id.nameText)
    PingFangMediumTextView nameText;
    @BindView(R.id.sexImg)
    ImageView sexImg;
    @BindView(R.id.areaText)
    PingFangMediumTextView areaText;
    @BindView(R.id.addressLinear)
    LinearLayout addressLinear;
    @BindView(R.id.gxqmText)
    PingFangMediumTextView gxqmText;
    @BindView(R.id.gxqmLinear)
    LinearLayout gxqmLinear;
    @BindView(R.id.friendattImg)
    ImageView friendattImg;
    @BindView(R.id.msgText)
    PingFangMediumTextView msgText;
    @BindView(R.id.sourcesText)
    PingFangMediumTextView sourcesText;

    @BindView(R.id.qunZhuText)
    PingFangMediumTextView qunZhuText;

    @BindView(R.id.qunJianJieText)
    PingFangMediumTextView qunJianJieText;

    private String TAG = "NearByFreDetailActivity";

    /**
     * Both values come from preferences in onCreate; only token is sent, alongside the data field
     * of each profile request.
     */
    private String userId;
    private String token;

    private NearByFriendsEntity.DataBean nearByFrDataBean;

    /**
     * Relative avatar path from the profile response; it stays null until initGetPersonData
     * succeeds, and it is what the avatar click hands to PhotoActivity.
     */
    private String headimg;
    private String thumb;
    private String hxname;
    private String sourcesStr;
    private String isAtt;
    private String ishy;

    private ProgressDialog progressDialog;
    private BaseDialog dialog;

    /**
     * Filled from the profile response callback, so they hold nothing until that request returns
     * with the success status.
     */
    private String name;
    private String sname;

    /**
     * The message read from the intent; the two button listeners pass this same object to the
     * accept and refuse handlers, which change its status in place.
     */
    private InviteMessage msg;

    /**
     * Created in onCreate before any button can be tapped, so the worker threads in the invitation
     * handlers always find it set.
     */
    private InviteMessgeDao messgeDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmsg_fre_detail);
        ButterKnife.bind(this);
        // The DAO is built before getIntentData runs so that any handler started from the detail
        // screen has it.
        messgeDao = new InviteMessgeDao(this);
        headImgView.setOnClickListener(mListener);
        userId = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initTitle();
        // Runs after initTitle, and may replace the title text only when the intent carries the
        // detail action.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any other action, or none at all, leaves the screen showing only the layout defaults and
        // the bound title button.
        if (action != null && !action.isEmpty() && action.equals("MSGTOMSGDETAIL")) {
            titleBar.setTitle(getString(R.string.xxzlxtr));
            // The parcelable extra under "inviteMessage" is read with no null check, so the caller
            // must always supply it with this action.
            msg = intent.getParcelableExtra("inviteMessage");
            String groupName = msg.getGroupName();
            String groupId = msg.getGroupId();
            String groupInviter = msg.getGroupInviter();
            String from = msg.getFrom();
            String reason = msg.getReason();
            long time = msg.getTime();
            Log.e(action, "groupName=" + groupName + "\ngroupId=" + groupId + "\ngroupInviter=" + groupInviter + "\nfrom=" + from + "\nreason=" + reason + "\ntime=" + time);
            // A non-null group name marks a group message: the avatar comes from the group id, the
            // sex, address and signature rows are hidden, and no profile request is made.
            if (groupName != null) {
                sourcesText.setText(getString(R.string.qunyzmsgstr));
                sexImg.setVisibility(View.GONE);
                addressLinear.setVisibility(View.GONE);
                gxqmLinear.setVisibility(View.GONE);

                EaseUserUtils.setGroupAvatar(this, groupId, headImgView);
                nameText.setText(groupName);
                msgText.setText(reason);
            } else {
                sourcesText.setText(getString(R.string.friendyzmsgstr));
                sexImg.setVisibility(View.VISIBLE);
                addressLinear.setVisibility(View.VISIBLE);
                gxqmLinear.setVisibility(View.VISIBLE);
                msgText.setText(reason);
                // Requests the sender's profile by their id; the call returns at once and the
                // views are filled only when the response arrives.
                initGetPersonData(msg.getFrom());
            }
            // This status block runs after the text set above and can overwrite it; for example a
            // BEAGREED message shows the agreed text instead of its reason.
            if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED) {
                TGYZText.setVisibility(View.GONE);
                refuseText.setVisibility(View.GONE);
                msgText.setText(getResources().getString(R.string.Has_agreed_to_your_friend_request));
            } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED
                    || msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED
                    || msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {
                // Only the pending statuses (friend invite, group application, group invitation)
                // show both buttons and get click handlers.
                TGYZText.setVisibility(View.VISIBLE);
                refuseText.setVisibility(View.VISIBLE);
                if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                    // Uses a null test, so a friend invite with an empty but non-null reason keeps
                    // that empty text rather than the default request text.
                    if (msg.getReason() == null) {
                        //Invitation
                        msgText.setText(getResources().getString(R.string.Request_to_add_you_as_a_friend));
                    }
                } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED) { //application to join group
                    // An empty or null reason for a group application is replaced by the prefix
                    // string followed by the group name.
                    if (TextUtils.isEmpty(msg.getReason())) {
                        msgText.setText(getResources().getString(R.string.Apply_to_the_group_of) + msg.getGroupName());
                    }
                } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {
                    // Same fallback for a group invitation: prefix plus group name when the reason
                    // is empty or null.
                    if (TextUtils.isEmpty(msg.getReason())) {
                        msgText.setText(getResources().getString(R.string.invite_join_group) + msg.getGroupName());
                    }
                }
                // Both handlers receive the same msg, so tapping accept or refuse acts on the
                // message shown here.
                TGYZText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        acceptInvitation(TGYZText, refuseText, msg);
                    }
                });
                refuseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refuseInvitation(TGYZText, refuseText, msg);
                    }
                });
            } else {
                // Starts empty, so a status without a case below clears msgText rather than
                // leaving the earlier reason.
                String str1 = "";
                InviteMessage.InviteMessageStatus status1 = msg.getStatus();
                switch (status1) {
                    case AGREED:
                        str1 = getResources().getString(R.string.Has_agreed_to);
                        break;
                    case REFUSED:
                        str1 = getResources().getString(R.string.Has_refused_to);
                        break;

                    case GROUPINVITATION_ACCEPTED:
                        str1 = getResources().getString(R.string.accept_join_group);
                        break;

                    case GROUPINVITATION_DECLINED:
                        str1 = getResources().getString(R.string.refuse_join_group);
                        break;

                    case MULTI_DEVICE_CONTACT_ADD:
                        // The contact format strings take the sender id as their argument.
                        str1 = String.format(getResources().getString(R.string.multi_device_contact_add), msg.getFrom());
                        break;

                    case MULTI_DEVICE_CONTACT_BAN:
                        str1 = String.format(getResources().getString(R.string.multi_device_contact_ban), msg.getFrom());
                        break;

                    case MULTI_DEVICE_CONTACT_ALLOW:
                        str1 = String.format(getResources().getString(R.string.multi_device_contact_allow), msg.getFrom());
                        break;

                    case MULTI_DEVICE_CONTACT_ACCEPT:
                        str1 = getResources().getString(R.string.multi_device_contact_accept);
                        break;

                    case MULTI_DEVICE_CONTACT_DECLINE:
                        str1 = getResources().getString(R.string.multi_device_contact_decline);
                        break;

                    case MULTI_DEVICE_GROUP_CREATE:
                        str1 = getResources().getString(R.string.multi_device_group_create);
                        break;

                    case MULTI_DEVICE_GROUP_DESTROY:
                        str1 = getResources().getString(R.string.multi_device_group_destroy);
                        break;

                    case MULTI_DEVICE_GROUP_JOIN:
                        str1 = getResources().getString(R.string.multi_device_group_join);
                        break;

                    case MULTI_DEVICE_GROUP_LEAVE:
                        str1 = getResources().getString(R.string.multi_device_group_leave);
                        break;

                    case MULTI_DEVICE_GROUP_APPLY:
                        str1 = getResources().getString(R.string.multi_device_group_apply);
                        break;

                    case MULTI_DEVICE_GROUP_APPLY_ACCEPT:
                        str1 = getResources().getString(R.string.multi_device_group_apply_accept);
                        break;

                    case MULTI_DEVICE_GROUP_APPLY_DECLINE:
                        str1 = getResources().getString(R.string.multi_device_group_apply_decline);
                        break;

                    case MULTI_DEVICE_GROUP_INVITE:
                        // Group format strings that need a person take the group inviter id as
                        // their argument.
                        str1 = String.format(getResources().getString(R.string.multi_device_group_invite), msg.getGroupInviter());
                        break;

                    case MULTI_DEVICE_GROUP_INVITE_ACCEPT:
                        str1 = getResources().getString(R.string.multi_device_group_invite_accept);
                        break;

                    case MULTI_DEVICE_GROUP_INVITE_DECLINE:
                        str1 = getResources().getString(R.string.multi_device_group_invite_decline);
                        break;

                    case MULTI_DEVICE_GROUP_KICK:
                        str1 = String.format(getResources().getString(R.string.multi_device_group_kick), msg.getGroupInviter());
                        break;

                    case MULTI_DEVICE_GROUP_BAN:
                        str1 = String.format(getResources().getString(R.string.multi_device_group_ban), msg.getGroupInviter());
                        break;

                    case MULTI_DEVICE_GROUP_ALLOW:
                        str1 = String.format(getResources().getString(R.string.multi_device_group_allow), msg.getGroupInviter());
                        break;

                    case MULTI_DEVICE_GROUP_BLOCK:
                        str1 = getResources().getString(R.string.multi_device_group_block);
                        break;

                    case MULTI_DEVICE_GROUP_UNBLOCK:
                        str1 = getResources().getString(R.string.multi_device_group_unblock);
                        break;

                    case MULTI_DEVICE_GROUP_ASSIGN_OWNER:
                        str1 = String.format(getResources().getString(R.string.multi_device_group_assign_owner), msg.getGroupInviter());
                        break;

                    case MULTI_DEVICE_GROUP_ADD_ADMIN:
                        str1 = String.format(getResources().getString(R.string.multi_device_group_add_admin), msg.getGroupInviter());
                        break;

                    case MULTI_DEVICE_GROUP_REMOVE_ADMIN:
                        str1 = String.format(getResources().getString(R.string.multi_device_group_remove_admin), msg.getGroupInviter());
                        break;

                    case MULTI_DEVICE_GROUP_ADD_MUTE:
                        str1 = String.format(getResources().getString(R.string.multi_device_group_add_mute), msg.getGroupInviter());
                        break;

                    case MULTI_DEVICE_GROUP_REMOVE_MUTE:
                        str1 = String.format(getResources().getString(R.string.multi_device_group_remove_mute), msg.getGroupInviter());
                        break;
                    default:
                        break;
                }
                // Overwrites whatever the group or friend branch put in msgText.
                msgText.setText(str1);
            }
        }
    }

    /**
     * Builds a JSON body with data (the getEncRSAStr result for a map holding only hxname) and
     * token, posts it, and fills the profile views from the reply.
     */
    private void initGetPersonData(String numStr) {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("hxname", numStr);
        // The map is passed to getEncRSAStr and its result, not the raw map, goes into the body
        // under "data".
        String encRSAStr = getEncRSAStr(dataMap);
        Map<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("data", encRSAStr);
        jsonMap.put("token", token);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(jsonMap);
        Log.e(TAG, ",dataMap=" + dataMap.toString() + ",encRSAStr=" + encRSAStr);
        OkGo.post("https://api.example/Api/User/user_info")
                .upJson(jsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Called on every successful response, before the body is parsed.
                        NewFrieMsgDetActivity.this.dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                        // An empty response, an unparsable result or a status other than
                        // Constant.SUCCESSCODE leaves every profile view as the layout set it.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity hqPersonInfoEntity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                            if (hqPersonInfoEntity != null) {
                                int status = hqPersonInfoEntity.getStatus();
                                if (status == Constant.SUCCESSCODE) {
                                    HQZJPersonInfoEntity.DataBean infoBean = hqPersonInfoEntity.getData();
                                    if (infoBean != null) {
                                        name = infoBean.getName();
                                        String idcard = infoBean.getIdcard();
                                        String addresss = infoBean.getAddresss();
                                        sname = infoBean.getSname();
                                        // The path read by getSphone becomes headimg, which the
                                        // avatar image load and the avatar click both use.
                                        headimg = infoBean.getSphone();
                                        // Skips the image load once the activity is finishing,
                                        // since Glide ties the request to this activity's
                                        // lifecycle.
                                        if (!isFinishing()) {
                                            RequestOptions options = new RequestOptions()
                                                    .placeholder(R.drawable.em_default_avatar)
                                                    .error(R.drawable.em_default_avatar)
                                                    .dontAnimate();
                                            Glide.with(NewFrieMsgDetActivity.this).load("http://api.example/" + headimg).apply(options).into(headImgView);
                                        }
                                        nameText.setText(name);
                                        // The length check keeps the substring range valid; the
                                        // second-to-last character is parsed and its parity picks
                                        // the icon, e.g. an id ending "0172" gives "7", odd, so
                                        // icon_nan, and one ending "0182" gives "8", even, so
                                        // icon_nv.
                                        if (idcard != null && idcard.length() > 2){
                                            String sexStr = idcard.substring(idcard.length() - 2, idcard.length() - 1);
                                            if(sexStr != null && !sexStr.isEmpty()){
                                                int sex = Integer.parseInt(sexStr);
                                                if ((sex&1) != 0) {
                                                    Log.e(TAG, "sexStr=男");
                                                    sexImg.setBackgroundResource(R.drawable.icon_nan);
                                                } else {
                                                    Log.e(TAG, "sexStr=女");
                                                    sexImg.setBackgroundResource(R.drawable.icon_nv);
                                                }
                                            }
                                        }
                                        // Set even when null; the address and signature rows stay
                                        // visible from the friend branch.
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
     * Opens PhotoActivity on the avatar with a one-item list holding headimg, which is null for
     * group messages or before the profile reply arrives.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(NewFrieMsgDetActivity.this, PhotoActivity.class);
            // Position 0 selects the only entry of the list put in below.
            intent.putExtra("position", 0);
            ArrayList<String> strings = new ArrayList<String>();
            strings.add(headimg);
            Log.e("headimg", "headimg0=" + headimg);
            intent.putStringArrayListExtra("urls", strings);
            startActivity(intent);

            // Runs after startActivity so the fade-in applies to the new screen's entry.
            overridePendingTransition(R.anim.fade_in, 0);
        }
    };

    /**
     * Gives the title bar a back button that simply closes this screen.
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
     * accept invitation
     */
    private void acceptInvitation(TextView buttonAgree, TextView buttonRefuse, final InviteMessage msg) {
        // The dialog cannot be dismissed by an outside touch, so it blocks the screen until the
        // worker thread dismisses it on success or failure.
        final ProgressDialog pd = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Are_agree_with);
        final String str = getResources().getString(R.string.Has_agreed_to);
        final String str2 = getResources().getString(R.string.Agree_with_failure);
        pd.setMessage(stri);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // Keeps the SDK call and the database write off the UI thread; all view changes are posted
        // back through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // accept invitation
                    if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                        // The status picks the SDK call: a friend invite is accepted by sender id,
                        // a group application by sender and group id, a group invitation by group
                        // id and inviter.
                        EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                    } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED) {

                        //accept application to join group
                        EMClient.getInstance().groupManager().acceptApplication(msg.getFrom(), msg.getGroupId());
                    } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {

                        //accept invitation to join group
                        EMClient.getInstance().groupManager().acceptInvitation(msg.getGroupId(), msg.getGroupInviter());
                    }
                    // update invitation, set the status of invitation as AGREED
                    msg.setStatus(InviteMessage.InviteMessageStatus.AGREED);
                    // Stores the enum ordinal, so the stored value depends on the declaration
                    // order of InviteMessageStatus.
                    ContentValues values = new ContentValues();
                    values.put("status", msg.getStatus().ordinal());
                    // Updates the row identified by the message id with only the new status
                    // column.
                    messgeDao.updateMessage(msg.getId(), values);
                    // The agree button shows the agreed text, loses its background and is
                    // disabled; refuse is hidden but keeps its space.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            buttonAgree.setText(str);
                            buttonAgree.setBackgroundDrawable(null);
                            buttonAgree.setEnabled(false);
                            buttonRefuse.setVisibility(View.INVISIBLE);

                        }
                    });

                } catch (Exception e) {
                    // An exception from an SDK call is thrown before setStatus, so msg and the
                    // stored row keep their old status; the toast shows the failure text followed
                    // by the exception message.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(NewFrieMsgDetActivity.this, str2 + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });

                }

            }
        }).start();
    }

    /**
     * decline the invitation
     */
    private void refuseInvitation(TextView buttonAgree, TextView buttonRefuse, final InviteMessage msg) {
        // Mirrors acceptInvitation with the refusal texts and calls; the dialog stays up until the
        // worker thread ends.
        final ProgressDialog pd = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Are_refuse_with);
        final String str3 = getResources().getString(R.string.Has_refused_to);
        final String str4 = getResources().getString(R.string.Refuse_with_failure);
        pd.setMessage(stri);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    //decline invitation
                    if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                        // A friend invite is declined by sender id alone.
                        EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());
                    } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED) {
                        //decline application
                        EMClient.getInstance().groupManager().declineApplication(msg.getFrom(), msg.getGroupId(), "");
                    } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {
                        //decline invitation
                        EMClient.getInstance().groupManager().declineInvitation(msg.getGroupId(), msg.getGroupInviter(), "");
                    }
                    // The status becomes REFUSED and its ordinal is written to the same row as in
                    // acceptInvitation.
                    msg.setStatus(InviteMessage.InviteMessageStatus.REFUSED);
                    ContentValues values = new ContentValues();
                    values.put("status", msg.getStatus().ordinal());
                    messgeDao.updateMessage(msg.getId(), values);

                    // The refuse button shows the refused text and is disabled, and the agree
                    // button is hidden.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            buttonRefuse.setText(str3);
                            buttonRefuse.setBackgroundDrawable(null);
                            buttonRefuse.setEnabled(false);
                            buttonAgree.setVisibility(View.INVISIBLE);

                        }
                    });

                } catch (Exception e) {
                    // Same failure handling as acceptInvitation, but with a short toast.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            Toast.makeText(NewFrieMsgDetActivity.this, str4 + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        }).start();
    }
}
