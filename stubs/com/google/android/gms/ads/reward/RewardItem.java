// Stand-in for the Google Mobile Ads service (see RewardedVideoAd).
package com.google.android.gms.ads.reward;

public interface RewardItem { }
