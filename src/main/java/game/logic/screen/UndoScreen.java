/*
 * Booster popup for undo, created once on the first get() and set up through BoosterScreen.init
 * with the undo icon, the "UNDO" title and the user's undo data.
 */
package game.logic.screen;

import game.logic.model.Booster;
import game.logic.other.UserData;
import game.logic.view.BoosterScreen;

public class UndoScreen extends BoosterScreen {
    private static UndoScreen instance;

    private UndoScreen() {
        super("UndoScreen");
    }

    public static UndoScreen get() {
        if (instance == null) {
            instance = new UndoScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.init(Booster.Type.iconUndo, "UNDO", UserData.get().undo);
    }
}
