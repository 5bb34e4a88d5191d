package game.ui.debug;

import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.fonts.TitleFont;
import app.ui.UiBuilder;

import e.b.a.i_2;
import e.b.a.u.v.e_2;
import e.b.a.y.a.k.g_2;

import game.logic.other.ConfigGame;

public class DrawCallOverlay {
    public static e_2 drawCallTable;
    public static g_2 drawCallLabel;

    static {
        // Both fields stay null unless the drawCall flag is set when the class loads, so every
        // caller must null-check.
        if (ConfigGame.drawCall) {
            drawCallTable = new e_2(i_2.b);
            drawCallTable.a();

            drawCallLabel = (g_2) UiBuilder.labelWithFont("", TitleFont.titleFont)
                    .addTo(ScreenManager.layer(LayerType.test))
                    .align(8)
                    .setFontScale(.8f)
                    .size(ScreenManager.screenWidth, 50)
                    .positionAligned(0, 100, 12)
                    .get2();
        }
    }

    public static void refresh() {
        if (drawCallTable != null) drawCallTable.d();
    }

    public static void updateText() {
        // Only the table is checked because the label is created under the same flag.
        if (drawCallTable != null) drawCallLabel.t("DrawCall: " + drawCallTable.b());
    }
}
