/*
 * Singleton MergeManager for rewarded video; Merge registers this instance under REWARD_VIDEO, and
 * AdManager drives it through setMergeAdListener, initAd and show.
 */
package com.raltedor.sdk.merge.manager;

import com.raltedor.sdk.merge.enumm.AdType;

public class RewardVideoMergeManager extends MergeManager {
    private static RewardVideoMergeManager _instance;

    public static RewardVideoMergeManager instance() {
        if (_instance == null) {
            _instance = new RewardVideoMergeManager();
        }
        return _instance;
    }

    @Override
    protected AdType getAdType() {
        return AdType.REWARD_VIDEO;
    }
}
