/*
 * Implements PlatformBridge for the desktop with no SDKs. Analytics, rating and banner toggles
 * become tagged log lines through GameUtil.logTagged. Every ad callback is answered synchronously
 * on the caller's thread with success, and remote-config getters return the caller's default. The
 * level methods build names such as "level_start_3" and route them through logEvent.
 */
package app.ads;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import app.core.GameUtil;

import platform.PlatformBridge;

/**
 * Desktop side of PlatformBridge. The desktop has no ad network, analytics or remote config: a
 * full-screen ad closes at once, a rewarded one ends with its reward, remote values are the
 * caller's defaults, and events go to the log.
 */
public class DesktopBridge implements PlatformBridge {

    @Override
    public void setAdVisible(boolean visible) {
        // Logs under the "banner" tag, for example "banner true".
        GameUtil.logTagged("banner", visible);
    }

    @Override
    public boolean isAdReady() {
        // Always true, so the game offers its video buttons on desktop.
        return true;
    }

    @Override
    public void requestReview() {
        GameUtil.logTagged("review", "requested");
    }

    @Override
    public void setUserProperty(String key, String value) {
        GameUtil.logTagged("property", key + "=" + value);
    }

    @Override
    public void logEvent(String name) {
        GameUtil.logTagged("event", name);
    }

    @Override
    public void showAd(FullscreenCallback callback) {
        // Answers before returning, with no ad and no delay.
        callback.onResult(true);
    }

    @Override
    public void logEventWithParams(String event, JsonValue params) {
        // The params are written as minimal JSON after the event name on one line.
        GameUtil.logTagged("event", event + " " + params.toJson(JsonWriter.OutputType.minimal));
    }

    @Override
    public void setAdId(String adId) {
    }

    @Override
    public void onGameCreate() {
    }

    @Override
    public String getRemoteValue(String key) {
        // No default parameter here, so callers get null.
        return null;
    }

    @Override
    public String getRemoteString(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public void showAppOpen(AppOpenCallback callback) {
        // Reports the app open ad as shown without showing anything.
        callback.onResult(true);
    }

    @Override
    public boolean isAdShowing() {
        return false;
    }

    @Override
    public int getRemoteInt(String key, int defaultValue) {
        return defaultValue;
    }

    @Override
    public boolean isOnline() {
        // Always true, so online-only paths run on desktop.
        return true;
    }

    @Override
    public void rateApp() {
        GameUtil.logTagged("rate", "requested");
    }

    @Override
    public void logLevelFailed(int level) {
        // Level 4 logs the event "level_failed_4".
        logEvent("level_failed_" + level);
    }

    @Override
    public void logLevelStart(int level) {
        logEvent("level_start_" + level);
    }

    @Override
    public void logLevelCompleted(int level) {
        logEvent("level_completed_" + level);
    }

    @Override
    public void showRewardedAd(RewardedCallback callback) {
        // Every rewarded request earns its reward at once.
        callback.onResult(true);
    }
}
