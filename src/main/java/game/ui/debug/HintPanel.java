package game.ui.debug;

import app.ui.PausableGroup;
import app.ui.UiBuilder;

import e.b.a.w.h_2;
import e.b.a.y.a.j.a;
import e.b.a.y.a.k.g_2;

public class HintPanel {
    public g_2 label;
    /**
     * Eager singleton. Every fluent method returns it, not this, so chains always target the
     * shared panel.
     */
    public static HintPanel instance = new HintPanel();
    public PausableGroup panel;

    public HintPanel() {
        panel = new PausableGroup().alpha(0);
        label = (g_2) UiBuilder.textLabel()
                .setFontScale(1.2f)
                .color(e.b.a.u.b_2.x)
                .addTo(panel)
                .get2();
    }

    public static HintPanel getInstance() {
        return instance;
    }

    /**
     * The constructor sets alpha to 0, so the setters below apply until something raises alpha
     * above zero.
     */
    public final boolean isVisible() {
        return panel.getColor().M > 0;
    }

    // Add to parent, skipped while the panel is showing
    public HintPanel addTo(PausableGroup parent) {
        if (isVisible()) return instance;
        parent.addActor(panel);
        return instance;
    }

    // Set position, skipped while the panel is showing
    public HintPanel setPosition(float x, float y) {
        if (isVisible()) return instance;
        panel.setPosition(x, y);
        return instance;
    }

    // Run the show and hide action, skipped while the panel is showing
    public HintPanel animateIn(float delay) {
        if (isVisible()) return instance;

        // Clearing actions first makes a repeated call restart the sequence instead of stacking
        // it. The panel starts at scale 0.
        UiBuilder.of(panel).clearActions().scale(0).action(a.C(
                a.p(a.h(.2f), a.A(1, 1, .3f, h_2.O), a.g(.25f, a.k(0, delay, 1))),
                a.i(.5f)
        ));

        return instance;
    }

    // Set text, skipped while the panel is showing
    public HintPanel setText(String text) {
        if (isVisible()) return instance;
        label.t(text);
        return instance;
    }
}
