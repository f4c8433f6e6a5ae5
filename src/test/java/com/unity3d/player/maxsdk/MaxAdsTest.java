/*
 * Exercises ActInit and the three ad kinds on Robolectric's main looper, moving time by hand, so
 * delayed loads, retries and banner refreshes run at exact moments. Each test gets a new MaxSdk as
 * the static instance and nulls the three ad singletons, so no ad, listener or scheduled task
 * carries over from another test. The log is cleared too, so Events.sent and the tag lookups count
 * only this test's lines.
 */
package com.unity3d.player.maxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.unity3d.player.Events;
import com.unity3d.player.MySdkWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

/** ActInit, the interstitial, the rewarded video and the banner, as the game uses them. */
@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {
    private final ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
    /**
     * JUnit makes a new test object per method, so this initializer installs a fresh MaxSdk for
     * every test.
     */
    private final MaxSdk max = MaxSdk.instance = new MaxSdk();

    @Before
    public void freshAds() {
        MaxInterAd.instance = null;
        MaxVideoAd.instance = null;
        MaxBannerAd.instance = null;
        ShadowLog.clear();
    }

    private Activity actInit() {
        // setup() gives a resumed activity whose content root can take the banner view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MySdkWrapper.getInstance().ActInit(activity, activity);
        return activity;
    }

    private void idle(long millis) {
        looper.idleFor(Duration.ofMillis(millis));
    }

    private static long count(String event) {
        // Counts exact matches only, so an event with other properties is not counted.
        return Events.sent().stream().filter(event::equals).count();
    }

    @Test
    public void actInitCreatesAndLoadsBothAdsAfterTheDelay() {
        actInit();
        // idle() runs only tasks already due: the two onCreateActivity events are logged, but no
        // ad has loaded.
        looper.idle();
        assertEquals(List.of("onCreateActivity {\"onCreate\":1}", "onCreateActivity {\"onCreateEnd\":1}"), Events.sent());
        // Nothing loads at 99 ms; at 100 ms the delayed loads run and their answers run within the
        // same idle, so both flags turn true.
        idle(99);
        assertFalse(max.getIntersAdFlag() || max.getVideoAdFlag());

        idle(1);
        assertTrue(max.getIntersAdFlag());
        assertTrue(max.getVideoAdFlag());
    }

    @Test
    public void interstitialReportsTheSceneAndReloads() {
        actInit();
        // 200 ms covers the 100 ms delay and the load answers.
        idle(200);
        max.showMaxInterAd("level_end");
        // idle(0) runs the answer to the reload that the first show started, so the second show
        // has an ad ready.
        idle(0);
        max.showMaxInterAd("level_end");

        assertEquals(2, count("IntersAd {\"scene\":\"level_end\",\"IntersAdPlay\":1}"));
        assertEquals(2, count("IntersAd {\"scene\":\"level_end\",\"IntersAdSuccess\":1}"));
        // Two loads are answered, but the load time is reported only once; max_ad_info is sent
        // once per show.
        assertEquals(1, Events.sent().stream().filter(e -> e.startsWith("IntersAdLoadTime ")).count());
        assertEquals(2, Events.sent().stream().filter(e -> e.startsWith("max_ad_info ")).count());
    }

    @Test
    public void interstitialRetriesAFailedLoadAfterTheBackoff() {
        actInit();
        idle(200);
        // The listener is called directly to fake a failed load; the event carries an empty scene
        // because no show asked for it.
        MaxInterAd.getInstance().onAdLoadFailed("placeholder_interstitial", new MaxError("no fill"));
        assertEquals(1, count("IntersAd {\"scene\":\"\",\"IntersAdLoadFailed\":1}"));
        assertFalse(max.getIntersAdFlag());

        // The retry comes exactly 2000 ms after the failure: not at 1999 ms, but at 2000 ms, and
        // it adds no second load time event.
        idle(1999);
        assertFalse(max.getIntersAdFlag());
        idle(1);
        assertTrue(max.getIntersAdFlag());
        assertEquals(1, Events.sent().stream().filter(e -> e.startsWith("IntersAdLoadTime ")).count());
    }

    @Test
    public void rewardedVideoRewardsUnityAndReloads() {
        actInit();
        idle(200);
        assertFalse(MaxVideoAd.getInstance().getMaxVideoRewar());
        // The log is cleared after loading, so the assertions below see only the show's events.
        ShadowLog.clear();
        max.showMaxVideoAd("extra_life");

        assertEquals(List.of("RewardAd {\"scene\":\"extra_life\",\"RewardAdPlay\":1}",
                "RewardAd {\"scene\":\"extra_life\",\"RewardAdSuccess\":1}"), Events.sent());
        // The reward reaches Unity as the message 1 to XGAME_VideoCallBack on XGAME_SDK_CALLBACK.
        assertEquals("UnitySendMessage XGAME_SDK_CALLBACK XGAME_VideoCallBack 1",
                ShadowLog.getLogsForTag("Unity").get(0).msg);
        assertTrue(MaxVideoAd.getInstance().getMaxVideoRewar());
        // Right after the show the flag is false until idle(0) runs the reload's answer.
        assertFalse(max.getVideoAdFlag());
        idle(0);
        assertTrue(max.getVideoAdFlag());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void bannerSitsInTheContentRootAndShowsAndHides() {
        MaxBannerAd banner = MaxBannerAd.getInstance();
        // Hiding before ActInit, with no banner view yet, must not throw.
        banner.hideMaxAdBanner();
        ViewGroup root = actInit().findViewById(android.R.id.content);
        idle(200);

        // The banner is the last child added to the content root.
        View view = root.getChildAt(root.getChildCount() - 1);
        assertTrue(view instanceof MaxAdView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        assertEquals(38, view.getLayoutParams().height);
        // One banner log line follows the first load; showing the banner adds a second one once 10
        // s of auto refresh pass.
        assertEquals(1, ShadowLog.getLogsForTag("@@@@@MaxBanner").size());

        banner.showMaxAdBanner();
        assertEquals(View.VISIBLE, view.getVisibility());
        idle(10_000);
        assertEquals(2, ShadowLog.getLogsForTag("@@@@@MaxBanner").size());

        banner.hideMaxAdBanner();
        assertEquals(View.GONE, view.getVisibility());
        // After hiding, 30 s pass with no new line, so hiding stops the refresh.
        idle(30_000);
        assertEquals(2, ShadowLog.getLogsForTag("@@@@@MaxBanner").size());
    }
}
