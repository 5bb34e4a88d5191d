/*
 * Android side of the platform bridge the game calls into. It builds the view container, owns the
 * ad manager and the review and update helpers, and routes analytics and remote config calls to
 * Firebase. init must run before the other calls, because several methods use fields it sets
 * without a null check. Most methods swallow exceptions, so a missing Firebase client or a bad
 * argument quietly produces a default value or no event.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.utils.JsonValue;
import com.game.AndroidLauncher;
import com.game.InAppUpdateManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.badlogic.gdx.Gdx;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import app.core.GameUtil;
import app.core.Pref;

import game.puzzle.sort.cat.R;

import platform.PlatformBridge;

public class AndroidBridge implements PlatformBridge {

    public FirebaseRemoteConfig remoteConfig;
    public AndroidLauncher launcher;
    public FrameLayout container;
    public GoogleSignInAccount account = null;

    public int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    public AdManager adManager = new AdManager();

    public FirebaseAnalytics analytics;
    /**
     * Wall-clock millis of the last app-open decision. Because it starts at zero, the first
     * request passes the time gate.
     */
    public long lastAppOpenTime = 0;
    public boolean initialized = false;

    public InAppReview reviewManager;
    public InAppUpdateManager updateManager;

    // ===== Lifecycle =====
    public AndroidBridge(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        orientation = newConfig.orientation;
    }

    /**
     * These lifecycle forwarders swallow any exception, so pause, resume or teardown coming from
     * the activity does not throw.
     */
    public void destroyAds() {
        try {
            if (adManager != null) adManager.destroy();
        } catch (Exception ignored) {
        }
    }

    public void pauseAds() {
        try {
            if (adManager != null) adManager.pauseAds();
        } catch (Exception ignored) {
        }
    }

    public void resumeAds() {
        try {
            if (adManager != null) adManager.resumeAds();
        } catch (Exception ignored) {
        }
    }

    // ===== Chung =====
    @Override
    public void setAdVisible(boolean visible) {
        adManager.setVisible(visible);
    }

    @Override
    public boolean isAdReady() {
        return adManager.isReady();
    }

    @Override
    public void requestReview() {
        reviewManager.requestReview();
    }

    @Override
    public void setUserProperty(String key, String value) {
        try {
            analytics.setUserProperty(key, value);
        } catch (Exception e) {
        }
    }

    @Override
    public void logEvent(String name) {
        try {
            Bundle params = new Bundle();
            analytics.logEvent(name, params);
        } catch (Exception e) {
        }
    }

    @Override
    public void showAd(final PlatformBridge.FullscreenCallback callback) {
        adManager.showIfIntervalElapsed(new AdManager.IntervalCallback() {
            @Override
            public void onResult(boolean isAdShow) {
                callback.onResult(isAdShow);
            }
        });
    }

    @Override
    public void logEventWithParams(String event, JsonValue params) {
        try {
            Bundle bParam = new Bundle();
            // Numbers are stored with putInt, so fractional values are truncated (2.7 becomes 2).
            // Every other type, booleans included, is stored through asString. Any exception drops
            // the whole event.
            for (JsonValue param : params) {
                String key = param.name;
                if (param.isNumber()) {
                    bParam.putInt(key, param.asInt());
                } else {
                    bParam.putString(key, param.asString());
                }
            }
            analytics.logEvent(event, bParam);
        } catch (Exception e) {
        }
    }

    @Override
    public void setAdId(String adId) {
    }

    @Override
    public void onGameCreate() {
    }

    @Override
    public String getRemoteValue(String key) {
        return null;
    }

    @Override
    public String getRemoteString(String key, String defaultValue) {
        try {
            String str = remoteConfig.getString(key);
            // An empty string counts as unset, which covers a key missing from both the fetched
            // config and the defaults. A null remoteConfig ends up in the catch and also returns
            // the default.
            if (str.equals("")) {
                return defaultValue;
            } else {
                return str;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public void showAppOpen(final PlatformBridge.AppOpenCallback callback) {
        // The first gate is time: with the default 10000 ms, calls within 10 s of the last
        // decision simply report true. Past that gate, the ad is shown only when the stored
        // counter exceeds appOpenCount (default 2) and isShowAppOpen is 1; otherwise the counter
        // is bumped. With defaults and the flag on, the first three calls past the gate see counts
        // 0, 1 and 2 and skip, and the fourth, at count 3, shows the ad.
        long delay = getRemoteInt("appOpenTime", 10000);
        int count = Pref.getInt("appOpenCount", 0);
        if (System.currentTimeMillis() - lastAppOpenTime > delay) {
            if ((count > getRemoteInt("appOpenCount", 2)) && getRemoteInt("isShowAppOpen", 0) == 1) {
                adManager.showAd(new AdManager.PlaybackCallback() {
                    @Override
                    public void onResult(final boolean result) {
                        // The ad result is posted to the libGDX render thread. The skip branches
                        // call back directly on the calling thread.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(result);
                            }
                        });
                    }
                });
            } else {
                callback.onResult(true);
                Pref.putInt("appOpenCount", count + 1);
            }
            // Stamped in both branches once the time gate passes, so a skipped decision also
            // restarts the window.
            lastAppOpenTime = System.currentTimeMillis();
        } else {
            callback.onResult(true);
        }
    }

    @Override
    public boolean isAdShowing() {
        return adManager.ad.isShowing();
    }

    @Override
    public int getRemoteInt(String key, int defaultValue) {
        try {
            // Uses the same empty-means-unset rule as getRemoteString. A non-numeric value such as
            // "abc" makes parseInt throw, and the default is returned.
            String str = remoteConfig.getString(key);
            if (str.equals("")) {
                return defaultValue;
            } else {
                int value = Integer.parseInt(str);
                Log.i("test", key + "=" + value + " str:" + str);
                return value;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public boolean isOnline() {
        try {
            ConnectivityManager cm =
                (ConnectivityManager) this.launcher.getSystemService(Context.CONNECTIVITY_SERVICE);

            boolean isConnected = false;
            // Counts only an active network that also reports itself connected. Any exception
            // yields false.
            if (cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected()) {
                isConnected = true;
            }
            return isConnected;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void rateApp() {
        try {
            Context context = launcher.getApplicationContext();
            String appPackageName = context.getPackageName();
            // Opens the Play Store listing for this package through the market scheme. If no app
            // handles the intent, the exception is swallowed and nothing happens.
            String url = "market://details?id=" + appPackageName;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.launcher.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void logLevelFailed(int level) {
        // Level events put the level number into the event name, so level 5 logs level_failed_5
        // with an empty bundle, and the same text is mirrored to GameUtil's log.
        try {
            Bundle params = new Bundle();
            analytics.logEvent("level_failed_" + level, params);
            GameUtil.logMessage("level_failed_" + level);
        } catch (Exception e) {
        }
    }

    @Override
    public void logLevelStart(int level) {
        try {
            Bundle params = new Bundle();
            analytics.logEvent("level_start_" + level, params);
            GameUtil.logMessage("level_start_" + level);
        } catch (Exception e) {
        }
    }

    @Override
    public void logLevelCompleted(int level) {
        try {
            Bundle params = new Bundle();
            analytics.logEvent("level_completed_" + level, params);
            GameUtil.logMessage("level_completed_" + level);
        } catch (Exception e) {
        }
    }

    @Override
    public void showRewardedAd(final PlatformBridge.RewardedCallback callback) {
        adManager.preload(new AdManager.LoadCallback() {
            @Override
            public void onResult(boolean result) {
                callback.onResult(result);
            }
        });
    }

    public void initAnalytics() {
        try {
            analytics = FirebaseAnalytics.getInstance(this.launcher);
        } catch (Exception e) {
        }
    }

    public void initRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            // Fetched values are cached for at least an hour, and the bundled XML supplies
            // defaults so keys can resolve without any fetch.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfig.setConfigSettingsAsync(configSettings);
            // The fetch runs asynchronously and its listener only logs. Until activation
            // completes, getRemote calls see defaults or previously activated values.
            remoteConfig.fetchAndActivate().addOnCompleteListener(this.launcher, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    boolean updated = false;
                    if (task.isSuccessful()) {
                        updated = task.getResult();
                        Log.i("remoteconfig", "ok");
                    } else {
                        Log.i("remoteconfig", "false");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    public void initExtras() {
    }

    public void initGoogle() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void init(View libGDXView) {
        // Wraps the libGDX view in a FrameLayout that becomes the activity content and is also
        // handed to the ad manager.
        container = new FrameLayout(launcher);
        container.addView(libGDXView);
        launcher.setContentView(container);
        // Order matters here. The ad manager needs the container built just above. The
        // hasNewVersion check below runs right after the fetch starts, so it reads defaults or
        // earlier activated values rather than this launch's fetch.
        adManager.init(launcher, this, container);
        initAnalytics();
        initGoogle();
        initRemoteConfig();
        initExtras();
        updateManager = new InAppUpdateManager(launcher);
        if (getRemoteInt("hasNewVersion", 0) == 1) {
            updateManager.checkForUpdate();
        }
        // Its constructor starts the review-info request, so that info can be ready before
        // requestReview is called.
        reviewManager = new InAppReview(launcher);
    }
}
