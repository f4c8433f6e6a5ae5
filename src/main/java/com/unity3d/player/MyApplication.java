/*
 * Installs MultiDex, runs the SafeDK hook, then does the real start-up: the base
 * Application.onCreate, TaSdk init, and Adjust setup between two analytics events. onCreate hands
 * off to the static safedk_MyApplication_onCreate, which calls back into the private helpers, so
 * the start-up order is fixed there.
 */
package com.unity3d.player;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.unity3d.player.adjust.AdjustLifecycleCallbacks;
import com.unity3d.player.tasdk.TaSdk;

public class MyApplication extends Application{
    // Body of onCreate, invoked after the SafeDK hooks have run
    public static void safedk_MyApplication_onCreate(MyApplication application) {
        // super.onCreate cannot be called from a static method, so the private superOnCreate
        // wrapper is used.
        application.superOnCreate();
        TaSdk.getInstance().init(application);
        MySdkWrapper.getInstance().reportAnalytics("applicationEvent", "initAdjustStart");
        application.AdjustApplication();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the attached base context, so it must follow
        // super.attachBaseContext.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/unity3d/player/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_MyApplication_onCreate(this);
    }

    private void superOnCreate() {
        super.onCreate();
    }

    private void AdjustApplication() {

        String appToken =  getString(com.velleno.musicfrenzy.R.string.ADJUST_APP_TOKEN);
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        String distinctId = TaSdk.getInstance().getDistinctId();
        // The same TaSdk distinct id goes under both keys, and both are added before
        // Adjust.onCreate starts the SDK.
        Adjust.addSessionCallbackParameter("ta_distinct_id", distinctId);
        Adjust.addSessionCallbackParameter("ta_account_id", distinctId);

        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        // Delays the start of the Adjust SDK by 5.5 seconds.
        config.setDelayStart(5.5);

        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        MySdkWrapper.getInstance().reportAnalytics("applicationEvent", "initAdjustEnd");
    }
}
