package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.ads.HeadlessGame;

/** Runs in a JVM of its own: the screen's size is read once, before the game's first frame. */
public class ScreenManagerTest {

    @Test
    public void aScreenWiderThanTheDesignKeepsTheDesignHeight() throws Exception {
        System.setProperty("screenWidth", "1536");
        System.setProperty("screenHeight", "2048");
        HeadlessGame game = HeadlessGame.instance;
        game.menu();
        assertEquals("a 3:4 screen takes the 1.3 design, 1404x2496, scaled by height", 2496, (int) game.call(() -> ScreenManager.screenHeight));
        assertEquals(1872, (int) game.call(() -> ScreenManager.screenWidth));
    }
}
