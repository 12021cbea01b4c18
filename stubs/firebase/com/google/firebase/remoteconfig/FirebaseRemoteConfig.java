/*
 * Stand-in for Google's com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config is
 * served by no registry here), with only the members the app calls. It plays Google's config server
 * locally: defaults are kept per namespace; fetch() completes at once and successfully, taking the
 * values the "server" holds; activateFetched() makes those fetched values win over the defaults;
 * getString/getLong read the active value. The server holds no values until a test gives it some
 * with setFetchedValue(..); the app itself never calls that.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Map<String, String>> defaults = new HashMap<>();
    private final Map<String, Map<String, String>> server = new HashMap<>();
    private Map<String, Map<String, String>> fetched;
    private Map<String, Map<String, String>> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaults(Map<String, Object> values, String namespace) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        defaults.put(namespace, map);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo() {
            @Override
            public FirebaseRemoteConfigSettings getConfigSettings() {
                return settings;
            }
        };
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> entry : server.entrySet()) {
            fetched.put(entry.getKey(), new HashMap<>(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key, String namespace) {
        Map<String, String> values = active.get(namespace);
        if (values != null && values.containsKey(key)) {
            return values.get(key);
        }
        values = defaults.get(namespace);
        if (values != null && values.containsKey(key)) {
            return values.get(key);
        }
        return "";
    }

    public long getLong(String key, String namespace) {
        try {
            return Long.parseLong(getString(key, namespace));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Test-only: gives the stand-in server a value, as if set in the Firebase console; the next fetch() takes it. */
    public void setFetchedValue(String key, String value, String namespace) {
        Map<String, String> values = server.get(namespace);
        if (values == null) {
            values = new HashMap<>();
            server.put(namespace, values);
        }
        values.put(key, value);
    }
}
