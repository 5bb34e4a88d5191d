/*
 * Single gameplay screen, built on the first get(). init creates the layer groups, the level
 * label, the pause and replay images and six bottom booster buttons laid out around button 3. Each
 * ButtonBottom mirrors one slot of UserData.numItemButtonGame. A click spends a count through the
 * matching booster screen and calls into GameController's levelView, or opens that screen when the
 * count is used up. activeButtonItem sets which buttons show for the player's levelMax and starts
 * tutorial prompts on the levels where a booster first appears.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.ActionUtils;
import app.core.BaseScreen;
import app.audio.sound.Sounds;
import app.ui.fonts.TitleFont;
import app.ui.PausableGroup;
import app.ui.UiBuilder;
import game.ui.debug.TextEffects;

import game.logic.controller.GameController;
import game.logic.model.Item;
import game.logic.other.Asset;
import game.logic.other.UserData;
import game.logic.view.BranchView;
import game.logic.view.ButtonIcon;
import game.logic.view.HandView;

public class GameScreen extends BaseScreen {
    private static GameScreen instance;

    public static GameScreen get() {
        if (instance == null) {
            instance = new GameScreen();
            instance.init();
        }
        return instance;
    }

    /**
     * id indexes both nameButtonItems and numItemButtonGame, and num is this button's local count.
     * For id 0, lbInfo, overlay and the click handler are never set, so update and save are only
     * for ids 1 to 5.
     */
    public static class ButtonBottom extends ButtonIcon {
        public int id, num;
        private Label lbInfo;
        private Image overlay;

        public ButtonBottom(int id) {
            super(nameButtonItems[id], 1.0f);
            this.id = id;
            if (id == 0) return;
            overlay = UiBuilder.image("boxInfoItemNum").addTo(this).alignToAligned(button, Align.bottomRight, Align.center).moveBy(0, 10).get();
            lbInfo = UiBuilder.textLabel().sizeOf(overlay).setProgressNoWrap(0.8f).addTo(this).alignTo(overlay).get();

            // The count is read from UserData here, so init must fill numItemButtonGame before any
            // button is built.
            num = UserData.get().numItemButtonGame[id];
            update();
            click();
        }

        /**
         * Undoes the fade-out, hide and touch disabling that a click applies to buttons 3 and 5.
         */
        public void active() {
            alpha(1);
            setTouchable(Touchable.enabled);
            setVisible(true);
        }

        public void click() {
            ActionUtils.onClickNoReset(this, () -> {
                HandView.get().hide();
                GameScreen.get().lbTutorial.setVisible(false);
                // With no count left, the count is pinned at 0, copied into the matching booster
                // screen, and that screen is shown. Nothing is saved on this path.
                if (num <= 0) {
                    num = 0;
                    if (id == 1) {
                        RemoveLockScreen.get().booster.num = num;
                        RemoveLockScreen.get().show();
                    } else if (id == 2) {
                        RemoveBoomScreen.get().booster.num = num;
                        RemoveBoomScreen.get().show();
                    } else if (id == 3) {
                        ExtraBranchScreen.get().booster.num = num;
                        ExtraBranchScreen.get().show();
                    } else if (id == 4) {
                        UndoScreen.get().booster.num = num;
                        UndoScreen.get().show();
                    } else if (id == 5) {
                        SkipLevelScreen.get().booster.num = num;
                        SkipLevelScreen.get().show();
                    }
                } else {
                    // Each branch decrements the booster screen's count and takes the result as
                    // num, which keeps the two in step. For example, num 2 and booster.num 2 both
                    // become 1; if they differed, num 3 with booster.num 1 would become 0.
                    if (id == 1) {
                        num = --RemoveLockScreen.get().booster.num;
                        GameController.get().levelView.setRemoveItemCage();
                    } else if (id == 2) {
                        num = --RemoveBoomScreen.get().booster.num;
                        GameController.get().levelView.setRemoveItemBoom();
                    } else if (id == 3) {
                        // The extra-branch button fades out over 0.4 s and then hides, with touch
                        // off, so it works once until active() is called again.
                        clearAction();
                        setTouchable(Touchable.disabled);
                        addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.visible(false)));
                        num = --ExtraBranchScreen.get().booster.num;
                        GameController.get().levelView.addBranchItem();
                    } else if (id == 4) {
                        // The count is spent only when levelView.undo() reports success. Branch
                        // touches, which the tutorials may have disabled, are turned back on.
                        // doneUndoTutorial then keeps button 4 visible in activeButtonItem at any
                        // level.
                        if (GameController.get().levelView.undo()) {
                            num = --UndoScreen.get().booster.num;
                            for (BranchView branch : GameController.get().levelView.branches) {
                                branch.actorTouch.setTouchable(Touchable.enabled);
                            }
                            GameScreen.get().undo = true;
                            UserData.get().doneUndoTutorial = true;
                            UserData.get().save();
                        }
                    } else if (id == 5) {
                        setTouchable(Touchable.disabled);
                        addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.visible(false)));
                        num = --SkipLevelScreen.get().booster.num;
                        GameController.get().levelView.skipLevel();
                    }
                    // After any spend, save writes num into numItemButtonGame[id], refreshes the
                    // label and persists UserData.
                    HandView.get().hide();
                    save();
                }
            });
        }

        public void update() {
            // A positive count shows as its number, and zero or less shows "+": 3 gives "3", 0
            // gives "+".
            lbInfo.setText("" + (num > 0 ? num : "+"));
            UserData.get().numItemButtonGame[id] = num;
        }

        public void save() {
            update();
            UserData.get().save();
        }
    }

    /**
     * The index order is fixed by the click ids: 0 shop, 1 remove lock, 2 remove boom, 3 extra
     * branch, 4 undo, 5 skip level. Its length of 6 sizes buttonIcons and a newly created
     * numItemButtonGame.
     */
    public static String[] nameButtonItems = {"iconShop", Item.NameButtonGame.iconRemoveLock.name(), Item.NameButtonGame.iconRemoveBoom.name(), "iconExtraBranch", "iconUndo", "iconSkipLevel"};
    public ButtonBottom[] buttonIcons = new ButtonBottom[nameButtonItems.length];
    public Label lbLevel, lbTutorial;
    public Image btPause, btReplay;
    public PausableGroup ui, gameLayer, board;
    public PausableGroup layerItemBoom;
    /**
     * Set by a successful undo click; undoFirst skips its prompt once this is true.
     */
    public boolean undo;

    private GameScreen() {
        super("GameScreen", Asset.get().background());
    }

    /**
     * Shop shows from levelMax 5, pause and replay from 1, and undo above 3 or after its tutorial.
     * branchFirst and skipLevelFirst run after the active() calls and may hide those buttons
     * again; for example, at levelMax 2 button 3 is hidden and button 5 shown. Buttons 1 and 2
     * appear only when the level's item is a cage or a boom, respectively.
     */
    public void activeButtonItem() {
        lbTutorial.setVisible(false);
        HandView.get().hide();
        buttonIcons[0].setVisible(UserData.get().levelMax >= 5);
        btPause.setVisible(UserData.get().levelMax > 0);
        btReplay.setVisible(UserData.get().levelMax > 0);
        buttonIcons[4].setVisible(UserData.get().levelMax > 3 || UserData.get().doneUndoTutorial);

        buttonIcons[3].active();
        if (buttonIcons[4].isVisible()) buttonIcons[4].active();
        buttonIcons[5].active();
        branchFirst();

        skipLevelFirst();
        buttonIcons[1].setVisible(false);
        buttonIcons[2].setVisible(false);
        if (GameController.get().levelView.item == null) return;
        if (GameController.get().levelView.item.type == Item.Type.cage) buttonIcons[1].setVisible(true);
        if (GameController.get().levelView.item.type == Item.Type.boom) buttonIcons[2].setVisible(true);
    }

    /**
     * Hidden below level 4. At exactly level 4 with a count left, branch touches are turned off so
     * that only the booster can be used, the prompt is typed, and the hand points at the button
     * after 1 s.
     */
    public void branchFirst() {
        buttonIcons[3].setVisible(false);
        if (UserData.get().levelMax < 4) return;
        buttonIcons[3].setVisible(true);
        if (buttonIcons[3].num <= 0) return;

        if (UserData.get().levelMax == 4) {
            for (BranchView branch : GameController.get().levelView.branches) {
                branch.actorTouch.setTouchable(Touchable.disabled);
            }
            UiBuilder.of(lbTutorial).visible(true);
            lbTutorial.setText("");
            lbTutorial.clearActions();
            TextEffects.typeText(lbTutorial, "Use Booster to Add Branch", 1);
            buttonIcons[3].addAction(Actions.delay(1, Actions.run(() -> HandView.get().pos(buttonIcons[3]).run(ui))));
        }

    }

    /**
     * Same pattern for level 3 and the undo button; the prompt is skipped when an undo has already
     * been used.
     */
    public void undoFirst() {
        buttonIcons[4].setVisible(false);
        if (UserData.get().levelMax < 3) return;
        buttonIcons[4].setVisible(true);
        if (buttonIcons[4].num <= 0) return;

        if (UserData.get().levelMax == 3) {
            if (undo) return;
            UiBuilder.of(lbTutorial).visible(true);
            lbTutorial.setText("");
            lbTutorial.clearActions();
            TextEffects.typeText(lbTutorial, "Use Booster to Undo last move", 1);
            buttonIcons[4].addAction(Actions.delay(1, Actions.run(() -> HandView.get().pos(buttonIcons[4]).run(ui))));
        }
    }

    /**
     * Same pattern for level 1 and the skip-level button, including disabling branch touches.
     */
    public void skipLevelFirst() {
        buttonIcons[5].setVisible(false);
        if (UserData.get().levelMax < 1) return;
        buttonIcons[5].setVisible(true);
        if (buttonIcons[5].num <= 0) return;

        if (UserData.get().levelMax == 1) {
            buttonIcons[5].setVisible(true);

            for (BranchView branch : GameController.get().levelView.branches) {
                branch.actorTouch.setTouchable(Touchable.disabled);
            }
            UiBuilder.of(lbTutorial).visible(true);
            lbTutorial.setText("");
            lbTutorial.clearActions();
            TextEffects.typeText(lbTutorial, "Use Booster to Skip Level", 1);
            buttonIcons[5].addAction(Actions.delay(1, Actions.run(() -> HandView.get().pos(buttonIcons[5]).run(ui))));
        }
    }

    /**
     * Only direct children are changed. In scene2d a disabled actor also blocks its descendants,
     * so board and layerItemBoom, as children of gameLayer, shut off everything inside them.
     */
    public void disTouchable() {
        for (Actor act : ui.getChildren()) {
            if (act == null) continue;
            act.setTouchable(Touchable.disabled);
        }

        for (Actor act : gameLayer.getChildren()) {
            if (act == null) continue;
            act.setTouchable(Touchable.disabled);
        }

        for (Actor act : board.getChildren()) {
            if (act == null) continue;
            act.setTouchable(Touchable.disabled);
        }
    }

    /**
     * Every direct child is set to enabled, replacing any earlier disabled or childrenOnly state,
     * including that of a used extra-branch button.
     */
    public void enableTouchable() {
        for (Actor act : ui.getChildren()) {
            if (act == null) continue;
            act.setTouchable(Touchable.enabled);
        }

        for (Actor act : gameLayer.getChildren()) {
            if (act == null) continue;
            act.setTouchable(Touchable.enabled);
        }

        for (Actor act : board.getChildren()) {
            if (act == null) continue;
            act.setTouchable(Touchable.enabled);
        }
    }

    @Override
    public void hide() {
        Sounds.gameMusic.stop();
        super.hide();
    }

    @Override
    public void init() {
        // board and layerItemBoom nest under gameLayer, which is why the touch toggles reach them
        // through gameLayer's child list.
        ui = new PausableGroup().parent(main);
        gameLayer = new PausableGroup().parent(main);

        board = new PausableGroup().parent(gameLayer);
        layerItemBoom = new PausableGroup().parent(gameLayer);

        lbLevel = UiBuilder.labelWithFont("", TitleFont.titleFont).size(500, 100).positionAligned(screenWidth / 2, screenHeight, Align.top).addTo(ui).get();

        btPause = UiBuilder.image("btPause").positionAligned(screenWidth - 40, screenHeight - 40, Align.topRight).addTo(ui)
                .onClickTracked(() -> {
                    PauseScreen.get().show();
                })
                .get();
        btReplay = UiBuilder.image("btReplayGame").positionAligned(40, screenHeight - 40, Align.topLeft).addTo(ui)
                .onClickTracked(() -> {
                    GameController.get().replayLevel();
                })
                .get();
        // On first run every slot starts at 1, and UserData is saved on each iteration. This has
        // to come before the ButtonBottom constructors, which read these slots.
        if (UserData.get().numItemButtonGame == null) {
            UserData.get().numItemButtonGame = new int[buttonIcons.length];
            for (int i = 0; i < UserData.get().numItemButtonGame.length; i++) {
                UserData.get().numItemButtonGame[i] = 1; // khởi tạo
                UserData.get().save();
            }
        }

        // Button 3 is centred horizontally, 170 units up. Buttons 1 and 2 are both placed 70 units
        // left of button 3 and so overlap; activeButtonItem shows at most one of them, by item
        // type.
        buttonIcons[3] = new ButtonBottom(3);
        UiBuilder.of(buttonIcons[3]).positionAligned(screenWidth / 2, 170, Align.bottom).addTo(ui);

        for (int i = 1; i <= 2; i++) {
            buttonIcons[i] = new ButtonBottom(i);
            UiBuilder.of(buttonIcons[i]).positionAligned(buttonIcons[3].getX() - 70, buttonIcons[3].getY(), Align.bottomRight).addTo(ui);
        }

        buttonIcons[0] = new ButtonBottom(0);
        // The shop click is attached here because the constructor returns before click() for id 0.
        UiBuilder.of(buttonIcons[0]).positionAligned(buttonIcons[1].getX() - 70, buttonIcons[3].getY(), Align.bottomRight).addTo(ui)
                .onClick(() -> {
                    ShopScreen.get().show();
                });

        buttonIcons[4] = new ButtonBottom(4);
        // Buttons 4 and 5 run rightward from button 3, each 70 units past the right edge of the
        // previous one.
        UiBuilder.of(buttonIcons[4]).positionAligned(buttonIcons[3].getX(Align.right) + 70, buttonIcons[3].getY(), Align.bottomLeft).addTo(ui);

        buttonIcons[5] = new ButtonBottom(5);
        UiBuilder.of(buttonIcons[5]).positionAligned(buttonIcons[4].getX(Align.right) + 70, buttonIcons[3].getY(), Align.bottomLeft).addTo(ui);
        lbTutorial = UiBuilder.labelWithFont("", TitleFont.titleFont).visible(false).size(screenWidth, 300).position(screenWidth / 2, 500).addTo(ui).get();
    }
}
