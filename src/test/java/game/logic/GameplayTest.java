/*
 * Plays levels in the headless game and reads the board to check the core rules: moving the top
 * run of one kind onto an empty or matching branch, undo, winning, replay, pause, level select,
 * the bomb countdown, booster purchase, and the item and tutorial levels. Board strings come from
 * HeadlessGame.board, with one group per branch, slots from bottom to top and 0 for an empty slot.
 * Each tap is made inside game.call and followed by a settle before the board or screen is read.
 */
package game.logic;

import static app.ads.HeadlessGame.board;
import static app.ads.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

import java.util.concurrent.Callable;

import app.ads.HeadlessGame;
import app.assets.registry.AssetRegistry;
import app.core.BaseScreen;
import app.core.Pref;
import game.logic.controller.GameController;
import game.logic.model.Item;
import game.logic.other.Asset;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.screen.GameScreen;
import game.logic.screen.LevelScreen;
import game.logic.screen.LoseScreen;
import game.logic.screen.MenuScreen;
import game.logic.screen.PauseScreen;
import game.logic.screen.TutorialItemBoomScreen;
import game.logic.screen.TutorialItemCageScreen;
import game.logic.screen.TutorialItemClockScreen;
import game.logic.screen.TutorialItemIceScreen;
import game.logic.screen.UndoScreen;
import game.logic.screen.VideoCountBoomScreen;
import game.logic.screen.WinScreen;
import game.logic.view.AnimalView;
import game.logic.view.BoosterScreen;
import game.logic.view.BranchView;
import game.ui.debug.HintPanel;

public class GameplayTest {
    private final HeadlessGame game = HeadlessGame.instance;

    /**
     * Taps the image of the branch at that index on the current level, then settles for 1 before
     * returning, so back-to-back calls act as separate taps.
     */
    private void tapBranch(int index) throws Exception {
        game.call(() -> {
            tap(GameController.get().levelView.branches.get(index).image);
            return null;
        });
        game.settle(1);
    }

    private <T> T call(Callable<T> call) throws Exception {
        return game.call(call);
    }

    /**
     * Finds the level-select entry for that level number, or null if the screen lists none.
     */
    private static LevelScreen.LevelInfo level(int level) {
        for (LevelScreen.LevelInfo info : HeadlessGame.all(LevelScreen.get(), LevelScreen.LevelInfo.class))
            if (info.level == level) return info;
        return null;
    }

    /**
     * Finds the undo popup's row by index, or null; the tests tap its anchor.
     */
    private static BoosterScreen.BoosterItem row(int index) {
        for (BoosterScreen.BoosterItem item : HeadlessGame.all(UndoScreen.get(), BoosterScreen.BoosterItem.class))
            if (item.index == index) return item;
        return null;
    }

