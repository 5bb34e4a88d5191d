package app.core;

import com.badlogic.gdx.utils.Timer;

import e.b.a.y.a.a;
import e.b.a.y.a.b_2;

import app.ads.GameApplication;

import game.logic.other.ConfigGame;

public class GameUtil {
    public static void runDelayed(float time, final Runnable runnable) {
        // Time is in seconds, as libGDX Timer expects.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Callbacks.wrapCallback(runnable);
            }
        }, time);
    }

    public static void addTimedAction(b_2 actor, float time, a action) {
        actor.addAction(e.b.a.y.a.j.a.g(time, action));
    }

    public static void addRunnableAction(b_2 actor, float time, Runnable action) {
        addTimedAction(actor, time, e.b.a.y.a.j.a.w(action));
    }

    // Frame time, capped at 30 fps
    public static float frameDelta() {
        return Math.min(1 / 30f, e.b.a.i_2.b.i());
    }

    public static void logMessage(Object o) {
        logTagged("log", o);
    }

    public static void logTagged(String tag, Object o) {
        // With logging off, o.toString() is never called.
        if (!ConfigGame.showLog) {
            return;
        }

        // On WebGL, output goes through the ads bridge instead of the app log.
        if (ScreenInfo.isWebGL()) {
            GameApplication.ads.log(tag + ": " + o.toString());
        } else {
            e.b.a.i_2.a.log(tag, o.toString());
        }
    }

    public static void flushLog() {
        e.b.a.i_2.a.f();
    }

    public static float randomFloat(float min, float max) {
        return e.b.a.w.i_2.m(min, max);
    }

    public static int randomInt(int min, int max) {
        return e.b.a.w.i_2.o(min, max);
    }
}
