/*
 * Static helpers that send the game's analytics and ad calls to the bridge in GameApplication.ads.
 * The helpers add prefixes to event names or pass the call straight through. videoReward posts the
 * ad's answer through Gdx.app.postRunnable, so the success or failure action runs on the game
 * thread.
 */
package game.logic.zenUtils;

import com.badlogic.gdx.Gdx;

import app.ads.GameApplication;
import app.core.BaseScreen;

/**
 * The game's calls into the bridge's analytics and ads. Ad answers come back on the game thread.
 */
public class ZenUtils {

    public static void trackButton(String name) {
        GameApplication.ads.logEvent("button_" + name);
    }

    public static void trackScreen(BaseScreen from, BaseScreen to) {
        // Moving from the menu to the game logs, for example, "screen_" plus both screens' names
        // joined by "_".
        GameApplication.ads.logEvent("screen_" + from.getName() + "_" + to.getName());
    }

    public static void trackLevelStart(int level) {
        GameApplication.ads.logLevelStart(level);
    }

    /**
     * The seconds argument is not passed on; only the level reaches the bridge.
     */
    public static void trackLevelFailed(int level, int seconds) {
        GameApplication.ads.logLevelFailed(level);
    }

    public static void trackLevelCompleted(int level, int seconds) {
        GameApplication.ads.logLevelCompleted(level);
    }

    public static void videoReward(Runnable success) {
        videoReward(success, null);
    }

    public static void videoReward(Runnable success, Runnable failure) {
        // The answer is posted instead of run directly, since the bridge may answer on the UI
        // thread.
        GameApplication.ads.showRewardedAd(rewarded -> Gdx.app.postRunnable(() -> {
            if (rewarded) {
                success.run();
            } else if (failure != null) {
                failure.run();
            }
        }));
    }

    public static void fullScreen() {
        // The answer is ignored, so the caller goes on whether or not an ad showed.
        GameApplication.ads.showAd(shown -> {
        });
    }
}
