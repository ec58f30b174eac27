/*
 * Shows a search list of places and returns the chosen one's name to the calling screen. onCreate
 * binds the views, builds the list adapter, reads the intent action, wires the listeners and
 * configures a location client without starting it. Each onResume checks permissions and starts
 * location. Every fix passes through a main-thread Handler that stores the latitude, longitude,
 * city and province. On the first fix it also creates the suggestion search and runs a default
 * keyword query. Suggestion results replace the list. Tapping a row returns it with RESULT_OK only
 * when the action is "SendDyToBDSelect".
 */
package com.hq128.chatuidemo.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.SelectCityAdapter;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.SelectCityEntity;
import com.hq128.chatuidemo.utils.ScroolRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BDCitySelectActivity extends BaseActivity implements OnGetPoiSearchResultListener, OnGetSuggestionResultListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.topSearch)
    LinearLayout topSearch;
    @BindView(R.id.topHirBar)
    View topHirBar;
    @BindView(R.id.cityList)
    ScroolRecyclerView cityList;

    private LocationClient mLocClient;
    /**
     * Registered with the location client in showMapWithLocationClient, and called once for each
     * location fix.
     */
    public MyLocationListenner myListener = new MyLocationListenner();


    /**
     * Holds the latest fix. It is reset to null on every pause.
     */
    private BDLocation lastLocation;

    private PoiSearch mPoiSearch;
    private String TAG = "BDCitySelectActivity";
    /**
     * Request code for the permission prompt, checked again in onRequestPermissionsResult.
     */
    private final int BAIDU_LOCATION_CODE = 102;
    /**
     * The same list instance is given to the adapter. Results must therefore be cleared and
     * refilled in place, not replaced, or the adapter would keep showing the old list.
     */
    private List<SelectCityEntity> poiInfos;
    private SelectCityAdapter selectCityAdapter;
    private SuggestionSearch mSuggestionSearch;
    private String keywordsStr;
    private String city;
    private double latitude;
    private double longitude;
    /**
     * Makes sure the suggestion search is created and first queried only on the first location
     * message.
     */
    private boolean isFirst = true;
    /**
     * Read in getIntentData. initSetResult returns a result only when this equals
     * "SendDyToBDSelect".
     */
    private String action;
    /**
     * Set when the user declines location in this screen, so resuming does not ask again.
     */
    private boolean locationDenied;
    //region 初始化View
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdcity_select);
        ButterKnife.bind(this);

        // ButterKnife.bind must run first because these steps use bound views. initSetView must
        // come before initRegListener, which sets a listener on the adapter that initSetView
        // creates.
        initTitle();
        initSetView();
        getIntentData();
        initRegListener();
        //初始化定位
        showMapWithLocationClient();
    }

    private void initSetView() {
        poiInfos = new ArrayList<>();
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        selectCityAdapter = new SelectCityAdapter(this, poiInfos);
        cityList.setAdapter(selectCityAdapter);
    }


    private void initRegListener() {
        selectCityAdapter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int vID = v.getId();

                if (vID == R.id.selItemWholeLinear) {
                    // The adapter stores the row position as a tag keyed by this id. That position
                    // indexes poiInfos, so it is valid only while the list matches what the
                    // adapter displayed.
                    int position = (int) v.getTag(R.id.selItemWholeLinear);
                    SelectCityEntity selectCityEntity = poiInfos.get(position);
                    if (selectCityEntity != null) {
                        initSetResult(selectCityEntity);
                    }
                }

            }
        });
        //搜索框
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text. This also hides it after the
                // clear button empties the field.
                if (s.length() > 0) {
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //点击搜索
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false lets the
                // editor still do its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //搜索
                    Log.e(TAG, "点击搜索");
                    // Appending "" turns the CharSequence into a String.
                    keywordsStr = v.getText() + "";
                    initSearcSugByKeyWords(keywordsStr);
                }
                return false;
            }
        });

    }

    private void getIntentData() {
        Intent intent = getIntent();
        action = intent.getAction();
        if (action != null && !action.isEmpty()) {
            if (action.equals("SendDyToBDSelect")) {//点击跳转到定位选择

            } else if (action.equals("")) {

            } else {

            }
        }
    }

    private void initSetResult(SelectCityEntity selectCityEntity) {
        // With no action or an unmatched one, tapping a row does nothing and the screen stays
        // open.
        if (selectCityEntity != null && action != null && !action.isEmpty()) {
            if (action.equals("SendDyToBDSelect")) {//点击跳转到定位选择
                String cityName = selectCityEntity.getCityName();
                Intent setdata = new Intent(this, SendDyActivity.class);
                // Only the entity's city name goes back to the caller, under the "addressStr"
                // extra.
                setdata.putExtra("addressStr", cityName);
                setResult(RESULT_OK, setdata);
                finish();
            } else if (action.equals("")) {

            } else {

            }
        }
    }

    /**
     * 初始化定位客户端
     */
    private void showMapWithLocationClient() {

        // The client is only created and configured here. It starts in initStartLoca, after the
        // permission check in onResume.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Asks for gcj02 coordinates and a fix every 30000 ms while running. The "all" address
        // type requests address details, so city and province are available in the listener.
        option.setCoorType("gcj02");
        option.setScanSpan(30000);     //定位间隔30秒
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }

    private void initPoiSearch() {
        mSuggestionSearch = SuggestionSearch.newInstance(); // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        initSearcSugByKeyWords("街道");
    }

    /**
     * Uses the latitude, longitude and city from the latest handler message. Before the first fix
     * these are 0 and null. It returns silently until initPoiSearch has created mSuggestionSearch,
     * so keyboard searches made before the first fix are dropped.
     */
    private void initSearcSugByKeyWords(String str) {
        Log.e(TAG, "latitudeSearch=" + latitude + "," + "longitudeSearch=" + longitude);
        if (mSuggestionSearch == null) return;
        mSuggestionSearch
                .requestSuggestion((new SuggestionSearchOption())
                        .location(new LatLng(latitude, longitude))
                        .keyword(str)
                        .city(city));
    }

    private void initPoi() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        Log.e(TAG, "latitudeSearch=" + latitude + "," + "longitudeSearch=" + longitude);
        initSearcByKeyWords("街道");
    }

    private void initSearcByKeyWords(String str) {
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(city);
        option.keyword(str);
        option.pageNum(10);
        mPoiSearch.searchInCity(option);
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        // Stopping here and starting again from onResume limits location updates to the time the
        // screen is visible.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onPause();

        lastLocation = null;
    }


    @Override
    protected void onResume() {
        // Runs on every resume, so location restarts after each pause once the permissions are
        // held.
        initCheckPermission();
        super.onResume();
    }

    //检查定位权限信息
    public void initCheckPermission() {
        // Below Android M, permissions are granted at install, so location starts at once.
        // Otherwise both permissions must be granted, or both are requested under code 102
        // unless the user already declined them in this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkcode = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int checkcodewf = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Location starts only when both fine and coarse location are granted.
            if (checkcode == PackageManager.PERMISSION_GRANTED && checkcodewf == PackageManager.PERMISSION_GRANTED) {
                initStartLoca();
            } else if (locationDenied) {
                return;
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_LOCATION_CODE);
            } else {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_LOCATION_CODE);
            }
        } else {
            initStartLoca();
        }
    }

    //region 处理搜索
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {

        // A null or empty suggestion list leaves the rows already shown unchanged.
        List<SuggestionResult.SuggestionInfo> temAllPoi = res.getAllSuggestions();
        if (temAllPoi != null && temAllPoi.size() > 0) {
            List<SelectCityEntity> mAllPoi = new ArrayList<>();
            //加入定位信息
            SelectCityEntity selCity = new SelectCityEntity(procity, "");
            mAllPoi.add(selCity);
            for (SuggestionResult.SuggestionInfo poiInfo : temAllPoi) {
                if (poiInfo != null) {
                    String citys = poiInfo.city;
                    String district = poiInfo.district;
                    String key = poiInfo.key;
                    String uid = poiInfo.uid;
                    SelectCityEntity searCity = new SelectCityEntity(key, citys + "." + district);
                    mAllPoi.add(searCity);
                    Log.e(TAG, "citys=" + citys + ",district=" + district + ",key=" + key + ",uid=" + uid);
                }
            }
            Log.e(TAG, "\n\nallPoi=");
            // Refilled in place, then fully refreshed, because the adapter shares this list.
            poiInfos.clear();
            poiInfos.addAll(mAllPoi);
            selectCityAdapter.notifyDataSetChanged();
        }
    }

    private void initStartLoca() {
        if (mLocClient != null) {
            mLocClient.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == BAIDU_LOCATION_CODE) {
            // Only the first result is checked, which is fine location because it is listed first
            // in the request. A denial there marks the screen as declined even if coarse location
            // was granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initStartLoca();
            } else {
                locationDenied = true;
                Toast.makeText(this, getString(R.string.localnotsupport), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search and stops location. Both are null-checked because the
        // suggestion search exists only after the first fix.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        List<PoiInfo> temAllPoi = poiResult.getAllPoi();
        List<SelectCityEntity> mAllPoi = new ArrayList<>();
        //加入定位信息
        SelectCityEntity selCity = new SelectCityEntity(procity, "");
        mAllPoi.add(selCity);
        if (temAllPoi != null) {
            for (PoiInfo poiInfo : temAllPoi) {
                String address = poiInfo.address;
                String tcity = poiInfo.city;
                String name = poiInfo.name;
                String phoneNum = poiInfo.phoneNum;
                SelectCityEntity searCity = new SelectCityEntity(name, address);
                mAllPoi.add(searCity);
                Log.e(TAG, ",address=" + address + ",city=" + tcity + ",name=" + name + ",phoneNum=" + phoneNum);
            }
            Log.e(TAG, "\n\nallPoi=" + temAllPoi.toString());
            poiInfos.clear();
            poiInfos.addAll(mAllPoi);
            selectCityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }


    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }
    //endregion

    @OnClick(R.id.clearImg)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Emptying the field hides the clear icon through the text watcher. The default keyword
        // query then runs again around the last known location.
        if (viewId == R.id.clearImg) {
            searchEditText.getText().clear();
            initSearcSugByKeyWords("街道");
        }
    }

    /**
     * 定位监听，收到位置后把经纬度和城市信息发送给handler
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, so the stored location fields keep their previous values.
            if (location == null) {
                return;
            }
            Log.d("map", "On location change received:" + location);
            Log.d("map", "addr:" + location.getAddrStr());

            lastLocation = location;

            String ccity = lastLocation.getCity();
            String baiduCod = lastLocation.getCityCode();
            String Province = lastLocation.getProvince();
            Log.e(TAG, "---?>" + ccity + "---" + baiduCod);
            LatLng sourceLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(sourceLatLng);
            converter.from(CoordinateConverter.CoordType.COMMON);

            // Sends the raw fix coordinates, not ones converted by the CoordinateConverter set up
            // above.
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
            // Passes the fix to the handler as message 0. The handler writes the activity's
            // location fields and may start the first search.
            Message msg = Message.obtain();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);
            bundle.putString("city", ccity);
            bundle.putString("province", Province);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    private String province;
    private String procity;
    /**
     * Created while the activity is being built on the main thread, so the no-argument Handler
     * runs handleMessage on that thread. This keeps field updates and list searches off the
     * location callback's path.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //初始化
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                latitude = bundle.getDouble("latitude");
                longitude = bundle.getDouble("longitude");
                 city = bundle.getString("city");
                 province = bundle.getString("province");
                 procity = province + "." + city;
                Log.e(TAG, "latitude=" + latitude + "," + "longitude=" + longitude);
                // isFirst limits setup to one time, so later 30-second fixes only update the
                // coordinates used by keyword searches.
                if (isFirst) {
                    initPoiSearch();
                    isFirst =false;
                }
            }
        }
    };


}
