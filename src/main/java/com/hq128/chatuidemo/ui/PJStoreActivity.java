/*
 * Shows a paged, searchable list of store items fetched from the goods_list endpoint, and opens a
 * detail screen when a row is tapped. onCreate reads the saved HXNAME and TOKEN values, wires up
 * the title bar, refresh layout, adapter and search box, then requests page 1. Both request
 * methods send a JSON body with data and token keys, where data is getEncRSAStr applied to a map
 * of page and optional keywords; the call runs on an io thread and its results arrive on the main
 * thread. The shared page and searchStr fields tie the paths together: refresh, search and clear
 * reset page to 1 and replace the list, while load-more increments page and appends to it.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.PJStoreAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.PJStoreEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PJStoreActivity extends BaseActivity implements View.OnClickListener{

	private String TAG = "PJStoreActivity";
	@BindView(R.id.title_bar)
	EaseTitleBar titleBar;
	@BindView(R.id.pjstoreSearchEditText)
	EditText pjstoreSearchEditText;
	@BindView(R.id.clearImg)
	ImageView clearImg;
	@BindView(R.id.pjstoreTopSearchLinear)
	LinearLayout pjstoreTopSearchLinear;
	@BindView(R.id.cancelText)
	PingFangMediumTextView cancelText;
	@BindView(R.id.pjstoreRecyclerView)
	RecyclerView pjstoreRecyclerView;
	@BindView(R.id.pjstoreTwink)
	RefreshLayout pjstoreTwink;
	/**
	 * Backing list handed to PJStoreAdapter. Callbacks change it in place and then notify the
	 * adapter, so it must stay the same instance for the adapter to see changes.
	 */
	private List<PJStoreEntity.DataBean> pjStoreEntities;
	private PJStoreAdapter pjStoreAdapter;
	private SinaRefreshView headView;
	private ButtonLoadingView buttonLoadView;
	private NoMoreDataView noMoreDataView;
	/**
	 * Last page requested. Load-more advances it before sending and steps it back on failure.
	 * Example: pages 1 and 2 are shown, load-more asks for 3, the call errors, page returns to 2,
	 * and the next pull asks for 3 again.
	 */
	private int page;
	private String titleStr;
	private String hxname;
	private String token;
	/**
	 * Current keyword. Null or empty means no keywords entry is sent. Only the keyboard search
	 * action sets it, and the clear icon empties it.
	 */
	private String searchStr;
	@BindView(R.id.problemView)
	RelativeLayout problemView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pjstore);
		// Binding has to come before the init methods, because each of them uses the bound views.
		ButterKnife.bind(this);
		hxname = PreferenceUtils.getString(this, "HXNAME");
		// Read once here and sent with every request, so a token saved later is not picked up by
		// this screen.
		token = PreferenceUtils.getString(this, "TOKEN");
		initGetIntentData();
		initTitle();
		initVie();
		initListener();
		// Every callback of the first request dismisses this dialog, whether it succeeds or fails.
		showProgress(getString(R.string.dataloadingstr));
		page = 1;
		initGetPJStoreData(page);
		initTitle();
	}


	/**
	 * Only a launch with action ToPJSCInfo sets the title from the title extra. Any other launch
	 * keeps whatever title the bar already has.
	 */
	private void initGetIntentData() {
		Intent intent = getIntent();
		String action = intent.getAction();
		if(action != null && !action.isEmpty() && action.equals("ToPJSCInfo")){
			titleStr = intent.getStringExtra("title");
			titleBar.setTitle(titleStr);
		}
	}

	private void initVie() {
		headView = new SinaRefreshView(this);
		pjstoreTwink.setEnableRefresh(false);
		buttonLoadView = new ButtonLoadingView(this);
		noMoreDataView = new NoMoreDataView(this);
		pjstoreTwink.setHeaderView(headView);
		pjstoreTwink.setBottomView(buttonLoadView);
		pjstoreTwink.setEnableLoadmore(true, false, null, null);
		pjstoreTwink.setEnableRefresh(true);
		pjstoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		pjStoreEntities = new ArrayList<>();
		pjStoreAdapter = new PJStoreAdapter(PJStoreActivity.this, pjStoreEntities);
		pjstoreRecyclerView.addItemDecoration(new DividerItemDecoration(PJStoreActivity.this, DividerItemDecoration.VERTICAL));
		pjstoreRecyclerView.setAdapter(pjStoreAdapter);
		// Row clicks come back to onClick below, which reads the row position from the view tag.
		pjStoreAdapter.setOnClickListener(this);
		pjstoreTwink.setOnRefreshListener(new RefLisAdapter(){
			@Override
			public void onRefresh(RefreshLayout layout) {
				super.onRefresh(layout);
				// Pull-to-refresh starts over at page 1 with the current searchStr and replaces
				// the whole list.
				page = 1;
				initGetPJStoreData(page);
			}

			@Override
			public void onLoadMore(RefreshLayout layout) {
				super.onLoadMore(layout);
				// page is advanced before the request is sent. The failure paths in
				// initGetPJStoreMoreData undo the step.
				page++;
				initGetPJStoreMoreData(page);
			}

		});

	}

	private void initTitle() {
		titleBar.setRightImageResource(R.drawable.buycarimg);
		titleBar.setRightLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The right icon opens PJSCBuyItemActivity through the inherited goActivity.
				goActivity(PJSCBuyItemActivity.class);
			}
		});
		titleBar.setLeftImageResource(R.drawable.btn_return);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});


	}

	private void initListener() {
		pjstoreSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The clear icon is visible only while the box holds text.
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
		pjstoreSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Log.e(TAG, "点击搜索");
					//点击键盘搜索后执行的方法区
					searchStr = v.getText() + "";
					page = 1;
					initGetPJStoreData(page);
				}
				// Returning false lets the editor go on with its default handling of the action.
				return false;
			}
		});

	}

	/**
	 * PJStoreActivity_ViewBinding routes clearImg clicks to this method.
	 */
	@OnClick({R.id.clearImg})
	public void onViewClicked(View view) {
		if(view.getId() == R.id.clearImg){
			searchStr = "";
			// Clearing the text also fires onTextChanged, which hides this icon again.
			pjstoreSearchEditText.getText().clear();
			page = 1;
			initGetPJStoreData(page);
		}
	}
	/**
	 * Loads a page and replaces the list with it. Example: page 1 with searchStr "abc" builds the
	 * map {page=1, keywords=abc}, passes it through getEncRSAStr, and posts a JSON body whose data
	 * key holds that result and whose token key holds the saved token.
	 */
	private void initGetPJStoreData(int page){
		Map<String,Object> map = new HashMap<>();
		map.put("page",page);
		if(searchStr != null && !searchStr.isEmpty()){
			map.put("keywords",searchStr);
		}
		String encRSAStr = getEncRSAStr(map);
		Map<String,Object> requestDataMap = new HashMap<>();
		requestDataMap.put("data",encRSAStr);
		requestDataMap.put("token",token);
		Gson gson = new Gson();
		String paramsJSONStr = gson.toJson(requestDataMap);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJSONStr);
		Log.e(TAG, "initGetPJStoreDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
		HttpBaseRequest.getRetrofit("https://shop-api.example/Api/").create(ApiManager.class)
				.goods_list(requestBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable disposable) {
						// The subscription is kept in the inherited disposables collection.
						disposables.add(disposable);
						Log.e(TAG, "initGetPJStoreDatad=" + disposable.toString());
					}

					@Override
					public void onNext(@NonNull String response) {
						// Stops the refresh header no matter which path started the call: pull,
						// search, clear or onCreate.
						pjstoreTwink.finishRefreshing();
						dismissProgress();
						Log.e(TAG, "initGetZTCXDatas0=" + response);
						if(response != null && !TextUtils.isEmpty(response)){
							Gson gson = new Gson();
							PJStoreEntity pjStoreEntity = gson.fromJson(response,PJStoreEntity.class);
							if(pjStoreEntity != null){
								int status = pjStoreEntity.getStatus();
								// Only Constant.SUCCESSCODE counts as success. Any other status
								// empties the list, shows problemView, and passes the status and
								// message to handResponseBmsg.
								if(status == Constant.SUCCESSCODE){
									List<PJStoreEntity.DataBean> data = pjStoreEntity.getData();
									if(data != null){
										// A non-empty page replaces the list. Null or empty data
										// empties the list and shows the placeholder, so a search
										// with no hits ends with problemView visible.
										if(data.size()>0){
											pjStoreEntities.clear();
											pjStoreEntities.addAll(data);
											pjStoreAdapter.notifyDataSetChanged();
											problemView.setVisibility(View.GONE);
										}else {
											pjStoreEntities.clear();
											pjStoreAdapter.notifyDataSetChanged();
											problemView.setVisibility(View.VISIBLE);
										}
									}else {
										pjStoreEntities.clear();
										pjStoreAdapter.notifyDataSetChanged();
										problemView.setVisibility(View.VISIBLE);
									}
								}else {
									pjStoreEntities.clear();
									pjStoreAdapter.notifyDataSetChanged();
									problemView.setVisibility(View.VISIBLE);
									String msg = pjStoreEntity.getMsg();
									handResponseBmsg(status,msg);
								}
							}else {
								pjStoreEntities.clear();
								pjStoreAdapter.notifyDataSetChanged();
								problemView.setVisibility(View.VISIBLE);
							}
						}else {
							pjStoreEntities.clear();
							pjStoreAdapter.notifyDataSetChanged();
							problemView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// A failed call empties the list and shows the placeholder before
						// handleFailure reports the throwable.
						pjstoreTwink.finishRefreshing();
						pjStoreEntities.clear();
						pjStoreAdapter.notifyDataSetChanged();
						problemView.setVisibility(View.VISIBLE);
						dismissProgress();
						handleFailure(e);
						Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "initGetPJStoreDataComplete");
					}
				});
	}

	/**
	 * Builds the same request as initGetPJStoreData for the given page. The rows are appended
	 * rather than replacing the list, and finishLoadmore closes the footer.
	 */
	private void initGetPJStoreMoreData(int page){
		Map<String,Object> map = new HashMap<>();
		map.put("page",page);
		if(searchStr != null && !searchStr.isEmpty()){
			map.put("keywords",searchStr);
		}
		String encRSAStr = getEncRSAStr(map);
		Map<String,Object> requestDataMap = new HashMap<>();
		requestDataMap.put("data",encRSAStr);
		requestDataMap.put("token",token);
		Gson gson = new Gson();
		String paramsJSONStr = gson.toJson(requestDataMap);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJSONStr);
		Log.e(TAG, "initGetPJStoreDataMap=" + map.toString() + ",encRSAStr=" + encRSAStr);
		HttpBaseRequest.getRetrofit("https://shop-api.example/Api/").create(ApiManager.class)
				.goods_list(requestBody)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable disposable) {
						disposables.add(disposable);
						Log.e(TAG, "initGetPJStoreDatad=" + disposable.toString());
					}

					@Override
					public void onNext(@NonNull String response) {
						pjstoreTwink.finishLoadmore();
						dismissProgress();
						Log.e(TAG, "initGetZTCXDatas0=" + response);
						if(response != null && !TextUtils.isEmpty(response)){
							Gson gson = new Gson();
							PJStoreEntity pjStoreEntity = gson.fromJson(response,PJStoreEntity.class);
							if(pjStoreEntity != null){
								int status = pjStoreEntity.getStatus();
								if(status == Constant.SUCCESSCODE){
									List<PJStoreEntity.DataBean> data = pjStoreEntity.getData();
									// Null or empty data leaves the list unchanged and keeps page
									// at its advanced value.
									if(data != null && data.size()>0){
										pjStoreEntities.addAll(data);
										pjStoreAdapter.notifyDataSetChanged();
										problemView.setVisibility(View.GONE);
									}
								}else {
									// An error status keeps the loaded pages and steps the page
									// back, so this one is asked for again.
									String msg = pjStoreEntity.getMsg();
									handResponseBmsg(status,msg);
									PJStoreActivity.this.page--;
								}
							}else {
								// Unlike an error status, a response that is empty or parses to
								// null clears every page loaded so far.
								pjStoreEntities.clear();
								pjStoreAdapter.notifyDataSetChanged();
								problemView.setVisibility(View.VISIBLE);
							}
						}else {
							pjStoreEntities.clear();
							pjStoreAdapter.notifyDataSetChanged();
							problemView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						pjstoreTwink.finishLoadmore();
						// A failed load-more keeps the pages already shown.
						PJStoreActivity.this.page--;
						dismissProgress();
						handleFailure(e);
						Log.e(TAG, "initGetPJStoreDatae=" + e.toString());
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "initGetPJStoreDataComplete");
					}
				});
	}


	@Override
	public void onClick(View v) {
		// Each row carries its list index in its tag. A tag that is not an Integer would make this
		// cast throw.
		if(v.getId() == R.id.pjStoreWholeLinear){
			int pos = (int)v.getTag();
			PJStoreEntity.DataBean pJStoreEntity = pjStoreEntities.get(pos);
			if(pJStoreEntity != null){
				Intent intent = new Intent(PJStoreActivity.this,PJStoreDetailActivity.class);
				intent.setAction("ToPJStoreDetailA");
				// The DataBean travels as an intent extra, so the detail screen receives it as a
				// separate copy rather than a shared reference.
				intent.putExtra("pJStoreEntity",pJStoreEntity);
				startActivity(intent);
			}
		}
	}
}
