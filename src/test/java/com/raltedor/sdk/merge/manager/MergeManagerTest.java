/*
 * Robolectric tests of MergeManager's priority order, its per-provider request budgets, and its
 * skipping of providers it cannot use. Each test makes a fresh manager rather than the singleton.
 * The @Before calls ProviderManager.init with a new Activity, but only the first call in the
 * process builds the providers. The game listener is a proxy that records each called method's
 * name in heard.
 */
package com.raltedor.sdk.merge.manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.raltedor.sdk.merge.enumm.AdType;
import com.raltedor.sdk.merge.enumm.ProviderType;
import com.raltedor.sdk.merge.listener.IMergeAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MergeManagerTest {
    private final List<String> heard = new ArrayList<>();
    private final IMergeAdListener game = (IMergeAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{IMergeAdListener.class}, (proxy, method, args) -> heard.add(method.getName()));

    @Before
    public void setUpProviders() {
        ProviderManager.instance().init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void setOrder_dropsPrioritiesOfZeroOrLess_andPutsTheHighestFirst() {
        MergeManager manager = new RewardVideoMergeManager();
        // A provider this build does not know maps to null.
        manager.setOrder(Map.of("other", 3, "off", 0, "p4399", 1));
        // Example: other=3, off=0, p4399=1 keeps other and p4399, highest first, so null (for
        // other) comes before P4399, and off is dropped.
        assertEquals(Arrays.asList(null, ProviderType.P4399), manager.mOrder);
        manager.setOrder(Map.of("other", 1, "p4399", 3, "off", -1));
        // Swapping the priorities swaps the positions; -1 is dropped like 0.
        assertEquals(Arrays.asList(ProviderType.P4399, null), manager.mOrder);
    }

    @Test
    public void budget_spentPerRequest_restartOncePerTenSeconds_refilledAtShowWhenAllSpent() {
        MergeManager manager = new RewardVideoMergeManager();
        manager.setOrder(Map.of("p4399", 1));
        manager.setTimes(Map.of("p4399", 2));
        // setMediumAdListener comes after setOrder and setTimes, the same sequence Merge.handOn
        // uses.
        manager.setMediumAdListener();
        manager.setMergeAdListener(game);

        // No video is ready yet: the request fails, and the waterfall restarts from 0 once.
        manager.initAd();
        assertEquals(0, (int) manager.mProgress.get(ProviderType.P4399));
        assertTrue(heard.contains("onMergeAdLoadFailed"));
        assertFalse(heard.contains("onMergeAdLoaded"));

        // One second of idle lets the P4399 video load, so the manager then reports an ad.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(manager.hasAd());
        // show() refills the spent budget, and the reload after the reward spends one request
        // without a second restart within 10 s.
        manager.show();
        assertTrue(heard.contains("onMergeAdReward"));
        // Progress 1 is the one request the reload spent from the refilled budget of 2.
        assertEquals(1, (int) manager.mProgress.get(ProviderType.P4399));
    }

    @Test
    public void providersWithoutSdkObjectOrAdapterAreSkipped() {
        // An anonymous subclass gives a BANNER manager, a type that P4399Provider has no adapter
        // for.
        MergeManager banner = new MergeManager() {
            @Override
            protected AdType getAdType() {
                return AdType.BANNER;
            }
        };
        // The 4399 provider has no banner adapter; "other" has no SDK object.
        banner.setOrder(Map.of("p4399", 2, "other", 1));
        banner.setTimes(Map.of("p4399", 1, "other", 1));
        banner.setMergeAdListener(game);
        banner.initAd();
        assertFalse(banner.hasAd());

        banner.show();
        // The failed show is the only event: skipping every provider raises no load failure.
        assertEquals(Collections.singletonList("onMergeAdPresentedFail"), heard);
    }
}
