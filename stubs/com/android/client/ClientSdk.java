package com.android.client;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the outside ad and analytics SDK's ClientSdk, which no registry serves: each call is
 * logged under the tag "ClientSdk" and does nothing more.
 */
public final class ClientSdk {

    private static final String TAG = "ClientSdk";

    /** Start-up options handed to onCreate; the stand-in has none. */
    public static class Config {
    }

    public static void onCreate(Activity activity, Config config) {
        Log.i(TAG, "onCreate " + activity.getClass().getSimpleName());
    }

    public static void onStart() {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onStop() {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public static void logEvent(String event) {
        Log.i(TAG, "logEvent " + event);
    }

    public static void showAd(String tag) {
        Log.i(TAG, "showAd " + tag);
    }
}
