/*
 * Adds nothing to BaseAd; it marks an adapter as the reward-video kind.
 */
package com.raltedor.sdk.merge.adapter;

import android.app.Activity;

import com.raltedor.sdk.merge.base.BaseAd;

/**
 * Base of the reward-video adapters.
 */
public abstract class RewardAdapter extends BaseAd {
    public RewardAdapter(Activity activity) {
        super(activity);
    }
}
