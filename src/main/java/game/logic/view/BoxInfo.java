/*
 * Builds an info panel that is added to the given parent and starts hidden. It is a background
 * image with an icon and a right-aligned label. Callers pick a layout with coin(), which adds an
 * add button and a coin icon, or level(), which adds a star icon. They then call pos() to lay the
 * pieces out around the background, and show() to reveal the panel.
 */
package game.logic.view;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.fonts.Fonts;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

public class BoxInfo extends PausableGroup {
    public Image box, icon, btAdd;
    public Label lbInfo;

    /**
     * Only the background exists after construction. icon and lbInfo stay null until coin() or
     * level() runs, so pos() must be called after one of them.
     */
    public BoxInfo(PausableGroup parent) {
        parent.addActor(this);
        box = UiBuilder.image("boxInfo").addTo(this).get();
        hide();
    }

    public BoxInfo coin() {
        btAdd = UiBuilder.image("btAdd").addTo(this).get();
        icon = UiBuilder.image("coin").addTo(this).get();
        lbInfo = UiBuilder.labelWithFont("", Fonts.strokeFont).size(210, 100).
                addTo(this).
                setProgressNoWrap(1)
                .get();
        return this;
    }

    public BoxInfo hide() {
        setVisible(false);
        return this;
    }

    public BoxInfo level() {
        icon = UiBuilder.image("starLight").addTo(this).get();
        lbInfo = UiBuilder.labelWithFont("", Fonts.strokeFont).size(280, 100).
                addTo(this).
                setProgressNoWrap(1)
                .get();
        return this;
    }

    public BoxInfo pos(float x, float y, int align) {
        box.setPosition(x, y, align);
        // btAdd is set only by coin(), so a non-null btAdd selects the coin layout. In that layout
        // the label's right edge sits at the add button's left x, and the level layout uses a
        // wider inset from the background's right edge instead.
        if (btAdd != null) {
            icon.setPosition(box.getX() + 23, box.getY(Align.center) + 3, Align.left);
            btAdd.setPosition(box.getX(Align.right) - 10, box.getY(Align.center) + 3, Align.right);
            lbInfo.setPosition(btAdd.getX(), box.getY(Align.center) + 5, Align.right);
        } else {
            icon.setPosition(box.getX() + 30, box.getY(Align.center) + 5, Align.left);
            lbInfo.setPosition(box.getX(Align.right) - 20, box.getY(Align.center) + 5, Align.right);
        }

        return this;
    }

    public BoxInfo show() {
        setVisible(true);
        return this;
    }


}
