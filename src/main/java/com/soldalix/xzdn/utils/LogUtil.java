/*
 * Writes info-level lines to logcat under one tag, so they can be filtered together.
 */
package com.soldalix.xzdn.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "XZDN";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
