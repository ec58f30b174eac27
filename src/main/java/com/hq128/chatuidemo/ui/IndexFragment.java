/*
 * Home screen that shows a six-item circular menu and keeps a cached profile of the logged-in
 * user. When the view is created, it reads the stored HXNAME and TOKEN preferences and posts an
 * encrypted user-info request. A successful reply fills the profile fields and saves IS_USER and
 * SID to preferences. After initData registers the broadcast receiver, profile-update and
 * network-connected broadcasts repeat the fetch. Menu clicks open one of six activities; the
 * business-online item passes the cached profile values as extras, so it sends the defaults until
 * a fetch has succeeded.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.widget.CircleMenuLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class IndexFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.id_circle_menu_item_center)
    RelativeLayout idCircleMenuItemCenter;
    @BindView(R.id.id_menulayout)
    CircleMenuLayout mCircleMenuLayout;
    private Unbinder binder;
    private String hxname;
    private String token;
    private String headImg;
    private String topImg;
    private String jjStr;
    //菜单逻辑
    private String[] mItemTexts = new String[]{"服务网点 ", "资讯中心",
            "金融服务", "业务在线", "汽车商城", "配件商城"};

    private int[] mItemImgs = new int[]{R.drawable.fuwuwangdian,
            R.drawable.zixunzhongxin, R.drawable.jinrongfuwu,
            R.drawable.ic_friend_dynamics, R.drawable.qicheshangcheng, R.drawable.peijianshangcheng};
    private String nickName = "";
    private String phoneNum = "";
    private String TAG = "IndexFragment";
    /**
     * The action strings here must match those added in initRegisterBroad; the disconnected action
     * is received but ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "INDEXUPDATEUSERINFOACTION":
                    getPersonInfo();
                    break;
                case "NETCONECTEDACTION":
                    refresh();
                    break;
                case "NETDISCONECTEDACTION":
                    break;
            }
        }
    };
    /**
     * These three start as "0", and nickName and phoneNum start empty, until getPersonInfo
     * receives a successful reply; menu item 3 forwards whatever values they hold at click time.
     */
    private String regtime = "0";
    private String is_user = "0";
    private String sid = "0";
    protected boolean hidden;

    private void refresh() {
        getPersonInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // hxname and token must be read before getPersonInfo runs, because that request builds its
        // body from them.
        View view = inflater.inflate(R.layout.activity_index_fragment, container, false);
        binder = ButterKnife.bind(this, view);
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        getPersonInfo();
        return view;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        initRegisterBroad();
        // 设置菜单项文字和图片
        initSetCirCleItems();
        // 菜单监听
        initLisener();
    }

    /**
     * 注册
     */
    private void initRegisterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("INDEXUPDATEUSERINFOACTION");
        filter.addAction("NETCONECTEDACTION");
        filter.addAction("NETDISCONECTEDACTION");
        // The receiver is registered on the host activity, not the fragment, so onDestroyView must
        // unregister it from the same activity.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 获取个人信息
     */
    private void getPersonInfo() {
        //获取的参数
        Map<String, String> dataMap0 = new HashMap<>();
        // Only hxname goes inside the encrypted payload; the token is sent as a separate top-level
        // field beside it.
        dataMap0.put("hxname", hxname);
        //加密参数
        String encRSAStr = getEncRSAStr(dataMap0);
        final Map<String, String> dataMap = new HashMap<>();
        dataMap.put("data", encRSAStr);
        dataMap.put("token", token);
        // The body takes the form {"data": "<encrypted hxname>", "token": "<stored token>"}.
        String json0 = new Gson().toJson(dataMap);
        PostRequest stringPostRequest = OkGo.post("https://api.example/Api/User/user_info").upJson(json0);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgress();
                Log.e(TAG, "initGetPersonInfoDatas0=" + s);
                // Null or empty bodies are skipped, so the profile fields keep their previous
                // values.
                if (null != s && !TextUtils.isEmpty(s)) {
                    HQZJPersonInfoEntity entity = new Gson().fromJson(s, HQZJPersonInfoEntity.class);
                    if (null != entity) {
                        // Any status other than Constant.SUCCESSCODE leaves every field unchanged,
                        // as does a reply without a data object.
                        if (entity.getStatus() == Constant.SUCCESSCODE) {
                            HQZJPersonInfoEntity.DataBean data = entity.getData();
                            if (null != data) {
                                nickName = data.getName();
                                phoneNum = data.getPhone();
                                regtime = data.getRegtime();
                                headImg = data.getSphone();
                                // The server returns a path, which is made absolute by prefixing
                                // the API base address; topImg is built the same way below.
                                headImg = "http://api.example/" + headImg;
                                jjStr = data.getSname();
                                topImg = data.getThumb();
                                topImg = "http://api.example/" + topImg;
                                sid = data.getSid();
                                is_user = data.getIs_user();
                                // The reply can arrive after the fragment has been detached, when
                                // getActivity returns null. In that case the in-memory fields are
                                // still updated, but nothing is written to preferences.
                                if (getActivity() != null) {
                                    PreferenceUtils.setString(getActivity(), "IS_USER", is_user);
                                    PreferenceUtils.setString(getActivity(), "SID", sid);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * 菜单监听
     */
    private void initLisener() {
        mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener() {
            @Override
            public void itemClick(View view, int pos) {
                // pos is the menu item's index, matching the order of mItemTexts and mItemImgs.
                switch (pos) {
                    case 0://服务网点
                        Intent intent = new Intent(getActivity(), FWWDActivity.class);
                        intent.setAction("ToFWWDInfo");
                        intent.putExtra("title", getString(R.string.fwwdstr));
                        startActivity(intent);
                        break;
                    case 1://资讯中心
                        Intent intent1 = new Intent(getActivity(), NewsInfoActivity.class);
                        intent1.setAction("ToNewsInfo");
                        intent1.putExtra("title", getString(R.string.zxcenterstr));
                        startActivity(intent1);
                        Log.e("GETTIME", "regtime0=" + regtime + "," + "phoneNum=" + phoneNum + "," + "nickName=" + nickName + "," + "is_user=" + is_user + "," + "sid=" + sid);
                        break;
                    case 2://金融服务
                        goActivity(JRFWActivity.class);
                        break;
                    case 3://业务在线
                        Intent intent2 = new Intent(getActivity(), YWZXActivity.class);
                        intent2.setAction("IndexToNoticeAnnoAct");
                        // These extras carry the profile cached by getPersonInfo; before a
                        // successful fetch, regtime, is_user and sid are "0" and phoneNum and
                        // realName are empty.
                        intent2.putExtra("regtime", regtime);
                        intent2.putExtra("phoneNum", phoneNum);
                        intent2.putExtra("realName", nickName);
                        intent2.putExtra("is_user", is_user);
                        intent2.putExtra("sid", sid);
                        startActivity(intent2);
                        Log.e("GETTIME", "regtime0=" + regtime + "," + "phoneNum=" + phoneNum + "," + "nickName=" + nickName + "," + "is_user=" + is_user + "," + "sid=" + sid);
                        break;
                    case 4://汽车商城
                        Intent intent3 = new Intent(getActivity(), CarSCActivity.class);
                        intent3.setAction("ToNewsInfo");
                        intent3.putExtra("title", getString(R.string.yxxystr));
                        startActivity(intent3);
                        break;
                    case 5://配件商城
                        Intent intent5 = new Intent(getActivity(), PJStoreActivity.class);
                        intent5.setAction("ToPJSCInfo");
                        intent5.putExtra("title", getString(R.string.pjscstr));
                        startActivity(intent5);
                        break;
                }
            }

            // Clicks on the centre item are received but do nothing.
            @Override
            public void itemCenterClick(View view) {

            }
        });
    }

    /**
     * 设置菜单项
     */
    private void initSetCirCleItems() {
        mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        initToolBar();
    }

    /**
     * 设置标题
     */
    private void initToolBar() {
        //设置标题
        titleBar.setTitle(getActivity().getResources().getString(R.string.app_name));
        //右侧图标
        titleBar.setRightImageResource(R.drawable.btn_more);
        // The more icon is set but its layout is hidden, and so is the left layout, so only the
        // title shows.
        titleBar.getRightLayout().setVisibility(View.GONE);
        titleBar.getLeftLayout().setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initRegisterBroad, so the activity stops delivering
        // broadcasts to this fragment once its view is gone.
        getActivity().unregisterReceiver(receiver);
        // After this call the view fields are null again, so nothing should touch them until
        // onCreateView binds a new view.
        binder.unbind();
    }
}
