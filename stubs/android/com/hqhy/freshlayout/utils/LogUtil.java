// Stand-in for com.hqhy.freshlayout's LogUtil, not the real library: logs to android.util.Log.
package com.hqhy.freshlayout.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String msg) {
        Log.i("LogUtil", msg);
    }
}
