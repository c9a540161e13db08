// Stand-in for the Vungle ad service, not the SDK: there is no ad server here, so init makes a
// video playable only while a test has set testFill. Shown videos are logged under "Ads".
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    /** Set by tests only: the ad server has a video. */
    public static boolean testFill;
    private static final VunglePub instance = new VunglePub();
    public final List<EventListener> listeners = new ArrayList<>();
    private String appId;
    private boolean playable;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
        playable = testFill;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public boolean isAdPlayable() {
        return playable;
    }

    /**
     * Calls only onAdEnd(true, false); Vungle also calls onAdStart first.
     */
    public void playAd() {
        Log.i("Ads", "Vungle video " + appId);
        playable = false;
        for (EventListener listener : listeners) {
            listener.onAdEnd(true, false);
        }
    }

    public void onPause() { }
    public void onResume() { }
}
