/*
 * Lazily created singleton that builds a full-width banner view, adds it to the activity's content
 * view and loads it. showMaxAdBanner and hideMaxAdBanner then toggle its visibility and
 * auto-refresh, and the listener methods only log. createBannerAd must run before showMaxAdBanner,
 * which uses adView directly, while hideMaxAdBanner checks for null.
 */
package com.unity3d.player.maxsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.velleno.musicfrenzy.R;
import com.unity3d.player.util.LogUtil;

public class MaxBannerAd implements MaxAdViewAdListener {

    public static MaxBannerAd instance;
    private MaxAdView adView;

    public static MaxBannerAd getInstance() {
        if (instance == null) {
            instance = new MaxBannerAd();
        }
        return instance;
    }

    // 初始化并加载横幅广告
    void createBannerAd(Context context, Activity activity) {
        String bannerAdUnitId =  context.getString(R.string.BANNER_AD);

        // 创建广告视图
        adView = new MaxAdView(bannerAdUnitId, activity);
        adView.setListener(this);
        // The context is cast to Activity, so callers must pass an Activity; MaxSdk passes the
        // same activity for both arguments. The height is the BANNER_HEIGHT integer resource in
        // dp, converted to pixels.
        Activity unityActivity = (Activity) context;
        // 计算广告高度
        int height = dp2px(unityActivity, context.getResources().getInteger(R.integer.BANNER_HEIGHT));

        // 创建布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height
        );
        adView.setLayoutParams(params);
        adView.setBackgroundColor(android.graphics.Color.TRANSPARENT);

        // 将广告视图添加到根视图
        ViewGroup rootView = unityActivity.findViewById(android.R.id.content);
        // The banner becomes a further child of the activity's content view and uses the
        // FrameLayout params set above.
        rootView.addView(adView);

        // 加载广告
        adView.loadAd();
    }
    // dp转px
    public int dp2px(Activity activity, int value) {
        // Rounds to the nearest pixel by adding 0.5 before truncation: 50 dp at density 2.75 gives
        // 137.5 + 0.5 = 138 px.
        float density = activity.getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }

    /**
     * Load outcomes are only logged; visibility and refresh are not changed here.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        // 处理广告加载成功事件
        LogUtil.d("@@@@@MaxBanner", "onAdLoaded"+ad);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // 处理广告加载失败事件
        LogUtil.d("@@@@@MaxBanner", "onAdLoadFailed"+error);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // 处理广告显示失败事件
        LogUtil.d("@@@@@MaxBanner", "onAdDisplayFailed"+ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // 处理广告点击事件
        LogUtil.d("@@@@@MaxBanner", "onAdClicked"+ad);
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        LogUtil.d("@@@@@MaxBanner", "onAdExpanded"+ad);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        LogUtil.d("@@@@@MaxBanner", "onAdCollapsed"+ad);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        LogUtil.d("@@@@@MaxBanner", "onAdDisplayed"+ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        LogUtil.d("@@@@@MaxBanner", "onAdHidden"+ad);
    }

    /**
     * Pairs with hideMaxAdBanner, which reverses both the visibility and the refresh state.
     */
    public void showMaxAdBanner() {
        // 显示广告视图
        adView.setVisibility(View.VISIBLE);
        // 开始自动刷新广告
        adView.startAutoRefresh();
    }

    // 隐藏广告
    public void hideMaxAdBanner() {
        // Calling hide before the banner exists does nothing.
        if (adView != null) {
            // 隐藏广告视图
            adView.setVisibility(View.GONE);
            // 停止广告刷新
            adView.stopAutoRefresh();
        }
    }



}
