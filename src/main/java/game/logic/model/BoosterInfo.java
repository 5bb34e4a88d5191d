/*
 * Shared booster offer settings: quantities, coin prices and offer slot indices, all non-final
 * statics that can change at runtime.
 */
package game.logic.model;

public class BoosterInfo {
    public static int numCoinBuy1 = 1;
    public static int numCoinBuy3 = 3;
    public static int coinBuy1 = 200;
    public static int coinBuy3 = 500;
    public static int numVideo = 1;
    public static int numBuyVideo = 1;

    public static int indexBoosterCoin1 = 1;
    public static int indexBoosterCoin3 = 2;
    public static int indexBoosterVideo = 0;
}
