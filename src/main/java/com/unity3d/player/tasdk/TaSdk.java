/*
 * Lazily creates one shared holder that sets up the analytics SDK from the app's string resources,
 * turns on its automatic event tracking, and then forwards custom events to it. init must run
 * before tracking: reportAnalytics does nothing until then, and getDistinctId reads the SDK
 * instance directly.
 */
package com.unity3d.player.tasdk;

import android.content.Context;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.velleno.musicfrenzy.R;
import com.unity3d.player.MySdkWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TaSdk {
    static TaSdk instance = null;

    /**
     * Keeps the SDK setup in init to a single run; later init calls only replace mContext.
     */
    private boolean isInit = false;

    private String appId;

    //thinkingdata增加
    private ThinkingAnalyticsSDK taInstance = null;
    Context mContext;

    public static TaSdk getInstance() {
        if (null == instance) {
            instance = new TaSdk();
        }
        return instance;
    }

    //SDK初始化
    public void init(Context mContext) {
        this.mContext = mContext;
        if (isInit) {
            return;
        } else {
            isInit = true;
        }

        //初始化SDK
        appId = mContext.getString(R.string.TA_APP_ID);
        String serverUrl =  mContext.getString(R.string.TA_SERVER_URL);
        taInstance = ThinkingAnalyticsSDK.sharedInstance(mContext, appId, serverUrl);
        // The start and end markers bracket the setup and go through the wrapper's own reporting.
        MySdkWrapper.reportAnalytics("applicationEvent", "initThinkingAnalyticsSDKStart");

        List<ThinkingAnalyticsSDK.AutoTrackEventType> types = new ArrayList<>();
        types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
        types.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
        ThinkingAnalyticsSDK.sharedInstance(mContext, appId).enableAutoTrack(types);

        MySdkWrapper.reportAnalytics("applicationEvent", "initThinkingAnalyticsSDKEnd");
    }

    public void reportAnalytics(String eventId, JSONObject dictionary) {
        // Events sent before init are discarded, not queued.
        if (taInstance == null) {
            return;
        }
        taInstance.track(eventId, dictionary);
    }

    public String getDistinctId(){
        return  taInstance.getDistinctId();
    }
}
