/*
 * Runs the calls the game makes: ActInit, an interstitial, a rewarded video, banner show and hide,
 * and a game event. After each call it advances the main looper by one second, so posted loads and
 * callbacks run before the next step. It then prints every log line and the ad flags.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.maxsdk.MaxBannerAd;
import com.unity3d.player.maxsdk.MaxSdk;
import com.unity3d.player.maxsdk.MaxVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: plays Unity's part on Robolectric, the Android host, which creates MyApplication
 * from the manifest. Run it with mvn -q test -Dtest=UnityHost; it prints the log and asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() {
        // The activity is driven through resume, as a running game's would be, and passed as both
        // arguments of ActInit.
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
        MySdkWrapper.getInstance().ActInit(activity, activity);
        idle();

        MaxSdk max = MaxSdk.getInstance();
        // Each flag is read before its show, because a show clears the flag until the reload
        // answers.
        boolean intersAdFlag = max.getIntersAdFlag();
        max.showMaxInterAd("level_end");
        idle();
        boolean videoAdFlag = max.getVideoAdFlag();
        max.showMaxVideoAd("extra_life");
        idle();
        MaxBannerAd.getInstance().showMaxAdBanner();
        idle();
        MaxBannerAd.getInstance().hideMaxAdBanner();
        idle();
        MySdkWrapper.getInstance().gameReportAnalytics("{\"eventName\":\"level_end\",\"data\":{\"level\":3}}");
        idle();

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        System.out.println("getIntersAdFlag: " + intersAdFlag);
        System.out.println("getVideoAdFlag: " + videoAdFlag);
        System.out.println("getMaxVideoRewar: " + MaxVideoAd.getInstance().getMaxVideoRewar());
    }

    private static void idle() {
        // idleFor runs every task due within the next second, which covers the 100 ms load delay
        // after ActInit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
