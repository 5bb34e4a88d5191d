/*
 * Adds a yellow label along the bottom of the test layer that shows the current frames per second.
 */
package game.ui.debug;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;

import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.UiBuilder;

public class FpsLabel {
    public static void addFpsLabel() {
        UiBuilder.textLabel()
                .align(Align.bottomLeft)
                .color(Color.YELLOW)
                .size(ScreenManager.screenWidth, 50)
                .positionAligned(0, 0, Align.bottomLeft)
                .addTo(ScreenManager.layer(LayerType.test))
                .action(new Action() {
                    @Override
                    public boolean act(float delta) {
                        ((Label) actor).setText("FPS: " + Gdx.graphics.getFramesPerSecond());
                        // Returning false keeps the action attached, so the text is refreshed on
                        // every act call for as long as the label has the action.
                        return false;
                    }
                })
                .get();
    }
}
