/*
 * Connects the SDK's string-dispatched plug calls to the Play in-app review flow, the store
 * listing page and the system share sheet. onActivityCreate builds a ReviewManager and asks for a
 * review flow in the background, caching the resulting ReviewInfo in a static field.
 * showReviewAlert can only launch the review once that request has completed successfully; before
 * then it does nothing. The store and share helpers both use the current activity held by XASdk.
 */
package com.lanmera.sdk.plug.google.services;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.plugs.IPlug;

public class GoogleServicesPlug implements IPlug {
    final private String TAG = "XASdk-GoogleServices";
    private ReviewManager manager;
    /**
     * Static, so it is shared by every instance of the plug; it stays null until a review request
     * succeeds and keeps its last value if a later request fails.
     */
    private static ReviewInfo reviewInfo;
    @Override
    public String getName() {
        // Logs a fixed version string on every call and returns "google_services" as the plug's
        // key.
        String versionCode = "1.0.0";
        Log.d(TAG, "versionCode : " + versionCode);
        return "google_services";
    }

    @Override
    public Object plugCall(String method, Object... data) {
        if (method.equals("showReviewAlert"))
            showReviewAlert();
        if (method.equals("startAppStore"))
            startAppStore(data);
        if (method.equals("shareText"))
            shareText(data);
        return null;
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onAppCreate(Application app) {

    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // A new manager and a new review request are made on each activity creation; the listener
        // fires later, so a showReviewAlert call made before it completes finds no ReviewInfo.
        manager = ReviewManagerFactory.create(XASdk.Inst().getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                Log.d(TAG,"showReviewAlertReady");
            } else {
                Log.e(TAG,"showReviewAlertFail");
            }
        });
    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityRestart() {

    }

    @Override
    public void onActivityDestory() {

    }

    public void showReviewAlert() {
        Log.d(TAG,"showReviewAlert: try");
        // Without a cached ReviewInfo the call only logs and returns.
        if (reviewInfo != null) {
            Task<Void> flow = manager.launchReviewFlow(XASdk.Inst().getActivity(), reviewInfo);
            flow.addOnCompleteListener(task -> {
                Log.d(TAG, "showReviewAlert success");
            });
        }
    }

    /**
     * The first argument is used as the package to open. If it is missing, null or empty, the
     * app's own package is used, so startAppStore() with no arguments opens this app's listing.
     */
    public void startAppStore(Object... data) {
        String packageName ="";
        if(data.length>0){
            // A first argument that is not a String fails at this cast, which sits before the try
            // block.
            packageName = (String) data[0];
        }
        if (packageName == null || packageName.equals("")) {
            packageName = XASdk.Inst().getActivity().getPackageName();
        }
        try {
            Log.d(TAG, "startAppStore:" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 应用包名
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // Restricting the intent to the store app's package means startActivity throws if that
            // app is absent; the exception is caught and logged below.
            intent.setPackage("com.android.vending");
            XASdk.Inst().getActivity().startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "startAppStore: false" + e);
        }

    }
    /**
     * Static helper that needs at least one argument. A null or empty first argument is replaced
     * by a "Google Play:" line followed by this app's store URL.
     */
    public static void shareText(Object... data) {
        Activity mActivity = XASdk.Inst().getActivity();
        String mPlayStorePackageName = mActivity.getPackageName();

        String shareText = (String) data[0];
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        // 未传入文本时，分享应用商店链接
        if (shareText == null || "".equals(shareText)) {
            shareText = "Google Play:\nhttps://play.google.com/store/apps/details?id=" + mPlayStorePackageName;
        }

        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // 设置弹出框标题
        mActivity.startActivityForResult(Intent.createChooser(intent, "Share to"), 1);
    }


}
