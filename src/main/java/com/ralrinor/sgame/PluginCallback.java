package com.ralrinor.sgame;

/**
 * Events this library reports back to the game, which hands in its own implementation.
 */
public interface PluginCallback {
    void onRewarded();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad();

    void onBuyClicked();
}
