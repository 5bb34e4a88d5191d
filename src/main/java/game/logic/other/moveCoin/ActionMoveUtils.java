package game.logic.other.moveCoin;

import com.badlogic.gdx.utils.Align;

import e.b.a.w.b_2;
import e.b.a.w.p;
import e.b.a.y.a.a;

import app.ui.UiBuilder;

public class ActionMoveUtils {

    /**
     * Returns an action that moves its actor's center along the curve built from points; elapsed
     * is a 0..1 fraction of the whole run, not seconds.
     */
    public static a bezierAction(final float duration, final p... points) {
        final b_2 bezier = new b_2(points);
        a bezierAction = new a() {
            private float elapsed = 0;
            private float invDuration = 1 / duration;
            private p position = new p();

            @Override
            public boolean act(float delta) {
                // Progress per frame is delta / duration, e.g. duration 0.5 and delta 0.1 add 0.2.
                elapsed += invDuration * delta;

                // Clamped so the last frame lands exactly on the end point and the equality below
                // can end the action.
                if (elapsed > 1) {
                    elapsed = 1;
                }

                bezier.b(position, elapsed);

                actor.setPosition(position.e, position.f, Align.center);

                // Finishes only once the clamp has set elapsed to exactly 1.
                return elapsed == 1;
            }

            @Override
            public void restart() {
                super.restart();
                // Restarting replays the curve from its first point.
                elapsed = 0;
            }
        };

        return bezierAction;
    }

    public static void move(e.b.a.y.a.b_2 actor, p start, p end, float y, float x, float time) {
        p[] points = {start, TUtil.GetNormalPos(start, end, y), end};
        actor.addAction(e.b.a.y.a.j.a.C(e.b.a.y.a.j.a.f(x), PathMove.move(points, time)));
    }

    public static void move(e.b.a.y.a.b_2 actor, p pos, float x, float y, float time, Runnable runnable) {
        // The path begins at the actor's current center in the stage, not at a passed-in start.
        p start = UiBuilder.centerInStage(actor);
        p[] points = {start, TUtil.GetNormalPos(start, pos, y), pos};
        // The runnable runs only after the path move ends; the only difference from move_notremove
        // is the trailing a.q() step.
        actor.addAction(e.b.a.y.a.j.a.E(e.b.a.y.a.j.a.f(x), PathMove.move(points, time), e.b.a.y.a.j.a.w(runnable),
                e.b.a.y.a.j.a.q()));
    }

    public static void move_notremove(e.b.a.y.a.b_2 actor, p pos, float x, float y, float time, Runnable runnable) {
        p start = UiBuilder.centerInStage(actor);
        p[] points = {start, TUtil.GetNormalPos(start, pos, y), pos};
        actor.addAction(e.b.a.y.a.j.a.D(e.b.a.y.a.j.a.f(x), PathMove.move(points, time), e.b.a.y.a.j.a.w(runnable)));
    }

    public static void move(e.b.a.y.a.b_2 actor, p pos, float x, float y, float time) {
        p start = UiBuilder.centerInStage(actor);
        p[] points = {start, TUtil.GetNormalPos(start, pos, y), pos};
        actor.addAction(e.b.a.y.a.j.a.D(e.b.a.y.a.j.a.f(x), PathMove.move(points, time), e.b.a.y.a.j.a.q()));
    }

    public static void move(e.b.a.y.a.b_2 actor, e.b.a.y.a.b_2 scr, e.b.a.y.a.b_2 obj, float time1) {
        p start = UiBuilder.centerInStage(scr).t(0, 100);
        p end = UiBuilder.centerInStage(obj);
        p[] points = {start, TUtil.GetNormalPos(start, end, -0.4f), end};
        // Timing is fixed: the first step takes time1 + 0.4 and the path always gets 0.6, whatever
        // the distance.
        actor.addAction(e.b.a.y.a.j.a.D(e.b.a.y.a.j.a.f(time1 + 0.4f), PathMove.move(points, 0.6f),
                e.b.a.y.a.j.a.i(0.5f)));
    }
}
