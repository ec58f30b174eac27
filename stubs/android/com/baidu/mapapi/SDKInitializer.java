// Stand-in for Baidu's map SDK (com.baidu.mapapi), not the real one: there is no key check and no
// native library to load, so initialize does nothing (and sends none of the SDK's broadcasts).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
