// Stand-in for AppLovin MAX (an ad service that can't be had here): the load and show that its
// ads share. Loads answer on the main looper; the stand-in's ads come from no network and earn
// nothing.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

abstract class StandInAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAd readyAd;

    StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** Answers onAdLoaded with an ad of this unit and format, or onAdLoadFailed without a unit id. */
    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Consumer<MaxAd> loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError("no ad unit id"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, format, "stand-in", null, 0.0);
            loaded.accept(ad);
            listener.onAdLoaded(ad);
        });
    }

    public void loadAd() {
        load(adUnitId, format, listener, ad -> readyAd = ad);
    }

    /** True from a load until the ad is shown. */
    public boolean isReady() {
        return readyAd != null;
    }

    public void showAd() {
        MaxAd ad = readyAd;
        readyAd = null;
        if (ad == null) {
            listener.onAdDisplayFailed(null, new MaxError("no ad ready"));
            return;
        }
        listener.onAdDisplayed(ad);
        played(ad);
        listener.onAdHidden(ad);
    }

    /** What happens between display and close. */
    void played(MaxAd ad) {
    }
}