    @Test
    public void movesTheTopRunOntoAnEmptyOrMatchingBranchAsFarAsItFitsAndUndoesIt() throws Exception {
        game.play(6, 5);
        // At the start of level 5, branch 0 is 3222, three 2s above a 3, and branches 3 and 4 are
        // empty.
        assertEquals("3222 2131 1133 0000 0000", call(HeadlessGame::board));
        // Branch 0's top run is 222 and branch 1's top is 1, so the move is refused and branch 0
        // stays selected for the next tap.
        tapBranch(0);
        tapBranch(1);
        assertEquals("another kind on top refuses", "3222 2131 1133 0000 0000", call(HeadlessGame::board));
        // The whole run 222 goes onto empty branch 3: 3222 becomes 3000 and branch 3 becomes 2220.
        tapBranch(3);
        assertEquals("the first branch stays selected", "3000 2131 1133 2220 0000", call(HeadlessGame::board));
        // Three more moves follow: the 1 from branch 1 to empty branch 4, the 33 from branch 2
        // onto the 3 on branch 0 (3000 to 3330), then the lone 1 from branch 4 onto the 11 on
        // branch 2.
        tapBranch(1);
        tapBranch(4);
        tapBranch(2);
        tapBranch(0);
        tapBranch(4);
        tapBranch(2);
        assertEquals("3330 2130 1110 2220 0000", call(HeadlessGame::board));
        // Both the button's count and the popup's booster count are set to 3 before the two undo
        // taps.
        call(() -> {
            GameScreen.get().buttonIcons[4].num = 3;
            UndoScreen.get().booster.num = 3;
            tap(GameScreen.get().buttonIcons[4]);
            tap(GameScreen.get().buttonIcons[4]);
            return null;
        });
        game.settle(1);
        assertEquals("two undos take back the last two moves, one cat moved twice", "3000 2130 1133 2220 1000", call(HeadlessGame::board));
        // Branch 2's run 33 meets 2130, whose top 3 leaves one free slot, so only one 3 moves:
        // 2133 and 1130.
        tapBranch(2);
        tapBranch(1);
        assertEquals("one of the two fits", "3000 2133 1130 2220 1000", call(HeadlessGame::board));
        // Tapping branch 0 twice selects and deselects it; the lone tap on branch 4 then only
        // selects, so nothing moves.
        tapBranch(0);
        tapBranch(0);
        tapBranch(4);
        assertEquals("a second tap on the same branch cancels", "3000 2133 1130 2220 1000", call(HeadlessGame::board));

        // One undo returns the single 3 moved by the partial move; with the button at 1 and the
        // popup at 2, the stored and saved count ends at 1.
        call(() -> {
            GameScreen.get().buttonIcons[4].num = 1;
            UndoScreen.get().booster.num = 2;
            tap(GameScreen.get().buttonIcons[4]);
            return null;
        });
        game.settle(1);
        assertEquals("3000 2130 1133 2220 1000", call(HeadlessGame::board));
        assertEquals(1, (int) call(() -> UserData.get().numItemButtonGame[4]));
        assertEquals("saved", 1, (int) call(() -> new JsonReader().parse(Pref.getString(ConfigGame.keyUserData)).get("numItemButtonGame").getInt(4)));
    }

    @Test
    public void winningAnEarlierLevelKeepsLevelMaxAndReplayRestarts() throws Exception {
        // Level 0 is two 1100 branches; one move from branch 0 to branch 1 fills a branch and
        // wins, and levelMax stays at 6 because 0 is below it.
        game.play(6, 0);
        tapBranch(0);
        tapBranch(1);
        game.await(() -> BaseScreen.current() instanceof WinScreen);
        assertEquals(6, (int) call(() -> UserData.get().levelMax));

        game.play(6, 5);
        // After one move, replay restores level 5's opening board and keeps the level number.
        tapBranch(1);
        tapBranch(3);
        call(() -> {
            tap(GameScreen.get().btReplay);
            return null;
        });
        game.settle(1);
        assertEquals("3222 2131 1133 0000 0000", call(HeadlessGame::board));
        assertEquals(5, (int) call(() -> UserData.get().level));
    }

    @Test
    public void pauseOpensWithMenuReplayAndTheSoundRows() throws Exception {
        game.play(6, 5);
        // Cleared so the logged event can only come from the pause tap.
        game.bridgeCalls.clear();
        call(() -> {
            tap(GameScreen.get().btPause);
            return null;
        });
        game.await(() -> BaseScreen.current() instanceof PauseScreen);
        assertTrue("opening the popup is tracked", game.bridgeCalls.contains("logEvent screen_GameScreen_PauseScreen"));
        assertEquals("PAUSE", call(() -> PauseScreen.get().lbTitle.getText().toString()));
        // The popup holds btMenu, btReplay and exactly two audio rows of SettingScreen.BoxInfo.
        assertTrue(call(() -> PauseScreen.get().main.findActor("btMenu") != null && PauseScreen.get().main.findActor("btReplay") != null
                && HeadlessGame.all(PauseScreen.get(), game.logic.screen.SettingScreen.BoxInfo.class).size == 2));
    }

    @Test
    public void levelSelectStartsAnUnlockedLevelAndIgnoresALockedOne() throws Exception {
        game.play(3, 3);
        // Switches screens directly instead of through a button, then opens level select from the
        // menu.
        call(() -> {
            GameScreen.get().hide();
            MenuScreen.get().show();
            return null;
        });
        game.settle(1);
        call(() -> {
            tap("btLevel");
            return null;
        });
        game.await(() -> BaseScreen.current() instanceof LevelScreen);
        game.settle(1);
        // After play(3, 3), level 2 shows its first star and level 5 does not; tapping 5 stays on
        // the screen and tapping 2 starts that level.
        assertTrue(call(() -> level(2).stars[0].isVisible() && !level(5).stars[0].isVisible()));
        call(() -> {
            tap(level(5));
            return null;
        });
        game.settle(1);
        assertTrue(call(() -> BaseScreen.current() instanceof LevelScreen));
        call(() -> {
            tap(level(2));
            return null;
        });
        game.await(() -> BaseScreen.current() instanceof GameScreen);
        assertEquals(2, (int) call(() -> UserData.get().level));
    }

