// Stand-in for the Facebook Audience Network ad service (see InterstitialAd).
package com.facebook.ads;

public interface Ad { }
