/*
 * Shows a month of per-day counts as a 31-column bar chart, with the month's total in a text view.
 * onCreateView binds the views, reads four session values from preferences and draws a placeholder
 * chart; initData sets the current month and starts the request. The POST response's 31 day fields
 * are folded into xsOrderMonthNum and xsOrderSumNum, which are then drawn as the real chart with
 * its height scaled to the largest day. Tapping either date row opens a month picker that
 * refreshes the month strings, relabels both rows and repeats the request; tapping the count row
 * opens KHGLOneActivity.
 */
package com.hq128.chatuidemo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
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
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//我的--客户管理Fragment
public class KHGLFragment extends BaseFragment {

    /**
     * Views injected by ButterKnife in onCreateView; they can only be touched between that bind
     * and the unbind in onDestroyView.
     */
    @BindView(R.id.selectTimeImg)
    ImageView selectTimeImg;
    @BindView(R.id.selectTimeText)
    PingFangMediumTextView selectTimeText;
    @BindView(R.id.xsOrderNumText)
    PingFangMediumTextView xsOrderNumText;
    @BindView(R.id.chart)
    ColumnChartView chart;
    @BindView(R.id.cjsjbSelectTimeImg)
    ImageView cjsjbSelectTimeImg;
    @BindView(R.id.cjsjbSelectTimeText)
    PingFangMediumTextView cjsjbSelectTimeText;
    @BindView(R.id.selectTimeLinear)
    LinearLayout selectTimeLinear;
    @BindView(R.id.khglNumLinear)
    LinearLayout khglNumLinear;
    @BindView(R.id.cjsjbSelectTimeLinear)
    LinearLayout cjsjbSelectTimeLinear;
    private LineChartData lineData;
    /**
     * Index 1 colours the bars and the left axis labels in both chart builders.
     */
    private int[] colors = {Color.parseColor("#FFEAB4"), Color.parseColor("#FFD605")};
    private Line line;
    /**
     * Replaced with a fresh object on every chart build, so it always holds the data last handed
     * to the chart.
     */
    private ColumnChartData columnData;
    private Unbinder binder;
    private String hxname;
    private String is_user;
    private String token;
    private String sid;
    /**
     * Month string sent as the "time" request field; it and yearAndMonthStr are both produced by
     * NumUtils from the same timestamp, so they name the same month.
     */
    private String yearAndMonthToServerStr;
    private String TAG = "KHGLFragment";
    /**
     * Display form of the chosen month, written into both date labels.
     */
    private String yearAndMonthStr;
    /**
     * Running total over the 31 days; initSetDatas resets it to 0 before each refill so reloading
     * a month does not add onto the previous one.
     */
    private int xsOrderSumNum = 0;
    /**
     * Index i holds the count for day i+1; initSetStartCharData reads indices 0 through 30, so the
     * list must hold exactly 31 entries when it runs.
     */
    private List<Integer> xsOrderMonthNum = new ArrayList<>();  //存储每日xs数量

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery, not here.
        View view = inflater.inflate(R.layout.activity_khglfragment, container, false);
        // The Unbinder is kept so onDestroyView can release the injected views.
        binder = ButterKnife.bind(this, view);
        // These session values feed the request parameters; is_user is later compared with equals,
        // so a missing IS_USER entry would have to be non-null for the request to be built.
        hxname = PreferenceUtils.getString(getActivity(), "HXNAME");
        token = PreferenceUtils.getString(getActivity(), "TOKEN");
        is_user = PreferenceUtils.getString(getActivity(), "IS_USER");
        sid = PreferenceUtils.getString(getActivity(), "SID");
        // Draws an empty grid before any response arrives, so the chart area is laid out while the
        // request runs.
        initSetCharView();
        return view;
    }

    /**
     * Starts from the current time: formats it into the server and display month strings, shows
     * the display one in both rows, then requests that month's data.
     */
    private void initSetOriTime() {
        long l = System.currentTimeMillis();
        yearAndMonthToServerStr = NumUtils.stampToYearAndMont(l);
        yearAndMonthStr = NumUtils.stampToDate(l);
        selectTimeText.setText(yearAndMonthStr);
        cjsjbSelectTimeText.setText(yearAndMonthStr);
        Log.e(TAG, "yearAndMonthStr0="+yearAndMonthStr+",yearAndMonthToServerStr0="+yearAndMonthToServerStr);
        // The request reads yearAndMonthToServerStr, so both strings must be set before this call.
        initGetKHGLDataList();
    }

    @Override
    protected void initData() {
        // Sets the first month and loads it whenever the base class calls initData.
        initSetOriTime();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * Builds 31 columns whose single value is -1f, below the 0 bottom of the viewport set at the
     * end, so only the grid and axes show; labels are switched off, so the random label text never
     * appears.
     */
    private void initSetCharView() {
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < 31; i++) {
            values = new ArrayList<>();
            int xsOrderNum = (int) (Math.random() * 10 + 5);
            SubcolumnValue value_xs = new SubcolumnValue(-1f, colors[1]);
            value_xs.setLabel(xsOrderNum + "");
            values.add(value_xs);
            // Axis value i is labelled i+1, so day columns read 1 to 31 while their x positions
            // run 0 to 30.
            axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));
            Column column = new Column(values);
            column.setHasLabels(false);
            columns.add(column.setHasLabelsOnlyForSelected(false));
        }
        columnData = new ColumnChartData(columns);
        Axis axisX = new Axis(axisValues).setHasLines(true);
        columnData.setAxisXBottom(axisX);
        // Grid lines on the Y axis, with label space reserved for two characters.
        Axis axisY = new Axis().setHasLines(true).setMaxLabelChars(2);
        columnData.setAxisYLeft(axisY);
        columnData.getAxisYLeft().setTextColor(colors[1]);
        columnData.getAxisXBottom().setTextColor(Color.BLACK);
        chart.setColumnChartData(columnData);
        chart.setValueSelectionEnabled(false);
        // Viewport arguments are left, top, right, bottom: x from -0.5 keeps the first column at x
        // 0 from being cut in half, and y spans 0 to 15.
        Viewport v = new Viewport(-0.5f, 15, 32, 0);
        chart.setMaximumViewport(v);
        chart.setCurrentViewport(v);
        // Only horizontal zoom, so the Y range stays as set by the viewport.
        chart.setZoomType(ZoomType.HORIZONTAL);
    }

    private void initSetStartCharData0() {
        line.setHasLabels(false);
        line.setHasPoints(false);
        Line line0 = lineData.getLines().get(0);
        line0.setColor(colors[1]);
        Log.e(TAG, "xsOrderMonthNum=" + xsOrderMonthNum.toString());
        for (int i = 0; i < line0.getValues().size(); i++) {
            PointValue value_xs = line0.getValues().get(i);
            int xsOrderNum = (int) (Math.random() * 20 + 0);
            value_xs.setLabel(xsOrderNum + "");
            value_xs.setTarget(value_xs.getX(), -1f);
        }

        chart.startDataAnimation(300);

    }

    /**
     * Builds the parameter map, passes it to the inherited getEncRSAStr, and posts JSON of the
     * form {"data": result, "token": token} to the client endpoint; a successful status with data
     * fills the chart through initSetDatas.
     */
    private void initGetKHGLDataList() {
        Map<String, String> params = new HashMap<>();
        // The progress dialog opened here is closed in onNext or onError.
        showProgress(getString(R.string.loadingstr));
        params.put("hxname", hxname);
        params.put("is_user", is_user);
        // The sid parameter is sent only when is_user equals "2".
        if (is_user.equals("2")) {
            params.put("sid", sid);
        }
        params.put("time", yearAndMonthToServerStr);
        String rsaStr = getEncRSAStr(params);

        Map<String, String> mapAllParams = new HashMap<>();
        mapAllParams.put("data", rsaStr);
        mapAllParams.put("token", token);
        Gson gson = new Gson();
        // Gson serialises the two-entry map into the request body with a JSON UTF-8 media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(mapAllParams));
        Log.e(TAG, ",initGetKHGLDataListMap=" + params.toString() + ",encRSAStr=" + rsaStr);
        // The call runs on the io scheduler and its callbacks run on the main thread, which is
        // what lets them update views and the chart.
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .getClient(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in the inherited disposables collection.
                        disposables.add(d);
                        Log.e(TAG, "initGetKHGLDataListd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String response) {
                        dismissProgress();
                        Log.e(TAG, "initGetKHGLDataLists0=" + response);
                        // Blank or empty bodies skip parsing; only a non-empty body is read as
                        // DaRepXSOrdTopEntity.
                        if (response != null && !TextUtils.isEmpty(response)) {
                            DaRepXSOrdTopEntity daRepXSOrdTopEntity = new Gson().fromJson(response, DaRepXSOrdTopEntity.class);
                            if (daRepXSOrdTopEntity != null) {
                                int status = daRepXSOrdTopEntity.getStatus();
                                // Any status other than Constant.SUCCESSCODE is passed to
                                // handResponse and the chart is left unchanged.
                                if (status == Constant.SUCCESSCODE) {
                                    DaRepXSOrdTopEntity.DataBean data = daRepXSOrdTopEntity.getData();
                                    // A success response with no data body also leaves the totals
                                    // and chart as they were.
                                    if (data != null) {
                                        initSetDatas(data);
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
                    public void onError(@NonNull Throwable e) {
                        // Closes the dialog first, then passes the error to the inherited
                        // handleFailure.
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "initGetKHGLDataListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetKHGLDataListComplete");
                    }
                });
    }

    /**
     * Reads the day fields get_$1 to get_$31 in order and appends each num to xsOrderMonthNum
     * while adding it to xsOrderSumNum; an absent day adds 0, so the list always ends with 31
     * entries. For example, if only day 1 has num 3 and day 5 has num 2, the list is
     * [3,0,0,0,2,0,…] and the total is 5.
     */
    private void initSetDatas(DaRepXSOrdTopEntity.DataBean dataBeans) {
        if (dataBeans != null) {
            // Both accumulators are cleared here, so only this response's days are counted.
            xsOrderSumNum = 0;
            xsOrderMonthNum.clear();

            // Day 1 goes in first, at index 0; each later block appends the next day, so the order
            // of these blocks fixes which bar each count lands on.
            DaRepXSOrdTopEntity.DataBean._$1Bean _$1Bean = dataBeans.get_$1();
            if (_$1Bean != null) {
                int num = _$1Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$2Bean _$2Bean = dataBeans.get_$2();
            if (_$2Bean != null) {
                int num = _$2Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$3Bean _$3Bean = dataBeans.get_$3();
            if (_$3Bean != null) {
                int num = _$3Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$4Bean _$4Bean = dataBeans.get_$4();
            if (_$4Bean != null) {
                int num = _$4Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$5Bean _$5Bean = dataBeans.get_$5();
            if (_$5Bean != null) {
                int num = _$5Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$6Bean _$6Bean = dataBeans.get_$6();
            if (_$6Bean != null) {
                int num = _$6Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$7Bean _$7Bean = dataBeans.get_$7();
            if (_$7Bean != null) {
                int num = _$7Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$8Bean _$8Bean = dataBeans.get_$8();
            if (_$8Bean != null) {
                int num = _$8Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$9Bean _$9Bean = dataBeans.get_$9();
            if (_$9Bean != null) {
                int num = _$9Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$10Bean _$10Bean = dataBeans.get_$10();
            if (_$10Bean != null) {
                int num = _$10Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$11Bean _$11Bean = dataBeans.get_$11();
            if (_$11Bean != null) {
                int num = _$11Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$12Bean _$12Bean = dataBeans.get_$12();
            if (_$12Bean != null) {
                int num = _$12Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$13Bean _$13Bean = dataBeans.get_$13();
            if (_$13Bean != null) {
                int num = _$13Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$14Bean _$14Bean = dataBeans.get_$14();
            if (_$14Bean != null) {
                int num = _$14Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$15Bean _$15Bean = dataBeans.get_$15();
            if (_$15Bean != null) {
                int num = _$15Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$16Bean _$16Bean = dataBeans.get_$16();
            if (_$16Bean != null) {
                int num = _$16Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$17Bean _$17Bean = dataBeans.get_$17();
            if (_$17Bean != null) {
                int num = _$17Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$18Bean _$18Bean = dataBeans.get_$18();
            if (_$18Bean != null) {
                int num = _$18Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$19Bean _$19Bean = dataBeans.get_$19();
            if (_$19Bean != null) {
                int num = _$19Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$20Bean _$20Bean = dataBeans.get_$20();
            if (_$20Bean != null) {
                int num = _$20Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$21Bean _$21Bean = dataBeans.get_$21();
            if (_$21Bean != null) {
                int num = _$21Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$22Bean _$22Bean = dataBeans.get_$22();
            if (_$22Bean != null) {
                int num = _$22Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$23Bean _$23Bean = dataBeans.get_$23();
            if (_$23Bean != null) {
                int num = _$23Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$24Bean _$24Bean = dataBeans.get_$24();
            if (_$24Bean != null) {
                int num = _$24Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$25Bean _$25Bean = dataBeans.get_$25();
            if (_$25Bean != null) {
                int num = _$25Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$26Bean _$26Bean = dataBeans.get_$26();
            if (_$26Bean != null) {
                int num = _$26Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$27Bean _$27Bean = dataBeans.get_$27();
            if (_$27Bean != null) {
                int num = _$27Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$28Bean _$28Bean = dataBeans.get_$28();
            if (_$28Bean != null) {
                int num = _$28Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$29Bean _$29Bean = dataBeans.get_$29();
            if (_$29Bean != null) {
                int num = _$29Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            DaRepXSOrdTopEntity.DataBean._$30Bean _$30Bean = dataBeans.get_$30();
            if (_$30Bean != null) {
                int num = _$30Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            // After day 31 the list holds 31 entries, the count initSetStartCharData expects.
            DaRepXSOrdTopEntity.DataBean._$31Bean _$31Bean = dataBeans.get_$31();
            if (_$31Bean != null) {
                int num = _$31Bean.getNum();
                xsOrderSumNum += num;
                xsOrderMonthNum.add(num);
            } else {
                xsOrderSumNum += 0;
                xsOrderMonthNum.add(0);
            }

            // The sum of all 31 days is shown as the month total.
            xsOrderNumText.setText(xsOrderSumNum + "");
            // Rebuilds the chart from the list just filled.
            initSetStartCharData();
        }
    }

    /**
     * Same layout as the placeholder chart, but each column height is the day's count from
     * xsOrderMonthNum and the top of the viewport follows the largest day.
     */
    private void initSetStartCharData() {
        Log.e(TAG, "xsOrderMonthNumS=" + xsOrderMonthNum.toString());
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int i = 0; i < 31; i++) {
            values = new ArrayList<>();
            // get(i) for i up to 30 relies on initSetDatas having added exactly 31 entries.
            Integer num = xsOrderMonthNum.get(i);
            SubcolumnValue value_xs = new SubcolumnValue(num, colors[1]);
            value_xs.setLabel(num + "");
            values.add(value_xs);
            axisValues.add(new AxisValue(i).setLabel((i + 1) + ""));
            Column column = new Column(values);
            column.setHasLabels(false);
            columns.add(column.setHasLabelsOnlyForSelected(false));
        }
        columnData = new ColumnChartData(columns);
        Axis axisX = new Axis(axisValues).setHasLines(true);
        columnData.setAxisXBottom(axisX);
        Axis axisY = new Axis().setHasLines(true).setMaxLabelChars(2);
        columnData.setAxisYLeft(axisY);
        columnData.getAxisYLeft().setTextColor(colors[1]);
        columnData.getAxisXBottom().setTextColor(Color.BLACK);
        chart.setColumnChartData(columnData);
        chart.setValueSelectionEnabled(false);
        //设置最高数值,动态设置
        Integer topNum = Collections.max(xsOrderMonthNum);
        // A top of at least 15 is kept so small months keep the same scale; above that the top is
        // max plus 2, e.g. a largest day of 23 gives a range of 0 to 25, leaving room above the
        // tallest bar.
        if (topNum<=15){
            Viewport v = new Viewport(-0.5f, 15, 32, 0);
            chart.setMaximumViewport(v);
            chart.setCurrentViewport(v);
        }else{
            Viewport v = new Viewport(-0.5f, topNum+2, 32, 0);
            chart.setMaximumViewport(v);
            chart.setCurrentViewport(v);
        }
        // Zoom stays horizontal, so the computed vertical range is kept.
        chart.setZoomType(ZoomType.HORIZONTAL);
    }


    /**
     * Converts dp to pixels with the hosting activity's display metrics, e.g. 10 dp at density 2.0
     * gives 20 px; it needs the fragment to be attached, since it goes through getActivity.
     */
    protected float dpToPx(float dpVal) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, dm));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView, releasing the views ButterKnife injected.
        binder.unbind();
    }

    /**
     * Both date rows open the same picker, since one month drives the single request and chart;
     * the count row opens KHGLOneActivity.
     */
    @OnClick({R.id.selectTimeLinear, R.id.cjsjbSelectTimeLinear, R.id.khglNumLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectTimeLinear:
            case R.id.cjsjbSelectTimeLinear:
                showTimePickerView();
                break;
            case R.id.khglNumLinear:
                goActivity(KHGLOneActivity.class);
                break;
        }
    }

    //月份选择器
    private void showTimePickerView() {
        // A single-column picker over the static YWZXActivity.yearAndMonthLists; the chosen entry
        // is parsed into a timestamp, reformatted into both month strings, written to both labels,
        // and the month is requested again.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                // options1 indexes the same list passed to setPicker below, so it picks the entry
                // the user saw.
                yearAndMonthStr = YWZXActivity.yearAndMonthLists.get(options1);
                try {
                    long timeStamp = NumUtils.dateToStampByYD(yearAndMonthStr);
                    yearAndMonthToServerStr = NumUtils.stampToYearAndMont(timeStamp);
                    yearAndMonthStr = NumUtils.stampToDate(timeStamp);
                    Log.e(TAG, "yearAndMonthStr1="+yearAndMonthStr+",yearAndMonthToServerStr1="+yearAndMonthToServerStr);
                    // Both selections reload the same request and chart, so both labels name its month.
                    selectTimeText.setText(yearAndMonthStr);
                    cjsjbSelectTimeText.setText(yearAndMonthStr);
                    initGetKHGLDataList();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })
                .setTitleText(getString(R.string.selecttimestr))
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setLineSpacingMultiplier(2)
                .build();
        // The picker's only column lists the same strings the selection handler looks up.
        pvNoLinkOptions.setPicker(YWZXActivity.yearAndMonthLists);
        pvNoLinkOptions.show();
    }

}
