/*
 * Builds a blue buy button sized to its background image. A coin icon at 60% scale sits 10 px in
 * from the left edge, and the price label fills the remaining width at 70% font scale. The class
 * adds no click handling of its own.
 */
package game.logic.view;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.fonts.Fonts;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

public class ButtonBuy extends PausableGroup {
    private Image button, icon;
    private Label lbCoin;

    public ButtonBuy(int coin) {
        button = UiBuilder.image("btBlue").addTo(this).get();
        UiBuilder.of(this).matchSize(button);
        icon = UiBuilder.image("coin").
                scaleUniform(0.6f).
                alignToAligned(button, Align.left, Align.left).moveBy(10, 0).
                addTo(this).get();
        lbCoin = UiBuilder.labelWithFont(coin, Fonts.strokeFont).
                setFontScale(0.7f).
                size(button.getWidth() - icon.getWidth() - 10, button.getHeight()).
                alignToAligned(icon, Align.right, Align.left).moveBy(-5, 5).
                addTo(this).get();
    }
}
