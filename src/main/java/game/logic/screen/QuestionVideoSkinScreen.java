/*
 * A singleton small popup offering a random animal skin unlocked by watching a video. Each show()
 * picks an animal from ShopScreen's video list, shows its icon, and rebuilds the callback that the
 * video button runs. That callback asks for a rewarded video and closes the popup. When the reward
 * arrives, it saves the skin into the user's shop data and marks the animal as claimed.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.UiBuilder;
import app.ui.fonts.Fonts;

import game.logic.model.ShopModel;
import game.logic.other.UserData;
import game.logic.view.ButtonVideo;
import game.logic.zenUtils.ZenUtils;

public class QuestionVideoSkinScreen extends PopupScreen.Small {
    private static QuestionVideoSkinScreen instance;
    private Image icon;
    private Runnable callback;

    private QuestionVideoSkinScreen() {
        super("QuestionVideoSkinScreen");
    }

    public static QuestionVideoSkinScreen get() {
        if (instance == null) {
            instance = new QuestionVideoSkinScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.initNoBoxTitle();
        lbTitle.setText("SKIN VIDEO");
        UiBuilder.labelWithFont("Watch video to get skin?", Fonts.strokeFont)
                .alignTo(bg).moveY(130).addTo(main).get();
        icon = UiBuilder.image("animal1_1").addTo(main)
                .alignTo(bg).scale(1.3f)
                .moveY(-50).get();

        // The handler reads callback at click time, so it always runs the one built by the latest
        // show().
        UiBuilder.of(new ButtonVideo()).alignToAligned(bg, Align.bottom, Align.bottom)
                .moveY(100).scale(1.5f)
                .addTo(main).onClickNoAnim(() -> callback.run());
    }

    @Override
    public void show() {
        ShopModel.Animal animal = ShopScreen.get().listAnimalVideo().random();
        // The icon name follows "animal<index>_<skin>"; for example, index 2 and skin 3 give
        // "animal2_3".
        UiBuilder.of(icon).setImage("animal" + animal.index + "_" + animal.skin);
        callback = () -> {
            ZenUtils.videoReward(() -> {
                // The write and the state change happen inside save, only after the reward
                // callback fires.
                UserData.get().save(() -> {
                    // animalSkins is indexed by index - 1, so animal.index must be at least 1.
                    UserData.get().shop.animalSkins[animal.index - 1].index = animal.index;
                    UserData.get().shop.animalSkins[animal.index - 1].skin = animal.skin;
                    animal.state = ShopModel.State.claim;
                });
            });
            // The popup hides right after the video is requested, without waiting for the reward.
            hide();
        };
        super.show();
    }
}
