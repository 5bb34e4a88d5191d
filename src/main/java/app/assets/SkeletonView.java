package app.assets;

import com.badlogic.gdx.utils.Array;

import e.d.a.n_2;
import e.d.a.r;
import e.d.a.s;
import e.d.a.t;
import e.d.a.y.f_2;

import app.core.Callbacks;
import app.assets.registry.AssetRegistry;
import app.ui.PausableGroup;

public class SkeletonView {

    public e.d.a.z.a actor;

    public e.d.a.z.a getActor() {
        return actor;
    }

    public static r renderer;

    public Array<String> animationNames = new Array<>();
    public Array<String> skinNames = new Array<>();

    static {
        renderer = new r();
        renderer.e(false);
    }

    public SkeletonView(String path) {
        SkeletonAssetLoader.Resource resource = AssetRegistry.getSpine(path);
        e.d.a.c_2 state = new e.d.a.c_2(
                resource.actor
        );

        actor = new e.d.a.z.a(
                renderer,
                new n_2(
                        resource.actor
                ),
                new e.d.a.b_2(state)
        );

        for (e.d.a.a element : resource.actor.i()) {
            animationNames.add(
                    element.d()
            );
        }

        for (s element : resource.actor.l()) {
            skinNames.add(
                    element.c()
            );
        }

        useDefaultMix();
    }

    public SkeletonView useDefaultMix() {
        return setMix(0.5f);
    }

    public SkeletonView setMix(float value) {
        getActor().h().i().b(value);
        return this;
    }

    public SkeletonView startQueue() {
        e.d.a.a animation = setAnimation(
                animationNames.first(),
                false
        ).a();

        // once the first animation has run its duration, loop the last one
        getActor().addAction(
                new e.b.a.y.a.a() {

                    public float remaining;

                    {
                        remaining = (animation.c());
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
        e.d.a.a animation = setAnimation(
                playOnce,
                false
        ).a();

        getActor().addAction(
                new e.b.a.y.a.a() {

                    public float remaining;

                    {
                        remaining = (animation.c());
                    }

                    @Override
                    public boolean act(float delta) {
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

    public static e.d.a.b_2.f_2 playOn(SkeletonView view, String name, boolean loop) {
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
        for (t slot : actor.i().f()) {
            if (slot.a() instanceof f_2) {
                slot.h(null);
            }
        }
        return this;
    }

    public final e.d.a.b_2.f_2 setAnimation(String name, boolean loop) {
        return getActor().h().l(0, name, loop);
    }

    public SkeletonView setSkin(String name) {
        getActor().i().k(name);
        return this;
    }

    public SkeletonView setScale(float newScale) {
        actor.i().i(newScale, newScale);
        return this;
    }

    public SkeletonView removeDefaultSkin() {
        if (skinNames.contains("default", false)) {
            skinNames.removeValue("default", false);
        }
        return this;
    }

    public SkeletonView setPosition2(float x, float y) {
        getActor().setPosition(x, y);
        return this;
    }

    public SkeletonView addTo(PausableGroup parent) {
        parent.addActor(getActor());
        return this;
    }
}
