/*
 * Robolectric tests of the splash screen's three paths. When a splash is due, the ad is shown and
 * its close opens the game. When none is due, the game opens at once. When no ad is available, the
 * game opens after about four seconds. The @Before resets the static last-show time to 0, so each
 * test starts as a first launch unless it sets a recent time itself. Time moves only through idle,
 * which runs the main looper's delayed tasks.
 */
package com.raltedor.sdk.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.raltedor.sdk.R;
import com.raltedor.sdk.merge.manager.SplashMergeManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void firstLaunch() {
        RalteDorApplication.setLastSplashShowTime(0);
    }

    @Test
    public void splashDue_showsTheSplashAdThenItsCloseOpensTheGame() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash window is fullscreen, and the back key is consumed while it waits.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // After 2 s the ad is expected as the only child of layout_splash.
        idle(2000);
        ViewGroup layout = activity.findViewById(R.id.layout_splash);
        assertEquals(1, layout.getChildCount());
        // The ad is visible, so the 4 s fallback no longer leaves the screen.
        idle(2500);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // By 5 s in total the ad has closed, AppActivity has been started and the splash is
        // finishing.
        idle(500);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(AppActivity.class, started).setup();
    }

    @Test
    public void noSplashDue_opensTheGameAtOnce() {
        // A splash shown just now falls within the five-minute interval, so none is due.
        RalteDorApplication.setLastSplashShowTime(System.currentTimeMillis());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.layout_splash));
    }

    @Test
    public void noSplashAd_opensTheGameAboutFourSecondsAfterCreation() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashMergeManager.instance().setOrder(new HashMap<>());

        // 3.9 s and 4 s bracket the fallback: nothing is started before it, and the game is
        // started at it.
        idle(3900);
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(100);
        assertEquals(AppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
