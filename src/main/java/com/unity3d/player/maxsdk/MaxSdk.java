/*
 * Lazily created singleton that initialises the AppLovin SDK with MAX mediation and, once that
 * succeeds, creates the interstitial, rewarded and banner ads. It keeps the context and activity
 * from MaxSdkInit for that deferred creation, and remembers the scene passed to the last show call
 * so the ad listeners can report it. It also turns loaded ads into revenue and info payloads sent
 * to Adjust and MySdkWrapper, and AdEvent holds the event and key names those reports use.
 */
package com.unity3d.player.maxsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.unity3d.player.MySdkWrapper;
import com.unity3d.player.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxSdk{
    // 单例对象
    public static MaxSdk instance;
    private Context mContext;
    private Activity mActivity;
    /**
     * Scene of the most recent showMaxInterAd or showMaxVideoAd call; both ad types share it, so a
     * report carries whichever scene was set last.
     */
    private String curScene = "";

    /**
     * Each constant carries the exact string sent as an event name or as a payload key, and
     * value() returns it.
     */
    public enum AdEvent {
        // 激励视频广告的事件
        REWARD_AD("RewardAd"),
        REWARD_AD_SCENE("RewardAdScene"),
        REWARD_AD_CLICK("RewardAdClick"),
        REWARD_AD_PLAY("RewardAdPlay"),
        REWARD_AD_SUCCESS("RewardAdSuccess"),
        REWARD_AD_LOAD_TIME("RewardAdLoadTime"),
        REWARD_AD_PLAY_FAILED("RewardAdLoadFailed"),

        // 插屏广告的事件
        INTERS_AD("IntersAd"),
        INTERS_AD_START("InitersAdStart"),
        INTERS_AD_LOAD_FAILED("IntersAdLoadFailed"),
        INTERS_AD_REMOTE_CTRL("IntersAdRemoteCtrl"),
        INTERS_AD_PLAY("IntersAdPlay"),
        INTERS_AD_SUCCESS("IntersAdSuccess"),
        INTERS_AD_LOAD_TIME("IntersAdLoadTime");

        public final String value;

        AdEvent(String val) {
            this.value = val;
        }

        public String value() {
            return this.value;
        }
    }
    public static final String MAX_AD_INFO = "max_ad_info";

    // 获取单例对象
    public static MaxSdk getInstance() {
        if (instance == null) {
            instance = new MaxSdk();
        }
        return instance;
    }

    // SDK初始化方法
    public void MaxSdkInit(Context MyContext,Activity MyActivity) {
        // These must be set before MaxAdInit, because its deferred runnable reads them when the
        // SDK finishes initialising.
        mContext =  MyContext;
        mActivity = MyActivity;
        // 初始化AppLovin SDK
        MaxAdInit();
    }

    private void MaxAdInit() {
        // 设置媒体提供商
        AppLovinSdk.getInstance(mContext ).setMediationProvider("max");

        AppLovinSdk.initializeSdk(mContext , new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                LogUtil.d("@@@@@MaxSdk", "MaxSdkInit:success ");

                // 延迟创建广告
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ads are created 100 ms after initialisation completes, interstitial
                        // first, then rewarded, then the banner.
                        MaxInterAd.getInstance().createInterstitialAd(mActivity, mContext);
                        MaxVideoAd.getInstance().createRewardedAd(mActivity, mContext);
                        MaxBannerAd.getInstance().createBannerAd(mActivity, mActivity);
                    }
                }, 100);
            }
        });
    }

    // 插屏广告

    // 是否加载出插屏广告
    public boolean getIntersAdFlag(){
        return MaxInterAd.getInstance().getIntersAdFlag();
    }

    // 显示插屏广告
    public void showMaxInterAd(String curScene) {
        // The scene is stored before showing, so the display and completion callbacks report it.
        this.curScene = curScene;
        MaxInterAd.getInstance().showInterAd();
    }

    // 激励视频广告

    // 是否加载出激励视频广告
    public boolean getVideoAdFlag() {
        return MaxVideoAd.getInstance().getMaxVideoFlag();
    }

    // 显示激励视频广告
    public void showMaxVideoAd(String curScene) {
        this.curScene = curScene;
        MaxVideoAd.getInstance().showMaxVideo();
    }

    public String getCurScene() {
        return curScene;
    }

    /**
     * Returns a new object {"scene": curScene} on every call, e.g. {"scene":"level_end"}, which
     * callers then extend with their event key.
     */
    protected JSONObject getSceneJsonObject() {

        JSONObject data = new JSONObject();
        try {
            data.put("scene", getCurScene());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

//广告收入回调 ### start ############
    private static String REPORT_REVENUE = "revenue";
    private static String REPORT_COUNTRY_CODE = "country_code";
    private static String REPORT_NETWORK_NAME = "network_name";
    private static String REPORT_AD_FORMAT = "ad_format";
    private static String REPORT_AD_UNIT_ID = "ad_unit_id";
    private static String REPORT_PLACEMENT = "placement";
    /**
     * Builds the ad info payload; for an ad with a null network name it yields {revenue,
     * country_code, network_name:"unKnow", ad_unit_id, ad_format, placement}. The country code and
     * format are used as returned, and a JSONException replaces the partly filled object with an
     * empty one.
     */
    public JSONObject getJsonByAd(MaxAd ad) {


        double revenue = ad.getRevenue(); // In USD
        String countryCode = AppLovinSdk.getInstance(mContext).getConfiguration().getCountryCode();
        String networkName = ad.getNetworkName();
        String adUnitId = ad.getAdUnitId();
        MaxAdFormat adFormat = ad.getFormat();
        String placement = ad.getPlacement();
        JSONObject data = new JSONObject();

        if (null == networkName) {
            networkName = "unKnow";
        }

        if (null == adUnitId) {
            adUnitId = "unKnow";
        }
        if (null == placement) {
            placement = "unKnow";
        }

        try {
            data.put(REPORT_REVENUE, revenue);
            data.put(REPORT_COUNTRY_CODE, countryCode);
            data.put(REPORT_NETWORK_NAME, networkName);
            data.put(REPORT_AD_UNIT_ID, adUnitId);
            data.put(REPORT_AD_FORMAT, adFormat.getDisplayName());
            data.put(REPORT_PLACEMENT, placement);


        } catch (JSONException e) {
            e.printStackTrace();
            data = new JSONObject();
        }

        return data;
    }

    /**
     * Sends the ad's revenue to Adjust in USD with source applovin_max_sdk, then reports the same
     * ad through getJsonByAd as a max_ad_info event. The ad classes call it from onAdLoaded on the
     * first timed load.
     */
    public void onAdRevenuePaid(MaxAd ad)
    {
        // 将收入数据发送到分析服务提供商
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adRevenue.setRevenue(ad.getRevenue(), "USD");
        adRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adRevenue);

        MySdkWrapper.getInstance().reportAnalytics(MAX_AD_INFO, getJsonByAd(ad));
    }


}