    @Test
    public void theBombCountsDownOnEachMoveAndLosesAtZero() throws Exception {
        game.play(12, 11);
        // The bomb's count before any move; one move from branch 0 to branch 4 lowers it by
        // exactly 1.
        int count = call(() -> GameController.get().levelView.animalViewHaveItemBoom.itemView.countBoom);
        tapBranch(0);
        tapBranch(4);
        assertEquals(count - 1, (int) call(() -> GameController.get().levelView.animalViewHaveItemBoom.itemView.countBoom));
        int coins = call(() -> UserData.get().coin);
        // The popup is shown directly; its green button adds ConfigGame.countBoomWatchVideo to
        // both the count and its label without touching the coins.
        call(() -> {
            VideoCountBoomScreen.get().show();
            return null;
        });
        game.settle(1);
        call(() -> {
            tap(VideoCountBoomScreen.get().main.findActor("btGreen"));
            return null;
        });
        game.await(() -> !(BaseScreen.current() instanceof VideoCountBoomScreen));
        assertEquals("the bonus video adds its count to the bomb", count - 1 + ConfigGame.countBoomWatchVideo,
                (int) call(() -> GameController.get().levelView.animalViewHaveItemBoom.itemView.countBoom));
        assertEquals(String.valueOf(count - 1 + ConfigGame.countBoomWatchVideo), call(() -> GameController.get().levelView.animalViewHaveItemBoom.itemView.lbInfo.getText().toString()));
        assertEquals(coins, (int) call(() -> UserData.get().coin));
        // With the count forced to 1, the next move, from branch 1 to branch 5, brings it to zero
        // and opens LoseScreen.
        call(() -> GameController.get().levelView.animalViewHaveItemBoom.itemView.countBoom = 1);
        tapBranch(1);
        tapBranch(5);
        game.await(() -> BaseScreen.current() instanceof LoseScreen);
        assertTrue(call(() -> LoseScreen.get().main.findActor("btMenu") != null && LoseScreen.get().main.findActor("btReplay") != null));
    }

    @Test
    public void aBoosterAtZeroOpensItsPopupWhoseRowsBuyWithCoinsOrAVideo() throws Exception {
        game.play(6, 5);
        // At 0, the booster button opens its popup instead of undoing; coins are set to 100 to
        // test the price check.
        call(() -> {
            GameScreen.get().buttonIcons[4].num = 0;
            UserData.get().coin = 100;
            tap(GameScreen.get().buttonIcons[4]);
            return null;
        });
        game.await(() -> BaseScreen.current() instanceof UndoScreen);
        game.settle(1);
        call(() -> {
            // Row 1 costs more than 100, so a hint appears and the coins stay put.
            tap(row(1).anchor);
            return null;
        });
        assertEquals("Not Enough!!!", call(() -> HintPanel.getInstance().label.getText().toString()));
        assertEquals(100, (int) call(() -> UserData.get().coin));
        int before = call(() -> UndoScreen.get().booster.num);
        // With 600 coins, row 2 leaves 100, a price of 500, and adds 3 to the count read from the
        // popup's booster.
        call(() -> {
            UserData.get().coin = 600;
            tap(row(2).anchor);
            return null;
        });
        assertEquals(100, (int) call(() -> UserData.get().coin));
        assertEquals(before + 3, (int) call(() -> GameScreen.get().buttonIcons[4].num));

        game.settle(1);
        call(() -> {
            GameScreen.get().buttonIcons[4].num = 0;
            tap(GameScreen.get().buttonIcons[4]);
            return null;
        });
        game.await(() -> BaseScreen.current() instanceof UndoScreen);
        game.settle(1);
        // With videoReady off, row 0 falls back to its tip; the hint panel is cleared and made
        // transparent first, so its visibility proves that this tap raised it.
        game.videoReady = false;
        call(() -> {
            HintPanel.getInstance().panel.clearActions();
            HintPanel.getInstance().panel.getColor().a = 0;
            tap(row(0).anchor);
            return null;
        });
        game.settle(0.5f);
        // Restored before the assertion, so the next tap and later tests find a video ready.
        game.videoReady = true;
        assertTrue("with no video ready the row shows its tip", call(() -> HintPanel.getInstance().isVisible()
                && HintPanel.getInstance().label.getText().toString().equals("Video Not Ready!!!")));
        call(() -> {
            tap(row(0).anchor);
            return null;
        });
        assertEquals("the video grants one", 1, (int) call(() -> GameScreen.get().buttonIcons[4].num));
    }

