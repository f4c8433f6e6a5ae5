/*
 * Checks the app start and Adjust following activities, on Robolectric with Adjust's static
 * methods mocked by Mockito. The lazy application is not created until the first test asks for it,
 * so its onCreate runs inside the mock and its analytics events can be read back through
 * Events.sent. The first test checks that the analytics SDK starts before Adjust, and how Adjust
 * is configured. The second checks that an activity's resume and pause reach Adjust.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mockStatic;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.unity3d.player.tasdk.TaSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.Arrays;

/** The app start, and Adjust following the activities. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyApplicationTest {

    @Test
    public void onCreateStartsTaSdkThenAdjust() throws Exception {
        // Clears TaSdk's static instance field through reflection, so the start below finds no
        // instance already set and runs the analytics init itself.
        Field taSdk = TaSdk.class.getDeclaredField("instance");
        taSdk.setAccessible(true);
        taSdk.set(null, null);
        try (MockedStatic<Adjust> adjust = mockStatic(Adjust.class)) {
            // With LazyApplication ON, this call is what creates the application and runs its
            // onCreate, so the static mock must already be open here.
            Application app = RuntimeEnvironment.getApplication();

            // The expected order is analytics init start and end, then Adjust init start and end,
            // each key sent with the value 1.
            assertEquals(Arrays.asList(
                    "applicationEvent {\"initThinkingAnalyticsSDKStart\":1}",
                    "applicationEvent {\"initThinkingAnalyticsSDKEnd\":1}",
                    "applicationEvent {\"initAdjustStart\":1}",
                    "applicationEvent {\"initAdjustEnd\":1}"), Events.sent());

            // The distinct id is read after the start, so it is the one the start handed to
            // Adjust.
            String distinctId = TaSdk.getInstance().getDistinctId();
            ArgumentCaptor<AdjustConfig> config = ArgumentCaptor.forClass(AdjustConfig.class);
            InOrder inOrder = Mockito.inOrder(Adjust.class);
            // InOrder checks that both session callback parameters, both carrying the distinct id,
            // are added before Adjust.onCreate.
            inOrder.verify(adjust, () -> Adjust.addSessionCallbackParameter("ta_distinct_id", distinctId));
            inOrder.verify(adjust, () -> Adjust.addSessionCallbackParameter("ta_account_id", distinctId));
            inOrder.verify(adjust, () -> Adjust.onCreate(config.capture()));
            // The config's public fields are read directly: the token from the string resource,
            // the production environment and a start delay of exactly 5.5 (delta 0).
            assertEquals(app.getString(com.velleno.musicfrenzy.R.string.ADJUST_APP_TOKEN), config.getValue().appToken);
            assertEquals(AdjustConfig.ENVIRONMENT_PRODUCTION, config.getValue().environment);
            assertEquals(5.5, config.getValue().delayStart, 0);
        }
    }

    @Test
    public void activitiesResumingAndPausingReachAdjust() {
        try (MockedStatic<Adjust> adjust = mockStatic(Adjust.class)) {
            // setup() runs the activity through create, start and resume, so Adjust.onResume has
            // been called once and onPause not yet.
            ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
            adjust.verify(Adjust::onResume);
            adjust.verify(Adjust::onPause, Mockito.never());

            activity.pause();
            adjust.verify(Adjust::onPause);
        }
    }
}
