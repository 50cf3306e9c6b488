/*
 * Adapts the AdUnion splash ad to the SplashAdapter contract, where loading is put off until
 * display time. init creates the AdUnionSplash and a listener that forwards exposure, dismissal,
 * load failure and click to the onSmash* callbacks of the shared singleton, then calls load. load
 * reports success at once without any request. show passes the caller's container and activity to
 * loadSplashAd, so the real request, and any failure, happen only then.
 */
package com.raltedor.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.raltedor.sdk.merge.MergeError;
import com.raltedor.sdk.merge.adapter.SplashAdapter;
import com.raltedor.sdk.merge.listener.ISplashListener;
import com.raltedor.sdk.util.LogUtils;
import com.raltedor.sdk.view.SkipView;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.qq.e.ads.splash.SplashAD;

public class P4399Splash extends SplashAdapter {
    /**
     * Public static singleton; the listener callbacks report through it.
     */
    public static P4399Splash _instance;
    private SplashAD mSplashAD;
    private OnAuSplashAdListener mAuSplashAdListener;
    private AdUnionSplash mAdUnionSplash;
    private SkipView mSkipView;
    public static P4399Splash instance(Activity activity) {
        if (_instance == null)
            _instance = new P4399Splash(activity);
        return _instance;
    }

    protected P4399Splash(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        super.init();
        mAdUnionSplash = new AdUnionSplash();
        mAuSplashAdListener = new OnAuSplashAdListener() {
            @Override
            public void onSplashExposure() {
                LogUtils.d("P4399" + "   onSplashExposure" + "  开屏展示");
                // Both views are null because the SDK draws into the container itself, so a
                // listener like SplashActivity's only cancels its fallback timer and adds nothing
                // to the layout.
                iSplashListener.onShow(null, null);
                _instance.onSmashAdPresented();

            }

            /**
             * 开屏广告消失
             */
            @Override
            public void onSplashDismissed() {
                LogUtils.d("P4399" + "   onSplashDismissed" + "  开屏关闭");
                _instance.onSmashAdDismissed();
            }

            @Override
            public void onSplashLoadFailed(String msg) {
                LogUtils.d("P4399" + "   onSplashLoadFailed" + "  开屏加载失败 errormsg:" + msg);
                // Reported with code 207; because loading happens inside show, this can arrive
                // after load has already reported success.
                _instance.onSmashAdLoadFailed(new MergeError(207, msg));
            }

            @Override
            public void onSplashClicked() {
                _instance.onSmashAdClicked();
                LogUtils.d("P4399" + "   onSplashClicked" + "  开屏点击");
            }
        };
        load();
    }

    @Override
    public void load() {
        super.load();
        // Reports loaded immediately so the waterfall treats the splash as ready; no request is
        // made here.
        onSmashAdLoaded();
    }

    @Override
    public void show(ISplashListener listener, ViewGroup s_layout, Activity activity) {
        // The base class gets the listener, layout and activity before loadSplashAd starts the
        // request.
        super.show(listener,s_layout,activity);
        // The ad is requested and rendered into s_layout in one call, so init must already have
        // created mAdUnionSplash and the listener.
        mAdUnionSplash.loadSplashAd(activity, s_layout, P4399AdId.SPLASH_ID, mAuSplashAdListener);
    }

    @Override
    public boolean hasAd() {
        // 开屏广告在展示时才加载, 始终视为可用
        return true;
    }
}
