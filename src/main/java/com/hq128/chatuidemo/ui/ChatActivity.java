/*
 * Hosts the chat fragment and records the intent's action and "userId" extra. A new launch builds
 * a ChatFragment whose arguments are the intent's extras plus the action. A restored launch reuses
 * the fragment found in the container. Back presses go to the fragment, and permission results go
 * to PermissionsManager.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.ui.EaseChatFragment;
import com.hq128.chatuidemo.runtimepermissions.PermissionsManager;
import com.hyphenate.util.EasyUtils;

public class ChatActivity extends BaseActivity {
	/**
	 * Points at the latest created instance from onCreate and is reset to null in onDestroy.
	 */
	public static ChatActivity activityInstance = null;
	private EaseChatFragment chatFragment;
	String toChatUsername;

	private String action="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		activityInstance = this;
		
		getIntentData();

		// A restored activity keeps its restored fragment, so a forward is not sent again.
		if (savedInstanceState != null) {
			chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);
			return;
		}
		//创建聊天fragment,并把intent里的参数和action传给它
		chatFragment = new ChatFragment();
		// getExtras() is null when the intent carries no extras; the fragment then gets a new bundle.
		Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		// action is set to the intent's action, which can be null, so "action" may be stored as
		// null in the fragment's arguments.
		bundle.putString("action",action);
		chatFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

	}

	/**
	 * 获取传来的数据
	 */
	private void getIntentData(){
		Intent intent = getIntent();
		action = intent.getAction();
		toChatUsername = intent.getStringExtra("userId");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default back handling does not run here.
		chatFragment.onBackPressed();
		// When this is the only activity in the task, MainActivity is started so going back does
		// not leave the task empty.
		if (EasyUtils.isSingleActivity(this)) {
			startActivity(new Intent(this, com.hq128.chatuidemo.ui.MainActivity.class));
		}
	}
	
	public String getToChatUsername(){
		return toChatUsername;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The results are forwarded to PermissionsManager; the request code is not used here.
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}
}
