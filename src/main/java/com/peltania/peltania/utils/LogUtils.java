/*
 * Writes debug-level messages to Logcat under one fixed tag.
 */
package com.peltania.peltania.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "peltania";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
