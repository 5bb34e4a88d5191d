/*
 * Lists owned branch skins and lets the player switch between them. rebuild adds a box for each
 * claimed branch and highlights the one whose 1-based id equals idBranch. A click saves the new id
 * and applies it to every branch on the current level.
 */
package game.logic.view.shop;

import game.logic.controller.GameController;
import game.logic.model.ShopModel;
import game.logic.other.UserData;
import game.logic.view.BranchView;

public class BranchOwnedView extends ShopView {
    private static BranchOwnedView instance;

    public static BranchOwnedView get() {
        if (instance == null) {
            instance = new BranchOwnedView().init();
        }
        return instance;
    }

    private BranchOwnedView init() {
        super.init(BranchShop.get().boxSkins.length);
        return this;
    }

    public void rebuild() {
        setVisible(true);
        table.clearChildren();

        // Sized by BranchShop, so both views share slot order, and the shop is built first.
        for (int index = 0; index < BranchShop.get().boxSkins.length; index++) {
            if (UserData.get().shop.branches[index].state == ShopModel.State.claim) {
                BoxSkin boxSkin = new BoxSkin("branch" + (index + 1), index + 1, 0.4f, 20f);
                final int skinIndex = index;
                boxSkin.clickOwned(() -> {
                    UserData.get().save(() -> {
                        UserData.get().shop.idBranch = skinIndex + 1;
                        for (BranchView b : GameController.get().levelView.branches) {
                            b.changeBranch(UserData.get().shop.idBranch);
                        }
                    });
                });
                if (boxSkin.id == UserData.get().shop.idBranch)
                    boxSkin.update(true);
                addChildTable(index, boxSkin);
            }
        }
    }
}
