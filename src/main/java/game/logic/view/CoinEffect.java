package game.logic.view;

import e.b.a.y.a.k.d_2;

import app.core.EffectActor;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

/**
 * Coin image with a particle effect behind it, sized to the coin.
 */
public class CoinEffect extends PausableGroup {
    private d_2 coin;
    private EffectActor eff;

    public CoinEffect() {
        coin = (d_2) UiBuilder.image("coin").addTo(this).get2();
        UiBuilder.of(this).matchSize(coin);
        eff = new EffectActor("effCoin")
                .addToGroup(this)
                .setCenterOn(coin)
                .seek(1.2f)
                .start();
        // Sent to the back so the coin image draws over the effect.
        eff.toBack();
    }
}
