package game.logic.other;

import com.badlogic.gdx.Gdx;

import app.core.BaseScreen;
import app.core.LayerType;
import app.core.Pref;
import app.core.ScreenManager;

import game.logic.screen.MenuScreen;

public class Keyboard {
    public static void test() {
        // debug key shortcuts
        if (Gdx.input.isKeyJustPressed(42)) {
            ScreenManager.clearLayers();
            // The layers held every screen and this actor: the screens start a new list and go back
            // to their layer as they show, and the actor goes back at once.
            BaseScreen.listScreen.clear();
            ScreenManager.layer(LayerType.test).addActor(Test.get());
            MenuScreen.get().show();
        } else if (Gdx.input.isKeyJustPressed(44)) {
            Pref.clearAll();
        } else if (Gdx.input.isKeyJustPressed(48)) {
            // Toggles the flag and the layer's visibility in one step so they stay in step.
            ScreenManager.layer(LayerType.tool).setVisible(ConfigGame.tool = !ConfigGame.tool);
        } else if (Gdx.input.isKeyJustPressed(46)) {
            ConfigGame.reload = !ConfigGame.reload;
        } else {
            // The result of this check is discarded.
            Gdx.input.isKeyJustPressed(47);
        }
    }
}
