/*
 * Sets up process-wide state at startup: MultiDex, a VM policy, a crash handler, then OkGo, the
 * SQL helper, push and the chat helper. The application and its context are exposed through static
 * getters.
 */
package com.hq128.chatuidemo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.hq128.chatuidemo.easeui.utils.SQLUtils;
import com.hq128.chatuidemo.ui.MainActivity;
import com.hq128.chatuidemo.utils.ActivityStackManager;
import com.lzy.okgo.OkGo;

public class DemoApplication extends Application {

	public final String PREF_USERNAME = "username";
	private String TAG = "DemoApplication";
    public static Context applicationContext;
    private static DemoApplication instance;
	public static String currentUserNick = "";


	@Override
	public void onCreate() {
		MultiDex.install(this);
		super.onCreate();
		// The handler field is created with the object, so it is ready here; it calls restartApp,
		// which relies on instance being set below.
		Thread.setDefaultUncaughtExceptionHandler(restartHandler);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			builder.detectFileUriExposure();
		}

		OkGo.init(this);
		SQLUtils.getInstance().init(this);
		// Both statics must be set before the two helper calls that follow, which receive instance
		// and applicationContext and would otherwise get null.
		applicationContext = this;
		instance = this;
		HMSPushHelper.getInstance().initHMSAgent(instance);

		DemoHelper.getInstance().init(applicationContext);

	}


	//程序中断异常处理
	private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
		public void uncaughtException(Thread thread, Throwable ex) {
			Log.e(TAG, "uncaughtException in " + thread.getName(), ex);
			restartApp();
		}
	};

	public void restartApp() {
		Log.e("", "UNCAUCTHEXCEPTION");
		this.sendBroadcast(new Intent("UNCAUCTHEXCEPTION"));
		ActivityStackManager.getInstance().killAllActivity();
		Intent intent = new Intent(instance, MainActivity.class);
		// The flag is needed because an Application context has no task to start an activity into;
		// the process is then killed, so MainActivity comes up in a new process.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		instance.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static DemoApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return applicationContext;
	}

	/* 解决 65535 问题 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
}
