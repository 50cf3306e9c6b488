// Stand-in for the 4399 ad SDK's rewarded video (not served by any registry; an ad service is not
// rebuilt). It loads a video a second later on the main looper; show() plays it through.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuVideoAdListener;

public class AdUnionVideo {
    private final OnAuVideoAdListener listener;
    private boolean ready;

    public AdUnionVideo(Activity activity, String unitId, OnAuVideoAdListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ready = true;
            listener.onVideoAdLoaded();
        }, 1000);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onVideoAdFailed("video not ready");
            return;
        }
        ready = false;
        listener.onVideoAdShow();
        listener.onVideoAdComplete();
        listener.onVideoAdClosed();
    }
}
