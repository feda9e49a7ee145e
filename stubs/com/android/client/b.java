package com.android.client;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the outside ad SDK's entry points that the splash screen and the rating dialog call;
 * no registry serves it. Each call is logged under the tag "ClientSdk.b" and does nothing more.
 */
public final class b {

    private static final String TAG = "ClientSdk.b";

    public static void a(Activity activity) {
        Log.i(TAG, "a " + activity.getClass().getSimpleName());
    }

    public static void a() {
        Log.i(TAG, "a");
    }

    public static void b(Activity activity) {
        Log.i(TAG, "b " + activity.getClass().getSimpleName());
    }

    public static void b() {
        Log.i(TAG, "b");
    }

    public static void c() {
        Log.i(TAG, "c");
    }

    public static void e() {
        Log.i(TAG, "e");
    }
}
