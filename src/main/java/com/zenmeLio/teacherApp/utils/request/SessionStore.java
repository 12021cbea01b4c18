/*
 * Keeps a login session as JSON plus a logged-in flag in the private "app_data" preferences. An
 * instance must be constructed first, because the constructor sets the static prefs that loadData
 * and clearData read. saveData writes both entries, loadData parses the JSON only while the flag
 * is set, and clearData removes both.
 */
package com.zenmeLio.teacherApp.utils.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SessionStore<T> {

    /**
     * This field is static, so it is shared by every instance, and each new constructor call
     * replaces it.
     */
    private static SharedPreferences prefs;
    private T data;
    private Context context;

    public SessionStore(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
    }

    public static <D> D loadData(Class<D> cls) {
        if (isLoggedIn()) {
            String data = prefs.getString("user_login_data", null);
            return new Gson().fromJson(data, cls);
        } else {
            return null;
        }
    }

    public static void clearData() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_login_flag");
        editor.remove("user_login_data");
        // apply writes asynchronously, so the removal takes effect in memory immediately and
        // reaches disk later.
        editor.apply();
    }

    private static boolean isLoggedIn() {
        return prefs.getBoolean("user_login_flag", false);
    }

    public boolean saveData(T data) {
        boolean success = false;
        // Null data returns false without touching storage.
        if (data != null) {
            this.data = data;
            try {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("user_login_flag", true);
                Gson gson = new Gson();
                T current = this.data;
                String json;
                // serialize to JSON, writing a JSON null for a missing value
                json = gson.toJson(current);
                editor.putString("user_login_data", json);
                editor.apply();
                success = true;
            } catch (Exception e) {
                success = false;
            }
        }
        return success;
    }


}
