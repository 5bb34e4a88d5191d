/*
 * Provides a single shared tutorial pointer: a hand image with a tap circle that never receives
 * touches. pos() places it at an actor's top-right corner, run() attaches it to a parent and loops
 * a tap animation, and hide() stops the animation. Each cycle fades in, then three times tilts the
 * hand to 10 degrees, swaps in the pressed texture and pops the circle. After a 0.2 s pause it
 * tilts back to -10 degrees with the open texture. The cycle then fades out and waits 2 s before
 * repeating.
 */
package game.logic.view;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.assets.registry.AssetRegistry;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

public class HandView extends PausableGroup {
    /**
     * The constructor assigns instance itself, which is why get() can discard the result of new.
     */
    private static HandView instance;
    /**
     * Both drawables are built when the instance is first created, so hand1 and hand2 must already
     * be loaded in AssetRegistry by the first get().
     */
    private TextureRegionDrawable ttHand1 = new TextureRegionDrawable(AssetRegistry.getTexture("hand1"));
    private TextureRegionDrawable ttHand2 = new TextureRegionDrawable(AssetRegistry.getTexture("hand2"));
    private Image hand, circle;

    private HandView() {
        instance = this;
        hand = UiBuilder.fromRegion(ttHand1).enabled(false).
                scaleUniform(0.7f).
                addTo(this).
                position(0, 0).
                get();
        circle = UiBuilder.image("circle2").enabled(false).scaleUniform(0.5f).
                alignToAligned(hand, Align.bottomLeft, Align.center)
                .visible(false).addTo(this).toBack().get();
        // With touch disabled, taps reach the actor being pointed at instead of the hand.
        setTouchable(Touchable.disabled);
    }

    public static HandView get() {
        if (instance == null) new HandView();
        return instance;
    }

    /**
     * hide() leaves the group in its parent; run() shows it again and restarts the loop.
     */
    public void hide() {
        setVisible(false);
        hand.clearActions();
        circle.clearActions();
        circle.setVisible(false);
    }

    public HandView pos(Actor actor) {
        UiBuilder.of(this).alignToAligned(actor, Align.topRight, Align.center).moveBy(10, 15);
        return this;
    }

    public HandView pos(Actor actor, float delX) {
        // delX adds to the fixed 10 px horizontal shift.
        UiBuilder.of(this).alignToAligned(actor, Align.topRight, Align.center).moveBy(delX + 10, 15);
        return this;
    }

    /**
     * addActor moves the group out of any previous parent. clearActions on the hand keeps repeated
     * calls from stacking loops.
     */
    public void run(PausableGroup parent) {
        parent.addActor(this);
        setVisible(true);
        UiBuilder.of(hand).clearActions().alpha(0)
                .origin(Align.right)
                .action(Actions.forever(Actions.sequence(Actions.fadeIn(0.5f),
                        Actions.repeat(3, Actions.sequence(
                                Actions.rotateTo(10, 0.5f),
                                Actions.run(() -> {
                                    UiBuilder.of(hand).setDrawable(ttHand2).origin(Align.right);
                                    // The circle scales from 0 to 1 while fading in over 0.5 s.
                                    // Its fade-out starts at 0.35 s, and it is hidden at 0.85 s.
                                    UiBuilder.of(circle).clearActions().visible(true).alpha(0).origin(Align.center)
                                            .scale(0)
                                            .action(Actions.parallel(
                                                    Actions.fadeIn(0.5f),
                                                    Actions.scaleTo(1, 1, 0.5f),
                                                    Actions.delay(0.35f, Actions.sequence(Actions.fadeOut(0.5f), Actions.visible(false)))
                                            ));
                                }),
                                Actions.delay(0.2f),
                                Actions.parallel(Actions.rotateTo(-10, 0.5f, Interpolation.smooth),
                                        Actions.run(() -> UiBuilder.of(hand).setDrawable(ttHand1).origin(Align.right))))
                        ),
                        Actions.fadeOut(0.5f),
                        Actions.delay(2f))));
    }
}
