/*
 * Checks that MaxSdk sends a paid ad's revenue both to Adjust, mocked here, as an AdjustAdRevenue,
 * and to analytics as a max_ad_info event. It also checks that getJsonByAd writes unKnow for each
 * value the ad lacks. Both tests expect the country code US.
 */
package com.unity3d.player.maxsdk;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mockStatic;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.unity3d.player.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Ad revenue goes to Adjust and to analytics. */
@RunWith(RobolectricTestRunner.class)
public class MaxSdkTest {
    /**
     * JUnit makes a new test object per method, so each test installs its own MaxSdk as the static
     * instance.
     */
    private final MaxSdk max = MaxSdk.instance = new MaxSdk();

    @Test
    public void adRevenueReachesAdjustInUsdAndAnalytics() {
        ShadowLog.clear();
        try (MockedStatic<Adjust> adjust = mockStatic(Adjust.class)) {
            max.onAdRevenuePaid(new MaxAd("unit_1", MaxAdFormat.REWARDED, "network_1", "menu", 0.25));

            ArgumentCaptor<AdjustAdRevenue> revenue = ArgumentCaptor.forClass(AdjustAdRevenue.class);
            // The captured revenue's public fields are read directly: the source, 0.25 exactly in
            // USD, and the network, unit and placement taken from the ad.
            adjust.verify(() -> Adjust.trackAdRevenue(revenue.capture()));
            assertEquals("applovin_max_sdk", revenue.getValue().source);
            assertEquals(0.25, revenue.getValue().revenue, 0);
            assertEquals("USD", revenue.getValue().currency);
            assertEquals("network_1", revenue.getValue().adRevenueNetwork);
            assertEquals("unit_1", revenue.getValue().adRevenueUnit);
            assertEquals("menu", revenue.getValue().adRevenuePlacement);
        }
        // The keys appear in the order they were put in, as Android's JSONObject keeps them, so
        // the whole string can be compared.
        assertEquals(List.of("max_ad_info {\"revenue\":0.25,\"country_code\":\"US\",\"network_name\":\"network_1\","
                + "\"ad_unit_id\":\"unit_1\",\"ad_format\":\"REWARDED\",\"placement\":\"menu\"}"), Events.sent());
    }

    @Test
    public void adInfoSaysUnKnowForWhatTheAdLacks() {
        // A null unit id, network and placement each become unKnow, while the format gives its
        // name.
        MaxAd ad = new MaxAd(null, MaxAdFormat.BANNER, null, null, 0.5);
        assertEquals("{\"revenue\":0.5,\"country_code\":\"US\",\"network_name\":\"unKnow\",\"ad_unit_id\":\"unKnow\","
                + "\"ad_format\":\"BANNER\",\"placement\":\"unKnow\"}", max.getJsonByAd(ad).toString());
    }
}
