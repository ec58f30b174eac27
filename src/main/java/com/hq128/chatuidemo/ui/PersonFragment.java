/*
 * Shows and edits the signed-in user's profile screen. It loads the profile, privacy flags, a
 * province/city/area tree and a strip of recent post images from remote endpoints, then fills the
 * bound views and lets the user change the avatar and the address. Most requests pass a parameter
 * map through getEncRSAStr, put the result under "data" beside the stored token, post it as JSON
 * and parse the reply with Gson; Constant.SUCCESSCODE counts as success and any other status goes
 * to handResponse. An avatar change runs as a chain: permission check, source dialog, picture
 * selector result, multipart upload, then an edit request, with the handler carrying each step's
 * string to the next. Edits broadcast UPDATEUSERINFOACTION, which this fragment's own receiver
 * turns into a fresh profile load, so most views refresh through that round trip.
 */
package com.hq128.chatuidemo.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.PersonDyImgAdapter;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.easeui.widget.EaseImageView;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.CityEntity;
import com.hq128.chatuidemo.entity.GetFindTypeEntity;
import com.hq128.chatuidemo.entity.HQZJPersonInfoEntity;
import com.hq128.chatuidemo.entity.PerMyDyImgItemEntity;
import com.hq128.chatuidemo.entity.UpLoadImgEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.wheel.OptionsPickerView;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.utils.LogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Implements View.OnClickListener so one onClick serves both the avatar-source dialog buttons and
 * the post-image adapter items, while the ButterKnife-bound onViewClicked handles the profile rows
 * and the avatar.
 */
public class PersonFragment extends BaseFragment implements View.OnClickListener{

