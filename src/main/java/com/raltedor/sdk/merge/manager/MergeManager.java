/*
 * Runs a waterfall over ad providers for one ad type and relays every adapter event to one
 * IMergeAdListener. setOrder and setTimes configure it: mOrder keeps the providers with positive
 * weight, sorted by weight, and mTimes/mProgress hold per-provider request budgets. initAd starts
 * loadAd at index 0. loadAd skips providers with no budget, no SDK or no adapter, stops once an ad
 * is on hand, and otherwise spends one unit of budget and calls the adapter's init; the adapter's
 * switch listener then moves to the next index or restarts at 0. Past the last index, the pass
 * restarts from the top at most every ten seconds, and only while no ad is available. show refills
 * budgets once all are spent and plays the first adapter holding an ad.
 */
package com.raltedor.sdk.merge.manager;

import com.raltedor.sdk.merge.IProviderApi;
import com.raltedor.sdk.merge.MergeError;
import com.raltedor.sdk.merge.base.BaseAd;
import com.raltedor.sdk.merge.enumm.AdType;
import com.raltedor.sdk.merge.enumm.ProviderType;
import com.raltedor.sdk.merge.listener.IMediumAdListener;
import com.raltedor.sdk.merge.listener.IMergeAdListener;
import com.raltedor.sdk.merge.listener.ISwitchAdListener;
import com.raltedor.sdk.util.LogUtils;
import com.raltedor.sdk.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class MergeManager implements IMediumAdListener {
    // 广告类型优先级
    protected ArrayList<ProviderType> mOrder = new ArrayList<>();

    // 每种广告次数
    protected Map<ProviderType, Integer> mTimes = new HashMap<>();
    /**
     * Remaining requests per provider, decremented by each request. Its keys must cover every
     * provider in mOrder, because loadAd and tryResetTimeProgress unbox the value.
     */
    protected Map<ProviderType, Integer> mProgress = new HashMap<>();

    protected IMergeAdListener mMergeAdListener;


    /**
     * Starts at zero, so the first end-of-list restart is allowed at once.
     */
    private long lastResetOrderTime; // 上次广告重置时间, 用于重置广告优先级
    private static final long RESET_ORDER_TIME_INTERVAL = 1000 * 10; // 十秒

    /**
     * Index last passed to loadAd; onAdSwitch reads it at callback time to continue from there.
     */
    private int currentIndex;
    /**
     * Set by initAd; cleared only when initAd finds no order or reLoadAd runs past the last index.
     */
    private boolean isRequesting; // 正在请求

    public void setOrder(Map<String, Integer> mergePackage) {
        mOrder.clear();

        // Only weights above zero enter mOrder, so a weight of 0 or less disables a provider.
        Map<String, Integer> sortedMap = MapUtils.sortMapByIntegerValue(mergePackage, false);
        for (Map.Entry<String, Integer> entry : sortedMap.entrySet()) {
            if (entry.getValue() > 0) {
                mOrder.add(ProviderType.getProviderType(entry.getKey()));
            }
        }
    }

    public void setTimes(Map<String, Integer> mergePackage) {
        mTimes.clear();
        mProgress.clear();
        for (Map.Entry<String, Integer> entry : mergePackage.entrySet()) {
            mTimes.put(ProviderType.getProviderType(entry.getKey()), entry.getValue());
        }
        // Budgets restart in full whenever times are set; for example, {A:3, B:1} gives A three
        // requests and B one before a refill.
        mProgress.putAll(mTimes);
    }

    public void setMergeAdListener(IMergeAdListener iMergeAdListener) {
        mMergeAdListener = iMergeAdListener;
    }

    @Override
    public void onMediumAdClicked() {
        LogUtils.d(getAdType() + ", [聚合] 广告回调： onMediumAdClicked");
        if (mMergeAdListener != null) {
            mMergeAdListener.onMergeAdClicked(getAdType());
        }
    }

    @Override
    public void onMediumAdLeftApplication() {
        LogUtils.d(getAdType() + ", [聚合] 广告回调： onMediumAdLeftApplication");
        if (mMergeAdListener != null) {
            mMergeAdListener.onMergeAdLeftApplication(getAdType());
        }
    }

    @Override
    public void onMediumAdDismissed() {
        LogUtils.d(getAdType() + ", [聚合] 广告回调： onMediumAdDismissed");
        if (mMergeAdListener != null) {
            mMergeAdListener.onMergeAdDismissed(getAdType());
        }
    }

    @Override
    public void onMediumAdReward() {
        LogUtils.d(getAdType() + ", [聚合] 广告回调： onMediumAdReward");
        if (mMergeAdListener != null) {
            mMergeAdListener.onMergeAdReward(getAdType());
        }
    }

    @Override
    public void onMediumAdPresented() {
        LogUtils.d(getAdType() + ", [聚合] 广告回调： onMediumAdPresented");
        if (mMergeAdListener != null) {
            mMergeAdListener.onMergeAdPresented(getAdType());
        }
    }

    @Override
    public void onMediumAdPresentedFail(String errorMsg) {
        LogUtils.d(getAdType() + ", [聚合] 广告回调： onMediumAdPresentedFail");
        if (mMergeAdListener != null) {
            mMergeAdListener.onMergeAdPresentedFail(getAdType(), errorMsg);
        }
    }

    @Override
    public void onMediumAdLoaded() {
        LogUtils.d(getAdType() + ", [聚合] 广告回调： onMediumAdLoaded");
        if (mMergeAdListener != null) {
            mMergeAdListener.onMergeAdLoaded(getAdType());
        }
    }

    @Override
    public void onMediumAdLoadFailed(MergeError error) {
        LogUtils.d(getAdType() + ", [聚合] 广告回调： onMediumAdLoadFailed");
        if (mMergeAdListener == null)  return;

        // A failing provider is reported upward as loaded while any adapter in mOrder still holds
        // an ad, so the listener hears a failure only when none does.
        if (hasAd()) {
            mMergeAdListener.onMergeAdLoaded(getAdType());
        } else {
            mMergeAdListener.onMergeAdLoadFailed(getAdType(), error);
        }
    }

    /**
     * Must run after setOrder: only adapters of providers currently in mOrder are wired to this
     * manager.
     */
    public void setMediumAdListener() {
        for (int i = 0; i < mOrder.size(); i++) {
            ProviderType providerType = mOrder.get(i);
            IProviderApi iAdSdk = ProviderManager.instance().getProviderObjByType(providerType);
            if (iAdSdk != null) {
                BaseAd iAdAdapter = iAdSdk.getAdapter(getAdType());
                if (iAdAdapter != null) {
                    iAdAdapter.setMediumAdListener(this);
                }
            }
        }
    }

    public void initAd() {
        // A second call while a pass is running is ignored.
        if (isRequesting) return;
        isRequesting = true;

        if (mOrder == null || mOrder.isEmpty()) {
            LogUtils.d(getAdType() + ", [聚合] 优先级为空, 取消广告请求");
            isRequesting = false;
        } else {
            LogUtils.d(getAdType() + ", [聚合] 准备请求广告");
            loadAd(0);
        }
    }

    private void reLoadAd(int index) {
        // With three providers, index 2 leads to tryResetOrderIndex, not to loadAd(3).
        int nextIndex = index + 1;

        if (nextIndex >= mOrder.size()) {
            isRequesting = false;
            tryResetOrderIndex();
        } else {
            loadAd(nextIndex);
        }
    }

    private void tryResetOrderIndex() {
        boolean hasAd = hasAd();
        // 每隔10秒重新请求订单, 判断只有没广告才有必要请求
        boolean timeOk = Math.abs(System.currentTimeMillis() - lastResetOrderTime) > RESET_ORDER_TIME_INTERVAL;
        boolean needResetOrder = !hasAd && timeOk;
        LogUtils.e(getAdType() + ", [聚合] ======= 是否重置: " + needResetOrder + ", hasAd: " + hasAd + ", timeOk: " + timeOk);

        if (needResetOrder) {
            lastResetOrderTime = System.currentTimeMillis();
            currentIndex = 0;
            // mProgress is left as it is, so providers with a spent budget are skipped again until
            // tryResetTimeProgress refills them.
            loadAd(currentIndex);
        }
    }

    /**
     * 尝试重置请求次数
     */
    protected void tryResetTimeProgress() {
        boolean needReset = true;
        LogUtils.d(getAdType() + ", [聚合] 尝试重置请求次数");

        // One provider with budget left and a usable adapter blocks the refill; for example,
        // progress {A:0, B:1} keeps B's single request and changes nothing.
        for (ProviderType key : mOrder) {
            int times = mProgress.get(key);
            // 适配器为空的, 将次数置0, 视为可重置
            IProviderApi provider = ProviderManager.instance().getProviderObjByType(key);
            if (provider == null || provider.getAdapter(getAdType()) == null) {
                times = 0;
            }
            if (times > 0) {
                needReset = false;
                break;
            }
        }

        LogUtils.d(getAdType() + ", [聚合] 是否重置请求次数：" + needReset);
        if (needReset) {
            // putAll overwrites every key from mTimes, restoring full budgets for all providers.
            mProgress.putAll(mTimes);

            // 没广告时重新请求
            if (!hasAd()) {
                loadAd(0);
            }
        }
    }

    private void updateTimeProgress(ProviderType key) {
        int times = mProgress.get(key);
        times--;
        LogUtils.d(getAdType() + ", [聚合] 请求广告, 第 " + currentIndex + " 个请求, 剩余请求次数: " + times);
        mProgress.put(key, times);
    }

    /**
     * Java monitors are reentrant, so the nested calls through reLoadAd on the same thread do not
     * block here.
     */
    private synchronized void loadAd(int currentIndex) {
        if (mOrder == null || mOrder.isEmpty()) {
            LogUtils.d(getAdType() + ", [聚合] 优先级为空, 取消广告请求");
            return;
        }

        // 检验当前合法性
        this.currentIndex = currentIndex;
        LogUtils.d(getAdType() + ", [聚合] 请求广告, 当前为第 " + this.currentIndex + " 个请求, 一共有 " + mOrder.size());

        // 获取当前类型
        ProviderType providerType = mOrder.get(currentIndex);
        int times = mProgress.get(providerType);
        // A spent budget moves on to the next provider, so each provider is tried at most its
        // mTimes count between refills.
        if (times <= 0) {
            LogUtils.d(getAdType() + ", [聚合] 请求广告, 第 " + this.currentIndex + " 个请求, 请求次数已使用完, 切换下一个");
            reLoadAd(currentIndex);
            return;
        }

        // 获取广告请求对象
        IProviderApi iAdSdk = ProviderManager.instance().getProviderObjByType(providerType);
        if (iAdSdk == null) {
            LogUtils.d(getAdType() + ", [聚合] 请求广告, 第 " + this.currentIndex + " 个请求, iAdSdk 为空, 切换下一个");
            reLoadAd(currentIndex);
            return;
        }

        // 获取广告适配器
        BaseAd iAdAdapter = iAdSdk.getAdapter(getAdType());
        if (iAdAdapter == null) {
            LogUtils.d(getAdType() + ", [聚合] 请求广告, 第 " + this.currentIndex + " 个请求, adapter 为空, 切换下一个");
            reLoadAd(currentIndex);
            return;
        }
        // Banners end the pass if any provider has an ad or is loading one. Other types end it
        // only when this provider's own adapter already holds an ad.
        if (getAdType() == AdType.BANNER) {
            if (hasAd()) {
                LogUtils.d(getAdType() + ", [聚合] 请求广告, 第 " + this.currentIndex + " 个请求, 有可用广告, 取消请求");
                return;
            }
        } else {
            if (iAdAdapter.hasAd()) {
                LogUtils.d(getAdType() + ", [聚合] 请求广告, 第 " + this.currentIndex + " 个请求, 有可用广告, 取消请求");
                return;
            }
        }

        LogUtils.d(getAdType() + ", [聚合] 请求广告, 第 " + this.currentIndex + " 个请求, 开始请求广告");

        // 请求广告
        updateTimeProgress(providerType);
        // onAdSwitch continues after currentIndex as read at callback time, and onAdReLoad
        // restarts from the top of mOrder.
        iAdAdapter.setSwitchAdListener(new ISwitchAdListener() {
            @Override
            public void onAdSwitch() {
                reLoadAd(MergeManager.this.currentIndex);
            }

            @Override
            public void onAdReLoad() {
                loadAd(0);
            }
        });
        // For adapters such as P4399Reward, init also calls load, so results can arrive before
        // init returns.
        iAdAdapter.init();
    }

    public void show() {
        // Budgets are checked for a refill before choosing, and a refill can also start a new
        // request when no ad is on hand.
        tryResetTimeProgress();

        LogUtils.d(getAdType() + ", [聚合] 准备展示广告");
        int size = mOrder.size();
        // Walks mOrder in priority order and shows only the first adapter that reports an ad.
        for (int i = 0; i < size; i++) {
            ProviderType providerType = mOrder.get(i);
            IProviderApi iAdSdk = ProviderManager.instance().getProviderObjByType(providerType);
            if (iAdSdk == null) {
                LogUtils.d(getAdType() + ", [聚合] 准备展示广告, iAdSdk 为空  " + providerType);
                continue;
            }
            BaseAd iAdAdapter = iAdSdk.getAdapter(getAdType());
            if (iAdAdapter == null) {
                LogUtils.d(getAdType() + ", [聚合] 准备展示广告, adapter 为空");
                continue;
            }
            // 无可用广告
            if (!iAdAdapter.hasAd()) {
                LogUtils.d(getAdType() + ", [聚合] 准备展示广告, 无可用广告");
                continue;
            }
            // 开始展示广告
            LogUtils.d(getAdType() + ", [聚合] 开始展示广告");
            iAdAdapter.show();
            return;
        }
        // Without a listener, the failure goes unreported.
        if (mMergeAdListener != null) {
            LogUtils.d(getAdType() + ", [聚合] 展示失败, 暂无可用广告");
            mMergeAdListener.onMergeAdPresentedFail(getAdType(), "暂无广告");
        }
    }

    protected abstract AdType getAdType();

    /**
     * Returns true at the first provider in mOrder whose adapter reports an ad; an empty order, or
     * providers whose SDK or adapter is missing, gives false.
     */
    public boolean hasAd() {
        int size = mOrder.size();
        for (int i = 0; i < size; i++) {
            ProviderType providerType = mOrder.get(i);
            IProviderApi iAdSdk = ProviderManager.instance().getProviderObjByType(providerType);
            if (iAdSdk == null) continue;
            BaseAd iAdAdapter = iAdSdk.getAdapter(getAdType());
            if (iAdAdapter == null) continue;

            // 横幅广告正在加载时也视为有广告
            if (getAdType() == AdType.BANNER && iAdAdapter.isLoading()) return true;
            if (iAdAdapter.hasAd()) return true;
        }
        return false;
    }
}
