/*
 * Starts the shared HeadlessGame, then checks that the game loads its assets and that the menu
 * screen becomes current and visible.
 */
package app.ads;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.core.BaseScreen;
import game.logic.screen.MenuScreen;

public class GameStartTest {

    @Test
    public void loadsItsAssetsAndReachesTheMenu() throws Exception {
        HeadlessGame game = HeadlessGame.instance;
        // Polls on the game thread and fails after a minute of game time.
        game.await(() -> BaseScreen.current() instanceof MenuScreen);
        assertTrue(game.call(() -> MenuScreen.get().isVisible()));
    }
}
