package game.ui.debug;

import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.UiBuilder;

import e.b.a.i_2;
import e.b.a.y.a.k.g_2;

public class FpsLabel {
    public static void addFpsLabel() {
        UiBuilder.textLabel()
                .align(12)
                .color(e.b.a.u.b_2.t)
                .size(ScreenManager.screenWidth, 50)
                .positionAligned(0, 0, 12)
                .addTo(ScreenManager.layer(LayerType.test))
                .action(new e.b.a.y.a.a() {
                    @Override
                    public boolean act(float delta) {
                        ((g_2) actor).t("FPS: " + i_2.b.h());
                        // Returning false keeps the action attached, so the FPS text is rewritten
                        // on every act call.
                        return false;
                    }
                })
                .get2();
    }
}
