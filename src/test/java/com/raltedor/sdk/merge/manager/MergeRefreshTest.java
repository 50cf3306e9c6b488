/*
 * Robolectric tests of Merge.tryUpdateOrderAndTimes as reached through a splash launch. A release
 * launch takes the server's order and budgets, a missing server or an incomplete answer keeps the
 * shipped ones, and a debuggable build is expected not to ask. ConfigServer serves a temporary
 * file on port 8399. The fetch runs on its own thread, so the tests sleep in real time and then
 * idle the main looper to run the posted hand-on.
 */
package com.raltedor.sdk.merge.manager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;

import com.raltedor.sdk.activity.RalteDorApplication;
import com.raltedor.sdk.activity.SplashActivity;
import com.raltedor.sdk.merge.Merge;
import com.raltedor.sdk.merge.enumm.ProviderType;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import configserver.ConfigServer;

/**
 * The remote refresh of order and budgets, against the stand-in config server on the port that
 * the shipped settings name. The shipped settings give each manager the order [P4399] and 3
 * requests.
 */
@RunWith(RobolectricTestRunner.class)
public class MergeRefreshTest {
    /**
     * A SPLASH priority of 0 drops P4399 from the splash order, and budgets of 7 differ from the
     * shipped 3, so either change shows that the answer was taken.
     */
    private static final String SERVED = "{\"SPLASH\": {\"order\": {\"p4399\": 0}, \"times\": {\"p4399\": 7}},"
            + " \"REWARD_VIDEO\": {\"order\": {\"p4399\": 1}, \"times\": {\"p4399\": 7}}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServerAndDebug() {
        if (server != null) {
            server.stop(0);
        }
        // The parsed ApplicationInfo outlives a test.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void nonDebugLaunch_takesTheServersOrderAndBudgets() throws Exception {
        serve(SERVED);
        launch();
        // Polls up to 50 times at 100 ms each, about 5 s in all, until the splash budget becomes
        // 7, because the answer arrives from another thread.
        for (int i = 0; i < 50 && SplashMergeManager.instance().mTimes.get(ProviderType.P4399) != 7; i++) {
            waitAndIdle(100);
        }
        assertTrue(SplashMergeManager.instance().mOrder.isEmpty());
        assertEquals(7, (int) SplashMergeManager.instance().mTimes.get(ProviderType.P4399));
        // Both managers changed, because handOn applies one answer to every registered manager.
        assertEquals(7, (int) RewardVideoMergeManager.instance().mTimes.get(ProviderType.P4399));
    }

    @Test
    public void noServerOrABadAnswer_leavesTheCurrentOnes() throws Exception {
        launch();
        waitAndIdle(1000);
        assertShipped();

        // This answer lacks REWARD_VIDEO, so handOn throws while reading, before it runs any step,
        // and even SPLASH keeps its shipped values.
        serve("{\"SPLASH\": {\"order\": {\"p4399\": 0}, \"times\": {\"p4399\": 7}}}");
        Merge.tryUpdateOrderAndTimes();
        waitAndIdle(1000);
        assertShipped();
    }

    @Test
    public void debugBuild_doesNotAsk() throws Exception {
        serve(SERVED);
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        launch();
        waitAndIdle(1000);
        assertShipped();
    }

    private void serve(String settings) throws Exception {
        Path file = folder.newFile().toPath();
        Files.writeString(file, settings);
        // 8399 is the port that the shipped settings name, so the app's fetch reaches this server.
        server = ConfigServer.start(file, 8399);
    }

    private static void launch() {
        RalteDorApplication.setLastSplashShowTime(0);
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static void waitAndIdle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        // idle runs whatever the fetch thread has posted to the main looper by then.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertShipped() {
        assertEquals(Collections.singletonList(ProviderType.P4399), SplashMergeManager.instance().mOrder);
        assertEquals(3, (int) SplashMergeManager.instance().mTimes.get(ProviderType.P4399));
    }
}
