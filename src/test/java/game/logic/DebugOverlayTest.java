package game.logic;

import static app.ads.HeadlessGame.all;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Proxy;

import app.ads.HeadlessGame;
import app.core.BaseScreen;
import app.core.LayerType;
import app.core.ScreenManager;
import e.b.a.i_2;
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
        assertTrue(game.call(() -> {
            for (e.b.a.y.a.k.g_2 label : all(ScreenManager.layer(LayerType.test), e.b.a.y.a.k.g_2.class))
                if (label.l().toString().matches("DrawCall: [1-9][0-9]*")) return true;
            return false;
        }));

        e.b.a.Input real = game.call(() -> i_2.d);
        boolean[] pressed = {false};
        game.call(() -> {
            PauseScreen.get().show();
            i_2.d = (e.b.a.Input) Proxy.newProxyInstance(e.b.a.Input.class.getClassLoader(), new Class<?>[]{e.b.a.Input.class},
                    (proxy, method, args) -> {
                        if (!method.getName().equals("h")) return method.invoke(real, args);
                        boolean down = pressed[0] && (int) args[0] == 42;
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