    @Test
    public void itemLevelsPlaceTheirItemsAndOpenTheirTutorials() throws Exception {
        game.play(21, 21);
        game.await(() -> BaseScreen.current() instanceof TutorialItemCageScreen);
        // Level 21 holds one lock and one key, and each lock's picture is 0.85 of its texture
        // width, so a 100 pixel region gives 85 within 0.01.
        assertTrue(call(() -> {
            int locks = 0, keys = 0;
            for (BranchView branch : GameController.get().levelView.branches)
                for (AnimalView animal : branch.animalViews)
                    if (animal != null && animal.itemView != null) {
                        if (animal.isItemLock()) locks++;
                        else keys++;
                        if (animal.isItemLock() && Math.abs(animal.itemView.item.getWidth() - 0.85f * AssetRegistry.getTexture(animal.itemView.name.name()).getRegionWidth()) > 0.01f) return false;
                    }
            return locks == 1 && keys == 1;
        }));
        call(() -> {
            // The key's branch completing opens the lock, as doneMoveAnimal does.
            for (BranchView branch : GameController.get().levelView.branches)
                for (AnimalView animal : branch.animalViews)
                    if (animal != null && animal.itemView != null && !animal.isItemLock()) animal.actionDoneItem();
            return null;
        });
        // Waits until no animal on any branch still holds a lock.
        game.await(() -> {
            for (BranchView branch : GameController.get().levelView.branches)
                for (AnimalView animal : branch.animalViews)
                    if (animal != null && animal.isItemLock()) return false;
            return true;
        });
        // Levels 41, 61 and 11 each open their item tutorial, and level 11 also carries the bomb.
        game.play(41, 41);
        game.await(() -> BaseScreen.current() instanceof TutorialItemClockScreen);
        game.play(61, 61);
        game.await(() -> BaseScreen.current() instanceof TutorialItemIceScreen);
        game.play(11, 11);
        game.await(() -> BaseScreen.current() instanceof TutorialItemBoomScreen);
        assertEquals(Item.Name.itemBoom, call(() -> GameController.get().levelView.animalViewHaveItemBoom.itemView.name));
        // The bomb's texture differs from Asset's white region, its image uses that exact region,
        // and a skin named itemBoom exists.
        assertTrue("the bomb's picture and its effect both resolve", call(() -> AssetRegistry.getTexture("itemBoom") != Asset.get().white
                && ((TextureRegionDrawable) GameController.get().levelView.animalViewHaveItemBoom.itemView.item.getDrawable()).getRegion() == AssetRegistry.getTexture("itemBoom")
                && AssetRegistry.getSkin("itemBoom") != null));
    }

    @Test
    public void theFirstLevelsTeachTheMoveAndTheBoosters() throws Exception {
        // Level 0 opens with the select hint, and tapping the right branch first changes nothing.
        game.play(0, 0);
        game.settle(2);
        assertEquals("Click left branch to select cat", call(() -> GameScreen.get().lbTutorial.getText().toString()));
        tapBranch(1);
        assertEquals("the right branch can't go first", "1100 1100", call(HeadlessGame::board));
        // Levels 1 and 4 each show their booster hint; level 1's skip is bought on button 5.
        game.play(1, 1);
        game.settle(2);
        assertEquals("Use Booster to Skip Level", call(() -> GameScreen.get().lbTutorial.getText().toString()));
        int coins = call(() -> UserData.get().coin);
        call(() -> {
            tap(GameScreen.get().buttonIcons[5]);
            return null;
        });
        game.settle(2);
        assertEquals("a skip pays 4 coins whatever the branch count", coins + 4, (int) call(() -> UserData.get().coin));
        game.play(4, 4);
        game.settle(2);
        assertEquals("Use Booster to Add Branch", call(() -> GameScreen.get().lbTutorial.getText().toString()));
    }
}
