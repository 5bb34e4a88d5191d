/*
 * Booster popup for skipping a level, created once on the first get() and set up through
 * BoosterScreen.init with the skip-level icon, its title and the user's skip data.
 */
package game.logic.screen;

import game.logic.model.Booster;
import game.logic.other.UserData;
import game.logic.view.BoosterScreen;

public class SkipLevelScreen extends BoosterScreen {
    private static SkipLevelScreen instance;

    private SkipLevelScreen() {
        super("SkipLevelScreen");
    }

    public static SkipLevelScreen get() {
        if (instance == null) {
            instance = new SkipLevelScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.init(Booster.Type.iconSkipLevel, "SKIP LEVEL", UserData.get().skip);
    }
}
