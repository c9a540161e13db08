// Stand-in for the Chartboost ad service's delegate (see Chartboost).
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Unlike the Chartboost SDK's delegate, this stub has no rewarded-video caching or display
 * callbacks.
 */
public abstract class ChartboostDelegate {
    public boolean shouldRequestInterstitial(String location) { return true; }
    public boolean shouldDisplayInterstitial(String location) { return true; }
    public void didCacheInterstitial(String location) { }
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { }
    public void didDismissInterstitial(String location) { }
    public void didCloseInterstitial(String location) { }
    public void didClickInterstitial(String location) { }
    public void didDisplayInterstitial(String location) { }
    public void didInitialize() { }
    public void didCompleteRewardedVideo(String location, int reward) { }
}
