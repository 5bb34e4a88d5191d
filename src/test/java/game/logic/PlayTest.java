/*
 * Plays the first level end to end in the headless game. It starts from the menu, taps Play, and
 * solves the level with two branch taps. It then checks progress, the level label and the coin
 * reward on the win screen, and finally taps Next and expects a game screen at the following
 * level. Every read or change of game state goes through game.call, while settle and await let the
 * game run between steps.
 */
package game.logic;

import static app.ads.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.ads.HeadlessGame;
import app.core.BaseScreen;
import game.logic.controller.GameController;
import game.logic.other.UserData;
import game.logic.screen.GameScreen;
import game.logic.screen.WinScreen;

public class PlayTest {
    private final HeadlessGame game = HeadlessGame.instance;

    @Test
    public void playsTheFirstLevelFromTheMenuToTheWinScreenAndOnToTheNext() throws Exception {
        game.menu();
        // The coin total is taken before the win so that the reward can be checked as a
        // difference: exactly 4 more.
        int coins = game.call(() -> UserData.get().coin);
        // Setting levelMax to 0 makes the first level the newest one, so winning it is expected to
        // raise levelMax to 1.
        game.call(() -> UserData.get().levelMax = 0);
        game.settle(1);
        game.call(() -> {
            tap("btPlay");
            return null;
        });
        game.settle(1);
        game.call(() -> {
            // Tapping branch 0 and then branch 1 is the whole solution this test relies on, and
            // both taps happen inside one call.
            tap(GameController.get().levelView.branches.get(0).image);
            tap(GameController.get().levelView.branches.get(1).image);
            return null;
        });
        game.await(() -> BaseScreen.current() instanceof WinScreen);
        assertEquals(1, (int) game.call(() -> UserData.get().levelMax));
        assertEquals("LEVEL 1", game.call(() -> GameScreen.get().lbLevel.getText().toString()));
        // This is awaited rather than asserted at once: the total is polled until it equals the
        // starting coins plus 4.
        game.await(() -> UserData.get().coin == coins + 4);

        game.settle(2);
        game.call(() -> {
            tap("btNextLevel");
            return null;
        });
        game.await(() -> BaseScreen.current() instanceof GameScreen);
        assertEquals(1, (int) game.call(() -> UserData.get().level));
    }
}
