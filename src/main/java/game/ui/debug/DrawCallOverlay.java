/*
 * When ConfigGame.drawCall is set, class loading enables a GL profiler and adds a label to the
 * test layer. refresh resets the profiler's counters, and updateText shows the draw calls counted
 * since the last reset. With the flag off, the profiler stays null and both methods do nothing.
 */
package game.ui.debug;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.fonts.TitleFont;
import app.ui.UiBuilder;

import game.logic.other.ConfigGame;

public class DrawCallOverlay {
    public static GLProfiler drawCallTable;
    public static Label drawCallLabel;

    static {
        if (ConfigGame.drawCall) {
            drawCallTable = new GLProfiler(Gdx.graphics);
            // A GLProfiler counts nothing until it is enabled.
            drawCallTable.enable();

            drawCallLabel = UiBuilder.labelWithFont("", TitleFont.titleFont)
                    .addTo(ScreenManager.layer(LayerType.test))
                    .align(Align.left)
                    .setFontScale(.8f)
                    .size(ScreenManager.screenWidth, 50)
                    .positionAligned(0, 100, Align.bottomLeft)
                    .get();
        }
    }

    public static void refresh() {
        if (drawCallTable != null) drawCallTable.reset();
    }

    public static void updateText() {
        // The label is created only together with the profiler, so the null check on the profiler
        // also guards the label.
        if (drawCallTable != null) drawCallLabel.setText("DrawCall: " + drawCallTable.getDrawCalls());
    }
}
