// Stand-in for the Chartboost ad service, not the SDK: there is no ad server here, so a location
// is cached only while a test has set testFill. Shown ads are logged under the tag "Ads".
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    /** Set by tests only: the ad server has an ad for every location asked for. */
    public static boolean testFill;
    public static ChartboostDelegate delegate;
    private static boolean started;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();
    private static String openInterstitial;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
        interstitials.clear();
        rewardedVideos.clear();
        openInterstitial = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void onCreate(Activity activity) {
        if (started) {
            delegate.didInitialize();
        }
    }

    /**
     * No delegate callback here; the real SDK reports didCacheInterstitial or
     * didFailToLoadInterstitial.
     */
    public static void cacheInterstitial(String location) {
        if (testFill) {
            interstitials.add(location);
        }
    }

    public static void cacheRewardedVideo(String location) {
        if (testFill) {
            rewardedVideos.add(location);
        }
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showInterstitial(String location) {
        if (interstitials.remove(location)) {
            Log.i("Ads", "Chartboost interstitial " + location);
            openInterstitial = location;
            delegate.didDisplayInterstitial(location);
        }
    }

    public static void showRewardedVideo(String location) {
        if (rewardedVideos.remove(location)) {
            Log.i("Ads", "Chartboost rewarded video " + location);
            delegate.didCompleteRewardedVideo(location, 1);
        }
    }

    /** Closes an open interstitial and consumes the back press; false when none is open. */
    public static boolean onBackPressed() {
        if (openInterstitial == null) {
            return false;
        }
        String location = openInterstitial;
        openInterstitial = null;
        delegate.didCloseInterstitial(location);
        return true;
    }

    public static void onStart(Activity activity) { }
    public static void onStop(Activity activity) { }
    public static void onPause(Activity activity) { }
    public static void onResume(Activity activity) { }
    public static void onDestroy(Activity activity) { }
}
