/*
 * Singleton MergeManager for splashes, adding a show that needs the splash screen's container. It
 * walks the configured provider order and hands the listener, container and Activity to the first
 * splash adapter that reports an ad.
 */
package com.raltedor.sdk.merge.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.raltedor.sdk.merge.IProviderApi;
import com.raltedor.sdk.merge.adapter.SplashAdapter;
import com.raltedor.sdk.merge.base.BaseAd;
import com.raltedor.sdk.merge.enumm.AdType;
import com.raltedor.sdk.merge.enumm.ProviderType;
import com.raltedor.sdk.merge.listener.ISplashListener;
import com.raltedor.sdk.util.LogUtils;

public class SplashMergeManager extends MergeManager {
    private static SplashMergeManager _instance;

    public static SplashMergeManager instance() {
        if (_instance == null) {
            _instance = new SplashMergeManager();
        }
        return _instance;
    }

    @Override
    protected AdType getAdType() {
        return AdType.SPLASH;
    }

    /**
     * Shows the first provider's splash in order that has one, into the splash screen's container.
     */
    public void show(ISplashListener listener, ViewGroup container, Activity activity) {
        // mOrder may hold null for a config key this build does not know; the lookup then returns
        // null, and that provider is skipped.
        for (ProviderType providerType : mOrder) {
            IProviderApi iAdSdk = ProviderManager.instance().getProviderObjByType(providerType);
            BaseAd iAdAdapter = iAdSdk == null ? null : iAdSdk.getAdapter(getAdType());
            // instanceof also rejects a null adapter, and adapters of another kind, whose plain
            // show would only report a failure.
            if (iAdAdapter instanceof SplashAdapter && iAdAdapter.hasAd()) {
                LogUtils.d(getAdType() + ", [聚合] 开始展示广告");
                ((SplashAdapter) iAdAdapter).show(listener, container, activity);
                return;
            }
        }
        // The listener is not called here, so the splash screen must leave on its own.
        LogUtils.d(getAdType() + ", [聚合] 展示失败, 暂无可用广告");
    }
}
