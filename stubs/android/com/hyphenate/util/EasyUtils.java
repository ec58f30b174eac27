// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate.util.EasyUtils), not the real library.
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {
    /** True when the given activity is the root of its task, i.e. nothing of the app lies under it. */
    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
