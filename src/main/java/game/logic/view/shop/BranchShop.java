/*
 * Builds the branch skin shop once, with one box per branch skin; the first skin is claimed at
 * start. A coin purchase and a video both run one claim that marks the branch owned, makes it
 * current and reskins every branch on the level. show refreshes the boxes from saved state.
 */
package game.logic.view.shop;

import app.core.ActionUtils;
import app.audio.sound.Sounds;

import game.logic.controller.GameController;
import game.logic.model.Player;
import game.logic.model.ShopModel;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.view.BranchView;
import game.logic.view.ButtonBuy;
import game.logic.view.ButtonVideo;

public class BranchShop extends ShopView {
    private static BranchShop instance;

    public static BranchShop get() {
        if (instance == null) {
            instance = new BranchShop().init();
        }
        return instance;
    }

    private BranchShop init() {
        super.init(ConfigGame.totalSkinBranch);

        for (int index = 0, num = 0; index < boxSkins.length; index++) {
            num = index + 1;

            BoxSkin skin = new BoxSkin(Type.branch, num, "branch" + num, 0.4f, 20f);
            final int skinIndex = index;

            // idBranch is 1-based, so slot 0 stores id 1; the id is set before the branches
            // change, so they read the new id.
            Runnable claim= () -> UserData.get().save(() -> {
                skin.update(UserData.get().shop.branches[skinIndex].state = ShopModel.State.claim);
                UserData.get().shop.idBranch = skinIndex + 1;
                for (BranchView b : GameController.get().levelView.branches) {
                    b.changeBranch(UserData.get().shop.idBranch);
                }
            });

            ButtonBuy btBuy = skin.btBuy;
            if (btBuy != null) {
                    ActionUtils.onClickSilent(btBuy,() -> {
                            // The claim runs only when the coin charge succeeds; otherwise just
                            // the click sound plays.
                            if (Player.get().isUpdateCoin(-ConfigGame.coinBuyShop)) {
                                Sounds.claim.play();
                                claim.run();
                            } else Sounds.click.play();
                    });
            }
            ButtonVideo btVideo = skin.btVideo;
            if (btVideo != null) {
                btVideo.click(claim);
            }

            addChildTable(index, skin);
            // Branch 1 is forced to claimed on every build, so one branch is always owned.
            if (index == 0) {
                boxSkins[index].update(UserData.get().shop.branches[index].state = ShopModel.State.claim);
            }
        }
        return this;
    }

    @Override
    public void show() {
        update(UserData.get().shop.branches );
        super.show();
    }
}
