/*
 * Searches for a public group by the ID typed into the text field, shows the matching group, and
 * opens its detail page when the result row is tapped. searchGroup checks the input and hands it
 * to initGetCheckGroupInfo, which posts an encoded JSON request and parses the reply. The reply
 * fills the fields groupid, owner, description, groupName and groupImg, and those fields are read
 * later by the row's click listener. Any failure or incomplete reply hides the result row and
 * shows the problem view.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.EaseUserUtils;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.entity.GroupEntity;
import com.hyphenate.chat.EMGroup;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * 公开群搜索页面
 *
 */
public class PublicGroupsSeachActivity extends BaseActivity{
	
    
    /**
     * Result row; its click opens the group detail page using the fields filled by the last
     * successful search.
     */
    private RelativeLayout containerLayout;
    private EditText idET;
	private ImageView avatar;
	private TextView nameText;
    /**
     * Static, so it is shared across instances; onCreate resets it to null.
     */
    public static EMGroup searchedGroup;
    private String TAG = "PublicGroups";
    private RelativeLayout problemView;
    /**
     * Stays null until a search succeeds, so a tap before then sends null extras.
     */
    private String groupid;
    private String description;
    private String owner;
    private String groupName;
    private String groupImg;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_public_groups_search);
		
		containerLayout = findViewById(R.id.rl_searched_group);
		containerLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Passes the values from the most recent successful reply, not from the current
				// text in the search field.
				Intent intent = new Intent(PublicGroupsSeachActivity.this, GroupSimpleDetailActivity.class);
				intent.setAction("enterToDetails");
				intent.putExtra("groupId",groupid);
				intent.putExtra("owner",owner);
				intent.putExtra("description",description);
				startActivity(intent);
			}
		});
		
	    idET = findViewById(R.id.et_search_id);
        nameText = findViewById(R.id.name);
        avatar = findViewById(R.id.avatar);
        problemView = findViewById(R.id.problemView);
		searchedGroup = null;
	}
	

	
	
	/**
	 * 搜索
	 */
	public void searchGroup(View v) {
	    // Empty input returns without a request or progress dialog.
	    if (TextUtils.isEmpty(idET.getText())) {
	        return;
	    }
	    initGetCheckGroupInfo(idET.getText().toString());

	}
	
	
	/**
	 * 获取群信息
	 *
	 */
	private void initGetCheckGroupInfo(String id) {


		// The progress dialog is dismissed in onNext or in onError.
		showProgress(getString(R.string.searching));
		String token = PreferenceUtils.getString(this,"TOKEN");

		// The ID is encoded by getEncRSAStr, and the result is sent under "data" together with the
		// saved token, e.g. {"data":"<encoded>","token":"<token>"}.
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		
		String encRSAStr = getEncRSAStr(map);

		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("data", encRSAStr);
		dataMap.put("token", token);
		String params = new Gson().toJson(dataMap);
		//新建一个请求体，将参数放入方式为json类型
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
		Log.e(TAG,",initGetCheckGroupInfoMap="+map.toString()+",encRSAStr="+encRSAStr);
		Retrofit retrofit = HttpBaseRequest.getRetrofit("https://chat.example/Api/");
		ApiManager bindService = retrofit.create(ApiManager.class);
		// subscribeOn runs the request on the IO scheduler, and observeOn delivers results on the
		// main thread so the views can be changed safely.
		Observable<String> observable = bindService.getQun(body);
		//将请求切换到分线程中
		observable.subscribeOn(Schedulers.io())
				//接受结果的处理，还是在主线程
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {

					@Override
					public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
						Log.e(TAG, "initGetCheckGroupInfod=" + d.toString());
					}

					@Override
					public void onNext(@io.reactivex.annotations.NonNull String string) {
						dismissProgress();
						Log.e(TAG, "initGetCheckGroupInfos0=" + string);
						// Each failed check leaves the result row hidden and shows the problem
						// view. These checks are a blank body, unparsable JSON, a status other
						// than Constant.SUCCESSCODE, a missing data object, or a missing nested
						// _$0 object.
						if (null != string && !TextUtils.isEmpty(string)) {
							Gson gson = new Gson();
							GroupEntity groupEntity = gson.fromJson(string, GroupEntity.class);
							if (null != groupEntity) {
								if (groupEntity.getStatus() == Constant.SUCCESSCODE) {
									GroupEntity.DataBean dataBean = groupEntity.getData();
									if (null != dataBean) {
										// The image path is taken from the outer data object, but
										// the name, owner, description and id come from the nested
										// _$0 object.
										groupImg = dataBean.getImg();
										GroupEntity.DataBean._$0Bean dataBean0 = dataBean.get_$0();
										if (null != dataBean0) {

											groupName = dataBean0.getName();
											owner = dataBean0.getOwner();
											description = dataBean0.getDescription();
											groupid = dataBean0.getId();

											containerLayout.setVisibility(View.VISIBLE);
											nameText.setText(groupName);

											NotKnowUser entity = new NotKnowUser();
											// The group id must be numeric text for
											// Long.parseLong.
											entity.setId(Long.parseLong(groupid));
											entity.setHxname(groupid);
											entity.setName(groupName);
											entity.setAvatar("http://chat.example/"+groupImg);
											// The entity is saved before setGroupAvatar is called
											// with the same group id.
											SQLUtils.modifyEntity(entity);
											EaseUserUtils.setGroupAvatar(PublicGroupsSeachActivity.this,groupid,avatar);

											containerLayout.setVisibility(View.VISIBLE);
											problemView.setVisibility(View.GONE);
										} else {
											containerLayout.setVisibility(View.GONE);
											problemView.setVisibility(View.VISIBLE);
										}
									} else {
										containerLayout.setVisibility(View.GONE);
										problemView.setVisibility(View.VISIBLE);

									}
								} else {
									containerLayout.setVisibility(View.GONE);
									problemView.setVisibility(View.VISIBLE);
								}
							} else {
								containerLayout.setVisibility(View.GONE);
								problemView.setVisibility(View.VISIBLE);
							}
						} else {
							containerLayout.setVisibility(View.GONE);
							problemView.setVisibility(View.VISIBLE);
						}


					}

					@Override
					public void onError(@io.reactivex.annotations.NonNull Throwable e) {

						// Hides the result row and shows the problem view, so a failed search does
						// not leave an earlier group visible.
						containerLayout.setVisibility(View.GONE);
						dismissProgress();
						containerLayout.setVisibility(View.GONE);
						problemView.setVisibility(View.VISIBLE);
						Log.e(TAG, "initGetCheckGroupInfoe=" + e.toString());
					}

					@Override
					public void onComplete() {
						// Only logs; the progress dialog and views are already handled in onNext.
						Log.e(TAG, "initGetCheckGroupInfoComplete");
					}

				});

	}

}
