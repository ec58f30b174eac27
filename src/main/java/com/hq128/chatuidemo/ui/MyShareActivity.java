/*
 * Shows the share records stored for hxname, one month at a time, in a paged list with
 * pull-to-refresh and load-more. onCreate reads hxname and token from preferences, sets the month
 * to the current one and asks for page 1. A refresh or a month picked in the picker also asks for
 * page 1 and replaces the list, while load-more raises page and appends to it. Both request paths
 * post the same JSON body to fx_list and change myShareEntities in place, followed by
 * notifyDataSetChanged. Tapping a row opens MyShareDetailActivity with that row's DataBean.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.MyShareItemAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.MyShareEntity;
import com.hq128.chatuidemo.utils.DisplayUtils;
import com.hq128.chatuidemo.utils.NumUtils;
import com.hq128.chatuidemo.wheel.OptionsPickerView;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hq128.chatuidemo.widget.SimpleDividerItemDecoration;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyShareActivity extends BaseActivity implements View.OnClickListener
{

	private String        TAG = "MyShareActivity";
	@BindView(R.id.title_bar)
	EaseTitleBar titleBar;
	@BindView(R.id.myshareTimeText)
	PingFangMediumTextView myshareTimeText;
	@BindView(R.id.myshareTimeImg)
	ImageView myshareTimeImg;
	@BindView(R.id.selectTimeLinear)
	LinearLayout selectTimeLinear;
	@BindView(R.id.myshareItemRec)
	RecyclerView myshareItemRec;
	@BindView(R.id.myshareTwink)
	RefreshLayout              myshareTwink;
	/**
	 * yearAndMonthStr is the month as shown in myshareTimeText, and yearAndMonthToServerStr is the
	 * same month in the format sent as "time". Both are set from one timestamp in initGetData and
	 * after a picker entry parses.
	 */
	private String             yearAndMonthStr, yearAndMonthToServerStr;
	private SinaRefreshView    headView;
	private ButtonLoadingView  buttonLoadView;
	private NoMoreDataView     noMoreDataView;
	private String             hxname, token;
	private MyShareItemAdapter myShareItemAdapter;
	/**
	 * The adapter holds this same list. It is cleared or extended in place and never reassigned,
	 * so the adapter keeps seeing every change.
	 */
	private List<MyShareEntity.DataBean> myShareEntities;
	@BindView(R.id.problemView)
	RelativeLayout problemView;
	/**
	 * The last page asked for. It is set to 1 for a first load, a refresh or a month change,
	 * raised by one on load-more, and lowered again when that load fails.
	 */
	private int page;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_share);
		ButterKnife.bind(this);
		// These are read before the first request because both request methods put hxname and
		// token into the body.
		hxname = PreferenceUtils.getString(this, "HXNAME");
		token = PreferenceUtils.getString(this, "TOKEN");
		initTitle();
		initVie();
		// The progress dialog opened here is closed in onNext or onError of the request.
		showProgress(getString(R.string.loadingstr));
		initGetData();
	}

	private void initTitle()
	{
		titleBar.setLeftImageResource(R.drawable.btn_return);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	private void initVie()
	{
		headView = new SinaRefreshView(this);
		myshareTwink.setEnableRefresh(false);
		buttonLoadView = new ButtonLoadingView(this);
		noMoreDataView = new NoMoreDataView(this);
		myshareTwink.setHeaderView(headView);
		myshareTwink.setBottomView(buttonLoadView);
		myshareTwink.setEnableLoadmore(true, false, null, null);
		myshareTwink.setEnableRefresh(true);
		myshareItemRec.setLayoutManager(new LinearLayoutManager(this));
		myShareEntities = new ArrayList<>();
		// The adapter is given the list itself rather than a copy of it.
		myShareItemAdapter = new MyShareItemAdapter(this, myShareEntities);
		// Row clicks come back to onClick(View) below, which needs the row's position in the
		// view's tag.
		myShareItemAdapter.setOnClickListener(this);
		Drawable divider = ContextCompat.getDrawable(this, R.drawable.line_divider);
		myshareItemRec.addItemDecoration(new SimpleDividerItemDecoration(this, divider, DisplayUtils.dip2px(this, 0.25f)));
		myshareItemRec.setAdapter(myShareItemAdapter);

		myshareTwink.setOnRefreshListener(new RefLisAdapter()
		{
			@Override
			public void onRefresh(RefreshLayout refreshLayout)
			{
				super.onRefresh(refreshLayout);
				// A refresh always starts again from page 1 and replaces the list rather than
				// adding to it.
				page = 1;
				initGetShareList(page);
			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayout)
			{
				super.onLoadMore(refreshLayout);
				// The increment happens before the request and is undone if the request fails.
				page = page + 1;
				initGetShareMoreItemData();
			}
		});
	}

	private void initGetData()
	{
		long l = System.currentTimeMillis();
		// The server string goes into the "time" field of every request, and the other string is
		// only shown on screen.
		yearAndMonthToServerStr = NumUtils.stampToYearAndMont(l);
		yearAndMonthStr = NumUtils.stampToDate(l);
		myshareTimeText.setText(yearAndMonthStr);
		Log.e(TAG, "yearAndMonthStr0=" + yearAndMonthStr + ",yearAndMonthToServerStr0=" + yearAndMonthToServerStr);
		page = 1;
		initGetShareList(page);
	}

	/**
	 * Replaces the whole list with the given page. The body is JSON with "data" (the encoded
	 * hxname, page and chosen month) and "token". Callbacks run on the main thread.
	 */
	private void initGetShareList(int page)
	{
		Map<String, Object> initGetShareListMap = new HashMap<>();
		initGetShareListMap.put("hxname", hxname);
		initGetShareListMap.put("page", page);
		initGetShareListMap.put("time", yearAndMonthToServerStr);
		// Only hxname, page and time pass through getEncRSAStr. The token is sent as given.
		String encRSAStr = getEncRSAStr(initGetShareListMap);
		Map map = new HashMap();
		map.put("data", encRSAStr);
		map.put("token", token);
		String json = new Gson().toJson(map);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		Log.e(TAG, ",initGetShareListMap=" + initGetShareListMap.toString() + ",encRSAStr=" + encRSAStr);
		HttpBaseRequest.getRetrofit("https://shareapi.example/Api/").create(ApiManager.class)
		               .fx_list(body)
		               .subscribeOn(Schedulers.io())
		               .observeOn(AndroidSchedulers.mainThread())
		               .subscribe(new Observer<String>()
		               {
			               @Override
			               public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d)
			               {
				               // The subscription is added to the disposables collection inherited
				               // from BaseActivity.
				               disposables.add(d);
				               Log.e(TAG, "initGetAllXSOrderListd=" + d.toString());
			               }

			               @Override
			               public void onNext(@io.reactivex.annotations.NonNull String s)
			               {
				               // The progress dialog and the refresh header are closed first,
				               // whatever the response holds.
				               dismissProgress();
				               myshareTwink.finishRefreshing();
				               Log.e(TAG, "initGetShareLists0=" + s);
				               // An empty body shows problemView but leaves the rows already shown
				               // in place.
				               if (s != null && !TextUtils.isEmpty(s))
				               {
					               MyShareEntity myShareEntity = null;
					               try
					               {
						               // If parsing throws, myShareEntity stays null, and the rows
						               // and problemView are left as they were.
						               myShareEntity = new Gson().fromJson(s, MyShareEntity.class);
					               }
					               catch (JsonSyntaxException e)
					               {
						               Log.e(TAG, "initGetShareListParse=" + e.toString());
					               }
					               if (myShareEntity != null)
					               {
						               int status = myShareEntity.getStatus();
						               // A status other than Constant.SUCCESSCODE clears the rows
						               // and shows problemView, and so does a null or empty data
						               // list.
						               if (status == Constant.SUCCESSCODE)
						               {
							               List<MyShareEntity.DataBean> data = myShareEntity.getData();
							               if (data != null)
							               {
								               if (data.size() > 0)
								               {
									               // The list is cleared and then filled, so it holds
									               // exactly this page. For example, with 10 rows shown
									               // and 4 returned, 4 rows are left.
									               myShareEntities.clear();
									               myShareEntities.addAll(data);
									               myShareItemAdapter.notifyDataSetChanged();
									               problemView.setVisibility(View.GONE);
								               }
								               else
								               {
									               myShareEntities.clear();
									               myShareItemAdapter.notifyDataSetChanged();
									               problemView.setVisibility(View.VISIBLE);
								               }
							               }
							               else
							               {
								               myShareEntities.clear();
								               myShareItemAdapter.notifyDataSetChanged();
								               problemView.setVisibility(View.VISIBLE);
							               }
						               }
						               else
						               {
							               myShareEntities.clear();
							               myShareItemAdapter.notifyDataSetChanged();
							               problemView.setVisibility(View.VISIBLE);
						               }
					               }
				               }
				               else
				               {
					               problemView.setVisibility(View.VISIBLE);
				               }
			               }

			               @Override
			               public void onError(@io.reactivex.annotations.NonNull Throwable e)
			               {
				               myshareTwink.finishRefreshing();
				               // A failed first page clears the rows, so results from the month
				               // shown before are not left under the new month label.
				               myShareEntities.clear();
				               myShareItemAdapter.notifyDataSetChanged();
				               problemView.setVisibility(View.VISIBLE);
				               dismissProgress();
				               Log.e(TAG, "initGetShareListe=" + e.toString());
			               }

			               @Override
			               public void onComplete()
			               {
				               Log.e(TAG, "initGetShareListComplete");
			               }
		               });

	}

	/**
	 * Asks for the page now held in the page field, which onLoadMore has already raised. The body
	 * is built the same way as in initGetShareList, with hxname, page and time.
	 */
	private void initGetShareMoreItemData()
	{
		Map<String, Object> initGetShareListMap = new HashMap<>();
		initGetShareListMap.put("hxname", hxname);
		initGetShareListMap.put("page", page);
		initGetShareListMap.put("time", yearAndMonthToServerStr);
		String encRSAStr = getEncRSAStr(initGetShareListMap);
		Map map = new HashMap();
		map.put("data", encRSAStr);
		map.put("token", token);
		String json = new Gson().toJson(map);
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		Log.e(TAG, ",initGetShareListMap=" + initGetShareListMap.toString() + ",encRSAStr=" + encRSAStr);
		HttpBaseRequest.getRetrofit("https://shareapi.example/Api/").create(ApiManager.class)
		               .fx_list(body)
		               .subscribeOn(Schedulers.io())
		               .observeOn(AndroidSchedulers.mainThread())
		               .subscribe(new Observer<String>()
		               {
			               @Override
			               public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d)
			               {
				               disposables.add(d);
				               Log.e(TAG, "initGetAllXSOrderListd=" + d.toString());
			               }

			               @Override
			               public void onNext(@io.reactivex.annotations.NonNull String s)
			               {
				               dismissProgress();
				               // Closes the load-more footer instead of the refresh header.
				               myshareTwink.finishLoadmore();
				               Log.e(TAG, "initGetShareLists0=" + s);
				               if (s != null && !TextUtils.isEmpty(s))
				               {
					               MyShareEntity myShareEntity = null;
					               try
					               {
						               myShareEntity = new Gson().fromJson(s, MyShareEntity.class);
					               }
					               catch (JsonSyntaxException e)
					               {
						               Log.e(TAG, "initGetShareMoreParse=" + e.toString());
					               }
					               if (myShareEntity != null)
					               {
						               int status = myShareEntity.getStatus();
						               if (status == Constant.SUCCESSCODE)
						               {
							               List<MyShareEntity.DataBean> data = myShareEntity.getData();
							               // A successful reply with null or empty data leaves the
							               // list unchanged and does not lower page. For example,
							               // if page 3 comes back empty, the next load-more asks
							               // for page 4.
							               if (data != null && data.size() > 0)
							               {
								               // Rows are added without clearing, so rows from
								               // earlier pages stay above them.
								               myShareEntities.addAll(data);
								               myShareItemAdapter.notifyDataSetChanged();
								               problemView.setVisibility(View.GONE);
							               }
						               }
						               else
						               {
							               // A non-success status, a null parse result, an empty
							               // body or an error keeps the rows already shown and
							               // steps the page back so it is requested again.
							               page = page - 1;
							               if (myShareEntities.isEmpty())
							               {
								               problemView.setVisibility(View.VISIBLE);
							               }
						               }
					               }
					               else
					               {
						               page = page - 1;
						               if (myShareEntities.isEmpty())
						               {
							               problemView.setVisibility(View.VISIBLE);
						               }
					               }
				               }
				               else
				               {
					               page = page - 1;
					               if (myShareEntities.isEmpty())
					               {
						               problemView.setVisibility(View.VISIBLE);
					               }
				               }
			               }

			               @Override
			               public void onError(@io.reactivex.annotations.NonNull Throwable e)
			               {
				               myshareTwink.finishLoadmore();
				               // For example, with pages 1 to 3 shown, load-more asks for page 4.
				               // An error sets page back to 3, so the next try asks for page 4
				               // again.
				               page = page - 1;
				               // problemView appears only when no rows are shown at all, and
				               // earlier pages stay visible.
				               if (myShareEntities.isEmpty())
				               {
					               problemView.setVisibility(View.VISIBLE);
				               }
				               dismissProgress();
				               Log.e(TAG, "initGetShareListe=" + e.toString());
			               }

			               @Override
			               public void onComplete()
			               {
				               Log.e(TAG, "initGetShareListComplete");
			               }
		               });
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.myShareWholeLinear:
				// The cast needs the tag to be an Integer position in myShareEntities, and get
				// throws for a position past the end of the list.
				int index = (int) v.getTag();
				MyShareEntity.DataBean dataBean = myShareEntities.get(index);
				if (dataBean != null)
				{
					Intent intent = new Intent(this, MyShareDetailActivity.class);
					// The action must match the string that MyShareDetailActivity checks before it
					// reads the extra, which it reads back as a Parcelable.
					intent.setAction("MyShareToDetail");
					intent.putExtra("myShareEntity", dataBean);
					startActivity(intent);
				}
				break;
		}
	}

	/**
	 * This is wired up by MyShareActivity_ViewBinding, which calls it through a debouncing
	 * listener.
	 */
	@OnClick({R.id.selectTimeLinear})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.selectTimeLinear:
				showTimePickerView();
				break;
		}
	}

	private void showTimePickerView()
	{
		// The same yearAndMonthLists is given to setPicker below and read by options1 here, so the
		// index that comes back matches the entry shown.
		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener()
		{
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v)
			{
				yearAndMonthStr = YWZXActivity.yearAndMonthLists.get(options1);
				try
				{
					// The entry is parsed to a timestamp and formatted again, so both month
					// strings come from one instant. If parsing throws, only yearAndMonthStr holds
					// the raw entry, and nothing is shown or loaded again.
					long timeStamp = NumUtils.dateToStampByYD(yearAndMonthStr);
					yearAndMonthToServerStr = NumUtils.stampToYearAndMont(timeStamp);
					yearAndMonthStr = NumUtils.stampToDate(timeStamp);
					Log.e(TAG, "yearAndMonthStr1=" + yearAndMonthStr + ",yearAndMonthToServerStr1=" + yearAndMonthToServerStr);
					myshareTimeText.setText(yearAndMonthStr);
					// A new month starts again at page 1 and replaces the list.
					page = 1;
					showProgress(getString(R.string.loadingstr));
					initGetShareList(page);
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
			}
		})
				.setTitleText(getString(R.string.selecttimestr))
				.setDividerColor(Color.GRAY)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.setLineSpacingMultiplier(2.0f)
				.build();
		pvOptions.setPicker(YWZXActivity.yearAndMonthLists);
		pvOptions.show();
	}
}
