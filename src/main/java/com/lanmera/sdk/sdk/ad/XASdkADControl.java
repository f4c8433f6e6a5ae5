/*
 * Holds the ad settings and runtime state that decide whether an interstitial may be shown, along
 * with per-instance-type enable and spacing rules. Setters load the configuration. getIntersEnable
 * combines an on/off switch, an in-progress flag, a persisted request counter, per-user-type
 * cooldowns since the last interstitial, and a cooldown since the last rewarded video. onResult
 * must receive the show (1001) and close (1002) events, because the in-progress flag and both
 * timestamps are updated only there.
 */
package com.lanmera.sdk.sdk.ad;

import android.util.Log;

import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.utils.GUtils;
import com.lanmera.sdk.sdk.utils.StoreUtils;

import java.util.HashMap;
import java.util.Map;

public class XASdkADControl {
    private static final String TAG = "XASdk";
    /**
     * Milliseconds required between a video close and the next interstitial; 0 or less turns the
     * check off.
     */
    private long timeIntersShowAfterReward = 10*1000;
    /**
     * Milliseconds required between interstitials for new users; 0 or less turns the check off.
     */
    private long timeIntersShowAfterIntersNewUser = 5*1000;
    private long timeIntersShowAfterIntersOldUser = 5*1000;
    private long eventReportLevel = 5;
    /**
     * Number of persisted interstitial requests that are refused before any can pass, for new and
     * old users alike.
     */
    private long numIntersShowNewUser = 0;
    /**
     * Old users are refused while the in-memory request count is at or below this value.
     */
    private long numIntersShowOldUser = 0;
    private boolean intersEnable = true;
    private boolean bannerEnable = true;
    private boolean videoEnable = true;
    private boolean reportEventEnable = true;
    private boolean intersAdClickClose = false;
    private String admobInterVideoPosId = "";
    private String admobVideoPosId = "";


    /**
     * Both timestamps start at 0, so the first cooldown checks measure from the epoch and pass.
     */
    private long lastIntersShow = 0;
    private long lastVideoShow = 0;

    /**
     * True from an interstitial show event until the next close event of any ad type.
     */
    private boolean isShowing;

    //实例开启ID组
    private int[] instEnables = null;

    //实例启用时间间隔
    private Map<Integer, Long> instShowSpaceMap;

    /**
     * Counts the calls that get past the switch and in-progress checks; it is not stored, so it
     * restarts with each instance.
     */
    private long intersShowNum = 0;//内部计数器

    /**
     * A field initializer runs during construction, so XASdk must already supply a context; the
     * value carries across launches through storage.
     */
    long numInterFlag = StoreUtils.getLong(XASdk.Inst().getContext(), "XASdkAdControl.numIntersFlag", 0);

    private long splashAdHowTimesShow = 0;



    /**
     * Default spacings keyed by type ordinal: 5 s for interstitials, 30 s for interstitial video,
     * and 10 s for each native interstitial type.
     */
    public XASdkADControl() {
        instShowSpaceMap = new HashMap<>();
        isShowing = false;
        setInstShowSpace(AdInst.InstType.AdInstInters.ordinal(), 5000);
        setInstShowSpace(AdInst.InstType.AdInstIntersVideo.ordinal(), 30000);
        setInstShowSpace(AdInst.InstType.AdInstNativeInters.ordinal(), 10000);
        setInstShowSpace(AdInst.InstType.AdInstNativeTmpInters.ordinal(), 10000);
    }

    public void setIntersEnable(boolean enable) {
        this.intersEnable = enable;
    }

    public void setBannerEnable(boolean enable) {
        this.bannerEnable = enable;
    }

    public void setVideoEnable(boolean enable) {
        this.videoEnable = enable;
    }

    public void setReportEventEnable(boolean enable) {
        this.reportEventEnable = enable;
    }

    public void setTimeIntersShowAfterReward(long time) {
        this.timeIntersShowAfterReward = time;
    }

    public void setTimeIntersShowAfterIntersNewUser(long time) {
        this.timeIntersShowAfterIntersNewUser = time;
    }
    public void setTimeIntersShowAfterIntersOldUser(long time) {
        this.timeIntersShowAfterIntersOldUser = time;
    }

    public void setNumIntersShowNewUser(long num){
        this.numIntersShowNewUser = num;
    }

    public void serNumIntersShowOldUser(long num){
        this.numIntersShowOldUser = num;
    }

    public void setAdmobInterVideoPosId(String posId){this.admobInterVideoPosId = posId;}
    public void setAdmobVideoPosId(String posId){this.admobVideoPosId = posId;}

