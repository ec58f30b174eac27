/*
 * Signs a user in through two stages: the typed username and password are encrypted and posted to
 * the app's login API, and the IM account name and password it returns are then used to log in to
 * the Hyphenate chat client. After the IM login succeeds, the session data is saved to
 * preferences. The friend list is then fetched with the stored token and cached as contacts, and
 * MainActivity is opened. A user who is already logged in is sent straight to MainActivity from
 * onCreate. A broadcast receiver, registered for the activity's whole lifetime, fills in the
 * username after a registration succeeds.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.DemoApplication;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.db.DemoDBManager;
import com.hq128.chatuidemo.db.UserDao;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.domain.EaseUser;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.utils.EaseCommonUtils;
import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.entity.FriendsEntity;
import com.hq128.chatuidemo.entity.LoginEntity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.reactivex.Observable;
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
import retrofit2.Retrofit;

/**
 * Login screen
 * 
 */
public class LoginActivity extends BaseActivity {
	private static final String TAG = "LoginActivity";
	public static final int REQUEST_CODE_SETNICK = 1;
	private EditText usernameEditText;
	private EditText passwordEditText;
	private boolean progressShow;
	/**
	 * Set only when onCreate forwards a user who is already logged in; onResume then returns at
	 * once.
	 */
	private boolean autoLogin = false;

