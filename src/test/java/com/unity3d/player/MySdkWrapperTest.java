/*
 * Checks what MySdkWrapper sends to analytics, read back from the log through Events.sent, and how
 * ad revenue is handed to the reportAdInterface hook. The log is cleared before each test, so each
 * one sees only its own events.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.tasdk.TaSdk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the game and the ads report through MySdkWrapper. */
@RunWith(RobolectricTestRunner.class)
public class MySdkWrapperTest {
    private final MySdkWrapper wrapper = MySdkWrapper.getInstance();

    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    @Test
    public void gameEventsReachAnalyticsWithTheirDataOrAnEmptyObject() {
        // Data that is a JSON object is sent as it is; missing data, or a string such as "3", is
        // sent as an empty object.
        wrapper.gameReportAnalytics("{\"eventName\":\"level_end\",\"data\":{\"level\":3}}");
        wrapper.gameReportAnalytics("{\"eventName\":\"no_data\"}");
        wrapper.gameReportAnalytics("{\"eventName\":\"text_data\",\"data\":\"3\"}");

        assertEquals(List.of("level_end {\"level\":3}", "no_data {}", "text_data {}"), Events.sent());
    }

    @Test
    public void gameEventsWithoutANameOrValidJsonSendNothing() {
        // An event without eventName, or JSON cut short, logs nothing and must not throw, or the
        // test fails.
        wrapper.gameReportAnalytics("{\"data\":{\"level\":3}}");
        wrapper.gameReportAnalytics("{\"eventName\":");

        assertTrue(Events.sent().isEmpty());
    }

    @Test
    public void keysAreSentAsOneAndNothingBeforeInit() throws Exception {
        // A key alone is sent as {key:1}; for ads the key is added with 1 after the given
        // properties. A TaSdk made with new and never started sends nothing, so "dropped" must not
        // appear.
        MySdkWrapper.reportAnalytics("applicationEvent", "initAdjustStart");
        MySdkWrapper.reportAdAnalytics("IntersAd", new JSONObject().put("scene", "menu"), "IntersAdPlay");
        new TaSdk().reportAnalytics("dropped", new JSONObject());

        assertEquals(List.of("applicationEvent {\"initAdjustStart\":1}", "IntersAd {\"scene\":\"menu\",\"IntersAdPlay\":1}"),
                Events.sent());
    }

    @Test
    public void adRevenueGoesToTheInterfaceWhenOneIsSet() {
        List<Object> received = new ArrayList<>();
        // The hook collects its four arguments; after it is set back to null the second payment
        // must not throw and adds nothing, so only the first four values remain.
        MySdkWrapper.reportAdInterface = (price, network, id, rge) -> received.addAll(List.of(price, network, id, rge));
        wrapper.onAdRevenuePaid(0.5, "network_1", "unit_1", "US");
        MySdkWrapper.reportAdInterface = null;
        wrapper.onAdRevenuePaid(0.7, "network_2", "unit_2", "DE");

        assertEquals(List.of(0.5, "network_1", "unit_1", "US"), received);
    }
}
