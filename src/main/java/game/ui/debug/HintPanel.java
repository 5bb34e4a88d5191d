package game.ui.debug;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Color;

import app.ui.PausableGroup;
import app.ui.UiBuilder;

public class HintPanel {
    public Label label;
    /**
     * Eager singleton. Every fluent method returns it, not this, so chains always target the
     * shared panel.
     */
    public static HintPanel instance = new HintPanel();
    public PausableGroup panel;

    public HintPanel() {
        panel = new PausableGroup().alpha(0);
        label = UiBuilder.textLabel()
                .setFontScale(1.2f)
                .color(Color.BROWN)
                .addTo(panel)
                .get();
    }

    public static HintPanel getInstance() {
        return instance;
    }

    /**
     * The constructor sets alpha to 0, so the setters below apply until something raises alpha
     * above zero.
     */
    public final boolean isVisible() {
        return panel.getColor().a > 0;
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
        UiBuilder.of(panel).clearActions().scale(0).action(Actions.sequence(
                Actions.parallel(Actions.fadeIn(.2f), Actions.scaleTo(1, 1, .3f, Interpolation.swingOut), Actions.delay(.25f, Actions.moveBy(0, delay, 1))),
                Actions.fadeOut(.5f)
        ));

        return instance;
    }

    // Set text, skipped while the panel is showing
    public HintPanel setText(String text) {
        if (isVisible()) return instance;
        label.setText(text);
        return instance;
    }
}
