/*
 * Drives the libGDX game lifecycle. create sets up screens, prefs and user data, then asset
 * loading hands off to a loading screen whose completion builds the main controller and the
 * banner. render acts and draws the stage each frame around the controller update. pause and
 * resume toggle music and, after a long enough absence, ask the platform bridge for an app-open
 * ad.
 */
package app.ads;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import app.core.GameUtil;
import app.core.GameTimer;
import app.core.Pref;
import app.core.ScreenManager;
import app.assets.registry.AssetRegistry;
import app.audio.sound.MusicTrack;
import game.ui.debug.DrawCallOverlay;
import game.ui.debug.FpsLabel;

import game.logic.controller.MainController;
import game.logic.other.Asset;
import game.logic.other.Banner;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.screen.LoadingScreen;

import platform.PlatformBridge;

public class GameApplication extends ApplicationAdapter {
    /**
     * Static handles let other classes reach the game and the bridge. Both are set by the
     * constructor, so they are null until it runs.
     */
    public static GameApplication instance;
    public boolean running = true;
    public Boolean showingAd = false;
    public static PlatformBridge ads;
    public long lastAdTime;

    public GameApplication(PlatformBridge ads) {
        super();
        instance = this;
        this.ads = ads;
    }

    @Override
    public void create() {
        if (ConfigGame.timeLoad)
            GameTimer.startRound();
        ads.onGameCreate();
        new ScreenManager();

        Pref.clearIfConfigured();

        UserData userData = UserData.get();

        running = true;

        // The registry calls back with a Runnable once assets are ready. That Runnable is held
        // until the loading screen finishes, then run first in startGame.
        new AssetRegistry(loadingFinish -> loadThenStart(loadingFinish));
    }

    private void loadThenStart(Runnable loadingFinish) {
        LoadingScreen loadingScreen = new LoadingScreen(() -> {
            startGame(loadingFinish);
        });
        loadingScreen.show();
    }

    private void startGame(Runnable loadingFinish) {
        loadingFinish.run();

        Asset.get();
        MainController mainController = new MainController();
        if (ConfigGame.timeLoad)
            GameTimer.saveTotalTime();
        Banner.show();
        if (ConfigGame.tool) {
            onToolsReady();
        }

        if (ConfigGame.fps)
            FpsLabel.addFpsLabel();
    }

    public void onToolsReady() {
    }

    @Override
    public void render() {
        DrawCallOverlay.refresh();
        ScreenManager.actStage();
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        // 16384 is the colour buffer bit
        Gdx.gl.glClear(16384);
        MainController.update();
        ScreenManager.renderStage();
        DrawCallOverlay.updateText();
    }

    @Override
    public void resize(int width, int height) {
        ScreenManager.resize(width, height);
    }

    @Override
    public void dispose() {
        AssetRegistry.dispose();
        ScreenManager.disposeStage();
        GameUtil.flushLog();
    }

    @Override
    public void pause() {
        MusicTrack.setAllMusicPlaying(false);
        running = false;
        // Stamped on pause so that resume can measure how long the app spent in the background.
        lastAdTime = System.currentTimeMillis();
    }

    @Override
    public void resume() {
        MusicTrack.setAllMusicPlaying(true);
        long now = System.currentTimeMillis();
        long elapsed = now - lastAdTime;

        if (!running) {
            int showResume = ads.getRemoteInt("showAppOpenResume", 1);
            // Example: paused at 0 s and resumed at 12 s gives 12000 ms elapsed. That passes the
            // 10000 ms threshold when showAppOpenResume is 1 and no ad is flagged as showing.
            if (showResume == 1 && elapsed >= 10_000 && !showingAd) {
                ads.showAppOpen(shown -> {
                    // callback nếu cần xử lý sau khi ad xong
                });
            }
        }

        if (showingAd) {
            showingAd = false;
        }
    }

}
