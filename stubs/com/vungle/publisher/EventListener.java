// Stand-in for the Vungle ad service (see VunglePub).
package com.vungle.publisher;

public interface EventListener {
    void onAdEnd(boolean isCompletedView, boolean isCallToActionClicked);
    void onAdStart();
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
    void onAdUnavailable(String reason);
    void onAdPlayableChanged(boolean isAdPlayable);
}
