/*
 * Builds an icon button whose group takes the size of the btIcon background, with the icon aligned
 * to it and raised 5 px. The first constructor scales the icon. The second leaves the icon
 * unscaled and adds a count badge anchored at the button's bottom-right, with numItem shown on it
 * at 70% font scale.
 */
package game.logic.view;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.PausableGroup;
import app.ui.UiBuilder;

public class ButtonIcon extends PausableGroup {
    public Image button, icon;

    public ButtonIcon(String nameIcon, float scale) {
        button = UiBuilder.image("btIcon").addTo(this).get();
        UiBuilder.of(this).matchSize(button);
        icon = UiBuilder.image(nameIcon).scaleUniform(scale)
                .alignTo(button)
                .moveBy(0, 5)
                .addTo(this).get();
    }

    public ButtonIcon(String nameIcon, String numItem) {
        button = UiBuilder.image("btIcon").addTo(this).get();
        UiBuilder.of(this).matchSize(button);
        icon = UiBuilder.image(nameIcon)
                .alignTo(button)
                .moveBy(0, 5)
                .addTo(this).get();
        Image num = UiBuilder.image("boxInfoItemNum")
                .addTo(this)
                .alignToAligned(button, Align.bottomRight, Align.center)
                .moveBy(0, 10).get();
        UiBuilder.label(numItem)
                .setFontScale(0.7f)
                .alignTo(num)
                .addTo(this);

    }
}
