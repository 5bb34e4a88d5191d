/*
 * Wraps the Google Mobile Ads SDK for the game. init stores the activity and bridge, can add a
 * banner to the container, starts loading the interstitial and the rewarded ad, and builds the
 * AppOpenManager, so it has to run before any other method. Loaded ads wait in the interstitial
 * and rewarded fields. A show call takes the ad out of its field, leaving null, and starts the
 * next load when that ad is dismissed or fails to show. isReady and isAvailable only check whether
 * those fields hold an ad.
 */
package app.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import platform.PlatformBridge;

/**
 * AdMob behind AdController: the banner at the bottom of the container, the interstitial, the
 * rewarded video and, through AppOpenManager, the app open ad. Each full-screen ad is shown once
 * and a new one is loaded after it.
 */
public class AdMobController implements AdController {
    /**
     * Ad unit ids handed to the SDK: the banner's in init, the other two in their load calls.
     */
    public static final String BANNER_ID = "ca-app-pub-0000000000000000/0000000001";
    public static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000002";
    public static final String REWARDED_ID = "ca-app-pub-0000000000000000/0000000003";

    public Activity activity;
    public PlatformBridge config;
    public AdView banner;
    /**
     * The ready interstitial, or null while loading, after a failed load, or once showWithInterval
     * has taken it.
     */
    public InterstitialAd interstitial;
    /**
     * The ready rewarded ad, or null while loading, after a failed load, or once load has taken
     * it.
     */
    public RewardedAd rewarded;
    /**
     * Serves show and isShowing; created in init, so both fail if called before it.
     */
    public AppOpenManager appOpen;

    @Override
    public void init(Activity activity, PlatformBridge config, FrameLayout container, boolean isBanner) {
        this.activity = activity;
        this.config = config;
        if (isBanner) {
            banner = new AdView(activity);
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(BANNER_ID);
            // The banner starts GONE and loads at once, so setVisible only toggles an ad that is
            // already requested.
            banner.setVisibility(View.GONE);
            container.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            banner.loadAd(new AdRequest.Builder().build());
        }
        // Both full-screen loads start here, so the first show can find an ad ready.
        loadInterstitial();
        loadRewarded();
        appOpen = new AppOpenManager(activity);
        appOpen.loadAd();
    }

    /**
     * Loads asynchronously; the callback fills the field or clears it. A failed load is not
     * retried here: the next try comes when showWithInterval finds no ad.
     */
    public void loadInterstitial() {
        InterstitialAd.load(activity, INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitial = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitial = null;
            }
        });
    }

    /**
     * Same pattern as loadInterstitial. After a failure, the next try comes when load finds no ad.
     */
    public void loadRewarded() {
        RewardedAd.load(activity, REWARDED_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewarded = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewarded = null;
            }
        });
    }

    /** Shows the rewarded video; the answer is whether its reward was earned. */
    @Override
    public void load(AdCallback callback) {
        // The field swap and the SDK show run on the UI thread.
        activity.runOnUiThread(() -> {
            RewardedAd ad = rewarded;
            // Clearing the field before showing means a second call cannot show the same ad again.
            rewarded = null;
            if (ad == null) {
                loadRewarded();
                // No ad to show: the caller hears at once that there was no reward and nothing was
                // shown, and a new load begins.
                callback.onResult(false, false);
                return;
            }
            // A one-slot array lets the reward listener set the flag from inside a lambda, and the
            // dismiss callback reads it later.
            boolean[] earned = {false};
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Answers only after dismissal, so a video closed before its reward reports
                    // false with true.
                    callback.onResult(earned[0], true);
                    loadRewarded();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    callback.onResult(false, false);
                    loadRewarded();
                }
            });
            // The SDK calls this listener when the reward is earned, which comes before dismissal.
            ad.show(activity, item -> earned[0] = true);
        });
    }

    /** Shows the app open ad. */
    @Override
    public void show(AdCallback callback) {
        // The app open ad's gating and reloading happen inside AppOpenManager.
        appOpen.showAd(callback);
    }

    /** Shows the interstitial; the caller hears once it is gone, or at once when there is none. */
    @Override
    public void showWithInterval(AdCallback callback) {
        activity.runOnUiThread(() -> {
            InterstitialAd ad = interstitial;
            interstitial = null;
            if (ad == null) {
                loadInterstitial();
                // The first value is true on every path here, while the second tells whether an ad
                // was actually shown.
                callback.onResult(true, false);
                return;
            }
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    callback.onResult(true, true);
                    loadInterstitial();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    callback.onResult(true, false);
                    loadInterstitial();
                }
            });
            ad.show(activity);
        });
    }

    @Override
    public void setVisible(boolean visible) {
        // Assumes the banner was created, that is, init was called with isBanner true.
        activity.runOnUiThread(() -> banner.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    @Override
    public boolean isReady() {
        // True only while a loaded rewarded ad waits in its field.
        return rewarded != null;
    }

    @Override
    public boolean isAvailable() {
        return interstitial != null;
    }

    @Override
    public boolean isShowing() {
        // Reads AppOpenManager's flag, so it reflects only the app open ad.
        return appOpen.showing;
    }

    @Override
    public void onPause() {
        // The banner exists only when init had isBanner true, so each lifecycle call checks for
        // null.
        if (banner != null) banner.pause();
    }

    @Override
    public void onResume() {
        if (banner != null) banner.resume();
    }

    @Override
    public void onDestroy() {
        if (banner != null) banner.destroy();
    }
}
