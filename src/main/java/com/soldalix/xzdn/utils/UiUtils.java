/*
 * XZDNApplication.onCreate must call init before any other method here is used.
 */
package com.soldalix.xzdn.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resources through the application context that XZDNApplication hands in.
 */
public class UiUtils {
    private static Context sContext;

    public static void init(Context context) {
        // Only the application context is kept, so this static field holds no activity.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * Before init, sContext is null and this throws a NullPointerException.
     */
    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(sContext, resId);
    }
}
