// Stand-in for the 4399 ad SDK (not served by any registry): the splash listener's methods that
// the adapters override.
package com.mob4399.adunion.listener;

public interface OnAuSplashAdListener {
    void onSplashExposure();

    void onSplashDismissed();

    void onSplashLoadFailed(String msg);

    void onSplashClicked();
}
