package com.fennoto.HiddenObjectNewYork;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The launcher activity: shows the game's UnityPlayer, starts every ad network through AdHelper
 * and schedules the daily reminders. Its lifecycle is handed on to AdHelper and the player.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // LoadInterstitials builds the AdRequest that the rewarded video uses, and LoadAdColony
        // sets the flag that opens AdHelper's lifecycle calls.
        AdHelper adHelper = AdHelper.getInstance(this);
        adHelper.LoadInterstitials();
        adHelper.LoadChartboost();
        adHelper.LoadUnityAds();
        adHelper.LoadAdColony();
        adHelper.LoadAdMobRewardVideo();
        adHelper.LoadVungleAds();

        // Runs on every create; AlarmTest creates the activity twice and still finds three alarms,
        // not six.
        new AlarmService(this).startAlarm(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdHelper.getInstance(this).onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdHelper.getInstance(this).onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        AdHelper.getInstance(this).onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        AdHelper.getInstance(this).onResume();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in reverse of onCreate: the player and the ad networks first,
        // super.onDestroy last.
        mUnityPlayer.quit();
        AdHelper.getInstance(this).onDestroy();
        super.onDestroy();
    }
}
