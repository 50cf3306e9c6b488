/*
 * Adapts the AdUnion rewarded video to the RewardAdapter contract. init builds a listener that
 * forwards each SDK event to the onSmash* callbacks of the shared singleton, creates the
 * AdUnionVideo with P4399AdId.VIDEO_ID, and then calls load. load sends no request; it reports
 * loaded or failed from the video's current isReady state. show reaches the SDK only when isLoaded
 * is true, and the isComplete flag decides whether a close reports a dismissal.
 */
package com.raltedor.ad;

import android.app.Activity;

import com.raltedor.sdk.merge.MergeError;
import com.raltedor.sdk.merge.adapter.RewardAdapter;
import com.raltedor.sdk.util.LogUtils;
import com.mob4399.adunion.AdUnionVideo;
import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class P4399Reward extends RewardAdapter {
    private OnAuVideoAdListener mAuVideoAdListener;
    /**
     * Shared instance through which every listener callback reports, whichever object built the
     * video.
     */
    private static P4399Reward _instance;
    private AdUnionVideo mAdUnionVideo = null;
    /**
     * Cleared when a video is shown and set when it plays to the end; onVideoAdClosed reads it to
     * decide about the dismiss callback.
     */
    private boolean isComplete;

    protected P4399Reward(Activity activity) {
        super(activity);
    }

    /**
     * Lazily creates one instance; later calls return that instance and ignore their activity
     * argument.
     */
    public static P4399Reward instance(Activity activity) {
        if (_instance == null) {
            _instance = new P4399Reward(activity);
        }
        return _instance;
    }

    @Override
    public void init() {
        mAuVideoAdListener = new OnAuVideoAdListener() {
            /**
             * 视频广告已经准备好，准备播放的通知;
             * 调用 isReady 处于 true 时为已经准备好的状态
             */
            @Override
            public void onVideoAdLoaded() {
                LogUtils.d("P4399  " + "onVideoAdLoaded " + " 视频加载成功");
                _instance.onSmashAdLoaded();
            }
            /**
             * 视频广告页面展示的通知
             */
            @Override
            public void onVideoAdShow() {
                LogUtils.d("P4399" + " onVideoAdShow " + " 视频广告页面展示");
                isComplete = false;
                _instance.onSmashAdPresented();
            }

            /**
             * 视频广告加载后播放失败的通知;
             *
             * @param msg 错误日志
             */
            @Override
            public void onVideoAdFailed(String msg) {
                LogUtils.d("P4399" + "  onVideoAdFailed" + "  激励视频广告错误 msg:" + msg);
                // A failure during playback is reported as a load failure, with code 203 and the
                // SDK's message.
                _instance.onSmashAdLoadFailed(new MergeError(203, msg));
            }

            /**
             * 点击了视频广告
             */
            @Override
            public void onVideoAdClicked() {
                LogUtils.d("P4399" + "  onVideoAdClicked " + " 视频广告被点击");
                _instance.onSmashAdClicked();
            }

            /**
             * 视频广告被关闭事件通知
             */
            @Override
            public void onVideoAdClosed() {
                LogUtils.d("P4399" + " onVideoAdClosed" + "  激励视频广告被关闭");
                // After a full play, onVideoAdComplete has already reported the reward, so that
                // close fires no dismissal; only a close before completion reports
                // onSmashAdDismissed.
                if (!isComplete) {
                    _instance.onSmashAdDismissed();
                }
            }

            /**
             * 视频广告播放完毕
             */
            @Override
            public void onVideoAdComplete() {
                LogUtils.d("P4399" + " onVideoAdComplete" + "  视频播放完毕");
                isComplete = true;
                _instance.onSmashAdReward();
            }
        };
        // The video must exist before load runs, because load calls isReady on it, and show also
        // needs it, so init has to run first.
        mAdUnionVideo = new AdUnionVideo(mActivity, P4399AdId.VIDEO_ID, mAuVideoAdListener);
        load();
    }


    @Override
    public void load() {
        super.load();
        // Reports from readiness at this moment: right after construction isReady can still be
        // false, which gives an immediate failure with code 203 and an empty message, while a
        // later onVideoAdLoaded can still report success.
        if (mAdUnionVideo.isReady()){
            onSmashAdLoaded();
        }else {
            onSmashAdLoadFailed(new MergeError(203,""));
        }
    }

    @Override
    public void show() {
        // Without the base class's loaded state, show sends a presented-fail with a message and
        // never calls the SDK.
        if (!isLoaded()) {
            onSmashAdPresentedFail("广告未加载");
            return;
        }mAdUnionVideo.show();
    }

    @Override
    public boolean hasAd() {
        // The waterfall asks before its first init, when no video exists yet.
        return mAdUnionVideo != null && mAdUnionVideo.isReady();
    }
}
