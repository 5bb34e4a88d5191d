/*
 * Mutable holder for a booster's video count and owned number, plus the booster kinds.
 */
package game.logic.model;

public class Booster {
    public int countVideo;
    public int num = 0;

    public static enum Type {
        iconRemoveLock, iconRemoveBoom, iconBranch, iconUndo, iconSkipLevel
    }
}
