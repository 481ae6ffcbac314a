package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd (an ad service, not served here). No ad
 * server is asked: loadAd answers on the main thread after the call returns, loaded when the ad
 * unit id has the form ca-app-pub-digits/digits, else failed with error code 1 (an invalid
 * request). show() of a loaded video logs it and plays it through at once: opened, started,
 * completed, rewarded, closed.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private String adUnitId;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAd.this.adUnitId = adUnitId;
                loaded = InterstitialAd.isValidAdUnitId(adUnitId);
                Log.d(InterstitialAd.TAG, "rewarded video " + adUnitId + (loaded ? " loaded" : " failed to load"));
                if (listener == null) return;
                if (loaded) listener.onRewardedVideoAdLoaded();
                else listener.onRewardedVideoAdFailedToLoad(InterstitialAd.ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.d(InterstitialAd.TAG, "showing rewarded video " + adUnitId);
        if (listener == null) return;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
        });
        listener.onRewardedVideoAdClosed();
    }
}
