/*
 * A singleton small pause popup with a "PAUSE" label, menu and replay buttons, and sound and music
 * rows reused from SettingScreen.BoxInfo. show() refreshes both rows so they match settings
 * changed elsewhere, then schedules ZenUtils.fullScreen half a second later.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;

import app.core.GameUtil;
import app.audio.SoundType;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.zenUtils.ZenUtils;

public class PauseScreen extends PopupScreen.Small {
    private static PauseScreen instance;
    private SettingScreen.BoxInfo sound;
    private SettingScreen.BoxInfo music;

    private PauseScreen() {
        super("PauseScreen");
    }

    public static PauseScreen get() {
        if (instance == null) {
            instance = new PauseScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.initNoBoxTitle();
        lbTitle.setText("PAUSE");
        // Both buttons start from the popup's top centre, then move 220 down and 145 left or
        // right.
        UiBuilder.image("btMenu").alignToAligned(bg, Align.center, Align.top)
                .moveBy(-145, -220)
                .addTo(main).onClickTracked(() -> {
                    hide();
                    GameScreen.get().hide();
                    MenuScreen.get().show();
                }).get();
        UiBuilder.image("btReplay").alignToAligned(bg, Align.center, Align.top)
                .moveBy(145, -220)
                .addTo(main).onClickTracked(() -> {
                    // Replay closes only the popup; the game screen stays up while the controller
                    // restarts the level.
                    hide();
                    GameController.get().replayLevel();
                }).get();
        sound = new SettingScreen.BoxInfo(SoundType.sound, screenWidth / 2, bg.getY(Align.center) + 120, main);
        music = new SettingScreen.BoxInfo(SoundType.music, screenWidth / 2, bg.getY(Align.center) - 75, main);
    }

    @Override
    public void show() {
        // Refreshes both rows before the popup appears, so they show the current sound and music
        // settings.
        sound.update();
        music.update();
        GameUtil.addRunnableAction(this, 0.5f, () -> {
            ZenUtils.fullScreen();
        });
        super.show();
    }
}
