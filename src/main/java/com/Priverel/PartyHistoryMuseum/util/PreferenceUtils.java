/*
 * Stores and reads string settings in the private SharedPreferences file "config".
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 工具类，用于共享参数
 */
public class PreferenceUtils {

    public static void savePreference(String key, String value,Context context) {
        // commit writes to disk synchronously on the calling thread, and its success flag is
        // dropped.
        context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    public static String getPreference(String key, String defValue, Context context) {
        SharedPreferences preference = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // defValue is returned when the key has never been saved.
        return preference.getString(key, defValue);
    }
}
