/*
 * Level data: a 2D id grid, the level number and one item entry whose nested Item shadows the
 * model Item.
 */
package game.logic.model;

public class LevelModel {
    public int[][] ids;
    public int level;
    public Item item;

    public static class Item {
        public game.logic.model.Item.Type type;
        public int count;
    }
}
