/*
 * Single shared booster screen for the extra-branch booster. The first get() builds it and runs
 * init, which hands the branch icon, its title and UserData's branch value to BoosterScreen.
 */
package game.logic.screen;

import game.logic.model.Booster;
import game.logic.other.UserData;
import game.logic.view.BoosterScreen;

public class ExtraBranchScreen extends BoosterScreen {
    private static ExtraBranchScreen instance;

    public static ExtraBranchScreen get() {
        if (instance == null) {
            instance = new ExtraBranchScreen();
            instance.init();
        }
        return instance;
    }

    private ExtraBranchScreen() {
        super("ExtraBranchScreen");
    }

    @Override
    public void init() {
        super.init(Booster.Type.iconBranch, "EXTRA BRANCH", UserData.get().branch);
    }
}
