/*
 * Builds the background shop once, with one box per background and images from bgShop1 upward; the
 * first background is claimed at start. Buying with coins and watching a video both run the same
 * claim. That claim marks the background claimed, makes it current and reapplies it to every
 * registered background image. show refreshes the boxes from saved state.
 */
package game.logic.view.shop;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.ActionUtils;
import app.core.BaseScreen;
import app.audio.sound.Sounds;
import app.ui.UiBuilder;

import game.logic.model.Player;
import game.logic.model.ShopModel;
import game.logic.other.Asset;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.view.ButtonBuy;
import game.logic.view.ButtonVideo;

public class BackgroundShop extends ShopView {
    private static BackgroundShop instance;

    public static BackgroundShop get() {
        if (instance == null) {
            instance = new BackgroundShop().init();
        }
        return instance;
    }

    private BackgroundShop init() {
        super.init(ConfigGame.totalSkinBackground);

        for (int index = 0, num = 0; index < boxSkins.length; index++) {
            num = index + 1;

            BoxSkin skin = new BoxSkin(Type.background, num, "bgShop" + num, 1f, 0f);
            skin.getChild(0).setVisible(false);
            final int skinIndex = index;

            // Claiming also equips the background: idBackground is the 1-based slot, so slot 0 is
            // background 1.
            Runnable claim = () -> UserData.get().save(() -> {
                skin.update(UserData.get().shop.backgrounds[skinIndex].state = ShopModel.State.claim);
                UserData.get().shop.idBackground = skinIndex + 1;
                for (Image o : BaseScreen.listBackground) {
                    UiBuilder.of(o).setImage(Asset.get().background().name);
                }
            });

            ButtonBuy btBuy = skin.btBuy;
            if (btBuy != null) {
                ActionUtils.onClickSilent(btBuy,() -> {
                        // The purchase goes through only if isUpdateCoin accepts the charge; a
                        // failed charge just plays the click sound.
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
            // Background 1 is forced to claimed each time the shop is built, so it is always
            // owned.
            if (index == 0) {
                boxSkins[index].update(UserData.get().shop.backgrounds[index].state = ShopModel.State.claim);
            }
        }
        return this;
    }

    @Override
    public void show() {
        update(UserData.get().shop.backgrounds );
        super.show();
    }
}
