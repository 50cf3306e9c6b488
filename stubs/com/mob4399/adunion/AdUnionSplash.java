// Stand-in for the 4399 ad SDK's splash (not served by any registry; an ad service is not rebuilt).
// It shows a plain placeholder in the container and dismisses it three seconds later.
package com.mob4399.adunion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    public void loadSplashAd(Activity activity, ViewGroup container, String unitId, OnAuSplashAdListener listener) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setTextSize(48);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
        placeholder.setGravity(Gravity.CENTER);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashExposure();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(placeholder);
            listener.onSplashDismissed();
        }, 3000);
    }
}
