/*
 * Draws one pooled libGDX particle effect as a scene2d actor. Pools are shared per particle name
 * through a static cache. Construction takes an effect from the pool and registers the actor with
 * the current screen, and `start()` sets it playing. Each frame `act` keeps the effect at the
 * actor's position and loops or releases it once complete, while `draw` advances and renders it.
 * Setters return the actor so calls can be chained.
 */
package app.core;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.Vector2;

import app.assets.registry.AssetRegistry;

public class EffectActor extends Actor {
    // One shared pool per particle name
    public static class EffectCache {
        /**
         * Keyed by particle name; only the first `load` for a name creates the pool, so that
         * call's template and limits are the ones used.
         */
        public static ObjectMap<String, ParticleEffectPool> cache = new ObjectMap<>();

        public static ParticleEffectPool load(String atlas, int maxObjects, int maxEffects) {
            ParticleEffect ta = AssetRegistry.getSkin(atlas);
            if (!cache.containsKey(atlas)) {
                cache.put(atlas, new ParticleEffectPool(ta, maxObjects, maxEffects));
            }
            return cache.get(atlas);
        }
    }

    public ParticleEffectPool pool;
    public ParticleEffectPool.PooledEffect effect;
    public boolean playing;
    public boolean looping;

    public EffectActor(String particle) {
        // The pool starts with 10 effects and keeps at most 20 free ones.
        pool = EffectCache.load(particle, 10, 20);
        effect = pool.obtain();
        // Registration needs a shown screen; see `BaseScreen.addPar`.
        BaseScreen.addPar(this);
    }

    @Override
    public void act(float delta) {
        if (!playing) return;
        effect.setPosition(getX(), getY());
        // When effect.isComplete() is true, looping actors call reset(false) and keep playing; others free the
        // effect and detach.
        if (effect.isComplete()) {
            if (looping) {
                effect.reset(false);
            } else {
                release();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (!playing) return;
        effect.setPosition(getX(), getY());
        // Effects advance here rather than in `act`, using the capped frame time; a 0.1 s frame
        // advances the effect by only 1/30 s.
        effect.update(GameUtil.frameDelta());
        effect.draw(batch);
    }

    /**
     * Clears `playing` before freeing, so `act` and `draw` stop touching the pooled effect.
     */
    public EffectActor release() {
        playing = false;
        pool.free(effect);
        remove();
        return this;
    }

    public EffectActor setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public EffectActor addToGroup(Group group) {
        if (group != null) {
            group.addActor(this);
        }
        return this;
    }

    public EffectActor setCenterXY(float x, float y) {
        setPosition(x, y, Align.center);
        return this;
    }

    public EffectActor setCenterAt(Vector2 position) {
        return setCenterXY(position.x, position.y);
    }

    public EffectActor setCenterOn(Actor actor) {
        return setCenterXY(actor.getX(Align.center), actor.getY(Align.center));
    }

    public EffectActor start() {
        return startPlay(false);
    }

    /**
     * True selects the effect's `reset()`; false selects `start()`.
     */
    public EffectActor startPlay(boolean continuousParticles) {
        playing = true;
        if (continuousParticles) {
            effect.reset();
        } else {
            effect.start();
        }
        return this;
    }

    public EffectActor seek(float progress) {
        // Passes the value to `scaleEffect`, so it multiplies the effect's size.
        effect.scaleEffect(progress);
        return this;
    }

    public EffectActor stop() {
        // Only pauses updating and drawing; the effect stays obtained and attached, and a later
        // start resumes it.
        playing = false;
        return this;
    }
}
