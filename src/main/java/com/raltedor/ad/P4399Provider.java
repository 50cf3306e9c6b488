package com.raltedor.ad;

import android.app.Activity;

import com.raltedor.sdk.merge.IProviderApi;
import com.raltedor.sdk.merge.base.BaseAd;
import com.raltedor.sdk.merge.enumm.AdType;

import java.util.HashMap;
import java.util.Map;

/**
 * The 4399 ad SDK as a provider: its splash and reward-video adapters. The splash is inited here,
 * since it always reports an ad and so the waterfall never inits it before show().
 */
public class P4399Provider implements IProviderApi {
    private final Map<AdType, BaseAd> mAdapters = new HashMap<>();

    public P4399Provider(Activity activity) {
        mAdapters.put(AdType.SPLASH, P4399Splash.instance(activity));
        mAdapters.put(AdType.REWARD_VIDEO, P4399Reward.instance(activity));
        mAdapters.get(AdType.SPLASH).init();
    }

    @Override
    public BaseAd getAdapter(AdType adType) {
        return mAdapters.get(adType);
    }
}
