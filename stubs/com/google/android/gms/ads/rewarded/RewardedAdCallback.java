// Stand-in for Google Mobile Ads' RewardedAdCallback (an ad service, so a plain stand-in): told when the user earns the reward.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {

    public abstract void onUserEarnedReward(RewardItem reward);
}