	private TextView scanRegText;
	private TextView btnForgetPasswordText;
	private ImageView loginEye;
	private TextView loginText;
	private TextView toolbarRightTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 如果用户名密码都有，直接进入主页面
		initRegisaterBroad();
		// With a stored login the layout is never inflated and every view field stays null, so the
		// method must return before any listener is attached.
		if (DemoHelper.getInstance().isLoggedIn()) {
			autoLogin = true;
			startActivity(new Intent(LoginActivity.this, MainActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_login);
		scanRegText = findViewById(R.id.scanRegText);

		scanRegText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(LoginActivity.this, SimpleCaptureActivity.class));
			}
		});
		btnForgetPasswordText = findViewById(R.id.btnForgetPassword);
		btnForgetPasswordText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goActivity(ForgetPaActivity.class);
			}
		});

		usernameEditText = findViewById(R.id.username);
		passwordEditText = findViewById(R.id.password);
		loginEye = findViewById(R.id.loginEye);
		loginText = findViewById(R.id.loginText);
		loginText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The connection is checked before the fields are read, so no request or progress
				// dialog starts while offline.
				if (!EaseCommonUtils.isNetWorkConnected(LoginActivity.this)) {
					Toast.makeText(LoginActivity.this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
					return;
				}
				// Both fields are trimmed, so input made only of spaces counts as empty, and
				// leading or trailing spaces are never sent.
				String username = usernameEditText.getText().toString().trim();
				String pwd = passwordEditText.getText().toString().trim();
				if (TextUtils.isEmpty(username)) {
					Toast.makeText(LoginActivity.this, R.string.User_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
					return;
				} else if (TextUtils.isEmpty(pwd)) {
					Toast.makeText(LoginActivity.this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				initToLogin(username, pwd);
			}
		});

		loginEye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				initSetPasswordScan();
			}
        });

		usernameEditText.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				usernameStrCur = s;
			}
			@Override public void afterTextChanged(Editable s) { }
		});
		passwordEditText.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				passwordStrCur = s;
			}
			@Override public void afterTextChanged(Editable s) { }
		});
		
		DemoHelper.getInstance().getCurrentUsernName();
	}

	/**
	 * Hold the latest text reported by the two TextWatchers; both stay empty until the user types.
	 */
	private CharSequence passwordStrCur = "";
	private CharSequence usernameStrCur = "";

	/**
	 * Enables the login button with the white text and active background only when both values are
	 * non-null and non-empty; otherwise it disables the button and applies the grey style.
	 */
	private void initCkeckIsCanLogin(CharSequence username,CharSequence password){
		if(username!=null && username.length()>0 && password!=null && password.length()>0){
			loginText.setEnabled(true);
			loginText.setTextColor(getResources().getColor(R.color.whitecolor));
			loginText.setBackgroundResource(R.drawable.loginselectoranin);
		}else{
			loginText.setEnabled(false);
			loginText.setTextColor(getResources().getColor(R.color.blackgraycolor));
			loginText.setBackgroundResource(R.drawable.loginhuiseshape);
		}
	}

	private void initRegisaterBroad() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("REGISTERSUCCESSACTION");
		registerReceiver(reciver, intentFilter);
	}


	/**
	 * Reacts only to "REGISTERSUCCESSACTION" and ignores any other action.
	 */
	private BroadcastReceiver reciver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case "REGISTERSUCCESSACTION":
					String hxname = intent.getStringExtra("hxname");
					usernameEditText.setText(hxname);
					// The password field is cleared rather than kept, so the new account's
					// password has to be typed before logging in.
					passwordEditText.getText().clear();


					break;
				default:
					break;

			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(reciver);
	}

	/**
	 * Starts the first stage: shows progress, posts the encrypted credentials, and on a success
	 * status hands the returned data to initEMLogin while the progress dialog stays up.
	 */
	private void initToLogin(String zhanghao, String mima) {
		showProgress(getString(R.string.loginingstr));

		Map<String, String> ToLoginMap = new HashMap<>();
		ToLoginMap.put("username", zhanghao);
		ToLoginMap.put("password", mima);
		// Only the encrypted form of the credentials goes into the request, so the body is the
		// JSON object {"data": encRSAStr}.
		final String encRSAStr = getEncRSAStr(ToLoginMap);

		Map<String, String> ToLoginMPM = new HashMap<>();
		ToLoginMPM.put("data", encRSAStr);
		String ToLoginjson = new Gson().toJson(ToLoginMPM);
		MediaType ToLogintype = MediaType.parse("application/json; charset=utf-8");
		RequestBody ToLoginbody = RequestBody.create(ToLogintype, ToLoginjson);

		Log.e(TAG, ",encRSAStr=" + encRSAStr);
		Retrofit ToLoginretrofit = HttpBaseRequest.getRetrofit("https://api.example/Api/");
		ApiManager ToLoginapiManager = ToLoginretrofit.create(ApiManager.class);
		Observable<String> ToLoginobservable = ToLoginapiManager.login(ToLoginbody);
		// The network call runs on the io scheduler, and its result is delivered on the main
		// thread, so the callbacks below can touch views and dialogs directly.
		ToLoginobservable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.e(TAG, "ToLogind=" + d.toString());
					}

					@Override
					public void onNext(@NonNull String s) {
						// the response carries the token and IM password, so only its length is logged
						Log.e("contactList", "initToLoginToLogins0=" + (s == null ? 0 : s.length()));
						// An empty response only closes the dialog and leaves the user on this
						// screen with no message.
						if (s == null || TextUtils.isEmpty(s)) {
							dismissProgress();
							return;
						}
						Gson gson = new Gson();
						LoginEntity loginEntity = gson.fromJson(s, LoginEntity.class);
						if (loginEntity == null) {
							dismissProgress();
							return;
						}
						int status = loginEntity.getStatus();

						// On success the dialog is not dismissed here; initEMLogin and the
						// friend-list request close it later, or the activity finishes.
						if (status == Constant.SUCCESSCODE) {
							LoginEntity.DataBean data = loginEntity.getData();
							if (data != null) {
								initEMLogin(data);
							} else {
								dismissProgress();
							}
						} else {
							dismissProgress();
							// Any other status closes the dialog and passes the code to
							// handResponse for the user-facing message.
							handResponse(status);
						}
					}

					@Override
					public void onError(@NonNull Throwable e) {
						dismissProgress();
						handleFailure(e);
						Log.e(TAG, "ToLogine=" + e.toString());
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "ToLoginonComplete");
					}
				});

	}

	private boolean isScan = true;

	/**
	 * isScan true means the password is currently masked. Each click swaps the eye icon, switches
	 * between plain and masked text, and flips the flag.
	 */
	private void initSetPasswordScan() {
		if(isScan){
			loginEye.setImageResource(R.drawable.biyan);
			passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			passwordEditText.requestFocus();
			// Moves the cursor back to the end of the text after the transformation method is
			// changed.
			passwordEditText.setSelection(passwordEditText.getText().length());
			isScan = false;
		}else{
			loginEye.setImageResource(R.drawable.eye);
			passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			passwordEditText.requestFocus();
			passwordEditText.setSelection(passwordEditText.getText().length());
			isScan = true;
		}
	}

	/**
	 * Second stage: logs in to the chat client with the returned IM name and password. On success
	 * it stores the session, then calls initGetFriedsInfo.
	 */
	private void initEMLogin(LoginEntity.DataBean data) {
		final String hxname = data.getHxname();
		final String hxpassword = data.getHxpassword();
		final String nickname = data.getName();
		final String token = data.getToken();
		final String headimg = data.getHeadimg();
		final String isbaodan =data.getIsbaodan();

		// The server token and the current user name are set before the IM login starts, while the
		// old database is closed in between.
		DemoHelper.getInstance().initLogin(token);
		// close it before login to make sure DB not overried
		DemoDBManager.getInstance().closeDB();
		DemoHelper.getInstance().setCurrentUserName(hxname);

		// call login method
		Log.d(TAG, "EMClient.getInstance().login");
		// The callback reports the result of the chat login; onSuccess and onError are the only
		// outcomes that continue the flow or end it.
		EMClient.getInstance().login(hxname, hxpassword, new EMCallBack() {
			@Override
			public void onSuccess() {
				Log.e(TAG, "login: onSuccess");

				// ** manually load all local groups and conversation
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();

				// update current user's display name for APNs
				boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(DemoApplication.currentUserNick.trim());
				if (!updatenick) {
					Log.e(TAG, "update current user nick fail");
				}


				DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nickname);
				// Avatar URLs are built by joining the fixed server prefix and headimg, so headimg
				// must be a path relative to that prefix.
				DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar("http://api.example/" + headimg);
				DemoHelper.getInstance().setCurrentUserName(hxname);
				//设置用户头像保存
				DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

				// These keys must be written before initGetFriedsInfo runs, because it reads
				// HXNAME and TOKEN back from preferences.
				PreferenceUtils.setString(LoginActivity.this, "TOKEN", token);
				PreferenceUtils.setString(LoginActivity.this, "HXNAME", hxname);
				PreferenceUtils.setString(LoginActivity.this, "ISBAODAN", isbaodan);
				PreferenceUtils.setString(LoginActivity.this, "HXIMG", headimg);
				PreferenceUtils.setString(LoginActivity.this, "NICKNAME", nickname);
				PreferenceUtils.setString(LoginActivity.this, "HXPASSWORD", hxpassword);
				PreferenceUtils.setString(LoginActivity.this, "USERIMGPATH", "http://api.example/" + headimg);

				//保存好友申请数据
				NotKnowUser notknowUser = new NotKnowUser();
				// The IM name is parsed as the record's numeric id, so it must be a decimal
				// integer that fits in a long.
				notknowUser.setId(Long.parseLong(hxname));
				notknowUser.setHxname(hxname);
				notknowUser.setName(nickname);
				notknowUser.setAvatar("http://api.example/" + headimg);
				SQLUtils.modifyEntity(notknowUser);

				initGetFriedsInfo();
			}



			@Override
			public void onProgress(int progress, String status) {
				Log.e(TAG, "login: onProgress");
			}

			@Override
			public void onError(final int error, final String message) {
				// The dialog is closed and the user stays on this screen; the server-side login
				// result is kept but not used further.
				dismissProgress();
				Log.e(TAG, "login: onError: " + error);
				// The toast goes through runOnUiThread, so it does not depend on which thread the
				// SDK callback runs on.
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	/**
	 * Fetches the friend list for the logged-in IM name and, in most outcomes, ends by opening
	 * MainActivity.
	 */
	private void initGetFriedsInfo() {
		String loginhxname = PreferenceUtils.getString(LoginActivity.this, "HXNAME");
		String token = PreferenceUtils.getString(LoginActivity.this, "TOKEN");

		Map<String, String> FriendsMap = new HashMap<>();
		FriendsMap.put("hxname", loginhxname);
		final String FriendsencRSAStr = getEncRSAStr(FriendsMap);

		Map<String, String> FriendsMPM = new HashMap<>();
		FriendsMPM.put("data", FriendsencRSAStr);
		// The token travels in plain form beside the encrypted data, so the body is {"data": ...,
		// "token": ...}.
		FriendsMPM.put("token", token);
		String Friendsjson = new Gson().toJson(FriendsMPM);
		MediaType Friendstype = MediaType.parse("application/json; charset=utf-8");
		RequestBody Friendsbody = RequestBody.create(Friendstype, Friendsjson);
		Log.e("contactList", ",ToLoginMap=" + FriendsMap.toString() + ",encRSAStr=" + FriendsencRSAStr);
		Retrofit FriednsRetrofit = HttpBaseRequest.getRetrofit("https://api.example/Api/");
		ApiManager FriendsapiManager = FriednsRetrofit.create(ApiManager.class);
		Observable<String> Friendsobservable = FriendsapiManager.getFriends(Friendsbody);
		Friendsobservable
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {
						Log.e(TAG, "initGetFriedsInfod=" + d.toString());
					}

					@Override
					public void onNext(@NonNull String s) {
						Log.e("contactList", "initGetFriedsInfos0=" + s);
						Gson gson = new Gson();
						FriendsEntity friendsEntity = gson.fromJson(s, FriendsEntity.class);
						// An unparsable reply closes the dialog but leaves the user on the login
						// screen.
						if (friendsEntity == null) {
							if (!isFinishing())
								dismissProgress();
							return;
						}
						if (friendsEntity.getStatus() == Constant.SUCCESSCODE) {
							List<FriendsEntity.DataBean> data = friendsEntity.getData();
							// With a list present, initSetFriends takes over the navigation; with
							// no list, contacts are still marked as synced and MainActivity opens.
							if (data != null) {
								initSetFriends(data);
								return;
							} else {
								dismissProgress();
								DemoHelper.getInstance().getModel().setContactSynced(true);
								DemoHelper.getInstance().notifyContactsSyncListener(true);
								if (!LoginActivity.this.isFinishing())
									dismissProgress();


								Intent intent = new Intent(LoginActivity.this, MainActivity.class);
								startActivity(intent);

								finish();
							}
						} else {
							// A non-success status only closes the dialog, so the user stays here
							// even though the chat login already succeeded.
							if (!isFinishing())
								dismissProgress();
						}

					}

					@Override
					public void onError(@NonNull Throwable e) {
						Log.e(TAG, "initGetFriedsInfoe=" + e.toString());
						if (!isFinishing())
							dismissProgress();
						handleFailure(e);
						startActivity(new Intent(LoginActivity.this, MainActivity.class));
						finish();
					}

					@Override
					public void onComplete() {
						Log.e(TAG, "initGetFriedsInfoComplete");
					}
				});

	}

	/**
	 * Turns each friend into an EaseUser in the in-memory contact map, in the database, and as a
	 * NotKnowUser record. It then marks contacts as synced and opens MainActivity. An empty list
	 * skips only the loop.
	 */
	private void initSetFriends(List<FriendsEntity.DataBean> data) {
		if (data.size() > 0) {
			UserDao dao = new UserDao(DemoApplication.getContext());
			List<EaseUser> userList = new ArrayList<EaseUser>();
			for (FriendsEntity.DataBean person : data) {
				EaseUser user = new EaseUser(person.getHxname());
				user.setAvatar("http://api.example/" + person.getHeadimg());
				user.setNick(person.getName());
				user.setIs(person.getIs());
				//添加好友
				DemoHelper.getInstance().getContactList();
				// The map is keyed by IM name, so a friend listed twice keeps only its last entry.
				DemoHelper.getInstance().contactList.put(person.getHxname(), user);
				userList.add(user);
				dao.saveContactList(userList);

				//保存好友申请数据
				NotKnowUser notknowUser = new NotKnowUser();
				// Like the current user, each friend's IM name must parse as a long to serve as
				// the record id.
				notknowUser.setId(Long.parseLong(person.getHxname()));
				notknowUser.setHxname(person.getHxname());
				notknowUser.setName(person.getName());
				notknowUser.setAvatar("http://api.example/" + person.getHeadimg());
				SQLUtils.modifyEntity(notknowUser);
			}
		}
		// Listeners are told that the sync succeeded whether or not any friend was saved.
		DemoHelper.getInstance().getModel().setContactSynced(true);
		DemoHelper.getInstance().notifyContactsSyncListener(true);

		if (!LoginActivity.this.isFinishing())
			dismissProgress();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}


	//注册
	public void register(View view) {
		// Opens registration with request code 0.
		startActivityForResult(new Intent(this, RegisterActivity.class), 0);
	}
	//服务检测
	public void serviceCheck(View view) {
		startActivity(new Intent(this, ServiceCheckActivity.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (autoLogin) {
			return;
		}

	}
}
