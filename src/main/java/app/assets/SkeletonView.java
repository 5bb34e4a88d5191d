/*
 * Wraps one loaded Spine skeleton in a scene2d SkeletonActor and offers chainable calls to play
 * animations, switch skins, scale it and place it. The constructor fetches the loaded resource by
 * path and gives the actor its own Skeleton, AnimationState and AnimationStateData. It also
 * records animation and skin names in skeleton-data order. Every animation call goes through
 * setAnimation on track 0, so each one replaces the last. startQueue and playThenRun add a
 * one-shot timer action to the actor that switches to a looping animation once the first has run.
 */
package app.assets;

import com.badlogic.gdx.utils.Array;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.ClippingAttachment;
import com.esotericsoftware.spine.utils.SkeletonActor;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Animation;
import com.badlogic.gdx.scenes.scene2d.Action;

import app.core.Callbacks;
import app.assets.registry.AssetRegistry;
import app.ui.PausableGroup;

public class SkeletonView {

    public SkeletonActor actor;

    public SkeletonActor getActor() {
        return actor;
    }

    /**
     * One renderer shared by every view and set up once in the static block; it blends with
     * straight (non-premultiplied) alpha.
     */
    public static SkeletonRenderer renderer;

    public Array<String> animationNames = new Array<>();
    public Array<String> skinNames = new Array<>();

    static {
        renderer = new SkeletonRenderer();
        renderer.setPremultipliedAlpha(false);
    }

    public SkeletonView(String path) {
        SkeletonAssetLoader.Resource resource = AssetRegistry.getSpine(path);
        // Each view gets a new AnimationStateData rather than the resource's, so setMix affects
        // only this view.
        AnimationStateData state = new AnimationStateData(
                resource.skeletonData
        );

        actor = new SkeletonActor(
                renderer,
                new Skeleton(
                        resource.skeletonData
                ),
                new AnimationState(state)
        );

        for (Animation element : resource.skeletonData.getAnimations()) {
            animationNames.add(
                    element.getName()
            );
        }

        for (Skin element : resource.skeletonData.getSkins()) {
            skinNames.add(
                    element.getName()
            );
        }

        // Sets a 0.5 second crossfade between any two animations that have no specific mix.
        useDefaultMix();
    }

    public SkeletonView useDefaultMix() {
        return setMix(0.5f);
    }

    public SkeletonView setMix(float value) {
        getActor().getAnimationState().getData().setDefaultMix(value);
        return this;
    }

    public SkeletonView startQueue() {
        // animationNames.first() here and peek() later throw on a skeleton with no animations.
        // With a single animation, that animation plays once and then loops.
        Animation animation = setAnimation(
                animationNames.first(),
                false
        ).getAnimation();

        // once the first animation has run its duration, loop the last one
        getActor().addAction(
                new Action() {

                    public float remaining;

                    {
                        // Counted down by the actor's act deltas, so it stalls while a paused
                        // parent skips act, and later play calls don't cancel it. For example, a
                        // duration of 1.2 with deltas of 0.5 fires on the third frame.
                        remaining = (animation.getDuration());
                    }

                    @Override
                    public boolean act(float delta) {
                        if ((remaining -= delta) <= 0) {
                            playOn(SkeletonView.this, animationNames.peek(), true);
                            return true;
                        }
                        return false;
                    }
                }
        );
        return this;
    }

    public SkeletonView loop(String name) {
        return play(name, true);
    }

    public SkeletonView playThenRun(String playOnce, String playLoop, Runnable callback) {
        Animation animation = setAnimation(
                playOnce,
                false
        ).getAnimation();

        getActor().addAction(
                new Action() {

                    public float remaining;

                    {
                        remaining = (animation.getDuration());
                    }

                    @Override
                    public boolean act(float delta) {
                        // Fires once, and returning true removes the action. The callback runs
                        // after playLoop has started.
                        if ((remaining -= delta) <= 0) {
                            playOn(SkeletonView.this, playLoop, true);
                            Callbacks.wrapCallback(callback);
                            return true;
                        }
                        return false;
                    }
                }
        );
        return this;
    }

    public static AnimationState.TrackEntry playOn(SkeletonView view, String name, boolean loop) {
        return view.setAnimation(
                name,
                loop
        );
    }

    public SkeletonView play(String name, boolean loop) {
        setAnimation(
                name,
                loop
        );
        return this;
    }

    public SkeletonView clearListeners() {
        // Empties only the slots whose current attachment is a clipping attachment, which switches
        // off clipping for the current pose.
        for (Slot slot : actor.getSkeleton().getSlots()) {
            if (slot.getAttachment() instanceof ClippingAttachment) {
                slot.setAttachment(null);
            }
        }
        return this;
    }

    public final AnimationState.TrackEntry setAnimation(String name, boolean loop) {
        // Replaces whatever runs on track 0, crossfading with the default mix. The Spine runtime
        // throws IllegalArgumentException for a name the skeleton lacks.
        return getActor().getAnimationState().setAnimation(0, name, loop);
    }

    public SkeletonView setSkin(String name) {
        // The Spine runtime throws for an unknown skin name.
        getActor().getSkeleton().setSkin(name);
        return this;
    }

    public SkeletonView setScale(float newScale) {
        // Scales the skeleton's bones, not the actor, so the actor's size and scene2d scale stay
        // unchanged.
        actor.getSkeleton().setScale(newScale, newScale);
        return this;
    }

    public SkeletonView removeDefaultSkin() {
        // Edits only the name list; the skin currently set on the skeleton is untouched.
        if (skinNames.contains("default", false)) {
            skinNames.removeValue("default", false);
        }
        return this;
    }

    public SkeletonView setPosition(float x, float y) {
        getActor().setPosition(x, y);
        return this;
    }

    public SkeletonView addTo(PausableGroup parent) {
        // The parent's act now drives the animation and any pending timer, so pausing a
        // PausableGroup freezes both.
        parent.addActor(getActor());
        return this;
    }
}
