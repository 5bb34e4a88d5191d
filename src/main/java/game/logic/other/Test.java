/*
 * Lazily built singleton group that attaches itself to the test layer only when ConfigGame.test is
 * set, which happens only on desktop.
 */
package game.logic.other;

import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.PausableGroup;

// debug actor that polls the keyboard shortcuts every frame
public class Test extends PausableGroup {
    private static Test instance;

    private Test() {

        if (ConfigGame.test) {
            ScreenManager.layer(LayerType.test).addActor(this);
        }
    }

    public static Test get() {
        if (instance == null) {
            instance = new Test();
        }
        return instance;
    }

    @Override
    public void act(float delta) {
        // Shortcuts are checked before the children act in the same frame.
        Keyboard.test();
        super.act(delta);
    }
}
