package com.raltedor.sdk.merge.base;

import android.app.Activity;

import com.raltedor.sdk.merge.MergeError;
import com.raltedor.sdk.merge.listener.IMediumAdListener;
import com.raltedor.sdk.merge.listener.ISwitchAdListener;
import com.raltedor.sdk.util.LogUtils;

/**
 * One provider's adapter for one ad type. Each onSmashAd* keeps the loading state and hands the
 * event on to the manager (IMediumAdListener); a failed load and an ended ad drive the manager's
 * waterfall (ISwitchAdListener). Adapters report before a manager is wired, so null listeners are
 * skipped.
 */
public abstract class BaseAd {
    protected Activity mActivity;
    private IMediumAdListener mMediumAdListener;
    private ISwitchAdListener mSwitchAdListener;
    private boolean isLoaded;
    private boolean isLoading;

    public BaseAd(Activity activity) {
        mActivity = activity;
    }

    public void init() {
        LogUtils.d(getClass().getSimpleName() + " init");
    }

    public void load() {
        isLoading = true;
    }

    public abstract void show();

    public abstract boolean hasAd();

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setMediumAdListener(IMediumAdListener listener) {
        mMediumAdListener = listener;
    }

    public void setSwitchAdListener(ISwitchAdListener listener) {
        mSwitchAdListener = listener;
    }

    public void onSmashAdLoaded() {
        isLoading = false;
        isLoaded = true;
        if (mMediumAdListener != null) {
            mMediumAdListener.onMediumAdLoaded();
        }
    }

    public void onSmashAdLoadFailed(MergeError error) {
        LogUtils.d(getClass().getSimpleName() + " load failed: " + error);
        isLoading = false;
        isLoaded = false;
        if (mMediumAdListener != null) {
            mMediumAdListener.onMediumAdLoadFailed(error);
        }
        if (mSwitchAdListener != null) {
            mSwitchAdListener.onAdSwitch();
        }
    }

    public void onSmashAdPresented() {
        if (mMediumAdListener != null) {
            mMediumAdListener.onMediumAdPresented();
        }
    }

    public void onSmashAdPresentedFail(String errorMsg) {
        if (mMediumAdListener != null) {
            mMediumAdListener.onMediumAdPresentedFail(errorMsg);
        }
    }

    public void onSmashAdClicked() {
        if (mMediumAdListener != null) {
            mMediumAdListener.onMediumAdClicked();
        }
    }

    public void onSmashAdDismissed() {
        if (mMediumAdListener != null) {
            mMediumAdListener.onMediumAdDismissed();
        }
        onAdEnded();
    }

    /**
     * A reward video that played to the end reports no dismissal, so the reward ends it too.
     */
    public void onSmashAdReward() {
        if (mMediumAdListener != null) {
            mMediumAdListener.onMediumAdReward();
        }
        onAdEnded();
    }

    private void onAdEnded() {
        if (mSwitchAdListener != null) {
            mSwitchAdListener.onAdReLoad();
        }
    }
}
