// Stand-in for AppLovin's SDK configuration (an ad service that can't be had here).
package com.applovin.sdk;

import java.util.Locale;

public class AppLovinSdkConfiguration {
    /** The country of the device's locale. */
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
