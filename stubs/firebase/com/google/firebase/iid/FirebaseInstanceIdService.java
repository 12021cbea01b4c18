/*
 * Stand-in for Google's com.google.firebase.iid.FirebaseInstanceIdService, which every served
 * firebase-iid has dropped: an Android Service whose onTokenRefresh() the app overrides. Only the
 * members the app calls; nothing here fetches or refreshes a token.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the instance id token changes; the app overrides it. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
