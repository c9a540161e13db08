// Stand-in for the Google Mobile Ads service (see InterstitialAd).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdOpened() { }
}
