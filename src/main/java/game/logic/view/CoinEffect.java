/*
 * Shows a coin image with the effCoin effect drawn behind it. The effect is seeked 1.2 s ahead
 * before starting, and the group takes the coin's size.
 */
package game.logic.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.EffectActor;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

public class CoinEffect extends PausableGroup {
    private Image coin;
    private EffectActor eff;

    public CoinEffect() {
        coin = UiBuilder.image("coin").addTo(this).get();
        UiBuilder.of(this).matchSize(coin);
        eff = new EffectActor("effCoin")
                .addToGroup(this)
                .setCenterOn(coin)
                .seek(1.2f)
                .start();
        eff.toBack();
    }
}
