/*
 * A singleton main menu with a logo skeleton and four buttons: play, level select, rate and
 * settings. init wires the click handlers once; each show() clears and restarts the entrance
 * animations. Play starts the highest unlocked level, the level button opens LevelScreen over the
 * menu, the rate button opens RateScreen with a rate-app callback, and the settings button opens
 * SettingScreen.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ads.GameApplication;
import app.assets.SkeletonView;
import app.core.BaseScreen;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.other.Asset;
import game.logic.other.UserData;

public class MenuScreen extends BaseScreen {
    private static MenuScreen instance;
    private Image btPlay;
    private Image btLevel;
    private Image btRate;
    private Image btSetting;

    private MenuScreen() {
        super("MenuScreen", Asset.get().background());
    }

    public static MenuScreen get() {
        if (instance == null) {
            instance = new MenuScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        new SkeletonView("logo").addTo(main)
                .setPosition(screenWidth / 2, screenHeight - 600)
                .startQueue().clearListeners();
        btPlay = UiBuilder.image("btPlay")
                .position(screenWidth / 2, screenHeight / 2 + 100)
                .addTo(main)
                .onClickTracked(() -> {
                    hide();
                    GameScreen.get().show();
                    // The assignment sets UserData.level to levelMax and passes that same value to
                    // initLevel, after the game screen is shown.
                    GameController.get().initLevel(UserData.get().level = UserData.get().levelMax);
                }).get();
        btLevel = UiBuilder.image("btLevel")
                .position(screenWidth / 2, screenHeight / 2 - 200)
                .addTo(main)
                .origin(Align.center)
                .onClickTracked(() -> LevelScreen.get().show())
                .get();
        btRate = UiBuilder.image("btRate")
                .positionAligned(screenWidth / 2 - 120, screenHeight / 2 - 400, Align.top)
                .addTo(main)
                .onClickTracked(() -> RateScreen.get().show(() -> {
                    GameApplication.ads.rateApp();
                })).get();
        btSetting = UiBuilder.image("btSetting")
                .positionAligned(screenWidth / 2 + 120, screenHeight / 2 - 400, Align.top)
                .addTo(main)
                .onClickTracked(() -> SettingScreen.get().show())
                .get();
    }

    @Override
    public void show() {
        // The play button starts at zero width anchored on its left edge and fully transparent,
        // then grows and fades in over 0.5 seconds. Its origin then moves to the centre so the
        // endless 1.1 pulse grows evenly. Clearing first stops a repeat show() from stacking
        // pulses.
        UiBuilder.of(btPlay).clearActions().origin(Align.left)
                .action(Actions.sequence(Actions.scaleTo(0, 1), Actions.fadeOut(0),
                        Actions.parallel(Actions.scaleTo(1, 1, .5f, Interpolation.smooth), Actions.fadeIn(.5f)),
                        Actions.run(() -> btPlay.setOrigin(Align.center)),
                        Actions.forever(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, .5f, Interpolation.smooth), Actions.scaleTo(1, 1, .5f, Interpolation.smooth)))
                ));
        // The level button gets the same entrance from its right edge, with a smaller 1.05 pulse.
        UiBuilder.of(btLevel).clearActions().origin(Align.right)
                .action(Actions.sequence(Actions.scaleTo(0, 1), Actions.fadeOut(0),
                        Actions.parallel(Actions.scaleTo(1, 1, .5f, Interpolation.smooth), Actions.fadeIn(.5f)),
                        Actions.run(() -> btLevel.setOrigin(Align.center)),
                        Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, .5f, Interpolation.smooth), Actions.scaleTo(1, 1, .5f, Interpolation.smooth)))
                ));
        // The rate and settings buttons start at zero height anchored at the bottom and grow only
        // after the 0.5 second entrance of the two big buttons.
        UiBuilder.of(btRate).clearActions().origin(Align.bottom)
                .action(Actions.sequence(Actions.scaleTo(1, 0), Actions.delay(.5f), Actions.scaleTo(1, 1, .5f, Interpolation.smooth)));
        UiBuilder.of(btSetting).clearActions().origin(Align.bottom)
                .action(Actions.sequence(Actions.scaleTo(1, 0), Actions.delay(.5f), Actions.scaleTo(1, 1, .5f, Interpolation.smooth)));
        super.show();
    }
}
