/*
 * Events one adapter reports to its manager, forwarded by BaseAd's onSmashAd* methods; BaseAd
 * never calls onMediumAdLeftApplication.
 */
package com.raltedor.sdk.merge.listener;

import com.raltedor.sdk.merge.MergeError;

/**
 * An adapter's events, as its manager hears them.
 */
public interface IMediumAdListener {
    void onMediumAdClicked();

    void onMediumAdLeftApplication();

    void onMediumAdDismissed();

    void onMediumAdReward();

    void onMediumAdPresented();

    void onMediumAdPresentedFail(String errorMsg);

    void onMediumAdLoaded();

    void onMediumAdLoadFailed(MergeError error);
}
