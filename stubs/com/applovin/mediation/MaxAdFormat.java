// Stand-in for AppLovin MAX's ad formats (an ad service that can't be had here).
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, INTERSTITIAL, REWARDED;

    public String getDisplayName() {
        return name();
    }
}