    public void setEventReportLevel(Long level){eventReportLevel = level;}

    public void setIntersAdClickClose(Boolean close){intersAdClickClose = close;}

    public void setSplashAdHowTimesShow(Long num){splashAdHowTimesShow = num;}

    public long getSplashAdHowTimesShow(){return splashAdHowTimesShow;}

    public boolean getIntersAdClickClose(){return intersAdClickClose;}

    public long getEventReportLevel(){return eventReportLevel;}

    public String getAdmobVideoPosId(){
        return admobVideoPosId;
    }
    public String getAdmobInterVideoPosId(){
        return admobInterVideoPosId;
    }

    public boolean getBannerEnable() {
        return bannerEnable;
    }

    public boolean getVideoEnable() {
        return videoEnable;
    }

    public boolean getReportEventEnable() {
        return reportEventEnable;
    }

    /**
     * Each increment is written back at once, so the stored count advances on every counted
     * request.
     */
    public void addNumIntersFlag(){
        numInterFlag += 1;
        StoreUtils.putlong(XASdk.Inst().getContext(),"XASdkAdControl.numIntersFlag", numInterFlag);

    }

    /**
     * The method has side effects: every call past the first two checks increments both counters,
     * even when it returns false. With numIntersShowNewUser = 2, calls one and two return false
     * (flag 0→1, then 1→2), and call three goes on to the time checks.
     */
    public boolean getIntersEnable() {

        if (!this.intersEnable) {//广告开关
            return false;
        }

        if (isShowing) {//正在显示广告
            return false;
        }

        intersShowNum += 1;
        Log.d(TAG,"numInterFlag: "+ numInterFlag + ";numIntersshowNewuser: " + numIntersShowNewUser);

        if(numInterFlag < numIntersShowNewUser){
            addNumIntersFlag();
            return false;
        }else {
            addNumIntersFlag();
            long curTime = System.currentTimeMillis();

            if (GUtils.isNewUser()) {//新用户
                if (timeIntersShowAfterIntersNewUser > 0) {
                    // The absolute difference makes a clock set back inside the window still count
                    // as too soon.
                    if (Math.abs(curTime - lastIntersShow) < timeIntersShowAfterIntersNewUser) {
                        return false;
                    }
                }
            } else {//老用户
                // With numIntersShowOldUser = 3, the first three counted calls in this instance
                // are refused and the fourth may pass.
                if(intersShowNum <= numIntersShowOldUser ){
                    return false;
                }
                if (timeIntersShowAfterIntersOldUser > 0) {
                    if (Math.abs(curTime - lastIntersShow) < timeIntersShowAfterIntersOldUser) {
                        return false;
                    }
                }

            }

            // This video cooldown applies to new and old users alike.
            if (timeIntersShowAfterReward > 0) {
                if (Math.abs(curTime - lastVideoShow) < timeIntersShowAfterReward) {
                    return false;
                }
            }
            return true;

        }
    }

    /**
     * data must be an XASdkADEvent. Codes other than 1001 and 1002 are ignored, and a close clears
     * the in-progress flag for any ad type but records a time only for interstitials and videos.
     */
    public void onResult(int code, Object data) {
        XASdkADEvent event = (XASdkADEvent) data;
        switch (code) {
            case 1001://广告展示
                switch (event.type) {
                    case AdTypeInters:
                        isShowing = true;
                        break;
                }
                break;
            case 1002://广告关闭
                isShowing = false;
                switch (event.type) {
                    case AdTypeInters:
                        lastIntersShow = System.currentTimeMillis();
                        break;
                    case AdTypeVideo:
                        lastVideoShow = System.currentTimeMillis();
                        break;
                }
                break;
        }
    }

    //设置实例启用组
    public void setInstEnables(int[] enables){
        instEnables = enables;
    }

    //检查实例id是否启用
    public boolean checkInstEnable(AdInst.InstType type){
        // Without a configured list, every instance type counts as enabled.
        if(instEnables == null || instEnables.length == 0){
            return true;
        }
        for (int id : instEnables){
            if(id == type.ordinal()){
                return true;
            }
        }
        return false;
    }

    //设置实例展示时间间隔
    public void setInstShowSpace(int type, long space){instShowSpaceMap.put(type, space);}

    //获取实例展示时间间隔
    public  long getInstShowSpace(AdInst.InstType type){
        // A type with no configured spacing gets 0, meaning no minimum gap.
        if(!instShowSpaceMap.containsKey(type.ordinal())){
            return 0;
        }
        return  instShowSpaceMap.get(type.ordinal());
    }



}
