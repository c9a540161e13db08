package com.fennoto.HiddenObjectNewYork;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.player.UnityPlayer;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

class AdHelper {

    /**
     * The Activity used for every SDK call and resource lookup; getInstance replaces it on each
     * call, so the helper always works against the most recently passed Activity.
     */
    private Activity mContext;
    /**
     * The single shared helper, created lazily by getInstance and kept for the life of the
     * process.
     */
    private static AdHelper mInstance;

    private AdHelper(Activity context) {
        this.mContext = context;
    }

    /**
     * Synchronized so two threads cannot each create an instance; an existing instance is reused
     * but rebound to the new Activity.
     */
    static synchronized AdHelper getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new AdHelper(context);
        }
        mInstance.mContext = context;
        return mInstance;
    }

    // Set once AdColony has been configured; guards the lifecycle callbacks
    private boolean isAdsLoaded = false;

    // Interstitials
    private String adsProvidersListInterstitial = "";
    /**
     * Index into adsProvidersListInterstitial of the provider now being tried; a fresh
     * ShowInterstitial call resets it to 0 and each fallback adds one.
     */
    private int currentProviderInterstitial = 0;

    // Video
    final VunglePub vunglePub = VunglePub.getInstance();
    /**
     * Digit string of video providers, tried left to right by ShowVideo; currentProviderVideo is
     * the index of the one being tried.
     */
    private String adsProvidersListVideo = "";
    private int currentProviderVideo = 0;

    // AdMob
    private InterstitialAd adMobInterstitial;
    private RewardedVideoAd adMobRewardVideo;
    /**
     * Built once in LoadInterstitials and reused for every AdMob interstitial reload and every
     * rewarded-video load; it stays null until LoadInterstitials has run.
     */
    private AdRequest adRequest;
    private long startTime;

    // Facebook
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    // AdColony
    private AdColonyV4VCAd adColonyV4VCAd;

    // Chartboost
    private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {

        // Both should* callbacks return true, so Chartboost may fetch and show interstitials for
        // every location.
        @Override
        public boolean shouldRequestInterstitial(String location) {
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            return true;
        }

        @Override
        public void didCacheInterstitial(String location) {
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        }

        @Override
        public void didDismissInterstitial(String location) {
        }

        @Override
        public void didCloseInterstitial(String location) {
        }

        @Override
        public void didClickInterstitial(String location) {
        }

        @Override
        public void didDisplayInterstitial(String location) {
        }

        // Once the SDK has initialized, precaches the "Quit" and "Default" locations used by
        // ShowChartboost and the "RewardVideo" location used by WatchChartboostVideo.
        @Override
        public void didInitialize() {
            Chartboost.cacheInterstitial("Quit");
            Chartboost.cacheInterstitial("Default");
            Chartboost.cacheRewardedVideo("RewardVideo");
        }

        @Override
        public void didCompleteRewardedVideo(String location, final int reward) {

            // Only completions at the "RewardVideo" location are reported to Unity; the reward
            // value is not passed on.
            if ("RewardVideo".equals(location)) {
                // An UnsatisfiedLinkError from the Unity bridge is caught and ignored, so this
                // callback never throws back into Chartboost.
                try {
                    UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "true");
                } catch (UnsatisfiedLinkError error) {

                }
            }
        }
    };

    // Interstitial methods
    void LoadInterstitials() {
        // A new AdMob interstitial is created on each call, dropping any ad cached by an earlier
        // call.
        adMobInterstitial = new InterstitialAd(mContext);

        adRequest = new AdRequest.Builder()
                .build();

        //Init AdMob interstitial
        adMobInterstitial.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
        // The close handler starts the next load right away, so a later ShowAdMobInterstitial can
        // find a cached ad.
        adMobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                //Init AdMob interstitial for the next time
                adMobInterstitial.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        //Load the interstitial into cache, via AdMob.
        adMobInterstitial.loadAd(adRequest);

        //Init Facebook interstitial
        facebookInterstitial = new com.facebook.ads.InterstitialAd(mContext, mContext.getString(R.string.facebook_interstitial_id));
        // Facebook is loaded alongside AdMob so both can serve as steps in the interstitial
        // waterfall.
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            // Reloading on dismiss keeps a Facebook ad cached for the next
            // ShowFacebookInterstitial.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                //Load Facebook interstitial for the next time
                facebookInterstitial.loadAd();
            }

            // On a Facebook error, a fresh AdMob interstitial with the same unit id and listener
            // replaces the current one and is loaded with the shared adRequest; the Facebook ad
            // itself is not requested again here.
            @Override
            public void onError(Ad ad, AdError adError) {
                adMobInterstitial = new InterstitialAd(mContext);

                //Init AdMob interstitial
                adMobInterstitial.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
                adMobInterstitial.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        //Init AdMob interstitial for the next time
                        adMobInterstitial.loadAd(adRequest);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                //Load the interstitial into cache, via AdMob.
                adMobInterstitial.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        //Load the interstitial into cache, via Facebook.
        facebookInterstitial.loadAd();
    }

    /**
     * Runs the interstitial waterfall. Example with list "312" and singleProvider 0: index 0 is
     * '3', so ShowChartboost(1); if "Quit" is not cached it calls back with -1, index 1 is '1' for
     * Facebook; if that is not loaded, index 2 is '2' for AdMob; if that also fails, index 3 is
     * past the end and nothing is shown. Any nonzero singleProvider ignores adsProvidersList and
     * only advances.
     */
    public void ShowInterstitial(String adsProvidersList, int singleProvider) {
        if (singleProvider == 0) {
            adsProvidersListInterstitial = adsProvidersList;
            currentProviderInterstitial = singleProvider;
        } else {
            currentProviderInterstitial++;
        }

        // Past the end of the list, or with an empty list, the method returns without showing
        // anything or telling Unity.
        if (currentProviderInterstitial < adsProvidersListInterstitial.length()) {
            String providerToLoad = String.valueOf(adsProvidersListInterstitial.charAt(currentProviderInterstitial));

            switch (providerToLoad) {
                case "1":
                    ShowFacebookInterstitial();
                    break;
                case "2":
                    ShowAdMobInterstitial();
                    break;
                case "3":
                    ShowChartboost(1);
                    break;
                case "4":
                    ShowChartboost(2);
                    break;
                // A digit other than 1 to 4 is treated as Facebook.
                default:
                    ShowFacebookInterstitial();
                    break;
            }
        }
    }

    void ShowFacebookInterstitial() {
        // The null check covers a call made before LoadInterstitials; in that case the waterfall
        // moves on.
        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else {
            ShowInterstitial("", -1);
        }
    }

    void ShowAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            //Show AdMob interstitial
            adMobInterstitial.show();
        } else {
            ShowInterstitial("", -1);
        }
    }

    /**
     * Starts Chartboost with the app id and signature and registers the delegate, whose
     * didInitialize precaches the locations used below.
     */
    void LoadChartboost() {
        Chartboost.startWithAppId(mContext, mContext.getString(R.string.chartboost_id), mContext.getString(R.string.chartboost_signature));
        Chartboost.setDelegate(chartboostDelegate);
        Chartboost.onCreate(mContext);
    }

    /**
     * adType 1 uses the "Quit" location and 2 uses "Default". On a miss the location is cached for
     * next time and the waterfall moves on. Any other adType shows nothing and stops the
     * waterfall.
     */
    void ShowChartboost(int adType) {
        if (adType == 1) {
            if (Chartboost.hasInterstitial("Quit")) {
                Chartboost.showInterstitial("Quit");
            } else {
                Chartboost.cacheInterstitial("Quit");
                ShowInterstitial("", -1);
            }
        } else if (adType == 2) {
            if (Chartboost.hasInterstitial("Default")) {
                Chartboost.showInterstitial("Default");
            } else {
                Chartboost.cacheInterstitial("Default");
                ShowInterstitial("", -1);
            }
        }
    }

    //Video
    void LoadUnityAds() {
        // Unity Ads reports results only through this listener, so every outcome is turned into a
        // message to RewardVideoManager here.
        IUnityAdsListener unityAdsListener = new IUnityAdsListener() {

            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                // Only a skipped video reports "false"; every other finish state reports "true".
                if (result != UnityAds.FinishState.SKIPPED) {
                    try {
                        UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "true");
                    } catch (UnsatisfiedLinkError error) {

                    }
                } else {
                    try {
                        UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
                    } catch (UnsatisfiedLinkError error) {

                    }
                }
            }

            // On a Unity Ads error, AdColony is configured as an alternative video source; this
            // also sets isAdsLoaded.
            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                //Unity Ads error
                LoadAdColony();
            }

        };
        UnityAds.initialize(mContext, mContext.getString(R.string.unity_ads_id), unityAdsListener);
    }

    /**
     * Configures AdColony on every call but adds the reward listener only the first time, then
     * sets isAdsLoaded. That flag gates all lifecycle forwarding below, so onPause, onResume,
     * onDestroy and the Chartboost back handling do nothing until this has run.
     */
    void LoadAdColony() {
        AdColonyV4VCListener adColonyV4VCListener = new AdColonyV4VCListener() {
            @Override
            public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
                // Only a successful reward sends "true"; an unsuccessful one sends nothing to
                // Unity.
                if (reward.success()) {
                    reward.amount();
                    try {
                        UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "true");
                    } catch (UnsatisfiedLinkError error) {

                    }
                }
            }
        };

        AdColony.configure(mContext, "version:2.0,store:google", mContext.getString(R.string.ad_colony_app_id), mContext.getString(R.string.ad_colony_zone_id));
        // AdColony keeps its listeners for the whole app, so the reward listener is added only on
        // the first call; a second one would report each reward twice.
        if (!isAdsLoaded) {
            AdColony.addV4VCListener(adColonyV4VCListener);
        }

        isAdsLoaded = true;
    }

    /**
     * Requests an ad only when none is loaded, so repeated calls from WatchAdMobVideo and the
     * close handler never replace a ready ad; adMobRewardVideo must already be set by
     * LoadAdMobRewardVideo.
     */
    private void loadRewardedVideoAd() {
        if (!adMobRewardVideo.isLoaded()) {
            adMobRewardVideo.loadAd(mContext.getString(R.string.reward_video_ad_unit_id), adRequest);
        }
    }

    void LoadAdMobRewardVideo() {
        adMobRewardVideo = MobileAds.getRewardedVideoAdInstance(mContext);
        loadRewardedVideoAd();

        // The listener reloads after each close and reports the reward to Unity.
        adMobRewardVideo.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }


            @Override
            public void onRewardedVideoAdOpened() {

            }


            @Override
            public void onRewardedVideoStarted() {

            }

            // Starting the next load on close keeps a video ready for the next WatchAdMobVideo.
            @Override
            public void onRewardedVideoAdClosed() {
                //Load the video again
                loadRewardedVideoAd();
            }


            @Override
            public void onRewarded(RewardItem unused) {
                //Provide the reward
                UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "true");
            }

            // Leaving the app from the ad is reported as no reward.
            @Override
            public void onRewardedVideoAdLeftApplication() {
                UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                UnityAds.getVersion();
            }
        });
    }

    /**
     * Vungle results arrive only through this listener: a completed view sends "true", and an
     * incomplete view or an unavailable ad sends "false".
     */
    void LoadVungleAds() {
        EventListener vungleListener = new EventListener() {

            @Override
            public void onAdEnd(boolean isCompletedView, boolean isCallToActionClicked) {
                if (isCompletedView) {
                    UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "true");
                } else {
                    UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
                }
            }

            @Override
            public void onAdStart() {
            }

            @Override
            @Deprecated
            public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {

            }

            @Override
            public void onAdUnavailable(String reason) {
                UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
            }

            @Override
            public void onAdPlayableChanged(boolean isAdPlayable) {
            }
        };
        // initialize the Publisher SDK
        vunglePub.init(mContext, mContext.getString(R.string.vungle_application_id));

        // attach listeners to the VunglePub instance
        vunglePub.setEventListeners(vungleListener);
    }

    /**
     * Runs the video waterfall in the same way as ShowInterstitial, but running past the end sends
     * "false" so Unity always gets an answer. Example with "23": Unity Ads not ready moves to
     * index 1 for AdColony; if that is not ready either, index 2 is past the end and "false" is
     * sent. Digit '1' and unknown digits are skipped.
     */
    public void ShowVideo(String adsProvidersList, int singleProvider) {

        if (singleProvider == 0) {
            adsProvidersListVideo = adsProvidersList;
            currentProviderVideo = singleProvider;
        } else {
            currentProviderVideo++;
        }

        if (currentProviderVideo < adsProvidersListVideo.length()) {
            String providerToLoad = String.valueOf(adsProvidersListVideo.charAt(currentProviderVideo));

            switch (providerToLoad) {
                case "1":
                    ShowVideo("", -1);
                    break;
                case "2":
                    WatchUnityAdsVideo();
                    break;
                case "3":
                    WatchAdColonyVideo();
                    break;
                case "4":
                    WatchChartboostVideo();
                    break;
                case "5":
                    WatchVungleVideo();
                    break;
                case "6":
                    WatchAdMobVideo();
                    break;
                default:
                    ShowVideo("", -1);
                    break;
            }
        } else {
            // Also reached with an empty list, which then reports "false" at once.
            UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
        }
    }

    /**
     * If Unity Ads has no ad ready, the waterfall moves to the next provider.
     */
    void WatchUnityAdsVideo() {
        if (UnityAds.isReady()) {
            UnityAds.show(mContext);
        } else {
            ShowVideo("", -1);
        }
    }

    void WatchAdColonyVideo() {
        // A new AdColonyV4VCAd is made on each call, and its readiness is what decides between
        // showing and moving on.
        adColonyV4VCAd = new AdColonyV4VCAd();
        if (adColonyV4VCAd.isReady()) {
            adColonyV4VCAd.show();
        } else {
            ShowVideo("", -1);
        }
    }

    /**
     * On a miss the "RewardVideo" location is cached for next time before the waterfall moves on.
     */
    void WatchChartboostVideo() {
        if (Chartboost.hasRewardedVideo("RewardVideo")) {
            Chartboost.showRewardedVideo("RewardVideo");
        } else {
            Chartboost.cacheRewardedVideo("RewardVideo");
            ShowVideo("", -1);
        }
    }

    /**
     * Unlike the providers above, a miss here ends the waterfall with "false" instead of moving
     * on, and starts a new background load.
     */
    void WatchAdMobVideo() {
        if (adMobRewardVideo.isLoaded()) {
            adMobRewardVideo.show();
        } else {
            UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
            //Initialize another rewarded video in background
            loadRewardedVideoAd();
        }
    }

    /**
     * Also ends the waterfall with "false" when no ad is playable, without trying later providers.
     */
    void WatchVungleVideo() {
        if (vunglePub.isAdPlayable()) {
            vunglePub.playAd();
        } else {
            UnityPlayer.UnitySendMessage("RewardVideoManager", "RewardVideoCompleted", "false");
        }
    }

    void onStart() {
        Chartboost.onStart(mContext);
    }

    void onStop() {
        Chartboost.onStop(mContext);
    }

    /**
     * Teardown runs only once isAdsLoaded is set; the AdMob rewarded video is null-checked because
     * it may never have been created.
     */
    void onDestroy() {
        if (isAdsLoaded) {
            Chartboost.onDestroy(mContext);

            if (adMobRewardVideo != null) {
                adMobRewardVideo.destroy(mContext);
            }
            vunglePub.clearEventListeners();
        }
    }

    /**
     * adMobRewardVideo is used without a null check, so once isAdsLoaded is true
     * LoadAdMobRewardVideo must also have run; the same holds for onResume.
     */
    void onPause() {
        if (isAdsLoaded) {
            AdColony.pause();
            Chartboost.onPause(mContext);
            adMobRewardVideo.pause(mContext);
            vunglePub.onPause();
        }
    }

    void onResume() {
        if (isAdsLoaded) {
            AdColony.resume(mContext);
            Chartboost.onResume(mContext);
            adMobRewardVideo.resume(mContext);
            vunglePub.onResume();
        }
    }

    /**
     * Chartboost.onBackPressed returns true when it handled the press, for example by closing an
     * ad; otherwise the press goes to the Activity. Before AdColony is loaded, the press always
     * goes to the Activity.
     */
    void onBackPressed() {
        if (isAdsLoaded) {
            if (!Chartboost.onBackPressed()) {
                mContext.onBackPressed();
            }
        } else {
            mContext.onBackPressed();
        }
    }

}
