package com.raltedor.sdk.merge.listener;

/**
 * How an adapter drives its manager's waterfall.
 */
public interface ISwitchAdListener {
    /** The load failed: try the next provider. */
    void onAdSwitch();

    /** The ad has ended: load again from the first provider. */
    void onAdReLoad();
}
