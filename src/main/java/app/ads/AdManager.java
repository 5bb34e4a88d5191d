/*
 * Wraps the one controller created in init behind simpler one-flag callbacks for the platform
 * bridge. init must run first, because isReady, showAd, setVisible, showIfIntervalElapsed and
 * preload use the controller without a null check. Show and preload results pass on only the
 * controller's loaded flag and drop the shown flag. Interval-gated shows are spaced by a remotely
 * configured gap, measured from lastShownTime.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import platform.PlatformBridge;

public class AdManager {
    /**
     * Wall-clock millis of the last interval-gated show request. Because it starts at zero, the
     * first request always passes the gap check.
     */
    public long lastShownTime = 0;
    public AdController ad = null;
    public FrameLayout container;
    public PlatformBridge config;
    public Activity activity;

    public interface LoadCallback {
        void onResult(boolean success);
    }
    public interface PlaybackCallback {
        void onResult(boolean success);
    }
    public interface IntervalCallback {
        void onResult(boolean success);
    }

    public void init(Activity activity, PlatformBridge config, FrameLayout container) {
        this.activity = activity;
        this.config = config;
        this.container = container;

        ad = new AdMobController();
        ad.init(activity, config, container, true);
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void showAd(final PlaybackCallback callback) {
        ad.show(new AdController.AdCallback() {
            @Override
            public void onResult(boolean loaded, boolean adShown) {
                callback.onResult(loaded);
            }
        });
    }

    public void setVisible(boolean visible) {
        ad.setVisible(visible);
    }

    /**
     * Reports true without showing when the controller says no ad is available or the gap has not
     * yet elapsed. With the default gap of 100000 ms, a request made 0 s after the last one is
     * held back until more than 100 s have passed.
     */
    public void showIfIntervalElapsed(final IntervalCallback callback) {
        if (!ad.isAvailable()) {
            callback.onResult(true);
            return;
        }

        long minGapMs = config.getRemoteInt("fullscreenTime", 100_000);
        long now = System.currentTimeMillis();

        if (now - lastShownTime > minGapMs) {
            ad.showWithInterval(new AdController.AdCallback() {
                @Override
                public void onResult(boolean loaded, boolean adShown) {
                    callback.onResult(loaded);
                }
            });
            // Stamped right after the request, whatever the ad outcome, so a show that fails still
            // starts a new gap.
            lastShownTime = System.currentTimeMillis();
        } else {
            callback.onResult(true);
        }
    }

    public void preload(final LoadCallback callback) {
        ad.load(new AdController.AdCallback() {
            @Override
            public void onResult(boolean loaded, boolean adShown) {
                callback.onResult(loaded);
            }
        });
    }

    public void destroy() {
        if (ad != null) {
            ad.onDestroy();
        }
    }

    public void pauseAds() {
        if (ad != null) {
            ad.onPause();
        }
    }

    public void resumeAds() {
        if (ad != null) {
            ad.onResume();
        }
    }
}
