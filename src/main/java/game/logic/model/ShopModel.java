/*
 * Shop state: a State for each animal, branch and background entry, plus the selected branch and
 * background ids.
 */
package game.logic.model;

public class ShopModel {

    public static class Animal extends Info {
        public int index;
        public int skin;
    }

    public static class AnimalSkin {
        public int index;
        public int skin = 1;

    }

    public AnimalSkin[] animalSkins;

    public static enum State {
        buy, video, claim
    }

    public static class Info {
        public State state = State.buy;
    }

    public Animal[] animals;
    /**
     * These ids are 1-based: Asset.background subtracts one to index its array.
     */
    public int idBranch = 1, idBackground = 1;
    public Info[] branches;
    public Info[] backgrounds;
}
