/*
 * Callbacks the game hands to AdManager.initRewardVideoAd, mirroring IMediumAdListener, with each
 * naming the AdType of the manager that raised it. The tests implement it as a proxy that records
 * the method names.
 */
package com.raltedor.sdk.merge.listener;

import com.raltedor.sdk.merge.MergeError;
import com.raltedor.sdk.merge.enumm.AdType;

/**
 * The game's listener: each manager's events, by ad type.
 */
public interface IMergeAdListener {
    void onMergeAdClicked(AdType adType);

    void onMergeAdLeftApplication(AdType adType);

    void onMergeAdDismissed(AdType adType);

    void onMergeAdReward(AdType adType);

    void onMergeAdPresented(AdType adType);

    void onMergeAdPresentedFail(AdType adType, String errorMsg);

    void onMergeAdLoaded(AdType adType);

    void onMergeAdLoadFailed(AdType adType, MergeError error);
}
