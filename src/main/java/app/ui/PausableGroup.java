package app.ui;

import com.badlogic.gdx.utils.Align;

import e.b.a.w.p;
import e.b.a.y.a.i_2;

public class PausableGroup extends e.b.a.y.a.e_2 {

    public PausableGroup(e.b.a.y.a.b_2 actor) {
        this();
        UiBuilder.of(this).matchSize(actor);
    }

    public PausableGroup() {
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
        getColor().M = val;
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
        setTransform(getScaleX() != 1 || getScaleY() != 1 || getRotation() != 0);
    }

    @Override
    public void act(float delta) {
        if (!pause) {
            super.act(delta);
        }
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public p centerPos() {
        return new p(getX(Align.center), getY(Align.center));
    }

    public PausableGroup touch(boolean val) {
        setTouchable(val ? i_2.enabled : i_2.disabled);
        return this;
    }
}
