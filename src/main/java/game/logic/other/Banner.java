/*
 * Toggles the platform ad banner and, when ConfigGame.banner is set, first draws a placeholder
 * strip.
 */
package game.logic.other;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.UiBuilder;

import app.ads.GameApplication;

public class Banner {
    public static void hide() {
        GameApplication.ads.setAdVisible(false);
    }

    public static void show() {
        if (ConfigGame.banner) {
            // The placeholder is screen wide and 150 units tall, anchored bottom-left at 70%
            // opacity, with a centred "Banner" label added as a sibling in the same layer.
            Actor banner = UiBuilder.createBox(ScreenManager.screenWidth, 150)
                    .positionAligned(0, 0, Align.bottomLeft).alpha(0.7f)
                    .addTo(ScreenManager.layer(LayerType.banner)).get();
            UiBuilder.label("Banner").alignTo(banner).addTo(banner.getParent());
        }
        // Runs whether or not the placeholder was drawn.
        GameApplication.ads.setAdVisible(true);
    }
}
