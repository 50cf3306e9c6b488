package com.raltedor.sdk.merge.listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * The splash screen's listener: a splash ad is visible, and it has closed.
 */
public interface ISplashListener {
    void onShow(View splashView, ViewGroup skipView);

    void onClose();
}
