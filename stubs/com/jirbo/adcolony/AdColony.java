// Stand-in for the AdColony ad service, not the SDK: there is no ad server here, so configure
// caches a video only while a test has set testFill.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
    /** Set by tests only: the ad server has a video for the zone. */
    public static boolean testFill;
    static final List<AdColonyV4VCListener> listeners = new ArrayList<>();
    static String zoneId;
    static boolean cached;

    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        // Zones after the first are ignored; AdColony configures every one given.
        zoneId = zoneIds[0];
        cached = testFill;
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        listeners.add(listener);
    }

    public static void pause() { }
    public static void resume(Activity activity) { }
}
