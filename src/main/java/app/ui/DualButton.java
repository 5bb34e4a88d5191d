/*
 * A group of two images, sized to the left image, which sits at the group's origin, with the right
 * image centered on top of it.
 */
package app.ui;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class DualButton extends PausableGroup {

    public Image left, right;

    public DualButton(Image left, Image right) {
        this.left = left;
        UiBuilder.of(left).addTo(this);
        UiBuilder.of(this).matchSize(left);

        this.right = right;
        UiBuilder.of(right).alignTo(left).addTo(this);
    }
}
