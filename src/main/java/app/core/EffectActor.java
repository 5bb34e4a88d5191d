package app.core;

import com.badlogic.gdx.utils.ObjectMap;

import e.b.a.y.a.b_2;

import app.assets.registry.AssetRegistry;

public class EffectActor extends b_2 {
    // One shared pool per particle name
    public static class EffectCache {
        /**
         * Keyed by atlas name and shared by every EffectActor using that name; nothing here ever
         * removes an entry.
         */
        public static ObjectMap<String, e.b.a.u.s.g_2> cache = new ObjectMap<>();

        /**
         * maxObjects and maxEffects only take effect on the first load of a name; later calls get
         * the existing instance. The skin lookup runs on every call.
         */
        public static e.b.a.u.s.g_2 load(String atlas, int maxObjects, int maxEffects) {
            e.b.a.u.s.f_2 ta = AssetRegistry.getSkin(atlas);
            if (!cache.containsKey(atlas)) {
                cache.put(atlas, new e.b.a.u.s.g_2(ta, maxObjects, maxEffects));
            }
            return cache.get(atlas);
        }
    }

    public e.b.a.u.s.g_2 pool;
    public e.b.a.u.s.g_2.a effect;
    public boolean playing;
    public boolean looping;

    /**
     * Registers with the current screen through addPar, so at least one screen must be in
     * BaseScreen.listScreen.
     */
    public EffectActor(String particle) {
        pool = EffectCache.load(particle, 10, 20);
        effect = pool.obtain();
        BaseScreen.addPar(this);
    }

    @Override
    public void act(float delta) {
        // Does nothing until start() or startPlay(); stop() and release() clear playing.
        if (!playing) return;
        effect.Z(getX(), getY());
        // When effect.i() is true, looping actors call W(false) and keep playing; others free the
        // effect and detach.
        if (effect.i()) {
            if (looping) {
                effect.W(false);
            } else {
                release();
            }
        }
    }

    @Override
    public void draw(e.b.a.u.s.a batch, float parentAlpha) {
        if (!playing) return;
        effect.Z(getX(), getY());
        // Advances by the capped frame time rather than act's delta, so a long frame moves
        // particles at most 1/30 s.
        effect.b0(GameUtil.frameDelta());
        effect.g(batch);
    }

    public EffectActor release() {
        // The actor stays in its screen's listEffect after release.
        playing = false;
        pool.free(effect);
        remove();
        return this;
    }

    public EffectActor setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public EffectActor addToGroup(e.b.a.y.a.e_2 group) {
        if (group != null) {
            group.addActor(this);
        }
        return this;
    }

    public EffectActor setCenterXY(float x, float y) {
        // Alignment 1 is libGDX Align.center, so x and y give the center.
        setPosition(x, y, 1);
        return this;
    }

    public EffectActor setCenterAt(e.b.a.w.p position) {
        return setCenterXY(position.e, position.f);
    }

    public EffectActor setCenterOn(b_2 actor) {
        return setCenterXY(actor.getX(1), actor.getY(1));
    }

    public EffectActor start() {
        return startPlay(false);
    }

    public EffectActor startPlay(boolean continuousParticles) {
        playing = true;
        if (continuousParticles) {
            effect.V();
        } else {
            effect.a0();
        }
        return this;
    }

    public EffectActor seek(float progress) {
        effect.X(progress);
        return this;
    }

    /**
     * Only pauses act and draw; the effect stays obtained and the actor stays attached.
     */
    public EffectActor stop() {
        playing = false;
        return this;
    }
}
