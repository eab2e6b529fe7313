/*
 * Each case starts a ConfigServer with an answer, builds LauncherActivity, then waits until
 * AdConfig shows the answer was applied. AdConfig and AdActivity hold static values, so
 * TestSupport.ads is called in setUp and again before a case that needs other ad settings. started
 * consumes the recorded start intent and returns its class name, or null when nothing was started.
 */
package com.calculator.ifour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.calculator.ifour.activty.LauncherActivity;
import com.calculator.ifour.ad.AdActivity;
import com.calculator.ifour.ad.AdConfig;
import com.calculator.ifour.util.RxHttpManager;

import configserver.ConfigServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;

/**
 * Job 2: the splash asks the config server, applies its rules, then shows the splash ad or goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() {
        TestSupport.ads(false, 0);
    }

    /**
     * Launches the splash against a server answering with data, until it opens MainActivity.
     */
    private LauncherActivity launch(String data) throws Exception {
        ConfigServer server = TestSupport.startServer(data);
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // The wait ends once the ad app id is no longer "1". finally stops the server even
            // when the wait or the build throws.
            TestSupport.waitFor(() -> !"1".equals(AdConfig.getAdAppId()));
            return launcher;
        } finally {
            server.stop();
        }
    }

    private static String started(LauncherActivity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void appliesTheAppConfigAndShowsTheSplashAdUntilItsCountdownEnds() throws Exception {
        LauncherActivity launcher = launch("stubs/config-server.json");
        assertEquals("887000001", AdConfig.getSplashCodeId());
        assertEquals("945000001", AdConfig.getVideoCodeId());
        assertFalse(AdConfig.adDisable);
        assertEquals(2, AdConfig.vacation);
        // 3 × 60 × 1000 = 180000 ms is the delay after the bundled answer.
        assertEquals(3 * 60 * 1000, AdActivity.AdDelay);

        // After 500 ms the container holds one ad view and nothing has been started. Only after
        // 3000 ms more does MainActivity start.
        TestSupport.idleFor(500);
        ViewGroup container = launcher.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertNull(started(launcher));
        TestSupport.idleFor(3000);
        assertEquals(MainActivity.class.getName(), started(launcher));
    }

    @Test
    public void configRules() throws Exception {
        // closeAd 1 turns ads off on this channel; status "0" sets vacation 0; a baidu that is no
        // number keeps AdDelay; with ads off the app goes straight on, without a splash
        LauncherActivity launcher = launch(TestSupport.configFile("{\"closeAd\": 1, \"vacation\": 2, \"obj\": {\"appName\": \"7\", \"huawei\": \"887\", \"status\": \"0\", \"baidu\": \"x\"}}"));
        assertTrue(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);
        assertEquals(120000L, AdActivity.AdDelay);
        TestSupport.idleFor(500);
        assertEquals(0, ((ViewGroup) launcher.findViewById(R.id.splash_container)).getChildCount());
        assertEquals(MainActivity.class.getName(), started(launcher));

        // closeAd -1: the channel's own entry decides, "1.1" turning ads off; meizu "1" wins last
        TestSupport.ads(true, 0);
        launch(TestSupport.configFile("{\"closeAd\": -1, \"vacation\": 2, \"obj\": {\"appName\": \"7\", \"huawei\": \"1.1\", \"meizu\": \"1\"}}"));
        assertTrue(AdConfig.adDisable);
        // vacation ends at 1 here, although the answer sends 2.
        assertEquals(1, AdConfig.vacation);

        // an answer without a map: closeAd alone decides
        TestSupport.ads(false, 0);
        AdConfig.setSplashCodeId("887");
        // Built without launch, because this case waits on adDisable clearing rather than on the
        // ad app id.
        ConfigServer server = TestSupport.startServer(TestSupport.configFile("{\"closeAd\": 0, \"vacation\": 2}"));
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.waitFor(() -> !AdConfig.adDisable);
        server.stop();
        assertEquals(0, AdConfig.vacation);
    }

    @Test
    public void serverDownMakesThreeRequestsThenGoesOn() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Points the base URL at a loopback port where no server is expected to answer, so every
        // request fails.
        System.setProperty("ifour.baseUrl", "http://127.0.0.1:9/m/");
        // The interceptor sits on a copy of the simple client and counts every attempt, so the
        // expected 3 includes repeats.
        RxHttp.init(RxHttpManager.simpleClient.newBuilder().addInterceptor(chain -> {
            requests.incrementAndGet();
            return chain.proceed(chain.request());
        }).build());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(launcher));
        // Exactly three requests go out before the splash gives up and starts MainActivity.
        assertEquals(3, requests.get());
    }
}
