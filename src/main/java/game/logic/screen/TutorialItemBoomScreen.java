/*
 * Tutorial popup about the bomb item: a text label with the itemBoom image placed beside its
 * words. While the popup is open, the bomb item's info label in the current level view is hidden.
 * show() hides that label and hide() shows it again, both reaching it through GameController.
 */
package game.logic.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.fonts.Fonts;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.model.Item;

public class TutorialItemBoomScreen extends PopupScreen.Small{
    private static TutorialItemBoomScreen instance;

    private TutorialItemBoomScreen() {
        super("TutorialItemBoomScreen");
    }

    public static TutorialItemBoomScreen get(){
        if(instance == null){
            instance = new TutorialItemBoomScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void hide() {
        GameController.get().levelView.animalViewHaveItemBoom.itemView.lbInfo.setVisible(true);
        super.hide();
    }

    @Override
    public void init() {
        super.initNoBoxTitle();

        lbTitle.setText("TUTORIAL");

        var content = (Label) UiBuilder.labelWithFont("Destroy        \nbefore it explodes" , Fonts.strokeFont)
                .alignTo(bg)
                .addTo(main)
                .get();

        // The image is aligned to the text label, scaled to 0.7 and then moved by 140, 70, so its
        // position follows the label rather than bg.
        UiBuilder.image(Item.Name.itemBoom.name())
                        .scaleUniform(0.7f)
                                .alignTo(content)
                                        .addTo(main)
                                .moveBy(140,70)
                                .get()
        ;

    }

    @Override
    public void show() {
        GameController.get().levelView.animalViewHaveItemBoom.itemView.lbInfo.setVisible(false);

        super.show();
    }
}
