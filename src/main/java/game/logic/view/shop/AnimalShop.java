/*
 * Builds the animal skin shop once and connects buying and video rewards to claiming. Slots are
 * grouped by animal: each run of totalSkinAnimal slots holds one animal's skins, and the first
 * skin of each animal is claimed at start. A claim saves the skin as that animal's equipped one,
 * marks the slot claimed and reskins matching animals on the level. show refreshes the boxes from
 * saved state.
 */
package game.logic.view.shop;

import app.core.ActionUtils;
import app.audio.sound.Sounds;

import game.logic.controller.GameController;
import game.logic.model.Player;
import game.logic.model.ShopModel;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.view.AnimalView;
import game.logic.view.BranchView;
import game.logic.view.ButtonBuy;
import game.logic.view.ButtonVideo;

public class AnimalShop extends ShopView {
    private static AnimalShop instance;

    public static AnimalShop get() {
        if (instance == null) {
            instance = new AnimalShop().init();
        }
        return instance;
    }

    private AnimalShop init() {
        super.init(ConfigGame.totalSkinAllAnimal);
        for (int index = 0, num = 0, i = 0; index < boxSkins.length; index++) {

            // num cycles from 1 to totalSkinAnimal, and i rises each time num returns to 1; with
            // totalSkinAnimal 3, slots 0 to 5 get (i, num) = (1,1), (1,2), (1,3), (2,1), (2,2),
            // (2,3), and slots 0 and 3 are claimed.
            num = num % ConfigGame.totalSkinAnimal + 1;

            ShopModel.Animal animal = UserData.get().shop.animals[index];
            if (num == 1) {
                i++;
                animal.state = ShopModel.State.claim;
            }
            animal.index = i;
            animal.skin = num;

            BoxSkin skin = new BoxSkin(Type.animal, num, "animal" + i + "_" + num, 0.85f, 30f);
            addChildTable(index, skin);
            boxSkins[index].update(animal.state);

            UserData.get().shop.animals[index] = animal;
            final  int skinIndex = index;

            Runnable claim = () -> UserData.get().save(() -> {
                UserData.get().shop.animalSkins[animal.index - 1].index = skinIndex;
                UserData.get().shop.animalSkins[animal.index - 1].skin = animal.skin;
                skin.update(UserData.get().shop.animals[skinIndex].state = ShopModel.State.claim);

                for (BranchView b : GameController.get().levelView.branches) {
                    for (AnimalView a : b.animalViews) {
                        if (a != null && a.id == UserData.get().shop.animals[skinIndex].index) {
                            UserData.get().shop.animalSkins[a.id - 1].skin = UserData.get().shop.animals[skinIndex].skin;
                            a.changeSkin(UserData.get().shop.animals[skinIndex].skin);
                        }
                    }
                }
            });

            ButtonBuy btBuy = skin.btBuy;
            if (btBuy != null) {
                ActionUtils.onClickSilent(btBuy,() -> {
                        // Coins are spent and the skin is claimed only when isUpdateCoin accepts
                        // the negative amount; otherwise only the click sound plays.
                        if (Player.get().isUpdateCoin(-ConfigGame.coinBuyShop)) {
                            Sounds.claim.play();
                            claim.run();
                        } else Sounds.click.play();
                });
            }
            ButtonVideo btVideo = skin.btVideo;
            // A box may lack a buy or a video button; the video button runs the same claim as a
            // purchase.
            if (btVideo != null) {
                btVideo.click(claim);
            }
        }
        return this;
    }

    @Override
    public void show() {
        update(UserData.get().shop.animals);
        super.show();
    }
}
