/*
 * A singleton booster popup; init passes BoosterScreen the remove-lock icon, the "REMOVE CAGE"
 * title and UserData's cage value, and BoosterScreen builds the rest.
 */
package game.logic.screen;

import game.logic.model.Booster;
import game.logic.other.UserData;
import game.logic.view.BoosterScreen;

public class RemoveLockScreen extends BoosterScreen {
    private static RemoveLockScreen instance;

    private RemoveLockScreen() {
        super("RemoveLockScreen");
    }

    public static RemoveLockScreen get() {
        if (instance == null) {
            instance = new RemoveLockScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.init(Booster.Type.iconRemoveLock, "REMOVE CAGE", UserData.get().cage);
    }
}
