/*
 * A singleton level-select screen that lays out one LevelInfo tile per level in a scroll pane,
 * four to a row, below a back button and a star-count box. init builds every tile once. show()
 * then refreshes the tiles up to the highest unlocked level, rewrites the star total and scrolls
 * to that level's row. Each tile styles itself by comparing its index with UserData.levelMax:
 * lower indices are completed, the equal index is the current level, and higher ones are locked. A
 * click on an unlocked tile swaps to GameScreen and starts that level.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.core.BaseScreen;
import app.core.EffectActor;
import app.ui.PausableGroup;
import app.ui.UiBuilder;
import app.ui.fonts.TitleFont;

import game.logic.controller.GameController;
import game.logic.other.Asset;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.view.BoxInfo;

public class LevelScreen extends BaseScreen {
    private static LevelScreen instance;
    /**
     * The length is fixed when the singleton is constructed, from totalLevel() at that moment, and
     * init fills every slot.
     */
    private LevelInfo[] levelInfos = new LevelInfo[GameController.get().totalLevel()];
    private BoxInfo boxInfo;
    private ScrollPane scroll;

    private LevelScreen() {
        super("LevelScreen", Asset.get().background());
    }

    /**
     * Lazy singleton: init runs only on the first call, so all widgets and tiles are built once
     * and reused on every later show().
     */
    public static LevelScreen get() {
        if (instance == null) {
            instance = new LevelScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        Image btBack = UiBuilder.image("btBack")
                .positionAligned(40, screenHeight - 40, Align.topLeft)
                .addTo(main)
                .onClickTracked(() -> hide()).get();
        // getY() of the back button is its bottom edge, so the top of the info box lines up with
        // the bottom of the button.
        boxInfo = new BoxInfo(main).level().pos(screenWidth / 2, btBack.getY(), Align.top).show();
        Table content = new Table();
        // The pane's top sits at the info box's bottom edge and is then lowered 100 more; its
        // height leaves 700 pixels of the screen for the header area.
        scroll = UiBuilder.wrapImage(content)
                .addTo(main)
                .size(screenWidth - 40, screenHeight - 700)
                .positionAligned(screenWidth / 2, boxInfo.box.getY(), Align.top)
                .moveY(-100).get();
        // four levels per row
        for (int i = 0; i < levelInfos.length; i++) {
            levelInfos[i] = new LevelInfo(i);
            // Padding is top 0, left 20, bottom 50, right 0, so tiles get a horizontal gap and a
            // gap below each row.
            content.add(levelInfos[i]).pad(0, 20, 50, 0);
            // New rows start after indices 3, 7, 11 and so on; for example, 10 levels give rows of
            // 4, 4 and 2.
            if ((i + 1) % 4 == 0) content.row();
        }
        content.center();
        // Laying out now gives the pane its content size, which setScrollPercentY in show() needs.
        scroll.layout();
    }

    @Override
    public void show() {
        // Every level below levelMax counts as full stars here. For example, levelMax 5, totalStar
        // 3 and 20 levels gives "15/60".
        boxInfo.lbInfo.setText(
                UserData.get().levelMax * ConfigGame.totalStar + "/"
                        + GameController.get().totalLevel() * ConfigGame.totalStar
        );
        int levelMax = UserData.get().levelMax;
        // With every level cleared, levelMax equals totalLevel, which is one past the last tile.
        // It is pulled back so it can index the array: 20 becomes 19.
        if (levelMax >= GameController.get().totalLevel()) levelMax--;
        // Only tiles up to the current level are refreshed; tiles above it keep the state set when
        // they were built.
        for (int i = 0; i <= levelMax; i++) {
            LevelInfo.refresh(levelInfos[i]);
        }
        // Both operands are row numbers from integer division. For example, levelMax 9 of 20 gives
        // 2 / 5 = 0.4.
        scroll.setScrollPercentY(1.f * (levelMax / 4) / (GameController.get().totalLevel() / 4));
        super.show();
    }

    public static class LevelInfo extends PausableGroup {
        public int level;
        public Image boxDark;
        public Image[] stars = new Image[3];
        public Label lbLevel;
        public EffectActor light;

        public static void refresh(LevelInfo inf) {
            inf.update();
        }

        private void startLevel(int i) {
            // A hidden label marks a locked tile, so clicks on levels above levelMax do nothing.
            if (!lbLevel.isVisible()) return;
            LevelScreen.get().hide();
            MenuScreen.get().hide();
            GameScreen.get().show();
            GameController.get().initLevel(i);
        }

        public final void update() {
            for (Actor s : stars) {
                // Completed levels show all three stars lit, the current level shows them dark,
                // and locked levels hide them.
                if (level < UserData.get().levelMax) {
                    UiBuilder.of(s).setImage("starLight").visible(true);
                } else if (level == UserData.get().levelMax) {
                    UiBuilder.of(s).setImage("starDark").visible(true);
                } else {
                    s.setVisible(false);
                }
            }
            // Removing the old actions and resetting the scale to 1 keeps repeated refreshes from
            // stacking forever-pulses or leaving the tile mid-pulse.
            clearActions();
            UiBuilder.of(this).clearActions().origin(Align.center).scale(1);
            light.setVisible(level == UserData.get().levelMax);
            if (level == UserData.get().levelMax) {
                light.start();
                // The current tile pulses to 1.05 and back, half a second each way, until the next
                // update.
                addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.05f, 1.05f, .5f), Actions.scaleTo(1, 1, .5f))));
            }
            lbLevel.setVisible(level <= UserData.get().levelMax);
            // No branch sets boxLevelDark again, so an unlocked tile keeps the light box.
            if (lbLevel.isVisible()) UiBuilder.of(boxDark).setImage("boxLevelLight");
        }

        public LevelInfo(int i) {
            this.level = i;
            // Clicks are tracked under "button_level_" plus the zero-based index.
            UiBuilder.of(this).size(230, 265).trackedClick("button_level_" + i, () -> startLevel(i));
            boxDark = UiBuilder.image("boxLevelDark")
                    .positionAligned(getWidth() / 2, 0, Align.bottom)
                    .addTo(this).get();
            light = new EffectActor("levelCurrent")
                    .setCenterOn(boxDark)
                    .addToGroup(this)
                    .seek(.7f)
                    .setLooping(true);
            // Sends the glow effect behind the box.
            light.toBack();
            for (int j = 0; j < stars.length; j++) {
                // Stars sit on the box's top edge, offset by (j - 1) * 60: -60, 0 and +60.
                stars[j] = UiBuilder.image("starDark")
                        .scaleUniform(.65f)
                        .alignToAligned(boxDark, Align.top, Align.bottom)
                        .moveBy((j - 1) * 60, 5)
                        .addTo(this).get();
            }
            // The outer stars drop 5 and tilt ±10 degrees about their bottoms, and the middle one
            // rises 5, which forms an arc.
            UiBuilder.of(stars[0]).moveBy(0, -5).origin(Align.bottom).rotation(10);
            UiBuilder.of(stars[1]).moveBy(0, 5);
            UiBuilder.of(stars[2]).moveBy(0, -5).origin(Align.bottom).rotation(-10);
            // The label shows the one-based level number.
            lbLevel = UiBuilder.labelWithFont(i + 1 + "", TitleFont.titleFont)
                    .sizeOf(boxDark)
                    .setProgressNoWrap(1.1f)
                    .addTo(this)
                    .alignTo(boxDark).get();
            // Applies the lit, current or locked look for levelMax as soon as the tile is built.
            update();
        }
    }


}
