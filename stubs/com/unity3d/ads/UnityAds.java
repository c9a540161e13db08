// Stand-in for the Unity Ads service, not the SDK: there is no ad server here, so initialize
// readies a video only while a test has set testFill. Shown videos are logged under "Ads".
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }
    public enum UnityAdsError { INITIALIZE_FAILED }

    /** Set by tests only: the ad server has a video. */
    public static boolean testFill;
    public static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
        // No onUnityAdsReady call here, unlike Unity Ads.
        ready = testFill;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        Log.i("Ads", "Unity Ads video");
        ready = false;
        listener.onUnityAdsFinish("rewardedVideo", FinishState.COMPLETED);
    }

    public static String getVersion() {
        return "stand-in";
    }
}
