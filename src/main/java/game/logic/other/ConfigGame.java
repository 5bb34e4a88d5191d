/*
 * Static game tuning values and debug switches read across the game. Flags built with set(...)
 * keep their given value only on desktop and are false on every other platform, so debug features
 * such as test and tool stay off on devices. Since none are final, debug key handling can flip
 * some of them at runtime.
 */
package game.logic.other;

import com.badlogic.gdx.math.Vector2;

import app.core.ScreenInfo;

public class ConfigGame {
    public static String keyPref = "CatSort";
    public static String keyUserData = "userData";

    public static int totalAnimal = 9;
    public static int totalAnimalInBranch = 4;
    public static int totalSkinAnimal = 7;
    public static int totalSkinBackground = 11;
    public static int totalSkinBranch = 11;
    /**
     * Computed from the two fields above, which must stay declared first for static
     * initialization: 9 × 7 = 63 with the current values.
     */
    public static int totalSkinAllAnimal = totalAnimal * totalSkinAnimal;//only animal

    public static int[] skinVideoAnimal = {2, 3};
    public static int[] skinVideoBranch = {2, 4, 6};
    public static int[] skinVideoBackground = {2, 4, 6};

    public static int totalSkinFree = 2;

    public static int totalStar = 3;

    public static Vector2 delBranch = new Vector2(20, 110);
    public static Vector2 delAnimal = new Vector2(120, 10);

    public static float delXAnimalFromBranchCenter = 160;


    public static int coinBuyShop = 600;
    public static int coinWatchVideoBonus = 200;

    public static int countBoomWatchVideo = 10;

    /**
     * 5 s on desktop and 3 s elsewhere; the app-open wait is 0 on desktop and 3 s elsewhere.
     */
    public static float totalSecondLoading = ScreenInfo.isDesktop() ? 5 : 3;
    public static float totalSecondLoadAppOpen = ScreenInfo.isDesktop() ? 0 : 3;

    public static boolean clearPref = set(false);

    public static boolean fps = false;

    public static boolean showLog = set(true);
    public static boolean mute = set(false);
    public static boolean test = set(true);
    public static boolean timeLoad = set(false);
    public static boolean reload = set(false);
    public static boolean drawCall = set(false);
    public static boolean tool = set(true);
    public static boolean banner = set(false);
    public static boolean adfly = set(false);

    private static boolean set(boolean d, boolean b) {
        // Returns b on desktop and d elsewhere; for example, set(true) is true on desktop and
        // false on a phone.
        return ScreenInfo.isDesktop() ? b : d;
    }

    private static boolean set(boolean b) {
        return set(false, b);
    }
}
