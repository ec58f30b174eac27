package com.hq128.chatuidemo.easeui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (token, user name and such), kept in one SharedPreferences file.
 */
public class PreferenceUtils {

    private static final String NAME = "chatuidemo";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Returns null when the key was never set. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Returns 0 when the key was never set. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
