/*
 * Lists the animal skins the player has claimed and lets them equip one. rebuild walks the shop's
 * animal slots and adds a box for each claimed slot. It highlights the equipped skin and wires a
 * click that saves the choice and reskins matching animals already on the level. The view's size
 * comes from AnimalShop, so getting this view first also builds the shop.
 */
package game.logic.view.shop;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.core.ActionUtils;

import game.logic.controller.GameController;
import game.logic.model.ShopModel;
import game.logic.other.UserData;
import game.logic.view.AnimalView;
import game.logic.view.BranchView;

public class AnimalOwnedView extends ShopView {
    private static AnimalOwnedView instance;

    public static AnimalOwnedView get() {
        if (instance == null) {
            instance = new AnimalOwnedView().init();
        }
        return instance;
    }

    private AnimalOwnedView init() {
        super.init(AnimalShop.get().boxSkins.length);
        return this;
    }

    public void rebuild() {
        setVisible(true);
        table.clearChildren();

        for (int index = 0; index < AnimalShop.get().boxSkins.length; index++) {

            // i is the 1-based animal id and num is the skin number; animalSkins is indexed by i -
            // 1.
            int i = UserData.get().shop.animals[index].index;
            int num = UserData.get().shop.animals[index].skin;

            if (UserData.get().shop.animals[index].state == ShopModel.State.claim) {
                BoxSkin boxSkin = new BoxSkin("animal" + i + "_" + num, index + 1, 0.85f, 30f);
                boxSkin.index = i;
                boxSkin.idSkin = num;
                final int skinIndex = index;
                // On click, every other box for the same animal is unselected before this one is
                // selected, so only one skin per animal shows as equipped; the cast requires the
                // table to hold only BoxSkin actors.
                ActionUtils.onClick(boxSkin, () -> {
                    UserData.get().save(() -> {
                        for (Actor b : table.getChildren()) {
                            BoxSkin other = (BoxSkin) b;
                            if (other.index == i) {
                                other.update(false);
                            }
                        }
                        UserData.get().shop.animalSkins[i - 1].index = skinIndex;
                        UserData.get().shop.animalSkins[i - 1].skin = num;
                        boxSkin.update(true);


                        for (BranchView b : GameController.get().levelView.branches) {
                            for (AnimalView a : b.animalViews) {
                                if (a != null && a.id == UserData.get().shop.animals[skinIndex].index) {
                                    UserData.get().shop.animalSkins[a.id - 1].skin = UserData.get().shop.animals[skinIndex].skin;
                                    a.changeSkin(UserData.get().shop.animals[skinIndex].skin);
                                }
                            }
                        }
                    });
                });

                // Highlights the equipped skin and resyncs its stored slot index to this row.
                if (num == UserData.get().shop.animalSkins[i - 1].skin) {
                    UserData.get().shop.animalSkins[i - 1].index = index;
                    boxSkin.update(true);
                }
                addChildTable(index, boxSkin);
            }
        }
    }
}
