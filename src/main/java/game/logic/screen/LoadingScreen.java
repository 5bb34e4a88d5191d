/*
 * Shows a splash screen with a logo, a loading animation added half a second later, and a label
 * cycling "Loading.", "Loading..", "Loading...". An anonymous Action fills progress over
 * totalSecondLoading seconds. After that, it shows an app-open ad if one is ready and the device
 * is online. Otherwise it waits up to totalSecondLoadAppOpen more seconds, then removes the screen
 * and runs the Runnable passed to the constructor.
 */
package game.logic.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Action;

import app.ads.GameApplication;
import app.assets.SkeletonView;
import app.core.BaseScreen;
import app.core.GameUtil;
import app.ui.UiBuilder;
import app.ui.fonts.TitleFont;

import game.logic.other.ConfigGame;

public class LoadingScreen extends BaseScreen {
    public LoadingScreen(Runnable r) {
        super("LoadingScreen", "bg1");
        GameUtil.addRunnableAction(this, .5f, () -> {
            new SkeletonView("loading").addTo(main)
                    .setPosition(screenWidth / 2 - 50, screenHeight / 2 + 150)
                    .startQueue()
                    .clearListeners();
        });
        new SkeletonView("logo").addTo(main)
                .setPosition(screenWidth / 2, screenHeight / 2 + 200)
                .startQueue();
        Label lb = UiBuilder.labelWithFont("", TitleFont.titleFont)
                .addTo(main)
                .position(screenWidth / 2, screenHeight / 2 - 250)
                .get();
        // One full cycle of dots takes 1.5 seconds and repeats forever.
        lb.addAction(Actions.forever(Actions.sequence(
                Actions.run(() -> lb.setText("Loading.")),
                Actions.delay(.5f),
                Actions.run(() -> lb.setText("Loading..")),
                Actions.delay(.5f),
                Actions.run(() -> lb.setText("Loading...")),
                Actions.delay(.5f)
        )));
        addAction(new Action() {
            public float progress;
            public float timeLeft = ConfigGame.totalSecondLoadAppOpen;

            @Override
            public boolean act(float delta) {
                // The rate is 100 / totalSecondLoading per second; with 4 seconds, that is 25 per
                // second, so progress reaches 100 after 4 seconds.
                progress += 100.f / ConfigGame.totalSecondLoading * delta;
                if (progress < 100) return false;
                // once loading is done, show the app-open ad if one is ready
                if (GameApplication.ads.isAdReady() && GameApplication.ads.isOnline()) {
                    GameApplication.ads.showAppOpen(isOK -> onAdClosed(isOK));
                    // Returning true ends this action. The screen is then closed only by the ad's
                    // close callback, whatever its isOK result.
                    return true;
                }
                // The countdown starts only once progress is full and is spent only on frames with
                // no ad to show.
                timeLeft -= delta;
                if (timeLeft < 0) {
                    action.run();
                    return true;
                }
                return false;
            }

            public Runnable action = () -> finish(r);

            private void finish(Runnable r) {
                // The screen is removed before the next step runs, so r sees the loading screen
                // already gone.
                hideRemove();
                r.run();
            }

            private void onAdClosed(boolean b) {
                action.run();
            }
        });
    }
}
