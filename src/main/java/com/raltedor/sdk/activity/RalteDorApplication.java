package com.raltedor.sdk.activity;

import android.app.Application;

/**
 * The app's Application. It keeps when the last splash was shown: a splash is due on the first
 * launch, and then whenever none was shown within SPLASH_INTERVAL.
 */
public class RalteDorApplication extends Application {
    private static final long SPLASH_INTERVAL = 5 * 60 * 1000; // 五分钟
    private static long lastSplashShowTime; // 0 until one is shown, so the first launch is due

    public static boolean isNeedShowSplash() {
        return System.currentTimeMillis() - lastSplashShowTime > SPLASH_INTERVAL;
    }

    public static void setLastSplashShowTime(long time) {
        lastSplashShowTime = time;
    }
}
