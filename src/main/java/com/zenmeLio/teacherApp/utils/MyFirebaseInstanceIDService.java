/*
 * Listens for Firebase instance ID token refreshes and only writes the new token to the debug log;
 * it is not stored or sent anywhere here.
 */
package com.zenmeLio.teacherApp.utils;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

@SuppressWarnings("unused")
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public final void onTokenRefresh() {
        Log.d("MyFirebaseInsIDService", "New Token: " + FirebaseInstanceId.getInstance().getToken());

    }
}
