// Stand-in for Google Mobile Ads (an ad service, not rebuilt): what an interstitial's load reports.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
