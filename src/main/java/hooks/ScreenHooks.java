package hooks;

import app.core.BaseScreen;
import app.core.GameUtil;

/**
 * Called by every screen as it shows and hides.
 */
public class ScreenHooks {

    public static void onShow(BaseScreen screen) {
        GameUtil.logTagged("show", screen.getName());
    }

    public static void onHide(BaseScreen screen) {
        GameUtil.logTagged("hide", screen.getName());
    }
}
