/*
 * Shows one month of sales-order figures as a total count and a bar chart of 31 daily columns. On
 * setup it reads the login fields from preferences, draws an empty 31-day chart, puts the current
 * month on both month labels and requests that month's figures. Picking another month in the
 * picker repeats the request. The request sends the user fields and the month as a string built by
 * getEncRSAStr, plus the token, as JSON. A successful reply is folded by initSetDatas into
 * xsOrderSumNum and xsOrderMonthNum, and initSetCharData then rebuilds the chart from that list.
 */
package com.hq128.chatuidemo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.DaRepXSOrdTopEntity;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.wheel.OptionsPickerView;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Describe: 销售订单
 */

public class XSOrderFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView so onDestroyView can release the bound
     * views.
     */
    private Unbinder binder;
    /**
     * Month label in the average-time area; it always shows the same month as selectTimeText,
     * because one request feeds both areas.
     */
    @BindView(R.id.cjsjbSelectTimeText)
    PingFangMediumTextView cjsjbSelectTimeText;         //车均时间选择
    @BindView(R.id.cjsjbSelectTimeImg)
    ImageView cjsjbSelectTimeImg;                       //车均时间选择
    @BindView(R.id.cjsjbSelectTimeLinear)
    LinearLayout cjsjbSelectTimeLinear;                 //车均时间选择
    /**
     * Shows xsOrderSumNum once a successful reply has been summed.
     */
    @BindView(R.id.xsOrderNumText)
    PingFangMediumTextView xsOrderNumText;              //销售订单总数
    @BindView(R.id.xsOrderNumLinear)
    LinearLayout xsOrderNumLinear;                      //销售订单总数详情
    /**
     * Starts with a placeholder grid from initSetCharView and is rebuilt from live figures by
     * initSetCharData.
     */
    @BindView(R.id.chart)
    ColumnChartView chart;                              //柱状图
    @BindView(R.id.selectTimeText)
    PingFangMediumTextView selectTimeText;              //时间选择
    @BindView(R.id.selectTimeImg)
    ImageView selectTimeImg;                            //时间选择
    @BindView(R.id.selectTimeLinear)
    LinearLayout selectTimeLinear;                      //时间选择
    /**
     * Replaced with a new object each time the chart is drawn, so it always matches the last data
     * set on the chart.
     */
    private ColumnChartData columnData;
    /**
     * Only colors[1] is read in this class, for the bars and for the left-axis text.
     */
    private int[] colors = new int[]{Color.parseColor("#FFEAB4"), Color.parseColor("#FFD605")};
    private String TAG = "XSOrderFragment";
    /**
     * Read once per view creation from preferences; is_user decides whether sid goes into the
     * request, which happens only when it equals "2".
     */
    private String hxname, token, is_user, sid;                         //登录用户信息
    /**
     * Display form of the chosen month, written to both month labels.
     */
    private String yearAndMonthStr;                             //选择的年月字符串
    /**
     * Server form of the same month, sent as "time"; both strings always come from one timestamp,
     * so they cannot name different months.
     */
    private String yearAndMonthToServerStr;                     //传给服务器的年月字符串
    /**
     * Reset to 0 and summed again on each successful reply, so a month switch never adds onto the
     * previous month.
     */
    private int xsOrderSumNum = 0;                              //销售订单总和
    /**
     * After initSetDatas it holds exactly 31 entries, where index 0 is day 1, and a day missing
     * from the reply is stored as 0.
     */
    private List<Integer> xsOrderMonthNum = new ArrayList<>();  //每日销售订单数

    //创建View
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.activity_xsorder_fragment, container, false);
        // Binding has to happen before any @BindView field is used; the time setup and chart setup
        // below both write to bound views.
        binder = ButterKnife.bind(this, view);
        // The four login values are read as strings here and later placed unchanged into the
        // request map.
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        is_user = PreferenceUtils.getString(getActivity(), "IS_USER");
        sid = PreferenceUtils.getString(getActivity(), "SID");
        return view;
    }

    //数据初始化
    @Override
    protected void initData() {
        // Sets the default month and starts the first request.
        initSetOriTime();
    }

    //时间初始化
    private void initSetOriTime() {
        // One timestamp feeds both formats, so the server month and the displayed month agree.
        long currentTimeMillis = System.currentTimeMillis();
        yearAndMonthToServerStr = NumUtils.stampToYearAndMont(currentTimeMillis);
        yearAndMonthStr = NumUtils.stampToDate(currentTimeMillis);
        selectTimeText.setText(yearAndMonthStr);
        cjsjbSelectTimeText.setText(yearAndMonthStr);
        Log.e(TAG, "yearAndMonthStr0=" + yearAndMonthStr + ",yearAndMonthToServerStr0=" + yearAndMonthToServerStr);
        // Fires the request for the current month right away, so the fragment fills without any
        // user action.
        initGetXSDDDataList();
    }

    //Title
    @Override
    protected void initTitle() {

    }

    //View初始化
    @Override
    protected void initView() {
        // Draws an empty chart frame so the axes and day labels are visible before any reply
        // arrives.
        initSetCharView();
    }

    //图表初始化
    private void initSetCharView() {
        //底部文字列表
        List<AxisValue> xlabels = new ArrayList<>();
        //图表数据
        List<Column> columns = new ArrayList<>();
        //图表点
        List<SubcolumnValue> values;
        // Builds 31 columns, one per possible day; column index i is labelled i + 1, so index 0
        // reads "1".
        for (int i = 0; i < 31; i++) {
            values = new ArrayList<>();
            int data = (int) (Math.random() * 10 + 5);
            //设置颜色，设置为统一一个颜色
            SubcolumnValue subcolumnValue = new SubcolumnValue(-1f, colors[1]);
            subcolumnValue.setLabel(data + "");
            values.add(subcolumnValue);
            // The AxisValue position i lines up with column index i, which is how each day label
            // sits under its bar.
            xlabels.add(new AxisValue(i).setLabel(i + 1 + ""));
            Column column = new Column(values);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        //传入数据
        columnData = new ColumnChartData(columns);
        ///底部Label
        columnData.setAxisXBottom(new Axis(xlabels).setHasLines(true)); //x 轴在底部
        //左侧Label
        columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2));
        columnData.getAxisYLeft().setTextColor(colors[1]);
        //设置Label颜色
        columnData.getAxisXBottom().setTextColor(Color.BLACK);
        chart.setColumnChartData(columnData);
        chart.setValueSelectionEnabled(false);
        // Viewport takes left, top, right and bottom: from -0.5 to 32 leaves a margin around
        // columns 0 to 30, and the Y range runs from 0 to 15.
        Viewport viewport = new Viewport(-0.5f, 15f, 32f, 0);
        //最大显示范围
        chart.setMaximumViewport(viewport);
        chart.setCurrentViewport(viewport);
        // Only horizontal zoom is allowed, so the Y scale chosen here stays fixed while the user
        // zooms into days.
        chart.setZoomType(ZoomType.HORIZONTAL);
    }

    /**
     * Both month rows open the same picker; the total row leads to the detail screen.
     */
    @OnClick({R.id.cjsjbSelectTimeLinear, R.id.selectTimeLinear, R.id.xsOrderNumLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjsjbSelectTimeLinear:                        //时间选择
            case R.id.selectTimeLinear:                             //时间选择
                showTimePickerView();
                break;
            case R.id.xsOrderNumLinear:                             //销售订单总数详情
                // goActivity comes from the base class and is given the target class only; no
                // month or user data is passed here.
                goActivity(XSOrderActivity.class);
                break;
        }
    }

    //展示时间选择弹框
    private void showTimePickerView() {
        // The listener gets the index chosen in the single-level picker and looks up that entry in
        // YWZXActivity.yearAndMonthLists, the same list that setPicker fills below.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                yearAndMonthStr = YWZXActivity.yearAndMonthLists.get(options1);
                try {
                    // The chosen entry is turned back into a timestamp and both month strings are
                    // formatted again from it, so they match the forms made in initSetOriTime.
                    long timeStamp = NumUtils.dateToStampByYD(yearAndMonthStr);
                    yearAndMonthToServerStr = NumUtils.stampToYearAndMont(timeStamp);
                    yearAndMonthStr = NumUtils.stampToDate(timeStamp);
                    Log.e(TAG, "yearAndMonthStr1=" + yearAndMonthStr + ",yearAndMonthToServerStr1=" + yearAndMonthToServerStr);
                    // the one request reloads both the total and the chart, so both labels name its month
                    selectTimeText.setText(yearAndMonthStr);
                    cjsjbSelectTimeText.setText(yearAndMonthStr);
                    // Reloads the total and the chart for the new month; labels are set first, so
                    // they change even before the reply arrives.
                    initGetXSDDDataList();
                } catch (ParseException e) {
                    // When the entry cannot be parsed, the labels are not changed and no request
                    // is sent.
                    e.printStackTrace();
                }
            }
        }).setTitleText(getString(R.string.selecttimestr))//标题
                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2.0f)
                .build();
        //单级选择
        pickerView.setPicker(YWZXActivity.yearAndMonthLists);
        // Shows the picker; the selection is only handled in the listener above.
        pickerView.show();
    }

    //获取销售订单列表
    private void initGetXSDDDataList() {
        // Inner map of request fields; it is never sent as it is, only through getEncRSAStr.
        Map<String, Object> map = new HashMap<>();
        // The progress dialog stays up until onNext or onError dismisses it.
        showProgress(getString(R.string.loadingstr));
        map.put("hxname", hxname);
        map.put("is_user", is_user);
        // sid is added only for is_user "2"; for any other value the server gets hxname, is_user
        // and time only.
        if (is_user.equals("2")) {
            map.put("sid", sid);
        }
        map.put("time", yearAndMonthToServerStr);
        // getEncRSAStr from the base class turns the whole inner map into one string, which
        // becomes the "data" field of the body.
        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("data", encRSAStr);
        map2.put("token", token);
        // Outer body: {"data": that string, "token": token}, sent as UTF-8 JSON.
        String json2 = new Gson().toJson(map2);
        RequestBody requestBody2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2);
        Log.e(TAG, ",initGetXSDDDataListMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
        // Calls getOrder on the Retrofit service built for this base address and receives the
        // reply as a raw String.
        HttpBaseRequest.getRetrofit("https://orders.example/Api/").create(ApiManager.class)
                .getOrder(requestBody2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // subscribeOn(io) runs the call off the main thread and observeOn(mainThread)
                    // brings the callbacks back, so the views below can be updated here.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Adds the subscription to the inherited disposables collection.
                        disposables.add(d);
                        Log.e(TAG, "initGetXSDDDataListd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        // The dialog is dismissed before parsing, so it closes whatever the reply
                        // holds.
                        dismissProgress();
                        Log.e(TAG, "initGetXSDDDataLists0=" + response);
                        // An empty reply is not parsed; the earlier total and chart stay on
                        // screen.
                        if (response != null && !TextUtils.isEmpty(response)) {
                            DaRepXSOrdTopEntity daRepOrderEnity = new Gson().fromJson(response, DaRepXSOrdTopEntity.class);
                            if (daRepOrderEnity != null) {
                                // Constant.SUCCESSCODE is the only status that updates the screen;
                                // any other status goes to handResponse in the base class.
                                int status = daRepOrderEnity.getStatus();
                                switch (status) {
                                    case Constant.SUCCESSCODE:
                                        DaRepXSOrdTopEntity.DataBean data = daRepOrderEnity.getData();
                                        // When the success reply has no data block, the total and
                                        // chart keep their old values.
                                        if (data != null) {
                                            initSetDatas(data);
                                        }
                                        break;
                                    default:
                                        handResponse(status);
                                        break;
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or conversion errors go to handleFailure in the base class after
                        // the dialog is closed.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetXSDDDataListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Logs only; the screen is already updated in onNext.
                        Log.e(TAG, "initGetXSDDDataListComplete");
                    }
                });
    }

    //数据细化处理
    private void initSetDatas(DaRepXSOrdTopEntity.DataBean data) {
        // Turns the reply's 31 day fields into one running total and a list in day order, which is
        // the input that initSetCharData expects.
        if (null != data) {
            // Resetting both accumulators first is needed: without it a second reply would add to
            // the old total and push the list past 31 entries.
            xsOrderSumNum = 0;
            xsOrderMonthNum.clear();
            // Each day block below is the same: add the day's num to the total and append it, or
            // append 0 when the field is absent. For example, day 1 = 3, day 2 = 4 and all other
            // days absent gives a total of 7 and a list of [3, 4, 0, …, 0].
            DaRepXSOrdTopEntity.DataBean._$1Bean _$1 = data.get_$1();
            if (null != _$1) {
                int num = _$1.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$2Bean _$2 = data.get_$2();
            if (null != _$2) {
                int num = _$2.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$3Bean _$3 = data.get_$3();
            if (null != _$3) {
                int num = _$3.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$4Bean _$4 = data.get_$4();
            if (null != _$4) {
                int num = _$4.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$5Bean _$5 = data.get_$5();
            if (null != _$5) {
                int num = _$5.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$6Bean _$6 = data.get_$6();
            if (null != _$6) {
                int num = _$6.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$7Bean _$7 = data.get_$7();
            if (null != _$7) {
                int num = _$7.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$8Bean _$8 = data.get_$8();
            if (null != _$8) {
                int num = _$8.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$9Bean _$9 = data.get_$9();
            if (null != _$9) {
                int num = _$9.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$10Bean _$10 = data.get_$10();
            if (null != _$10) {
                int num = _$10.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$11Bean _$11 = data.get_$11();
            if (null != _$11) {
                int num = _$11.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$12Bean _$12 = data.get_$12();
            if (null != _$12) {
                int num = _$12.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$13Bean _$13 = data.get_$13();
            if (null != _$13) {
                int num = _$13.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            // Day 14 goes to index 13; the order of these blocks is the order of the bars on the
            // chart.
            DaRepXSOrdTopEntity.DataBean._$14Bean _$14 = data.get_$14();
            if (null != _$14) {
                int num = _$14.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$15Bean _$15 = data.get_$15();
            if (null != _$15) {
                int num = _$15.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$16Bean _$16 = data.get_$16();
            if (null != _$16) {
                int num = _$16.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$17Bean _$17 = data.get_$17();
            if (null != _$17) {
                int num = _$17.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$18Bean _$18 = data.get_$18();
            if (null != _$18) {
                int num = _$18.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$19Bean _$19 = data.get_$19();
            if (null != _$19) {
                int num = _$19.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$20Bean _$20 = data.get_$20();
            if (null != _$20) {
                int num = _$20.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$21Bean _$21 = data.get_$21();
            if (null != _$21) {
                int num = _$21.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$22Bean _$22 = data.get_$22();
            if (null != _$22) {
                int num = _$22.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$23Bean _$23 = data.get_$23();
            if (null != _$23) {
                int num = _$23.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$24Bean _$24 = data.get_$24();
            if (null != _$24) {
                int num = _$24.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$25Bean _$25 = data.get_$25();
            if (null != _$25) {
                int num = _$25.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$26Bean _$26 = data.get_$26();
            if (null != _$26) {
                int num = _$26.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$27Bean _$27 = data.get_$27();
            if (null != _$27) {
                int num = _$27.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$28Bean _$28 = data.get_$28();
            if (null != _$28) {
                int num = _$28.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            // Days 29 to 31 may be absent in shorter months; they still add a 0 entry, so the list
            // always reaches 31.
            DaRepXSOrdTopEntity.DataBean._$29Bean _$29 = data.get_$29();
            if (null != _$29) {
                int num = _$29.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$30Bean _$30 = data.get_$30();
            if (null != _$30) {
                int num = _$30.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            DaRepXSOrdTopEntity.DataBean._$31Bean _$31 = data.get_$31();
            if (null != _$31) {
                int num = _$31.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }
            // The total is set from the fully summed value, only after all 31 days are read.
            xsOrderNumText.setText(xsOrderSumNum + "");
            // Redraws the chart only after the list is complete, because the chart reads indexes 0
            // to 30 directly.
            initSetCharData();
        }
    }

    //初始化图表数据
    private void initSetCharData() {
        // Rebuilds the chart from xsOrderMonthNum, which must already hold 31 entries.
        Log.e(TAG, "xsOrderMonthNumS=" + xsOrderMonthNum.toString());
        //底部文字列表
        List<AxisValue> xlabels = new ArrayList<>();
        //图表数据
        List<Column> columns = new ArrayList<>();
        //图表点
        List<SubcolumnValue> values;
        for (int i = 0; i < 31; i++) {
            values = new ArrayList<>();
            // List index i is day i + 1; a missing day was stored as 0, so its bar has zero
            // height.
            int data = xsOrderMonthNum.get(i);
            //设置颜色，设置为统一一个颜色
            SubcolumnValue subcolumnValue = new SubcolumnValue(data, colors[1]);
            subcolumnValue.setLabel(data + "");
            values.add(subcolumnValue);
            xlabels.add(new AxisValue(i).setLabel(i + 1 + ""));
            Column column = new Column(values);
            column.setHasLabels(false);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);
        }
        //传入数据
        columnData = new ColumnChartData(columns);
        ///底部Label
        columnData.setAxisXBottom(new Axis(xlabels).setHasLines(true)); //x 轴在底部
        //左侧Label
        columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2));
        columnData.getAxisYLeft().setTextColor(colors[1]);
        //设置Label颜色
        columnData.getAxisXBottom().setTextColor(Color.BLACK);
        chart.setColumnChartData(columnData);
        chart.setValueSelectionEnabled(false);
        // The largest daily count sets the Y range; Collections.max is safe here because the list
        // always has 31 entries.
        Integer maxNum = Collections.max(xsOrderMonthNum);
        // Counts up to 15 keep the default top of 15, so small months share one fixed scale.
        if (maxNum <= 15) {//最大值不超过15时使用默认高度
            Viewport viewport = new Viewport(-0.5f, 15f, 32f, 0);
            //最大显示范围
            chart.setMaximumViewport(viewport);
            chart.setCurrentViewport(viewport);
        } else {
            // Above 15 the top is the max plus 2 for headroom: a peak of 20 gives a top of 22.
            Viewport viewport = new Viewport(-0.5f, maxNum + 2, 32f, 0);
            //最大显示范围
            chart.setMaximumViewport(viewport);
            chart.setCurrentViewport(viewport);
        }
        // Zoom is kept horizontal so the Y range set above is kept while the user zooms.
        chart.setZoomType(ZoomType.HORIZONTAL);
    }

    //销毁
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are cleared, so they must not be used from this point.
        binder.unbind();
    }
}
