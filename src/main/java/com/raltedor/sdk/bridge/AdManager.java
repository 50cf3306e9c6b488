/*
 * Gives the game static entry points for the splash and the rewarded video. Each init first builds
 * the provider SDK objects and has Merge hand that type's manager its order and budgets, then
 * starts the manager's loading. The show calls go straight to the singleton managers, so they rely
 * on the matching init having run first.
 */
package com.raltedor.sdk.bridge;

import android.app.Activity;
import android.view.ViewGroup;

import com.raltedor.sdk.merge.Merge;
import com.raltedor.sdk.merge.enumm.AdType;
import com.raltedor.sdk.merge.listener.IMergeAdListener;
import com.raltedor.sdk.merge.listener.ISplashListener;
import com.raltedor.sdk.merge.manager.ProviderManager;
import com.raltedor.sdk.merge.manager.RewardVideoMergeManager;
import com.raltedor.sdk.merge.manager.SplashMergeManager;

/**
 * The game's bridge into the SDK.
 */
public class AdManager {

    public static void initSplashAd(Activity activity) {
        setUp(activity, AdType.SPLASH);
        SplashMergeManager.instance().initAd();
    }

    public static void showSplash(ISplashListener listener, ViewGroup container, Activity activity) {
        SplashMergeManager.instance().show(listener, container, activity);
    }

    /**
     * Sets the rewarded video up and starts loading it; the game hears its events through listener.
     */
    public static void initRewardVideoAd(Activity activity, IMergeAdListener listener) {
        setUp(activity, AdType.REWARD_VIDEO);
        // The listener is set before initAd so that the first load's events, which can arrive
        // during initAd itself, already reach the game.
        RewardVideoMergeManager.instance().setMergeAdListener(listener);
        RewardVideoMergeManager.instance().initAd();
    }

    public static void showRewardVideoAd() {
        RewardVideoMergeManager.instance().show();
    }

    private static void setUp(Activity activity, AdType adType) {
        ProviderManager.instance().init(activity);
        Merge.setUp(activity, adType);
    }
}
