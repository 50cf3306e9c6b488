package com.raltedor.sdk.merge.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.raltedor.sdk.merge.base.BaseAd;
import com.raltedor.sdk.merge.listener.ISplashListener;

/**
 * Base of the splash adapters. A splash is shown into the splash screen's container, and its
 * dismissal closes that screen through the listener.
 */
public abstract class SplashAdapter extends BaseAd {
    protected ISplashListener iSplashListener;

    public SplashAdapter(Activity activity) {
        super(activity);
    }

    public void show(ISplashListener listener, ViewGroup container, Activity activity) {
        iSplashListener = listener;
    }

    @Override
    public void show() {
        onSmashAdPresentedFail("开屏广告需要展示容器");
    }

    @Override
    public void onSmashAdDismissed() {
        super.onSmashAdDismissed();
        if (iSplashListener != null) {
            iSplashListener.onClose();
        }
    }
}
