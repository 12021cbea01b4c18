/*
 * Sets a boolean flag to true under the given key in the private "bpd" preferences. It also stores
 * the last context passed in, in a public static field.
 */
package com.zenmeLio.teacherApp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefFlags {

    public static Context appContext;
    private static String prefsName = "bpd";

    public static void setFlag(Context context, String key) {
        appContext = context;
        SharedPreferences prefs = context.getSharedPreferences(
                prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        // commit writes synchronously, so the flag is stored before setFlag returns.
        editor.commit();
    }


}
