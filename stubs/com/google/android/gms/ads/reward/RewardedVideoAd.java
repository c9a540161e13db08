// Stand-in for the Google Mobile Ads (AdMob) rewarded video service, not the SDK: there is no ad
// server here, so a load fails unless a test has set testFill. Shown videos are logged under "Ads".
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Set by tests only: the ad server has a video for every load. */
    public static boolean testFill;
    public static RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedVideoAdListener) {
        listener = rewardedVideoAdListener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        // A filled load calls no onRewardedVideoAdLoaded, which the SDK does call.
        loaded = testFill;
        if (!loaded && listener != null) {
            listener.onRewardedVideoAdFailedToLoad(3); // 3: no fill
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Ads", "AdMob rewarded video " + adUnitId);
        loaded = false;
        listener.onRewarded(new RewardItem() { });
        listener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) { }
    public void resume(Context context) { }
    public void destroy(Context context) { }
}
