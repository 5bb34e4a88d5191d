/*
 * A scene2d group that can be frozen and that draws without its own transform unless it is scaled
 * or rotated. Each scale setter and each rotation change reruns checkTransform, so the transform
 * flag follows the current values. While pause is set, act is skipped, which stops the group's
 * actions and every descendant's act, including skeleton timers. Drawing continues while paused.
 */
package app.ui;

import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PausableGroup extends Group {

    public PausableGroup(Actor actor) {
        this();
        // Takes the actor's size and moves the actor to (0, 0), but does not add it as a child.
        UiBuilder.of(this).matchSize(actor);
    }

    public PausableGroup() {
        // With transform off, children are drawn offset by the group's position without a matrix
        // change. That gives correct output only while scale is 1 and rotation is 0, which
        // checkTransform maintains.
        setTransform(false);
    }

    public PausableGroup parent(PausableGroup newParent) {
        newParent.addActor(this);
        return this;
    }

    public PausableGroup clearAction() {
        clearActions();
        return this;
    }

    private boolean pause;

    public PausableGroup alpha(float val) {
        getColor().a = val;
        return this;
    }

    @Override
    public void scaleBy(float x, float y) {
        super.scaleBy(x, y);
        checkTransform();
    }

    @Override
    public void scaleBy(float scale) {
        super.scaleBy(scale);
        checkTransform();
    }

    @Override
    public void setScale(float scaleXY) {
        super.setScale(scaleXY);
        checkTransform();
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        checkTransform();
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        checkTransform();
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        checkTransform();
    }

    @Override
    public void rotationChanged() {
        super.rotationChanged();
        checkTransform();
    }

    // transform only while the group is actually scaled or rotated
    private void checkTransform() {
        // For example, setScale(2) turns transform on, and setScale(1) with rotation 0 turns it
        // off again.
        setTransform(getScaleX() != 1 || getScaleY() != 1 || getRotation() != 0);
    }

    @Override
    public void act(float delta) {
        if (!pause) {
            // Skipping super.act also skips act on every child, so nested actions wait until pause
            // is cleared.
            super.act(delta);
        }
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public Vector2 centerPos() {
        // The center in the parent's coordinates; a new vector is returned on each call.
        return new Vector2(getX(Align.center), getY(Align.center));
    }

    public PausableGroup touch(boolean val) {
        setTouchable(val ? Touchable.enabled : Touchable.disabled);
        return this;
    }
}
