/*
 * Reads and writes typed values in one private SharedPreferences file, opened by name on every
 * call. Values are written by savePreference and read by the typed getters.
 */
package com.renravex.magnifyingglass.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {

    /**
     * Only String, Boolean, Float, Integer and Long values are written; any other type, and null, is
     * ignored without error.
     */
    public static void savePreference(Context context, String key, Object input) {
        // The file name must match the one used by each getter, or reads will miss values saved
        // here.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SHARE_FILE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (input instanceof String) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getter called right after sees the new value.
            editor.putString(key, (String) input).apply();
        } else if (input instanceof Boolean) {
            editor.putBoolean(key, (Boolean) input).apply();
        } else if (input instanceof Float) {
            editor.putFloat(key, (Float) input).apply();
        } else if (input instanceof Integer) {
            editor.putInt(key, (Integer) input).apply();
        } else if (input instanceof Long) {
            editor.putLong(key, (Long) input).apply();
        }
    }

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException rather
     * than returning defValue. The same holds for the int and long getters.
     */
    public static Boolean getBooleanPreference(Context context, String key, boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences("SHARE_FILE", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    public static int getIntPreference(Context context, String key, int defVal) {
        SharedPreferences preferences = context.getSharedPreferences("SHARE_FILE", Context.MODE_PRIVATE);
        return preferences.getInt(key, defVal);
    }

    public static long getLongPreference(Context context, String key, long defVal) {
        SharedPreferences preferences = context.getSharedPreferences("SHARE_FILE", Context.MODE_PRIVATE);
        return preferences.getLong(key, defVal);
    }
}
