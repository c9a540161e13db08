// Stand-in for the AdColony ad service (see AdColony): plays the configured zone's cached video.
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyV4VCAd {

    public boolean isReady() {
        return AdColony.cached;
    }

    public void show() {
        Log.i("Ads", "AdColony video " + AdColony.zoneId);
        AdColony.cached = false;
        for (AdColonyV4VCListener listener : AdColony.listeners) {
            listener.onAdColonyV4VCReward(new AdColonyV4VCReward(true, 1));
        }
    }
}
