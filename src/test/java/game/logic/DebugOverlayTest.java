/*
 * Turns on the draw-call overlay through a system property, plays a level and checks that the test
 * layer shows a positive DrawCall count. It then opens the pause popup and swaps libGDX input for
 * a proxy that reports N as just pressed once. It sets ConfigGame.test and reaches
 * game.logic.other.Test by reflection. Finally it checks that N lands on the menu with the other
 * layer empty and one screen listed.
 */
package game.logic;

import static app.ads.HeadlessGame.all;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.Input;

import app.ads.HeadlessGame;
import app.core.BaseScreen;
import app.core.LayerType;
import app.core.ScreenManager;
import game.logic.other.ConfigGame;
import game.logic.screen.MenuScreen;
import game.logic.screen.PauseScreen;

/** Runs in a JVM of its own: the draw-call flag must be set before the game's first frame. */
public class DebugOverlayTest {

    @Test
    public void theDrawCallOverlayCountsAndTheMenuShortcutGoesBack() throws Exception {
        System.setProperty("drawCall", "true");
        HeadlessGame game = HeadlessGame.instance;
        game.play(6, 5);
        game.settle(0.2f);
        // Accepts labels such as DrawCall: 37 and rejects DrawCall: 0, since the first digit must
        // be 1 to 9.
        assertTrue(game.call(() -> {
            for (Label label : all(ScreenManager.layer(LayerType.test), Label.class))
                if (label.getText().toString().matches("DrawCall: [1-9][0-9]*")) return true;
            return false;
        }));

        // The original input is kept so the proxy can forward every other method to it.
        Input real = game.call(() -> Gdx.input);
        boolean[] pressed = {false};
        game.call(() -> {
            PauseScreen.get().show();
            Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[]{Input.class},
                    (proxy, method, args) -> {
                        if (!method.getName().equals("isKeyJustPressed")) return method.invoke(real, args);
                        boolean down = pressed[0] && (int) args[0] == Input.Keys.N;
                        // Clearing the flag makes the press count for a single poll.
                        if (down) pressed[0] = false;
                        return down;
                    });
            ConfigGame.test = true;
            Class.forName("game.logic.other.Test").getMethod("get").invoke(null);
            return null;
        });
        pressed[0] = true;
        game.settle(0.05f);
        assertTrue("N clears the layers and opens the menu", game.call(() -> BaseScreen.current() instanceof MenuScreen
                && ScreenManager.layer(LayerType.other).getChildren().isEmpty() && MenuScreen.get().getStage() != null
                && ScreenManager.layer(LayerType.test).getChildren().size == 1 && BaseScreen.listScreen.size == 1));
    }
}
