package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not served here). No ad
 * server is asked: loadAd answers on the main thread after the call returns, loaded when the ad
 * unit id has the form ca-app-pub-digits/digits, else failed with error code 1 (an invalid
 * request). show() of a loaded ad logs it, and the ad closes at once as if the player closed it.
 */
public class InterstitialAd {
    public static final String TAG = "AdsStandIn";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public static boolean isValidAdUnitId(String id) {
        return id != null && id.matches("ca-app-pub-\\d+/\\d+");
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final String id = adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = isValidAdUnitId(id);
                Log.d(TAG, "interstitial " + id + (loaded ? " loaded" : " failed to load"));
                if (listener == null) return;
                if (loaded) listener.onAdLoaded();
                else listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Log.d(TAG, "showing interstitial " + adUnitId);
        if (listener != null) listener.onAdClosed();
    }
}
