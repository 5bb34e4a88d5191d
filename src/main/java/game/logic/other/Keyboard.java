package game.logic.other;

import e.b.a.i_2;

import app.core.BaseScreen;
import app.core.LayerType;
import app.core.Pref;
import app.core.ScreenManager;

import game.logic.screen.MenuScreen;

public class Keyboard {
    public static void test() {
        // debug key shortcuts
        if (i_2.d.h(42)) {
            ScreenManager.clearLayers();
            // The layers held every screen and this actor: the screens start a new list and go back
            // to their layer as they show, and the actor goes back at once.
            BaseScreen.listScreen.clear();
            ScreenManager.layer(LayerType.test).addActor(Test.get());
            MenuScreen.get().show();
        } else if (i_2.d.h(44)) {
            Pref.clearAll();
        } else if (i_2.d.h(48)) {
            // Toggles the flag and the layer's visibility in one step so they stay in step.
            ScreenManager.layer(LayerType.tool).setVisible(ConfigGame.tool = !ConfigGame.tool);
        } else if (i_2.d.h(46)) {
            ConfigGame.reload = !ConfigGame.reload;
        } else {
            // The result of this check is discarded.
            i_2.d.h(47);
        }
    }
}
