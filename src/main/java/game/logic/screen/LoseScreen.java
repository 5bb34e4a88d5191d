/*
 * A singleton big popup shown when a level is lost. init builds, once, the title, a spinning glow,
 * a looping "lose" skeleton, three dark stars fanned above the popup, a level label, and menu and
 * replay buttons. The close button is hidden, so the player has to choose menu or replay. Each
 * show() stops the game music, plays the lose sound, sets the label from the current level,
 * restarts the star pop-in, and calls ZenUtils.fullScreen half a second later.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.assets.SkeletonView;
import app.core.GameUtil;
import app.ui.UiBuilder;
import app.ui.fonts.TitleFont;
import app.audio.sound.Sounds;

import game.logic.controller.GameController;
import game.logic.other.UserData;
import game.logic.zenUtils.ZenUtils;

public class LoseScreen extends PopupScreen.Big {
    private static LoseScreen instance;
    private Image[] stars = new Image[3];
    private Label lbLevel;

    private LoseScreen() {
        super("LoseScreen");
    }

    private void effStar(int i) {
        // The star snaps to scale 0, then after a 0.5 second delay grows back to full size over
        // 0.5 seconds.
        UiBuilder.of(stars[i]).scale(0).action(Actions.sequence(Actions.delay(.5f), Actions.scaleTo(1, 1, .5f, Interpolation.smooth)));
    }

    public static LoseScreen get() {
        if (instance == null) {
            instance = new LoseScreen();
            instance.init();
        }
        return instance;
    }


    @Override
    public void init() {
        super.init("titleLose");
        btX.setVisible(false);
        // Moves the title so its top sits 35 below the popup's top, replacing the position
        // super.init gave it.
        boxTitle.setY(bg.getY(Align.top) - 35, Align.top);
        // Added once in init and rotating 30 degrees per second forever, so the glow keeps
        // spinning across shows.
        UiBuilder.image("effLose").addTo(main)
                .toBack()
                .position(bg.getX(Align.center), bg.getY(Align.top) - 50)
                .origin(Align.center)
                .action(Actions.forever(Actions.rotateBy(30, 1)));
        new SkeletonView("popup").addTo(main)
                .setPosition(bg.getX(Align.center), bg.getY(Align.center) - 180)
                .setScale(1.8f)
                .loop("lose");
        Image btMenu = UiBuilder.image("btMenu")
                .positionAligned(screenWidth / 2 - 150, bg.getY() + 90, Align.bottom)
                .addTo(main)
                .onClickTracked(() -> {
                    hide();
                    GameScreen.get().hide();
                    MenuScreen.get().show();
                }).get();
        // Sits 150 right of centre, with its vertical centre matching the menu button's.
        Image btReplay = UiBuilder.image("btReplay")
                .position(screenWidth / 2 + 150, btMenu.getY(Align.center))
                .addTo(main)
                .onClickTracked(() -> {
                    hide();
                    // The game screen stays shown; only the popup closes before the controller
                    // restarts the level.
                    GameController.get().replayLevel();
                }).get();
        // The middle star sits 65 above the popup's top, then is raised 80 more, and is scaled by
        // 1.15.
        Image middleStar = UiBuilder.image("starDarkBig")
                .scaleUniform(1.15f)
                .position(bg.getX(Align.center), bg.getY(Align.top) + 65)
                .moveY(80)
                .addTo(main)
                .get();
        // Side stars start on the middle star, then move 170 outward and 55 down. They tilt about
        // their bottoms, and the right one copies the left's 30 degrees, negated.
        Image leftStar = UiBuilder.image("starDarkBig")
                .alignTo(middleStar)
                .moveBy(-170, -55)
                .addTo(main)
                .origin(Align.bottom)
                .rotation(30).get();
        Image rightStar = UiBuilder.image("starDarkBig")
                .alignTo(middleStar)
                .moveBy(170, -55)
                .addTo(main)
                .origin(Align.bottom)
                .rotation(-leftStar.getRotation()).get();
        // Index order is left, middle, right, which is the order effStar animates them in.
        stars[0] = leftStar;
        stars[1] = middleStar;
        stars[2] = rightStar;
        // The label's bottom is aligned to the title's top, then raised 30.
        lbLevel = UiBuilder.labelWithFont("", TitleFont.titleFont)
                .alignToAligned(boxTitle, Align.bottom, Align.top)
                .moveY(30)
                .addTo(main)
                .get();
    }

    @Override
    public void show() {
        Sounds.gameMusic.stop();
        Sounds.lose.play();
        // Uses UserData.level, the level just played, not levelMax.
        lbLevel.setText(GameController.get().getLevelTxt(UserData.get().level));
        for (int i = 0; i < stars.length; i++) effStar(i);
        GameUtil.addRunnableAction(this, 0.5f, () -> {
            ZenUtils.fullScreen();
        });
        super.show();
    }
}
