/*
 * Stand-in for Google's com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo (firebase-config is
 * served by no registry here): only the settings the app reads back.
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    FirebaseRemoteConfigSettings getConfigSettings();
}
