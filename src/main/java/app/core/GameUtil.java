/*
 * Holds static helpers for delayed calls, scene2d delay actions, a capped frame time, logging and
 * random numbers.
 */
package app.core;

import com.badlogic.gdx.utils.Timer;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import app.ads.GameApplication;

import game.logic.other.ConfigGame;

public class GameUtil {
    public static void runDelayed(float time, final Runnable runnable) {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // The runnable runs on libGDX's Timer after `time` seconds, passed through
                // `Callbacks.wrapCallback`.
                Callbacks.wrapCallback(runnable);
            }
        }, time);
    }

    public static void addTimedAction(Actor actor, float time, Action action) {
        actor.addAction(Actions.delay(time, action));
    }

    public static void addRunnableAction(Actor actor, float time, Runnable action) {
        addTimedAction(actor, time, Actions.run(action));
    }

    // Frame time, capped at 30 fps
    public static float frameDelta() {
        // A 0.05 s frame returns 0.0333, so one slow frame can't jump the stage far ahead.
        return Math.min(1 / 30f, Gdx.graphics.getDeltaTime());
    }

    public static void logMessage(Object o) {
        logTagged("log", o);
    }

    public static void logTagged(String tag, Object o) {
        // All logging is suppressed unless `ConfigGame.showLog` is set.
        if (!ConfigGame.showLog) {
            return;
        }

        if (ScreenInfo.isWebGL()) {
            // On WebGL, messages are routed through the ads bridge's log instead of `Gdx.app`; `o`
            // must be non-null in both branches.
            GameApplication.ads.log(tag + ": " + o.toString());
        } else {
            Gdx.app.log(tag, o.toString());
        }
    }

    public static void flushLog() {
        Gdx.app.exit();
    }

    public static float randomFloat(float min, float max) {
        return MathUtils.random(min, max);
    }

    public static int randomInt(int min, int max) {
        // Both bounds are inclusive.
        return MathUtils.random(min, max);
    }
}
