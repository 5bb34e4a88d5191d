// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the reward a video grants.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
