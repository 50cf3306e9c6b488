package com.raltedor.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {
    /** Whether the app is a debug build (debuggable). */
    public static boolean isInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
