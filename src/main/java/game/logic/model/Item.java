/*
 * Enumerations naming item kinds, item sprites, game buttons and tools, plus a table of per-entry
 * maximums.
 */
package game.logic.model;

public class Item {
    public static enum Type {
        cage,
        hammer,
        clock,
        boom
    }

    public static enum Name {
        itemIce,
        itemHammerBlue, itemHammerGreen, itemHammerBrown, itemHammerPink, itemHammerPurple, itemHammerRed, itemHammerYellow, itemHammerWhite, itemHammerBlack,
        itemCageGold, itemKeyGold, itemCageSilver, itemKeySilver,
        itemClock, itemBoom
    }

    public static enum NameButtonGame {
        iconRemoveLock,
        iconRemoveBoom
    }

    public static enum NameTool {
        itemCageGold, itemHammerYellow, itemClock, itemBoom
    }


    /**
     * Four entries, the same count as Type and NameTool, but nothing here ties an index to a
     * constant.
     */
    public static int[] countMaxItems = {2, 2, 1, 30};
}
