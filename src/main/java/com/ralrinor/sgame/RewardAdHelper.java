/*
 * Loads and shows rewarded video ads through the Mobile Ads SDK for one activity at a time and
 * reports reward, close and load failure to a PluginCallback. One shared instance, created by
 * init, receives the SDK's listener calls, and load and show move to the UI thread before touching
 * the ad. adState tracks whether an ad is ready, and closing an ad starts loading the next one
 * with the same unit id. The show-after-load flag makes the next successful load display the ad at
 * once; showAdmobReward relies on this.
 */
package com.ralrinor.sgame;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardAdHelper implements RewardedVideoAdListener {
    private static final String TAG = RewardAdHelper.class.getSimpleName();
    public static final String REWARD_AD_ID = "ca-app-pub-3940256099942544/5224354917";

    private static RewardAdHelper _singleton = null;
    private Activity mContext = null;

    private RewardedVideoAd mRewardedVideoAd = null;

    /**
     * One-shot: onRewardedVideoAdLoaded clears it before showing, so the reload that follows a
     * close does not show an ad on its own.
     */
    private boolean showAdAfterLoadDone = false;
    /**
     * Last unit id requested, reused to preload a new ad when one closes.
     */
    private String mAdId = null;

    private PluginCallback pluginCallback = null;
    private int adState = 0;///0 = null, 1 = loaded

    /**
     * Only the first call creates the instance. Later calls bind it to their activity, so a
     * recreated activity replaces the destroyed one.
     */
    public static RewardAdHelper init(Activity context){
        if (_singleton == null) _singleton = new RewardAdHelper(context);
        else _singleton.mContext = context;
        return _singleton;
    }

    /**
     * Returns null until init has run once.
     */
    public static RewardAdHelper getInstance() {
        return _singleton;
    }

    public RewardAdHelper(Activity context){
        mContext = context;
        adState = 0;
    }

    public RewardAdHelper setAdUnitId(String id){
        return this;
    }

    /**
     * Records the id first so that a close can reload it, then loads on the UI thread. When called
     * from the UI thread, runOnUiThread runs the load at once.
     */
    public void load(final String rewardAdId) {
        mAdId = rewardAdId;
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _load(rewardAdId);
            }
        });
    }

    public RewardAdHelper setPluginCallback(PluginCallback pluginCallback) {
        this.pluginCallback = pluginCallback;
        return this;
    }

    public RewardAdHelper setShowAfterLoaded(boolean b){
        showAdAfterLoadDone = b;
        return this;
    }

    public void show() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no load was started or the ad is not ready yet. With
                // setShowAfterLoaded, the caller can have the ad shown when the load finishes.
                if (mRewardedVideoAd != null) {
                    if (mRewardedVideoAd.isLoaded()) {
                        mRewardedVideoAd.show();
                    }
                }
            }
        });
    }

    private void _load(String adId) {
        // Each load takes the SDK's rewarded instance for the current activity and registers this
        // object as its listener.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);

        mRewardedVideoAd.setRewardedVideoAdListener(this);

        AdRequest request = new AdRequest.Builder().build();
        mRewardedVideoAd.loadAd(adId, request);
    }

    public void onRewardedVideoAdLoaded() {
        Log.d(TAG, "onRewardedVideoAdLoaded");
        adState = 1;
        if (showAdAfterLoadDone){
            showAdAfterLoadDone = false;
            show();
        }

    }

    public void onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened");
    }

    public void onRewardedVideoStarted() {
        Log.d(TAG, "onRewardedVideoStarted");
    }

    public void onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed");
        adState = 0;
        //load another Ad
        if(mAdId != null) load(mAdId);

        if (pluginCallback != null) pluginCallback.onRewardedVideoAdClosed();
    }

    public void onRewarded(RewardItem reward) {
        Log.d(TAG, "onRewarded");
        if (pluginCallback != null) pluginCallback.onRewarded();
    }

    public void onRewardedVideoAdLeftApplication() {
        Log.d(TAG, "onRewardedVideoAdLeftApplication");
    }

    /**
     * Only resets the state and notifies the callback; no retry is made here.
     */
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d(TAG, "onRewardedVideoAdFailedToLoad");
        adState = 0;
        if (pluginCallback != null) pluginCallback.onRewardedVideoAdFailedToLoad();
    }

    public void onRewardedVideoCompleted() {
    }

    /**
     * Returns 1 when an ad is ready and 0 otherwise.
     */
    public int isAdLoaded() {
        return adState;
    }

    /**
     * Binds the helper to this activity, asks for the ad to be shown once it loads, and starts
     * loading with the given id.
     */
    public static void showAdmobReward(final Activity context, final String admobId) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardAdHelper.init(context)
                        .setShowAfterLoaded(true)
                        .load(admobId);
            }
        });
    }
}
