// Stand-in for the Facebook Audience Network ad service, not the SDK: there is no ad server here,
// so a load fails (onError) unless a test has set testFill. Shown ads are logged under "Ads".
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    /** Set by tests only: the ad server has an ad for every load. */
    public static boolean testFill;
    public static InterstitialAdListener listener;
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        loaded = testFill;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Dismisses at once; the real ad waits for the user to close it.
     */
    public void show() {
        Log.i("Ads", "Facebook interstitial " + placementId);
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
