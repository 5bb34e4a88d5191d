package platform;

import com.badlogic.gdx.utils.JsonValue;

/**
 * What the game asks of the platform it runs on: ads, analytics, remote config, rating and
 * review. GameApplication reaches it through its static ads field.
 */
public interface PlatformBridge {

    interface FullscreenCallback {
        void onResult(boolean isAdShow);
    }

    interface AppOpenCallback {
        void onResult(boolean shown);
    }

    interface RewardedCallback {
        void onResult(boolean rewarded);
    }

    void setAdVisible(boolean visible);

    boolean isAdReady();

    void requestReview();

    void setUserProperty(String key, String value);

    void logEvent(String name);

    void showAd(FullscreenCallback callback);

    void logEventWithParams(String event, JsonValue params);

    void setAdId(String adId);

    void onGameCreate();

    String getRemoteValue(String key);

    String getRemoteString(String key, String defaultValue);

    void showAppOpen(AppOpenCallback callback);

    boolean isAdShowing();

    int getRemoteInt(String key, int defaultValue);

    boolean isOnline();

    void rateApp();

    void logLevelFailed(int level);

    void logLevelStart(int level);

    void logLevelCompleted(int level);

    void showRewardedAd(RewardedCallback callback);

    /** WebGL only: the address a sound is loaded from. Other platforms load it where it is. */
    default String soundUrl(String url) {
        return url;
    }

    /** WebGL only: the log line. Other platforms log through the application. */
    default void log(String text) {
    }
}
