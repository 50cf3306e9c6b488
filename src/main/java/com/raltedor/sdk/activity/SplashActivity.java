/*
 * Launch screen that either forwards straight to the game activity or shows a splash ad first.
 * onCreate checks RalteDorApplication.isNeedShowSplash, records the show time, goes full screen,
 * prepares the splash ad and schedules message 201 for two seconds later. Handling 201 calls
 * startSplashAd, which schedules message 200 two more seconds later as a fallback and asks
 * AdManager to show the ad. Both paths end in launchAppActivity: the ad closes, or the fallback
 * fires because no ad was shown.
 */
package com.raltedor.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.raltedor.sdk.R;
import com.raltedor.sdk.bridge.AdManager;
import com.raltedor.sdk.merge.Merge;
import com.raltedor.sdk.merge.listener.ISplashListener;
import com.raltedor.sdk.util.AppUtils;

public class SplashActivity extends Activity {

    /**
     * Created with the no-argument constructor while the activity is built, so it uses the main
     * looper; message 200 launches the app activity and 201 starts the ad.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                launchAppActivity();
            } else if (msg.what == 201) {
                startSplashAd();
            }
        }
    };
    private RelativeLayout splash_layout;
    private static boolean isFirstLaunch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no splash is needed, the game starts right away, before any window setup or ad
        // init.
        if (!RalteDorApplication.isNeedShowSplash()) {
            launchAppActivity();
            return;
        }

        // The time is recorded when the splash starts, not when it ends.
        RalteDorApplication.setLastSplashShowTime(System.currentTimeMillis());
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏title
        Window window = getWindow();

        // 隐藏状态栏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 半透明导航栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        hideBottomUIMenu();

        setContentView(R.layout.activity_splash);
        splash_layout = findViewById(R.id.layout_splash);
        // The ad is prepared here but is only asked to show when message 201 fires two seconds
        // later.
        AdManager.initSplashAd(this);

        mHandler.sendEmptyMessageDelayed(201, 2000);

        isFirstLaunch = false;
        // The order and count refresh runs only outside debug builds.
        if (!AppUtils.isInDebug(this)) {
            Merge.tryUpdateOrderAndTimes();
        }
    }

    public void startSplashAd() {
        // If no onShow arrives within two seconds, message 200 opens the app, so a user with no ad
        // waits about 2 + 2 = 4 seconds in all.
        mHandler.sendEmptyMessageDelayed(200, 2000); // 开屏显示2秒，然后进入APP。
        AdManager.showSplash(new ISplashListener() {

            @Override
            public void onShow(View splashView, ViewGroup skipView) {
                mHandler.removeMessages(200); // 删除掉之前的定时器。
                if (null != skipView) {
                    ((ViewGroup) splash_layout.getParent()).addView(skipView);
                }
                if (null != splashView) {
                    // The splash view fills the whole container.
                    splash_layout.addView(splashView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
                }
            }

            @Override
            public void onClose() {
                launchAppActivity();
            }
        }, splash_layout, SplashActivity.this);
    }

    /**
     * 开屏页屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back does not leave the splash.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void launchAppActivity() {
        try {
            // finish comes first so the splash leaves the back stack. The target is looked up by
            // name, and if that class is absent, the splash is already finishing and nothing is
            // started.
            finish();
            startActivity(new Intent(SplashActivity.this, Class.forName("org.cocos2dx.javascript.AppActivity")));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