    private Unbinder binder;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.personHeadView)
    EaseImageView personHeadView;
    @BindView(R.id.personTopBg)
    ImageView personTopBg;
    @BindView(R.id.personUserNameText)
    TextView personUserNameText;
    @BindView(R.id.personJJText)
    TextView personJJText;
    @BindView(R.id.personIdText)
    TextView personIdText;
    @BindView(R.id.personRegTimeText)
    TextView personRegTimeText;
    @BindView(R.id.personAddressText)
    TextView personAddressText;
    @BindView(R.id.personAddressDetailText)
    PingFangMediumTextView personAddressDetailText;
    @BindView(R.id.sexImg)
    ImageView sexImg;
    @BindView(R.id.myDyLinear)
    LinearLayout myDyLinear;
    @BindView(R.id.jjLinear)
    LinearLayout jjLinear;
    @BindView(R.id.selectAddressLinear)
    LinearLayout selectAddressLinear;
    @BindView(R.id.personAddressDetailLinear)
    LinearLayout personAddressDetailLinear;
    @BindView(R.id.dyRecyclerView)
    RecyclerView dyRecyclerView;
    @BindView(R.id.idCardText)
    TextView idCardText;
    @BindView(R.id.phoneText)
    TextView phoneText;
    @BindView(R.id.phoneLinear)
    LinearLayout phoneLinear;
    @BindView(R.id.idCardLinear)
    LinearLayout idCardLinear;
    /**
     * Backing list shared by reference with personDyImgAdapter. It must be refilled in place with
     * clear and addAll, then notified, so the adapter sees the new items.
     */
    private List<String> dyItems;
    private PersonDyImgAdapter personDyImgAdapter;
    /**
     * Passed to the picture selector as the preselected media. onActivityResult reads the result
     * into a local list of the same name, not into this field.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String TAG = "PersonFragment";
    private String token;
    private String userName = "";
    private String sex = "";
    private String sname = "";
    /**
     * addresss holds the region line shown in personAddressText, and address holds the detailed
     * line shown in personAddressDetailText. Both come from the profile reply.
     */
    private String addresss = "";
    private String regtime = "";
    /**
     * Full avatar URL. getPersonInfo sets it to the host prefix plus the profile's sphone path,
     * and handler case 1 sets it to the prefix plus a freshly uploaded path. It is also passed to
     * MyDyActivity and saved to preferences.
     */
    private String headImgPath = "";
    private String peersonId;
    private String phone;
    /**
     * Background image URL, already prefixed with the host when getPersonInfo sets it, so the
     * post-image click forwards it unchanged.
     */
    private String thumb;
    private String user_code;
    /**
     * Bottom sheet that offers album or camera. initSelectHeadImg creates it; it is dismissed on
     * cancel or when a picture result comes back.
     */
    private BaseDialog dialog;
    /**
     * Records which image the current pick is for. It is set when the head view is tapped and read
     * by initStartUpImg after the upload, to choose between the avatar request and the background
     * request.
     */
    private int updateImgCode;
    private String sexStr = "";
    private String idcardNum;
    /**
     * Gender digit parsed from the ID number: odd values select the male icon and even values the
     * female one. It stays 1 until a profile with an ID number of more than two characters
     * arrives.
     */
    private int sexInt = 1;
    /**
     * Privacy flags from set_up_info. Each is normalised to exactly 1 or 0 and mirrored to
     * preferences.
     */
    private int is_idNum;
    private int is_nameNum;
    private int is_phoneNum;
    private String hxname = "";
    /**
     * Last successful profile payload. It is null until the first profile reply, so the my-posts
     * row ignores taps until then.
     */
    private HQZJPersonInfoEntity.DataBean personData;
    /**
     * IDs chosen in the wheel picker and read by initUpdateAddress. areaId is empty when the
     * chosen city has no areas.
     */
    private String areaId;
    private String cityId;
    private String provinceId;
    /**
     * Limits the loading dialog to the first city-data request, so later refreshes, for example on
     * reconnect, run without it.
     */
    private boolean isFirst = true;
    /**
     * sid and is_user default to "0" until a profile arrives, and then are overwritten and saved
     * to preferences.
     */
    private String sid = "0";
    private String is_user = "0";
    private String address = "";
    /**
     * Default-constructed, so it runs on the Looper of the thread that creates the fragment. The
     * what values are: 0 carries a compressed local image path to upload; 1 carries the server
     * path of the uploaded image; 2 has no payload and starts the address update.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Path put here by onActivityResult after the picture selector returns a
                    // compressed image.
                    String path = (String) msg.obj;
                    initUploadPicture(path);
                    break;
                case 1:
                    String imgUrl = (String) msg.obj;
                    headImgPath = "http://server.example/"+imgUrl;
                    initStartUpImg(imgUrl);
                    break;
                case 2:
                    // Posted from the picker callback only after provinceId, cityId and areaId
                    // have been assigned.
                    initUpdateAddress();
                    break;

            }
        }
    };
    /**
     * Wheel picker data, aligned by index: options1Items[i] is province i, options2Items[i] holds
     * its city names, and options3Items[i][c] holds the area names of city c. These lists are
     * static, so every instance shares them, and initSetCityEntity rebuilds them.
     */
    public static ArrayList<CityEntity.DataBean> options1Items = new ArrayList<>();
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Registered in initRegisterBroad and unregistered in onDestroyView. It maps app-wide
     * broadcasts to reloads, including the UPDATEUSERINFOACTION that this fragment sends itself
     * after an edit succeeds.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the five actions added to the filter in initRegisterBroad reach this switch.
            switch (intent.getAction()){
                case "UPDATEGETFINDTYPEACTION":
                    initGetSetFindType();
                    break;
                case "UPDATEUSERINFOACTION":
                    getPersonInfo();
                    break;
                case "UPDATEFRIENDDYITEMACTION":
                    initGetPersonFraItemImgs();
                    break;
                // On reconnect, reloads city data, privacy flags and profile, but not the post
                // images.
                case "NETCONECTEDACTION":
                    refresh();
                    break;
                // Disconnection is received but triggers nothing.
                case "NETDISCONECTEDACTION":

                    break;
            }
        }
    };

    /**
     * Repeats three of the startup requests. Because isFirst is already false, the city request
     * shows no dialog this time.
     */
    private void refresh() {
        initGetCityData();
        initGetSetFindType();
        getPersonInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // hxname and token are read once here, and the methods that use these fields rely on this
        // running first. Several requests reread TOKEN from preferences themselves.
        View view = inflater.inflate(R.layout.activity_person_fragment ,container ,false);
        binder = ButterKnife.bind(this, view);
        hxname = DemoHelper.getInstance().getCurrentUsernName();
        // Token field used by initGetPersonFraItemImgs; other requests shadow it with a fresh read
        // from preferences.
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        return view;
    }

    @Override
    protected void initData() {
        // initSetView must run before the post-image reply arrives, because that reply fills
        // dyItems and notifies the adapter created there. The other calls are independent
        // requests.
        initSetView();
        initGetCityData();
        initRegisterBroad();
        initGetSetFindType();
        getPersonInfo();
        initGetPersonFraItemImgs();
    }

    private void initSetView() {
        personHeadView.setShapeType(2);
        personHeadView.setRadius(20);
        dyItems = new ArrayList<>();
        // Horizontal strip of post images. The adapter reports item taps to this fragment's
        // onClick, where they are told apart by view id.
        dyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        personDyImgAdapter = new PersonDyImgAdapter(getActivity(), dyItems);
        dyRecyclerView.setAdapter(personDyImgAdapter);
        personDyImgAdapter.setOnClickListener(this);
    }

    /**
     * Fetches the image URLs of the user's recent posts from index_trend_list, keyed by the hxname
     * field. A successful reply with a non-empty list replaces dyItems in place; an empty or
     * missing list leaves the previous images showing.
     */
    private void initGetPersonFraItemImgs() {
        Map dataMap = new HashMap();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);

        Map map2 = new HashMap();
        map2.put("data", encRSAStr);
        map2.put("token", token);
        Gson gson2 = new Gson();
        String json = gson2.toJson(map2);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetPersonFraItemImgsMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        // Subscribed on the io scheduler and observed on the main thread, so onNext can update the
        // adapter directly.
        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).index_trend_list(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                // Kept in the inherited disposables collection with the other subscriptions.
                disposables.add(d);
                Log.e(TAG, "initGetPersonFraItemImgsd="+d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                // The progress dialog is closed as soon as any reply arrives, before parsing.
                dismissProgress();
                Log.e(TAG, "initGetPersonFraItemImgss0="+s);
                if(s!=null && !TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    PerMyDyImgItemEntity entity = gson.fromJson(s, PerMyDyImgItemEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            List<String> items = entity.getData();
                            // Only a non-empty list replaces the shown images, so a reply with no
                            // posts keeps the old strip.
                            if(items!=null && items.size()>0){
                                dyItems.clear();
                                dyItems.addAll(items);
                                personDyImgAdapter.notifyDataSetChanged();
                            }
                        } else {
                            handResponse(status);
                        }
                    }
                }else{
                    dismissProgress();
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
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
     * Loads the privacy settings. Unlike the profile request, it reads hxname and token from
     * preferences under HXNAME and TOKEN, shadowing the fields, and sends the name under the key
     * "id".
     */
    private void initGetSetFindType() {
        String token = PreferenceUtils.getString(getActivity(), "TOKEN");
        String hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        Map dataMap = new HashMap();
        dataMap.put("id", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map map2 = new HashMap();
        map2.put("data", encRSAStr);
        map2.put("token", token);
        Gson gson2 = new Gson();
        String json = gson2.toJson(map2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initGetSetFindTypeMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).set_up_info(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initGetSetFindTyped="+d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initGetSetFindTypes0="+s);
                if(s!=null && !TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    GetFindTypeEntity getFindTypeEntity = gson.fromJson(s, GetFindTypeEntity.class);
                    if (getFindTypeEntity != null) {
                        int status = getFindTypeEntity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            GetFindTypeEntity.DataBean data = getFindTypeEntity.getData();
                            if (data != null) {
                                // Each flag becomes 1 only when the server value is exactly 1. Any
                                // other value, such as 0 or 2, becomes 0.
                                if (data.getIs_id() == 1) {
                                    is_idNum = 1;
                                }else{
                                    is_idNum = 0;
                                }
                                if (data.getIs_phone() == 1) {
                                    is_phoneNum = 1;
                                }else{
                                    is_phoneNum = 0;
                                }
                                if (data.getIs_name() == 1) {
                                    is_nameNum = 1;
                                }else{
                                    is_nameNum = 0;
                                }
                                // Persists the three flags under ISIDNUM, ISNAMENUM and ISPHONE.
                                PreferenceUtils.setInt(getActivity(), "ISIDNUM", is_idNum);
                                PreferenceUtils.setInt(getActivity(), "ISNAMENUM", is_nameNum);
                                PreferenceUtils.setInt(getActivity(), "ISPHONE", is_phoneNum);
                            }
                        }else{
                            handResponse(status);
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initGetSetFindTypee="+e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initGetSetFindTypeComplete");
            }
        });

    }

    /**
     * 获取全部省份城市列表
     */
    private void initGetCityData() {
        // isFirst is cleared only when the dialog is actually shown, so a finishing activity
        // leaves it set for the next call.
        if(isFirst && !getActivity().isFinishing()){
            showProgress(getString(R.string.personinfogetingstr));
            isFirst = false;
        }
        String token = PreferenceUtils.getString(getActivity(), "TOKEN");
        Map map2 = new HashMap();
        map2.put("token", token);
        Gson gson2 = new Gson();
        String json = gson2.toJson(map2);
            Log.e(TAG, ",initGetCityData");
            // Unlike the Retrofit calls, this request goes through OkGo and posts only the token,
            // with no encrypted data map.
            OkGo.<String>post("https://server.example/Api/user/user_province")
                .upJson(json).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtil.i("initGetCityDatas0="+s);
                    Log.e(TAG, "initGetCityDatas0="+s);
                    if(s!=null && !TextUtils.isEmpty(s)) {
                        Gson gson = new Gson();
                        CityEntity entity = gson.fromJson(s, CityEntity.class);
                        if (entity != null) {
                            int status = entity.getStatus();
                            if (status == Constant.SUCCESSCODE) {
                                List<CityEntity.DataBean> cityList = entity.getData();
                                // An empty province list just closes the dialog and leaves the
                                // existing static picker data untouched.
                                if (cityList.size() > 0) {
                                    // When Gson has built an ArrayList, convertListToArrayList
                                    // returns that same instance, so options1Items ends up
                                    // referencing the parsed list itself.
                                    ArrayList<CityEntity.DataBean> cityListBeans = PersonFragment.convertListToArrayList(cityList);
                                    initSetCityEntity(cityListBeans);
                                }else{
                                    dismissProgress();
                                }
                            } else {
                                dismissProgress();
                                handResponse(status);
                            }
                        }
                    }else{
                        dismissProgress();
                    }
                }
            });
    }

    /**
     * Returns null for null, returns the argument itself (not a copy) when it is already an
     * ArrayList, and otherwise returns a new ArrayList with the same elements in order. Callers
     * that mutate the result may therefore mutate the input.
     */
    public static <T> ArrayList<T> convertListToArrayList(List<T> list) {
        if (list == null) {
            return null;
        }
        if (list instanceof ArrayList) {
            return (ArrayList<T>) list;
        }
        ArrayList<T> al = new ArrayList<>(list.size());
        for (T lin : list) {
            al.add(lin);
        }
        return al;
    }
    /**
     * Flattens the province tree into the three picker lists. options1Items takes the given list
     * by reference; the other two are cleared and refilled so that position i always matches
     * province i. For example, a province with city X (areas p, q) and city Y (no areas) adds [X,
     * Y] to options2Items and [[p, q], [""]] to options3Items.
     */
    private void initSetCityEntity(ArrayList<CityEntity.DataBean> dataBeanList) {
        options1Items = dataBeanList;
        options2Items.clear();
        options3Items.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            // City order is kept, so option2 in the picker callback indexes both the name list and
            // getCity() of the same province.
            for (int c = 0; c < dataBeanList.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                CityList.add(dataBeanList.get(i).getCity().get(c).getCityname());//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，添加空表示
                if (dataBeanList.get(i).getCity().get(c).getArea() == null
                        || dataBeanList.get(i).getCity().get(c).getArea().size() == 0) {
                    // The empty-string placeholder keeps the third wheel non-empty for cities
                    // without areas. Because of it, the picker callback must check the real area
                    // list's size before using options3 as an index.
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < dataBeanList.get(i).getCity().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        City_AreaList.add(dataBeanList.get(i).getCity().get(c).getArea().get(d).getCountyname());//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // Runs on every province pass, inside the loop.
            dismissProgress();
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Registers on the host activity, so onDestroyView unregisters from that same activity.
     */
    private void initRegisterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATEUSERINFOACTION");
        filter.addAction("UPDATEGETFINDTYPEACTION");
        filter.addAction("UPDATEFRIENDDYITEMACTION");
        //连接成功
        filter.addAction("NETCONECTEDACTION");
        //断开连接
        filter.addAction("NETDISCONECTEDACTION");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 获取用户信息
     */
    private void getPersonInfo() {
        // The token is reread here, while hxname comes from the field set in onCreateView; only
        // hxname goes into the encrypted data map.
        String token = PreferenceUtils.getString(getActivity(), "TOKEN");
        Map dataMap = new HashMap();
        dataMap.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(dataMap);
        Map allDataMap = new HashMap();
        allDataMap.put("data", encRSAStr);
        allDataMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(allDataMap);
        Log.e(TAG, ",dataMap="+dataMap.toString()+",encRSAStr="+encRSAStr);

        OkGo.<String>post("https://server.example/Api/User/user_info")
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply can arrive after the view is destroyed. The activity check and
                        // the unbound-view check stop the callback from touching views that no
                        // longer exist.
                        if (getActivity() == null || personHeadView == null) {
                            return;
                        }
                        dismissProgress();
                        Log.e(TAG, "initGetPersonInfoDatas0="+s);
                        if(s!=null && !TextUtils.isEmpty(s)) {
                            Gson gson = new Gson();
                            HQZJPersonInfoEntity entity = gson.fromJson(s, HQZJPersonInfoEntity.class);
                            if(entity!=null) {
                                int Status = entity.getStatus();
                                if (Status == Constant.SUCCESSCODE) {
                                    personData = entity.getData();
                                    if (personData != null) {
                                        // sid and is_user are saved under SID and IS_USER before
                                        // any view is filled.
                                        sid = personData.getSid();
                                        is_user = personData.getIs_user();
                                        PreferenceUtils.setString(getActivity(), "IS_USER", is_user);
                                        PreferenceUtils.setString(getActivity(), "SID", sid);
                                        userName = personData.getName();

                                        sex = personData.getSex();
                                        regtime = personData.getRegtime();
                                        addresss = personData.getAddresss();
                                        address = personData.getAddress();
                                        sname = personData.getSname();
                                        phone = personData.getPhone();
                                        peersonId = personData.getId();
                                        user_code = personData.getUser_code();
                                        // Both image fields arrive relative to the host, so the
                                        // prefix builds full URLs: headImgPath comes from the
                                        // sphone field and thumb from the thumb field.
                                        thumb = "http://server.example/" + personData.getThumb();
                                        headImgPath = "http://server.example/" + personData.getSphone();
                                        RequestOptions options = new RequestOptions()
                                                .placeholder(R.drawable.persondefautimg)
                                                .error(R.drawable.persondefautimg)
                                                .dontAnimate();
                                        // Glide shows persondefautimg both while loading and on
                                        // failure, with animation turned off.
                                        Glide.with(getActivity()).load(headImgPath).apply(options).into(personHeadView);

                                        personUserNameText.setText(userName);
                                        String phoneStr = "";
                                        // Masks the middle of the phone number: characters 3 to 6
                                        // become four asterisks. For example, 12345678901 becomes
                                        // 123****8901. Numbers of seven characters or fewer are
                                        // shown unmasked, and a null phone shows an empty string.
                                        if (phone != null && phone.length() > 7) {
                                            phoneStr = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                                        } else if (phone != null) {
                                            phoneStr += phone;
                                        }
                                        phoneText.setText(phoneStr);

                                        personIdText.setText(user_code);
                                        personAddressText.setText(addresss);
                                        personAddressDetailText.setText(address);
                                        personJJText.setText(sname);
                                        personRegTimeText.setText(regtime);
                                        idcardNum = personData.getIdcard();
                                        // The chosen character is parsed as an integer, and its
                                        // parity picks the icon. For example, an 18-character
                                        // number whose last two characters are 32 gives 3, which
                                        // is odd, so nan_nan is shown.
                                        if (idcardNum != null && idcardNum.length() > 2) {
                                            //18位号码的性别在倒数第二位，15位的在最后一位
                                            String sexStr = idcardNum.length() == 15 ? idcardNum.substring(14) : idcardNum.substring(idcardNum.length() - 2, idcardNum.length() - 1);
                                            if (sexStr != null && !sexStr.isEmpty()) {
                                                sexInt = Integer.parseInt(sexStr);
                                                if ((sexInt & 1) != 0) {
                                                    Log.e(TAG, "sexStr=男");
                                                    sexImg.setBackgroundResource(R.drawable.nan_nan);
                                                } else {
                                                    Log.e(TAG, "sexStr=女");
                                                    sexImg.setBackgroundResource(R.drawable.nv_nv);
                                                }
                                            }
                                        }
                                        // Must run after the gender check, which needs the
                                        // unmasked digits; this step overwrites idcardNum with the
                                        // masked value. Characters 8 to 15 become eight asterisks
                                        // and anything from position 16 on is kept. An
                                        // 18-character number keeps its first 8 and last 2
                                        // characters, while a 15-character number becomes 16
                                        // characters: its first 8 plus eight asterisks. Numbers of
                                        // 8 characters or fewer are shown unchanged.
                                        if (idcardNum != null && idcardNum.length() > 8) {
                                            String idCardHead = idcardNum.substring(0, 8);
                                            String idCardMasked = idCardHead + "********";
                                            String idCardTail = idcardNum.substring(Math.min(idCardMasked.length(), idcardNum.length()));
                                            idcardNum = idCardMasked + idCardTail;
                                        }
                                        idCardText.setText(idcardNum);
                                        Log.e(TAG, "idcardNum=" + idcardNum + ",sexInt=" + sexInt);
                                        // HXIMG stores the raw relative sphone path, while
                                        // USERIMGPATH stores the full prefixed URL.
                                        PreferenceUtils.setString(getActivity(), "HXNAME", hxname);
                                        PreferenceUtils.setString(getActivity(), "HXIMG", personData.getSphone());
                                        PreferenceUtils.setString(getActivity(), "NICKNAME", userName);
                                        PreferenceUtils.setString(getActivity(), "USERIMGPATH", headImgPath);
                                        // Writes a local user record keyed by the numeric value of
                                        // hxname. Long.parseLong requires hxname to consist of
                                        // digits.
                                        NotKnowUser notKnowUser = new NotKnowUser();
                                        notKnowUser.setId(Long.parseLong(hxname));
                                        notKnowUser.setHxname(hxname);
                                        notKnowUser.setName(userName);
                                        notKnowUser.setAvatar(headImgPath);
                                        SQLUtils.modifyEntity(notKnowUser);
                                        // Pushes the new nickname and avatar into the helper's
                                        // profile manager, sets the current user name, then starts
                                        // the asynchronous profile fetch.
                                        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(userName);
                                        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(headImgPath);
                                        DemoHelper.getInstance().setCurrentUserName(hxname);
                                        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                                    }
                                } else {
                                    handResponse(Status);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Same lifecycle guard as onSuccess, without the view check because no
                        // view is touched here.
                        if (getActivity() == null) {
                            return;
                        }
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "getPersonInfoe=" + e);
                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
        // Hides the back area and turns the right-hand icon into the entry point for
        // SysSetActivity.
        titleBar.getLeftLayout().setVisibility(View.GONE);
        titleBar.setRightImageResource(R.drawable.shezhi);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(SysSetActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes initRegisterBroad on the same activity, then lets ButterKnife clear the bound
        // views.
        getActivity().unregisterReceiver(receiver);
        binder.unbind();
    }

    /**
     * The two text rows open JJActivity with an action naming the field being edited and the
     * current text as its starting value. The avatar tap checks storage permission before showing
     * the source dialog.
     */
    @OnClick({R.id.jjLinear, R.id.myDyLinear,  R.id.personAddressDetailLinear, R.id.selectAddressLinear, R.id.personHeadView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jjLinear:
                Intent jjIntent = new Intent(getActivity(), JJActivity.class);
                jjIntent.setAction("PersonFragToJJActJJ");
                jjIntent.putExtra("titleStr", getString(R.string.jjstr));
                jjIntent.putExtra("jjStr", ""+personJJText.getText());
                startActivity(jjIntent);
                break;
            case R.id.myDyLinear:
                // Ignored until a profile has loaded. The URLs are rebuilt from personData with
                // the same host prefix, so they match what getPersonInfo put in headImgPath and
                // thumb.
                if(personData!=null) {
                    String nickName = personData.getName();
                    String headImg = "http://server.example/" + personData.getSphone();
                    String sname = personData.getSname();
                    String thumb = personData.getThumb();
                    Intent intent = new Intent(getActivity(), MyDyActivity.class);
                    intent.setAction("personToMyDy");
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("headImg", headImg);
                    intent.putExtra("jjStr", sname);
                    intent.putExtra("topImg", "http://server.example/" + thumb);
                    startActivity(intent);
                }
                break;
            case R.id.selectAddressLinear:
                showCityPickerView();
                break;
            case R.id.personHeadView:
                // updateImgCode is set right after the permission call. It is read only once the
                // picked image has been uploaded, well after this line.
                initCheckPermission(Constant.SELECTHEADIMG_REQUEST_CODE);
                updateImgCode = Constant.SELECTHEADIMG_REQUEST_CODE;
                break;
            case R.id.personAddressDetailLinear:
                Intent AddressIntent = new Intent(getActivity(), JJActivity.class);
                AddressIntent.setAction("PersonFragToJJActAddress");
                AddressIntent.putExtra("titleStr", getString(R.string.xxdzstr));
                AddressIntent.putExtra("jjStr", ""+personAddressDetailText.getText());
                startActivity(AddressIntent);
                break;
        }
    }
    /**
     * 显示城市选择器
     */
    private void showCityPickerView(){
        // The callback receives the three wheel positions, which index the static lists directly.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {//点击选择城市事件
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                provinceId = options1Items.get(options1).getId();  //获取省ID
                cityId = options1Items.get(options1).getCity().get(option2).getId();//获取市ID
                List<CityEntity.DataBean.CityBean.AreaBean> areas = options1Items.get(options1).getCity().get(option2).getArea();
                //无地区的城市只有一个空项，没有区ID
                areaId = areas != null && options3 < areas.size() ? areas.get(options3).getId() : "";//获取区ID
                Log.e("citytx", "tx="+tx+"\nprovinceId="+provinceId+",cityId="+cityId+",areaId="+areaId);
                // The update runs through handler message 2 rather than a direct call.
                handler.sendEmptyMessage(2);
            }
        }).setTitleText(getString(R.string.selectaddressstr))//标题文字
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)//设置滚轮文字大小
                .setLineSpacingMultiplier(2.0f)
                .build();

        // Until city data has loaded at least once, a toast is shown instead of the picker.
        if(options1Items.size() > 0){
            pvOptions.setPicker(options1Items, options2Items,options3Items);//三级选择器
            pvOptions.show();
        }else{
            Toast.makeText(getActivity(), getString(R.string.notgetcitysdatastr), Toast.LENGTH_SHORT).show();
        }
    }
//=============权限申请
    private void initCheckPermission(int code){
        // If storage permission is already granted, clears the picture library's cache directory
        // and opens the source dialog at once. Otherwise the same steps wait for
        // onRequestPermissionsResult with the given request code.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
        } else {
            PictureFileUtils.deleteCacheDirFile(getActivity());
            initSelectHeadImg();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull String[] permissions,  @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Both request codes run the same steps: a toast if any permission was denied,
            // otherwise clear the cache and show the source dialog. This case returns, so only the
            // other codes reach the trailing super call.
            case Constant.SELECTHEADIMG_REQUEST_CODE:
                if (!isValidate(grantResults)) {
                    Toast.makeText(getActivity(), "权限被禁止", Toast.LENGTH_SHORT).show();
                } else {
                    PictureFileUtils.deleteCacheDirFile(getActivity());
                    initSelectHeadImg();
                }
                return;
            case Constant.SELECTHEADBGIMG_REQUEST_CODE:
                if (!isValidate(grantResults)) {
                    Toast.makeText(getActivity(), "权限被禁止", Toast.LENGTH_SHORT).show();
                } else {
                    PictureFileUtils.deleteCacheDirFile(getActivity());
                    initSelectHeadImg();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True only when every entry is PERMISSION_GRANTED. An empty array also yields true.
     */
    private boolean isValidate(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    //======================上传头像

    private void initSelectHeadImg() {
        // Bottom-anchored, full-width, cancelable sheet whose three buttons route to this
        // fragment's onClick.
        dialog = new BaseDialog.Builder(getActivity())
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.albumTextView:
                initOpenAlbum();
                break;
            case R.id.cameraTextView:
                initOpenCamera();
                break;
            case R.id.cancelTextView:
                // Cancel only closes the sheet; nothing else changes.
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                break;
            case R.id.personDyItemImg:
                // The position is read as an Integer stored under the personDyItemImg tag key and
                // used to index dyItems.
                int index = (int) v.getTag(R.id.personDyItemImg);
                String url = dyItems.get(index);
                Intent intent = new Intent(getActivity(), MyDyActivity.class);
                intent.setAction("personToMyDy");
                intent.putExtra("nickName", userName);
                intent.putExtra("headImg", headImgPath);
                intent.putExtra("jjStr", sname);
                intent.putExtra("topImg", thumb);
                startActivity(intent);
                break;
        }
    }
    /**
     * 打开相机
     */
    private void initOpenCamera() {
        // Takes one photo, square-cropped and compressed, and returns it under CHOOSE_REQUEST, the
        // same code the album path uses, so onActivityResult handles both sources alike.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .enableCrop(true)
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
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * 打开相册
     */
    private void initOpenAlbum() {
        // Same square crop, compression and result code as the camera path, shown as a four-column
        // grid with single selection.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160,160)
                .withAspectRatio(1,1)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picture-selector results with RESULT_OK are handled here; every result still
        // reaches the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            if(dialog.isShowing()){
                dialog.dismiss();
            }
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList.size()>0) {
                LocalMedia media = selectList.get(0);
                if (media != null) {
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    if (media.isCompressed()) {
                        String path = media.getCompressPath();
                        Message message = new Message();
                        message.what = 0;
                        message.obj = path;
                        handler.sendMessage(message);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更新用户地址
     */
    private void initUpdateAddress() {
        // Sends the picker's IDs under id, province, city and county. On success it broadcasts
        // UPDATEUSERINFOACTION, which the receiver turns into getPersonInfo, so the new address
        // text appears.
        String token = PreferenceUtils.getString(getActivity(), "TOKEN");
        if(!getActivity().isFinishing()) {
            showProgress("加载中...");
        }
        Map dataMap = new HashMap<>();
        dataMap.put("id", hxname);
        dataMap.put("province", provinceId);
        dataMap.put("city", cityId);
        // An empty areaId is sent as-is when the chosen city has no areas.
        dataMap.put("county", areaId);
        String encRSAStr = getEncRSAStr(dataMap);
        Map map2 = new HashMap();
        map2.put("data", encRSAStr);
        map2.put("token", token);
        Gson gson2 = new Gson();
        String json = gson2.toJson(map2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initUpdateAddressMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).user_edit(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initUpdateAddressd="+d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                dismissProgress();
                Log.e(TAG, "initUpdateAddresss0="+s);
                if(s!=null && !TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    BaseEntity entity = gson.fromJson(s, BaseEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            // No view is updated here; the refresh comes through the receiver and
                            // getPersonInfo.
                            getActivity().sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                        }else{
                            handResponse(status);
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "one="+e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "onComplete");
            }
        });
    }

    /**
     * Sends the uploaded path to the avatar request or the background request according to
     * updateImgCode. A code that matches neither constant sends nothing.
     */
    private void initStartUpImg(String url) {

        if(updateImgCode==Constant.SELECTHEADIMG_REQUEST_CODE){
            initStartUpdateHeadImg(url);
        }else if(updateImgCode==Constant.SELECTHEADBGIMG_REQUEST_CODE){
            initStartUpdateHeadBgImg(url);
        }

    }

    /**
     * 修改用户背景
     */
    private void initStartUpdateHeadBgImg(String url) {
        // Sends the uploaded path as thumb, with hxname as id, through user_edit. On success it
        // broadcasts UPDATEUSERINFOACTION, which this fragment's receiver catches, and
        // INDEXUPDATEUSERINFOACTION.
        String token = PreferenceUtils.getString(getActivity(), "TOKEN");

        Map map = new HashMap();
        map.put("thumb", url);
        map.put("id", hxname);
        String encRSAStr = getEncRSAStr(map);

        Map map2 = new HashMap();
        map2.put("data", encRSAStr);
        map2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartUpImgMap="+map.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).user_edit(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initStartUpImgd="+d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                Log.e(TAG, "initStartUpImgs0="+s);
                // This reply closes the dialog that initUploadPicture opened and left showing on
                // success.
                dismissProgress();
                if(s!=null && !TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    UpLoadImgEntity entity = gson.fromJson(s, UpLoadImgEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            getActivity().sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                            getActivity().sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                        }else {
                            handResponse(status);
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initStartUpImge="+e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initStartUpImgonComplete");
            }
        });

    }

    /**
     * Sends the uploaded path as img with hxname to the upload endpoint. On success it reloads
     * headImgPath, which handler case 1 already pointed at the new image, then broadcasts both
     * update actions.
     */
    private void initStartUpdateHeadImg(String url) {
        String token = PreferenceUtils.getString(getActivity(), "TOKEN");

        Map map = new HashMap();
        map.put("img", url);
        map.put("hxname", hxname);
        String encRSAStr = getEncRSAStr(map);

        Map map2 = new HashMap();
        map2.put("data", encRSAStr);
        map2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(map2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",initStartUpImgMap="+map.toString()+",encRSAStr="+encRSAStr);
        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).upload(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "initStartUpImgd="+d.toString());
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                Log.e(TAG, "initStartUpImgs0="+s);
                dismissProgress();
                if(s!=null && !TextUtils.isEmpty(s)) {
                    Gson gson = new Gson();
                    UpLoadImgEntity entity = gson.fromJson(s, UpLoadImgEntity.class);
                    if (entity != null) {
                        int status = entity.getStatus();
                        if (status == Constant.SUCCESSCODE) {
                            RequestOptions options = new RequestOptions()
                                    .placeholder(R.drawable.persondefautimg)
                                    .error(R.drawable.persondefautimg)
                                    .dontAnimate();
                            // Shows the new avatar at once. The broadcast that follows reloads the
                            // profile, and getPersonInfo then resets headImgPath from the server's
                            // sphone field.
                            Glide.with(getContext()).load(headImgPath).apply(options).into(personHeadView);
                            getActivity().sendBroadcast(new Intent("UPDATEUSERINFOACTION"));
                            getActivity().sendBroadcast(new Intent("INDEXUPDATEUSERINFOACTION"));
                        }else {
                            handResponse(status);
                        }
                    }
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissProgress();
                handleFailure(e);
                Log.e(TAG, "initStartUpImge="+e.toString());
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "initStartUpImgonComplete");
            }
        });

    }
    /**
     * 上传图片
     */
    private void initUploadPicture(String path) {
        // The progress dialog is skipped when the activity is finishing; the upload still
        // proceeds.
        if(!getActivity().isFinishing()) {
            showProgress(getString(R.string.uploadingstr));
        }
        File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sends the file as a multipart part named file, carrying the file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            Log.e(TAG, "path="+path);

        HttpBaseRequest.getRetrofit("https://server.example/Api/").create(ApiManager.class).initUploadPicture(part)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
                Log.e(TAG, "d="+d.toString());
            }

            // On success the progress dialog stays open; the follow-up edit request started
            // through handler case 1 dismisses it. Every failure path here dismisses it directly.
            @Override
            public void onNext(@io.reactivex.annotations.NonNull String s) {
                    Log.e(TAG, "s="+s);
                    Gson gson = new Gson();
                UpLoadImgEntity entity = gson.fromJson(s, UpLoadImgEntity.class);
                if (entity != null) {
                    int status = entity.getStatus();
                    if (status == Constant.SUCCESSCODE) {
                        UpLoadImgEntity.DataBean data = entity.getData();
                        if (data != null) {
                            String url = data.getImg();
                            // Message.obtain takes a pooled message; what 1 routes the returned
                            // path to initStartUpImg through the handler.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = url;
                            handler.sendMessage(message);
                        }else {
                            dismissProgress();
                        }
                    }else {
                        dismissProgress();
                        handResponse(status);
                    }
                }else {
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
}
