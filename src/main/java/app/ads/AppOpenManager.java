/*
 * Loads and shows a single app-open ad, keeping at most one cached ad and one request in flight.
 * It registers for activity lifecycle events so it can show the ad on whichever activity is
 * current. showAd runs on the UI thread. With no cached ad it starts a load and reports failure at
 * once. Otherwise it stores the callback, which the content callback fires once, on dismiss or on
 * show failure, before dropping the ad and loading the next one.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public AppOpenAd ad;
    public boolean loading = false;
    public Activity activity;
    public Activity currentActivity;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public boolean showing = false;
    /**
     * Set once the first load finishes, whether it succeeded or failed.
     */
    public boolean initialLoadDone = false;
    /**
     * Pending result for the ad currently on screen. It is cleared after it fires, so it reports
     * only once.
     */
    public AdController.AdCallback callback = null;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        // Registering on the Application lets currentActivity follow any activity, not only the
        // one passed in.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        // Returns early when a request is running or an ad is already cached, so repeated calls do
        // not stack requests.
        if (loading || ad != null) {
            return;
        }
        loading = true;

        AdRequest request = new AdRequest.Builder().build();

        AppOpenAd.load(activity, "ca-app-pub-0000000000000000/0000000000", request, orientation, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd openAd) {
                Log.d("AppOpenManager", "InitAppOpen Loaded");
                ad = openAd;
                loading = false;
                initialLoadDone = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpenManager", "InitAppOpen Failed " + loadAdError.getMessage());
                // On failure, ad stays null, so the next showAd call starts another load.
                loading = false;
                initialLoadDone = true;
            }
        });
    }

    public void showAd(final AdController.AdCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While an ad is on screen, this call returns without invoking the new callback.
                if (showing) {
                    Log.d("AppOpenManager", "The app open ad is already showing.");
                    return;
                }

                if (ad == null) {
                    Log.d("AppOpenManager", "The app open ad is not ready yet.");
                    loadAd();
                    // Reports (false, false) immediately instead of waiting for the load just
                    // started.
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                    AppOpenManager.this.callback = null;
                    return;
                }

                AppOpenManager.this.callback = callback;

                // Both dismissal and show failure report (true, false), drop the used ad and
                // request a fresh one. Callers therefore cannot tell a dismissed ad from one that
                // never appeared.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("AppOpenManager", "onAdOpenDismissedFullScreenContent");
                        ad = null;
                        showing = false;
                        if (AppOpenManager.this.callback != null) {
                            AppOpenManager.this.callback.onResult(true, false);
                            AppOpenManager.this.callback = null;
                        }
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("AppOpenManager", "onAdOpenFailedToShowFullScreenContent");
                        ad = null;
                        showing = false;
                        if (AppOpenManager.this.callback != null) {
                            AppOpenManager.this.callback.onResult(true, false);
                            AppOpenManager.this.callback = null;
                        }
                        loadAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // showing becomes true only when content actually appears, so the guard
                        // above does not cover the time between show() and this event.
                        showing = true;
                        Log.d("AppOpenManager", "onAdOpenShowedFullScreenContent");
                    }

                    @Override
                    public void onAdImpression() {
                        Log.d("AppOpenManager", "onAdOpenImpression");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.d("AppOpenManager", "onAdOpenClicked");
                    }
                });

                // Shown on the activity tracked by the lifecycle callbacks rather than on the
                // constructor's activity.
                ad.show(currentActivity);
                // Logged through the static bridge on GameApplication, so that bridge must be set
                // before any ad is shown.
                GameApplication.ads.logEvent("showAppOpen");
            }
        });
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is the one destroyed.
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
