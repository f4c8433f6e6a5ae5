/*
 * Lazily created singleton that sends analytics events to TaSdk and starts the ad SDK when an
 * activity is created. Events are JSON objects; the string overloads build {key: 1} payloads, and
 * gameReportAnalytics accepts a JSON message of the form {eventName, data}. Ad revenue callbacks
 * go to the static reportAdInterface only when it has been set.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.player.maxsdk.MaxSdk;
import com.unity3d.player.tasdk.TaSdk;
import com.unity3d.player.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MySdkWrapper  implements ReportAdInterface  {

    public static MySdkWrapper instance;


    private String TAG = "@@@@@";

    static ReportAdInterface reportAdInterface;


    public static MySdkWrapper getInstance() {
        if (instance == null) {
            instance = new MySdkWrapper();
        }
        return instance;
    }

    /**
     * Reports onCreate before and onCreateEnd after MaxSdk initialisation, both under the
     * onCreateActivity event.
     */
    public void ActInit(Context context, Activity activity) {
        MySdkWrapper.getInstance().reportAnalytics("onCreateActivity", "onCreate");
        MaxSdk.getInstance().MaxSdkInit(context, activity);
        MySdkWrapper.getInstance().reportAnalytics("onCreateActivity", "onCreateEnd");
    }

    /**
     * 统计事件(json)
     *
     * @param eventId
     * @param data
     */
    public static void reportAnalytics(String eventId, JSONObject data) {
        TaSdk.getInstance().reportAnalytics(eventId, data);
    }

    /**
     * 统计事件(key-value)
     *
     * @param eventId
     * @param key
     */
    public static void reportAnalytics(String eventId, String key) {
        JSONObject data = new JSONObject();

        try {
            // For example, reportAnalytics("applicationEvent", "initAdjustStart") sends
            // {"initAdjustStart": 1}; if put fails, the event still goes out with an empty object.
            data.put(key, 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        TaSdk.getInstance().reportAnalytics(eventId, data);
    }
    /**
     * This adds key, set to 1, to the caller's own data object before sending it.
     */
    public static void reportAdAnalytics(String eventId, JSONObject data, String key) {
        try {
            // The flag is written into the caller's object, so a reused object would keep earlier
            // keys; callers here pass a fresh scene object each time.
            data.put(key, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MySdkWrapper.reportAnalytics(eventId, data);
    }

    @Override
    public void onAdRevenuePaid(Double price, String NetWorkName, String id, String rge) {
        if(null != reportAdInterface) {
            reportAdInterface.onAdRevenuePaid( price,  NetWorkName,  id,  rge);
        }
    }
    public void gameReportAnalytics(String msg)
    {
        LogUtil.e(TAG, "reportAnalytics msg:" + msg);


        // For msg {"eventName":"win","data":{"lv":3}} this sends event win with {"lv":3}.
        // Malformed JSON leaves eventId empty and drops the message, while a data field that is
        // not an object leaves jsonObject null after eventId has been read.
        String eventId = "";
        JSONObject jsonObject = null;
        try {
            // 将字符串转换为JSONObject
            JSONObject jsonObj = new JSONObject(msg);

            // 获取"eventName"和"data"的值
            if (jsonObj.has("eventName")) {
                eventId = jsonObj.getString("eventName");
            }

            if (jsonObj.has("data")) {
                jsonObject = jsonObj.getJSONObject("data");
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, " reportAnalytics JSONException");
            e.printStackTrace();
        }



        if (TextUtils.isEmpty(eventId)) {
            LogUtil.e(TAG, " reportAnalytics eventId or data is empty");
            return;
        }

        // A message without usable data is still reported, with an empty payload.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        reportAnalytics(eventId, jsonObject);
        LogUtil.e(TAG, " reportAnalytics eventId:" + eventId + "data:" + jsonObject);
    }
}
