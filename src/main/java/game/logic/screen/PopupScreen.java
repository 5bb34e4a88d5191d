/*
 * A base class for modal popups: a BaseScreen whose background is shifted up 20, with a bounce-in
 * show and a scale-to-zero hide. Small and Big only choose the background image. There are three
 * setup variants: init(titleName) places a title image with no label, initNoBoxTitle places a text
 * label with no title box, and init() places the standard title box with a label inside. Each
 * subclass calls one of them, and the fields a variant does not build stay null.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.BaseScreen;
import app.ui.UiBuilder;
import app.ui.fonts.TitleFont;

public class PopupScreen extends BaseScreen {
    public Image btX;
    public Image boxTitle;
    public Label lbTitle;

    public PopupScreen(String name, String popupBg) {
        super(name, popupBg);
        bg.moveBy(0, 20);
    }

    @Override
    public Action animationHide() {
        // Shrinks to zero over 0.4 seconds with a swing-in ease; the sequence holds only this one
        // step.
        return Actions.sequence(Actions.scaleTo(0, 0, .4f, Interpolation.swingIn));
    }

    @Override
    public Action animationShow() {
        // Snaps to zero first so every show bounces up from nothing, whatever scale the last hide
        // left behind.
        return Actions.sequence(Actions.scaleTo(0, 0, 0), Actions.scaleTo(1, 1, .4f, Interpolation.bounceOut));
    }

    public static class Small extends PopupScreen {

        public Small(String name) {
            super(name, "popupSmall");
        }
    }

    public static class Big extends PopupScreen {

        public Big(String name) {
            super(name, "popupBig");
        }
    }

    public void init(String titleName) {
        // The close button's top-right corner goes to the popup's top-right corner, then moves 10
        // right and 250 down, clear of the title image.
        btX = UiBuilder.image("btX").addTo(main)
                .alignToAligned(bg, Align.topRight, Align.topRight)
                .moveBy(10, -250)
                .onClickTracked(() -> hide()).get();
        boxTitle = UiBuilder.image(titleName).addTo(main)
                .alignToAligned(bg, Align.top, Align.top)
                .moveY(-130).get();
    }

    public void initNoBoxTitle() {
        // The close button uses a different anchor and a smaller offset here, since there is no
        // title box to avoid.
        btX = UiBuilder.image("btX").addTo(main)
                .alignToAligned(bg, Align.topRight, Align.top)
                .moveBy(-10, -130)
                .onClickTracked(() -> hide()).get();
        lbTitle = UiBuilder.labelWithFont("", TitleFont.titleFont)
                .addTo(main)
                .size(450, 150)
                .setProgressWithWrap(1)
                .alignToAligned(bg, Align.top, Align.top)
                .moveY(-55)
                .get();
    }

    @Override
    public void init() {
        btX = UiBuilder.image("btX").addTo(main)
                .alignToAligned(bg, Align.topRight, Align.topRight)
                .moveBy(10, -250)
                .onClickTracked(() -> hide()).get();
        boxTitle = UiBuilder.image("boxTitle").addTo(main)
                .alignToAligned(bg, Align.top, Align.top)
                .moveY(-130).get();
        // The label's bottom is aligned to the title box's bottom and raised 20, so the text sits
        // inside the box.
        lbTitle = UiBuilder.labelWithFont("", TitleFont.titleFont)
                .addTo(main)
                .size(500, 150)
                .setProgressWithWrap(1)
                .alignToAligned(boxTitle, Align.bottom, Align.bottom)
                .moveY(20)
                .get();
    }
}
