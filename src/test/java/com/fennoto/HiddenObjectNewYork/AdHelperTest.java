/*
 * Robolectric tests that start UnityPlayerActivity against the ad-service stubs and check AdHelper
 * only through two log tags: "Ads", which each stub writes when it shows an ad, and "UnityPlayer",
 * which UnitySendMessage writes when a reward result reaches the game. Each test switches on
 * testFill only for the networks that should have an ad, and does so before start(), because the
 * stubs read the flag when AdHelper loads or initializes them. ShowInterstitial and ShowVideo take
 * a string of digits that the tests treat as an ordered list of networks to try, one ad per call.
 */
package com.fennoto.HiddenObjectNewYork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.jirbo.adcolony.AdColony;
import com.unity3d.ads.UnityAds;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    /**
     * The two lines the UnityPlayer stub logs when the game is told whether a rewarded video
     * earned its reward.
     */
    private static final String TRUE = "RewardVideoManager.RewardVideoCompleted(true)";
    private static final String FALSE = "RewardVideoManager.RewardVideoCompleted(false)";

    private UnityPlayerActivity activity;

    /**
     * The testFill flags are static, so they are cleared before every test; afterwards only the
     * flags a test sets itself give an ad.
     */
    @Before
    public void noAdServer() {
        InterstitialAd.testFill = false;
        com.facebook.ads.InterstitialAd.testFill = false;
        RewardedVideoAd.testFill = false;
        Chartboost.testFill = false;
        UnityAds.testFill = false;
        AdColony.testFill = false;
        VunglePub.testFill = false;
    }

    /**
     * setupActivity runs onCreate through onResume, so every Load call in the activity has already
     * read the testFill flags when this returns.
     */
    private AdHelper start() {
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        return AdHelper.getInstance(activity);
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> shown() {
        return logged("Ads");
    }

    private static List<String> sentToGame() {
        return logged("UnityPlayer");
    }

    @Test
    public void interstitialWaterfallShowsTheFirstNetworkWithAnAd() {
        Chartboost.testFill = true;
        AdHelper ads = start();

        // With only Chartboost filled, the list 2143 gives exactly one shown ad, at location
        // Default: networks without an ad are passed over, and the walk stops once an ad is shown.
        ads.ShowInterstitial("2143", 0);

        assertEquals(Arrays.asList("Chartboost interstitial Default"), shown());
    }

    @Test
    public void closedInterstitialsAreLoadedAgainAndAFacebookErrorReloadsAdMob() {
        com.facebook.ads.InterstitialAd.testFill = true;
        AdHelper ads = start();
        // The Facebook stub's show clears its loaded flag, so the second show proves the ad was
        // loaded again after the first one closed.
        ads.ShowInterstitial("1", 0);
        ads.ShowInterstitial("1", 0);
        // The reload after this one fails, so AdMob is rebuilt and loaded with an ad.
        com.facebook.ads.InterstitialAd.testFill = false;
        InterstitialAd.testFill = true;
        ads.ShowInterstitial("1", 0);
        // Facebook now has no ad, so digit 1 is passed over and 2 shows AdMob; the last call shows
        // AdMob again, so it is also reloaded after closing.
        ads.ShowInterstitial("12", 0);
        ads.ShowInterstitial("2", 0);

        String facebook = "Facebook interstitial " + activity.getString(R.string.facebook_interstitial_id);
        String adMob = "AdMob interstitial " + activity.getString(R.string.interstitial_ad_unit_id);
        assertEquals(Arrays.asList(facebook, facebook, facebook, adMob, adMob), shown());
    }

    @Test
    public void interstitialUnknownDigitMeansFacebookAndAnEmptyPassShowsAndSendsNothing() {
        com.facebook.ads.InterstitialAd.testFill = true;
        AdHelper ads = start();
        // Only one Facebook line is expected, although Facebook has an ad again after the first
        // show, so the list 34 shows nothing and, as sentToGame checks, sends nothing to the game.
        ads.ShowInterstitial("39", 0);
        ads.ShowInterstitial("34", 0);

        assertEquals(1, shown().size());
        assertTrue(shown().get(0).startsWith("Facebook interstitial"));
        assertTrue(sentToGame().isEmpty());
    }

    @Test
    public void videoWaterfallPlaysEachNetworkThatHasAVideoAndRewardsThePlayer() {
        UnityAds.testFill = true;
        AdColony.testFill = true;
        Chartboost.testFill = true;
        VunglePub.testFill = true;
        RewardedVideoAd.testFill = true;
        AdHelper ads = start();

        // One call per list: 12 yields Unity Ads, then 3 to 6 give AdColony, Chartboost, Vungle
        // and AdMob. Each stub fires its reward callback, which sends one true result.
        for (String list : new String[]{"12", "3", "4", "5", "6"}) {
            ads.ShowVideo(list, 0);
        }

        List<String> networks = new ArrayList<>();
        for (String line : shown()) {
            networks.add(line.split(" ")[0]);
        }
        assertEquals(Arrays.asList("Unity", "AdColony", "Chartboost", "Vungle", "AdMob"), networks);
        assertEquals(Arrays.asList(TRUE, TRUE, TRUE, TRUE, TRUE), sentToGame());
    }

    @Test
    public void videoWaterfallReportsFalseWhenTheListRunsOutOrAdMobOrVungleHasNoVideo() {
        UnityAds.testFill = true;
        AdHelper ads = start();

        // Unity Ads has a video, yet nothing is shown. In 1987 no digit reaches it, so the list
        // runs out. In 52 and 62, Vungle (5) or AdMob (6) has no video and ends the call with
        // false before 2, Unity Ads, is tried.
        ads.ShowVideo("1987", 0);
        ads.ShowVideo("52", 0);
        ads.ShowVideo("62", 0);

        assertTrue(shown().isEmpty());
        assertEquals(Arrays.asList(FALSE, FALSE, FALSE), sentToGame());
    }

    @Test
    public void rewardReportsFollowEachNetworksOutcome() {
        start();
        // The listener that AdHelper registered with the Vungle stub, read from the stub's public
        // list.
        EventListener vungle = VunglePub.getInstance().listeners.get(0);

        UnityAds.listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        UnityAds.listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.ERROR);
        vungle.onAdEnd(false, true);
        vungle.onAdUnavailable("no ad");
        RewardedVideoAd.listener.onRewardedVideoAdLeftApplication();
        // These six callbacks are fired directly, with no ad shown, and only five results are
        // expected, so they do not each send a result to the game.
        Chartboost.delegate.didCompleteRewardedVideo("Default", 1);

        assertEquals(Arrays.asList(FALSE, TRUE, FALSE, FALSE, FALSE), sentToGame());
    }

    @Test
    public void unityAdsErrorsConfigureAdColonyAndItsRewardIsReportedOnce() {
        AdHelper ads = start();
        // Set only after start: AdColony then gets a video only if its configure call comes from
        // the Unity Ads error handling below.
        AdColony.testFill = true;

        UnityAds.listener.onUnityAdsError(UnityAds.UnityAdsError.INITIALIZE_FAILED, "failed");
        // The AdColony stub's show rewards every registered listener, so a single true result
        // means the second error did not register a second listener.
        UnityAds.listener.onUnityAdsError(UnityAds.UnityAdsError.INITIALIZE_FAILED, "failed again");
        ads.ShowVideo("3", 0);

        assertEquals(1, shown().size());
        assertTrue(shown().get(0).startsWith("AdColony video"));
        assertEquals(Arrays.asList(TRUE), sentToGame());
    }

    @Test
    public void backClosesAnOpenChartboostInterstitialBeforeLeavingTheActivity() {
        Chartboost.testFill = true;
        AdHelper ads = start();
        ads.ShowInterstitial("3", 0);

        // The first press closes the open Chartboost interstitial and consumes the press; the
        // second finds nothing open, so the activity finishes.
        ads.onBackPressed();
        assertFalse(activity.isFinishing());
        ads.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheNetworks() {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        // The stubs' lifecycle methods are empty, so the visible effect checked is that destroy
        // clears Vungle's listeners.
        controller.pause().stop().start().resume().pause().stop().destroy();

        assertTrue(VunglePub.getInstance().listeners.isEmpty());
    }
}
