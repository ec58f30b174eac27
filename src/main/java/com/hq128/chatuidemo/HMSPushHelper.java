// Stand-in for the Huawei HMS push helper, not the real service: Huawei's push SDK can't be had here,
// so each step only logs what it would do.
package com.hq128.chatuidemo;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class HMSPushHelper {

    private static final String TAG = "HMSPushHelper";
    private static final HMSPushHelper instance = new HMSPushHelper();

    public static HMSPushHelper getInstance() {
        return instance;
    }

    public void initHMSAgent(Application application) {
        Log.i(TAG, "initHMSAgent: would initialise the HMS agent (no Huawei push here)");
    }

    public void getHMSPushToken() {
        Log.i(TAG, "getHMSPushToken: would request a push token and hand it to the IM service");
    }

    public void connectHMS(Activity activity) {
        Log.i(TAG, "connectHMS: would connect to HMS from " + activity.getClass().getSimpleName());
    }
}
