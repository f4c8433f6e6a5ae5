/*
 * Lazily created singleton that loads a rewarded ad, tracks in isMaxVideoAd whether one is ready,
 * and reloads after every hide, display failure or load failure, using exponential backoff after
 * load failures. Clicks, starts and rewards are reported with MaxSdk's current scene, and a reward
 * also messages Unity and sets isMaxVideoRewar. The first load after createRewardedAd reports its
 * load time and revenue.
 */
package com.unity3d.player.maxsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.velleno.musicfrenzy.R;
import com.unity3d.player.MySdkWrapper;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.util.LogUtil;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MaxVideoAd implements MaxRewardedAdListener {
    private boolean isMaxVideoAd = false;
    /**
     * Set true by onUserRewarded and cleared only in createRewardedAd, so once a reward is
     * granted, getMaxVideoRewar stays true for later ads.
     */
    private boolean isMaxVideoRewar = false;
    public static MaxVideoAd instance;
    private MaxRewardedAd rewardedAd;
    private int retryAttempt;

    /**
     * Starts at 0 and is set in createRewardedAd; -1 marks that the first load has been reported.
     */
    private long loadStartTime;
    public static MaxVideoAd getInstance() {
        if (instance == null) {
            instance = new MaxVideoAd();
        }
        return instance;
    }

    // 创建激励视频广告
    public void createRewardedAd(Activity activity, Context context) {
        isMaxVideoRewar = false;
        String rewardedAdUnitId = context.getString(R.string.REWARDED_AD);
        rewardedAd = MaxRewardedAd.getInstance(rewardedAdUnitId, activity);
        LogUtil.d("@@@@@_MaxAd_VideoId", rewardedAdUnitId);
        rewardedAd.setListener(this);

        // 加载一个广告
        rewardedAd.loadAd();
        loadStartTime = new Date().getTime();
    }


    @Override
    public void onAdLoaded(MaxAd ad) {
        // 广告加载成功
        LogUtil.d("@@@@@MaxVideo", "onAdLoaded："  );
        isMaxVideoAd = true;
        retryAttempt = 0;

        // Reloads do not set loadStartTime again, so only the first load after createRewardedAd
        // reaches this block; a load of 1800 ms becomes load_time 1.8.
        if (loadStartTime != -1) {
            MaxSdk.getInstance().onAdRevenuePaid(ad);
            JSONObject adInfo = MaxSdk.getInstance().getJsonByAd(ad);
            try {
                adInfo.put("load_time",(new Date().getTime() - loadStartTime) / 1000.0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadStartTime = -1;
            MySdkWrapper.getInstance().reportAnalytics(MaxSdk.AdEvent.REWARD_AD_LOAD_TIME.value(), adInfo);
        }

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // 广告加载失败
        LogUtil.e("@@@@@MaxVideo", "onAdLoadFailed："+ error.toString() );
        isMaxVideoAd = false;
        retryAttempt++;
        // Same backoff as for interstitials: 2, 4, 8, 16 and 32 seconds, then 64 seconds for each
        // later failure until a load succeeds and resets retryAttempt.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd(); // 在这里重新加载广告
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // 广告显示失败
        isMaxVideoAd = false;
        LogUtil.e("@@@@@MaxVideo", "onAdDisplayFailed："+ error.toString() );
        // Clearing the flag and reloading keeps getMaxVideoFlag false until a fresh ad has loaded.
        rewardedAd.loadAd();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        // 广告已显示
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        LogUtil.d("@@@@@MaxVideo", "onAdClicked" );
        // 广告被点击
        JSONObject sceneObject = MaxSdk.getInstance().getSceneJsonObject();
        MySdkWrapper.getInstance().reportAdAnalytics(MaxSdk.AdEvent.REWARD_AD.value(), sceneObject, MaxSdk.AdEvent.REWARD_AD_CLICK.value());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // 广告被隐藏
        LogUtil.d("@@@@@MaxVideo", "onAdHidden" );
        isMaxVideoAd = false;
        // The closed ad is replaced by starting a new load, and the flag stays false until
        // onAdLoaded.
        rewardedAd.loadAd();
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        // 激励视频开始播放
        JSONObject sceneObject = MaxSdk.getInstance().getSceneJsonObject();
        MySdkWrapper.getInstance().reportAdAnalytics(MaxSdk.AdEvent.REWARD_AD.value(), sceneObject, MaxSdk.AdEvent.REWARD_AD_PLAY.value());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // 激励视频播放完成
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // 用户完成激励视频广告，应奖励用户
        LogUtil.d("@@@@@MaxVideo", "onUserRewarded" );
        JSONObject sceneObject = MaxSdk.getInstance().getSceneJsonObject();
        MySdkWrapper.getInstance().reportAdAnalytics(MaxSdk.AdEvent.REWARD_AD.value(), sceneObject, MaxSdk.AdEvent.REWARD_AD_SUCCESS.value());
        // UnitySendMessage calls method XGAME_VideoCallBack on the Unity GameObject
        // XGAME_SDK_CALLBACK with the argument "1"; the analytics event is sent first.
        UnityPlayer.UnitySendMessage("XGAME_SDK_CALLBACK","XGAME_VideoCallBack" ,"1");
        isMaxVideoRewar = true;
    }


    // 是否存在广告
    public boolean getMaxVideoFlag(){
        LogUtil.d("@@@@MaxVideo", "getMaxVideoFlag: " + isMaxVideoAd );
        return isMaxVideoAd;
    }

    // 显示广告
    public void showMaxVideo() {
        // Does nothing when no ad is ready, so the Unity callback comes only after a reward.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    // 是否激励完成
    public boolean getMaxVideoRewar(){
        return isMaxVideoRewar;
    }
}
