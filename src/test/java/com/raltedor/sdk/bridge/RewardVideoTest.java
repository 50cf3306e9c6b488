/*
 * Robolectric tests of the rewarded video driven through AdManager as the game drives it. The
 * game's listener is a dynamic proxy that records each called method's name in heard. The @Before
 * inits the video on a fresh Activity, and each second of main-looper idle lets a load finish. The
 * tests check presented-then-reward on two shows across the reload, a failed show with nothing
 * loaded, and an early close reported as a dismissal.
 */
package com.raltedor.sdk.bridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuVideoAdListener;
import com.raltedor.ad.P4399Reward;
import com.raltedor.sdk.merge.listener.IMergeAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /** What the game hears: the names of the IMergeAdListener calls. */
    private final List<String> heard = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUpTheGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.initRewardVideoAd(activity, (IMergeAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMergeAdListener.class}, (proxy, method, args) -> heard.add(method.getName())));
    }

    @Test
    public void rewardedVideo_loadsIsShownAndRewards_thenRewardsAgainAfterTheReload() {
        idleOneSecond();
        // The second pass shows the video that was reloaded after the first reward, since BaseAd
        // ends the ad on a reward and asks for a reload.
        for (int show = 0; show < 2; show++) {
            heard.clear();
            AdManager.showRewardVideoAd();
            assertEquals(Arrays.asList("onMergeAdPresented", "onMergeAdReward"), heard.subList(0, 2));
            assertFalse(heard.contains("onMergeAdDismissed"));
            idleOneSecond();
        }
    }

    @Test
    public void showingWithNothingLoadedFails_andAnEarlyCloseDismisses() throws Exception {
        heard.clear();
        AdManager.showRewardVideoAd();
        // The show comes before any idle, so no video has loaded yet.
        assertEquals(Arrays.asList("onMergeAdPresentedFail"), heard);

        idleOneSecond();
        heard.clear();
        // The 4399 SDK reports a video shown and closed before it completed.
        Field sdkListener = P4399Reward.class.getDeclaredField("mAuVideoAdListener");
        sdkListener.setAccessible(true);
        OnAuVideoAdListener sdk = (OnAuVideoAdListener) sdkListener.get(P4399Reward.instance(activity));
        sdk.onVideoAdShow();
        sdk.onVideoAdClosed();
        assertEquals(Arrays.asList("onMergeAdPresented", "onMergeAdDismissed"), heard);
    }

    private static void idleOneSecond() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
