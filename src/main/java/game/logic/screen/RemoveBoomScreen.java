/*
 * A singleton booster popup; init passes BoosterScreen the remove-boom icon, the "REMOVE BOOM"
 * title and UserData's boom value, and BoosterScreen builds the rest.
 */
package game.logic.screen;

import game.logic.model.Booster;
import game.logic.other.UserData;
import game.logic.view.BoosterScreen;

public class RemoveBoomScreen extends BoosterScreen {
    private static RemoveBoomScreen instance;

    private RemoveBoomScreen() {
        super("RemoveBoomScreen");
    }

    public static RemoveBoomScreen get() {
        if (instance == null) {
            instance = new RemoveBoomScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.init(Booster.Type.iconRemoveBoom, "REMOVE BOOM", UserData.get().boom);
    }
}
