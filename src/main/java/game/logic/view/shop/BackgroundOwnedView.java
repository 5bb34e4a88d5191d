/*
 * Lists owned backgrounds and lets the player switch between them. rebuild adds a box for each
 * claimed background in BackgroundShop's order and highlights the one whose 1-based id matches
 * idBackground. A click stores the new id and reapplies the current background image to every
 * registered background.
 */
package game.logic.view.shop;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.BaseScreen;
import app.ui.UiBuilder;

import game.logic.model.ShopModel;
import game.logic.other.Asset;
import game.logic.other.UserData;

public class BackgroundOwnedView extends ShopView {
    private static BackgroundOwnedView instance;

    public static BackgroundOwnedView get() {
        if (instance == null) {
            instance = new BackgroundOwnedView().init();
        }
        return instance;
    }

    private BackgroundOwnedView init() {
        super.init(BackgroundShop.get().boxSkins.length);
        return this;
    }

    public void rebuild() {
        setVisible(true);
        table.clearChildren();

        for (int index = 0; index < BackgroundShop.get().boxSkins.length; index++) {
            if (UserData.get().shop.backgrounds[index].state == ShopModel.State.claim) {
                BoxSkin boxSkin = new BoxSkin("bgShop" + (index + 1), index + 1, 1f, 0f);
                final int skinIndex = index;
                boxSkin.clickOwned(() -> {
                    UserData.get().save(() -> {
                        // The id is stored before the images are refreshed, so
                        // Asset.get().background() is read after the change.
                        UserData.get().shop.idBackground = skinIndex + 1;
                        for (Image o : BaseScreen.listBackground) {
                            UiBuilder.of(o).setImage(Asset.get().background().name);
                        }
                    });
                });
                if (boxSkin.id == UserData.get().shop.idBackground)
                    boxSkin.update(true);
                addChildTable(index, boxSkin);
            }
        }
    }
}
