package com.soldalix.xzdn.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.soldalix.xzdn.databean.XHYLocalDataBean;

public class CommonUtils {
    /**
     * Made when the application starts; its riddle list stays null until MainActivity has parsed
     * assets/xiehouyu.json.
     */
    public static XHYLocalDataBean sXHYLocalDataBean;

    public static boolean interfaceNameIsSame(String expected, String interfaceName) {
        return expected.equals(interfaceName);
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * The installed package's versionCode, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
