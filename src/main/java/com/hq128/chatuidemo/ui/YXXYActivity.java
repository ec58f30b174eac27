/*
 * Runs a paged list screen. onCreate reads the stored name and token, binds the views, sets up the
 * refresh layout and list, and then requests page 1. Pull-to-refresh resets page to 1 and calls
 * initGetTJData, while load-more increments page and calls initGetTJMoreData. Each request wraps
 * {"page": n} through getEncRSAStr into a JSON body with the token and posts it via yxxy_list off
 * the main thread. Results come back on the main thread, where they stop the refresh or load-more
 * animation. The search box shows a clear icon while it has text and records the query when the
 * search key is pressed.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.TJAdapter;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.TJEntity;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YXXYActivity extends BaseActivity{
	@BindView(R.id.title_bar)
	EaseTitleBar titleBar;
	@BindView(R.id.yxxySearchEditText)
	EditText yxxySearchEditText;
	@BindView(R.id.clearImg)
	ImageView clearImg;
	@BindView(R.id.yxxyTopSearchLinear)
	LinearLayout yxxyTopSearchLinear;
	@BindView(R.id.tjRecyclerView)
	RecyclerView tjRecyclerView;
	@BindView(R.id.tjTwink)
	RefreshLayout tjTwink;
	private TJAdapter tjAdapter;
	/**
	 * Backing list handed to tjAdapter in initVie; the adapter and this field share the same list
	 * instance.
	 */
	private List<TJEntity> tjEnties;
	private String hxname ;
	private String token ;
	/**
	 * Set when the keyboard search action fires and reset to "" when the clear icon is tapped.
	 */
	private String searchStr;
	/**
	 * Shared by both request methods, so only the very first request of either kind shows the
	 * loading dialog.
	 */
	private boolean isFirst = true;
	private SinaRefreshView headView;
	private ButtonLoadingView buttonLoadView;
	private NoMoreDataView noMoreDataView;
	/**
	 * Current 1-based page; onRefresh resets it to 1, onLoadMore increments it, and a failed
	 * load-more decrements it again.
	 */
	private int page;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yxxy);
		// Read before any request is built, since every request body carries token.
		hxname=PreferenceUtils.getString(this, "HXNAME");
		token=PreferenceUtils.getString(this, "TOKEN");
		// Must run after setContentView so the views exist, and before initVie and initListener,
		// which use the bound fields.
		ButterKnife.bind(this);
		initVie();
		initListener();
		page=1;
		initGetTJData(page);
		initTitle();
	}
	private String TAG="YXXYActivity";
	private void initListener() {
		yxxySearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the clear icon only while the box holds at least one character.
				if(s.length()>0){
					clearImg.setVisibility(View.VISIBLE);
				}else{
					clearImg.setVisibility(View.GONE);
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		yxxySearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Remember the query when the keyboard's search action is pressed
				if (actionId==EditorInfo.IME_ACTION_SEARCH) {
					Log.e(TAG,"点击搜索");
					// Appending "" turns the CharSequence into a String.
					searchStr=v.getText()+"";
				}
				// Returning false leaves the action unconsumed, so default handling still runs.
				return false;
			}
		});
	}
	private void initTitle(){
		titleBar.setLeftImageResource(R.drawable.btn_return);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void initVie(){
		headView = new SinaRefreshView(this);
		// Overridden by the setEnableRefresh(true) call below, so refresh ends up enabled.
		tjTwink.setEnableRefresh(false);
		buttonLoadView = new ButtonLoadingView(this);
		noMoreDataView = new NoMoreDataView(this);
		tjTwink.setHeaderView(headView);
		tjTwink.setBottomView(buttonLoadView);
		tjTwink.setEnableLoadmore(true, false,null,null);
		tjTwink.setEnableRefresh(true);
		tjRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The list must exist before the adapter is constructed with it.
		tjEnties =new ArrayList<>();
		tjAdapter =new TJAdapter(this,tjEnties);
		tjRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		tjRecyclerView.setAdapter(tjAdapter);
		tjTwink.setOnRefreshListener(new RefLisAdapter(){
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				// A refresh always restarts from the first page.
				page = 1;
				initGetTJData(page);
			}
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				super.onLoadMore(refreshLayout);
				// Incremented before the request, because initGetTJMoreData reads the field; after
				// page 1 the first load-more sends page 2.
				page++;
				initGetTJMoreData();
			}
		});
	}
	@OnClick(R.id.clearImg)
	public void onViewClicked(View view) {
		// Only the clear icon is routed here; any other id falls through with no effect.
		switch (view.getId()) {
			case R.id.clearImg:
				// Clearing the text also fires onTextChanged, which hides the clear icon.
				yxxySearchEditText.getText().clear();
				searchStr="";
				break;
		}
	}
	/**
	 * The parameter shadows the field; both callers pass 1.
	 */
	private void initGetTJData(int page) {
		if (isFirst){
			showProgress(getString(R.string.dataloadingstr));
			isFirst = false;
		}
		// The body is built in layers: {"page": n} goes through the inherited getEncRSAStr, and
		// the resulting string is stored under "data" next to "token", then serialized by Gson as
		// JSON.
		Map<String,Object>initGetTJDataMap=new HashMap<>();
		initGetTJDataMap.put("page",page);
		String encRSAStr =getEncRSAStr(initGetTJDataMap);
		Map<String, String> initGetTJDataKeyMap = new HashMap<>();
		initGetTJDataKeyMap.put("data", encRSAStr);
		initGetTJDataKeyMap.put("token", token);
		String initGetTJDataStr = new Gson().toJson(initGetTJDataKeyMap);
		RequestBody initGetTJDataBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),initGetTJDataStr);
		Log.e(TAG,",initGetTJDataMap="+initGetTJDataMap.toString()+",encRSAStr="+encRSAStr);
		// The call runs on the IO scheduler, and callbacks are delivered on the main thread so
		// they may touch views.
		HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).yxxy_list(initGetTJDataBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
						// The subscription is kept in the inherited disposables collection.
						disposables.add(d);
						Log.e(TAG,"initGetTJDatad="+d.toString());
					}
					@Override
					public void onNext(@io.reactivex.annotations.NonNull String initGetTJDatas) {
						dismissProgress();
						// Stops the pull-to-refresh animation on success; onError does the same,
						// so the header never stays spinning.
						tjTwink.finishRefreshing();
						Log.e(TAG,"initGetTJDatas0="+initGetTJDatas);
						if (initGetTJDatas==null|| TextUtils.isEmpty(initGetTJDatas)){
							dismissProgress();
						}
					}
					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						tjTwink.finishRefreshing();
						dismissProgress();
						handleFailure(e);
						Log.e(TAG,"initGetTJDatae="+e.toString());
					}
					@Override
					public void onComplete() {
						Log.e(TAG,"initGetTJDataComplete");
					}
				});
	}

	/**
	 * Uses this.page, which onLoadMore has already advanced.
	 */
	private void initGetTJMoreData() {
		if (isFirst){
			showProgress(getString(R.string.dataloadingstr));
			isFirst = false;
		}
		Map<String,Object>initGetTJMoreDataMap=new HashMap<>();
		initGetTJMoreDataMap.put("page",this.page);
		String encRSAStr =getEncRSAStr(initGetTJMoreDataMap);
		Map<String, String> initGetTJMoreDataKeyMap = new HashMap<>();
		initGetTJMoreDataKeyMap.put("data", encRSAStr);
		initGetTJMoreDataKeyMap.put("token", token);
		String initGetTJMoreDataStr = new Gson().toJson(initGetTJMoreDataKeyMap);
		RequestBody initGetTJMoreDataBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),initGetTJMoreDataStr);
		Log.e(TAG,",initGetTJMoreDataMap="+initGetTJMoreDataMap.toString()+",encRSAStr="+encRSAStr);
		HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class).yxxy_list(initGetTJMoreDataBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
						disposables.add(d);
						Log.e(TAG,"initGetTJMoreDatad="+d.toString());
					}
					@Override
					public void onNext(@io.reactivex.annotations.NonNull String initGetTJMoreDatas) {
						dismissProgress();
						// Ends the load-more footer animation for this request.
						tjTwink.finishLoadmore();
						Log.e(TAG,"initGetTJMoreDatas0="+initGetTJMoreDatas);
						if (initGetTJMoreDatas==null|| TextUtils.isEmpty(initGetTJMoreDatas)){
							dismissProgress();
						}
					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {
						// Rolls the page back so the next load-more asks for the same page again;
						// if loading page 3 fails, page returns to 2 and the retry sends 3.
						page--;
						tjTwink.finishLoadmore();
						dismissProgress();
						handleFailure(e);
						Log.e(TAG,"initGetTJMoreDatae="+e.toString());
					}

					@Override
					public void onComplete() {
						Log.e(TAG,"initGetTJMoreDataComplete");
					}
				});
	}
}
