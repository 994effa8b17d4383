// Stand-in for Google Mobile Ads' RewardedAd (an ad service, so a plain stand-in): loads at once, grants the reward as soon as it is shown, and is used up by showing.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /** Marks the ad loaded, then calls onRewardedAdLoaded() straight away. */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows nothing, is no longer loaded, and calls onUserEarnedReward at once. */
    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onUserEarnedReward(new RewardItem());
    }
}
