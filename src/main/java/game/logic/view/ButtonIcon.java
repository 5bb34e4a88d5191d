package game.logic.view;

import e.b.a.y.a.k.d_2;

import app.ui.PausableGroup;
import app.ui.UiBuilder;

/**
 * Square icon button. One constructor scales the icon; the other keeps its size and adds a count
 * badge.
 */
public class ButtonIcon extends PausableGroup {
    public d_2 button, icon;

    public ButtonIcon(String nameIcon, float scale) {
        button = (d_2) UiBuilder.image("btIcon").addTo(this).get2();
        UiBuilder.of(this).matchSize(button);
        icon = (d_2) UiBuilder.image(nameIcon).scaleUniform(scale)
                .alignTo(button)
                .moveBy(0, 5)
                .addTo(this).get2();
    }

    public ButtonIcon(String nameIcon, String numItem) {
        button = (d_2) UiBuilder.image("btIcon").addTo(this).get2();
        UiBuilder.of(this).matchSize(button);
        icon = (d_2) UiBuilder.image(nameIcon)
                .alignTo(button)
                .moveBy(0, 5)
                .addTo(this).get2();
        // The badge is placed on the button and moved 10 up. The count text is centred on it.
        d_2 num = (d_2) UiBuilder.image("boxInfoItemNum")
                .addTo(this)
                .alignToAligned(button, 20, 1)
                .moveBy(0, 10).get2();
        UiBuilder.label(numItem)
                .setFontScale(0.7f)
                .alignTo(num)
                .addTo(this);

    }
}
