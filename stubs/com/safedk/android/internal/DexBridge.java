// Stand-in for SafeDK's hook that runs before the application's onCreate (AppLovin's ad-review
// hook, not served by any registry here). With no ad review to set up, it does nothing.
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
