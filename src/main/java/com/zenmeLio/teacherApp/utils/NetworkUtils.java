/*
 * Reports whether the active network is connected. When it is not, it also shows a short toast to
 * the user, so callers get the check and the notice in one call.
 */
package com.zenmeLio.teacherApp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            Toast.makeText(context, "No Internet connectivity", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
