package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK's RewardItem (not served here): this library reads none
 * of its members.
 */
public interface RewardItem {
}
