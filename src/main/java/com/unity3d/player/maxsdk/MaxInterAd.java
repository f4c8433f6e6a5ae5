/*
 * Lazily created singleton that loads one interstitial at a time, uses isInterAd as the ready
 * flag, and reloads after every hide, display failure or load failure. Load failures retry with
 * exponential backoff through a Handler. Play, success and failure events are reported with
 * MaxSdk's current scene, and the first load after createInterstitialAd also reports its load time
 * and revenue.
 */
package com.unity3d.player.maxsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.velleno.musicfrenzy.R;
import com.unity3d.player.MySdkWrapper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxInterAd implements MaxAdListener{
    public static MaxInterAd instance;
    private MaxInterstitialAd interstitialAd;
    private int retryAttempt;
    private boolean isInterAd = false;
    /**
     * Timestamp in milliseconds of the timed first load, or -1 once it has been reported.
     */
    static long loadStartTime = -1;

    public static MaxInterAd getInstance() {
        if (instance == null) {
            instance = new MaxInterAd();
        }
        return instance;
    }

    public void createInterstitialAd(Activity activity, Context context) {
        String interstitialAdUnitId = context.getString(R.string.INTERSTITIAL_AD);
        interstitialAd = new MaxInterstitialAd(interstitialAdUnitId, activity);
        interstitialAd.setListener(this);

        // 加载一个广告
        interstitialAd.loadAd();

        loadStartTime = new Date().getTime();
    }



    @Override
    public void onAdLoaded(MaxAd ad) {
        isInterAd = true;
        retryAttempt = 0;
        // Only createInterstitialAd sets loadStartTime, so reloads after a hide or a failure skip
        // this block. A load taking 2350 ms is reported as load_time 2.35 seconds.
        if (loadStartTime != -1) {
            //广告收入回调
            MaxSdk.getInstance().onAdRevenuePaid(ad);

            JSONObject adInfo = MaxSdk.getInstance().getJsonByAd(ad);
            try {
                adInfo.put("load_time",(new Date().getTime() - loadStartTime) / 1000.0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadStartTime = -1;
            MySdkWrapper.getInstance().reportAnalytics(MaxSdk.AdEvent.INTERS_AD_LOAD_TIME.value(), adInfo);
        }
    }


    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        isInterAd = false;
        // 处理广告加载失败事件
        retryAttempt++;
        // The failure event is a scene object with the IntersAdLoadFailed key set to 1, sent under
        // IntersAd.
        JSONObject sceneObject = MaxSdk.getInstance().getSceneJsonObject();
        MySdkWrapper.getInstance().reportAdAnalytics(MaxSdk.AdEvent.INTERS_AD.value(), sceneObject, MaxSdk.AdEvent.INTERS_AD_LOAD_FAILED.value());

        // 延迟一定时间后重试加载
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // The delay is 2^min(6, attempts) seconds: 2 s after the first failure, 4 s after the
        // second, capped at 64 s from the sixth on; a successful load resets the count to zero.
        // new Handler() posts to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // 处理广告显示失败事件
        isInterAd = false;
        interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // 处理广告显示事件
        JSONObject sceneObject = MaxSdk.getInstance().getSceneJsonObject();
        MySdkWrapper.getInstance().reportAdAnalytics(MaxSdk.AdEvent.INTERS_AD.value(), sceneObject, MaxSdk.AdEvent.INTERS_AD_PLAY.value());
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // 处理广告隐藏事件
        isInterAd = false;
        JSONObject sceneObject = MaxSdk.getInstance().getSceneJsonObject();
        MySdkWrapper.getInstance().reportAdAnalytics(MaxSdk.AdEvent.INTERS_AD.value(), sceneObject, MaxSdk.AdEvent.INTERS_AD_SUCCESS.value());

        // Reloading as soon as the ad closes keeps an interstitial ready for the next showInterAd
        // call.
        interstitialAd.loadAd();
    }

    // 是否存在广告
    public boolean getIntersAdFlag(){
        return isInterAd;
    }

    // 显示广告
    public void showInterAd() {
        // When no ad is ready, the call does nothing and reports nothing.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }


}
