package game.logic.other;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import app.core.BaseScreen;
import app.core.LayerType;
import app.core.Pref;
import app.core.ScreenManager;

import game.logic.screen.MenuScreen;

public class Keyboard {
    public static void test() {
        // debug key shortcuts
        if (Gdx.input.isKeyJustPressed(Input.Keys.N)) {
            ScreenManager.clearLayers();
            // The layers held every screen and this actor: the screens start a new list and go back
            // to their layer as they show, and the actor goes back at once.
            BaseScreen.listScreen.clear();
            ScreenManager.layer(LayerType.test).addActor(Test.get());
            MenuScreen.get().show();
        } else if (Gdx.input.isKeyJustPressed(Input.Keys.P)) {
            Pref.clearAll();
        } else if (Gdx.input.isKeyJustPressed(Input.Keys.T)) {
            // Toggles the flag and the layer's visibility in one step so they stay in step.
            ScreenManager.layer(LayerType.tool).setVisible(ConfigGame.tool = !ConfigGame.tool);
        } else if (Gdx.input.isKeyJustPressed(Input.Keys.R)) {
            ConfigGame.reload = !ConfigGame.reload;
        } else {
            // The result of this check is discarded.
            Gdx.input.isKeyJustPressed(Input.Keys.S);
        }
    }
}
