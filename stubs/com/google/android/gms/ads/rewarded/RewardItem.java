// Stand-in for Google Mobile Ads' RewardItem (an ad service, so a plain stand-in): the reward handed to onUserEarnedReward; carries nothing.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
