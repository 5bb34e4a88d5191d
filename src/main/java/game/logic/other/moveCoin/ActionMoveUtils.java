/*
 * Builds scene2d actions that fly an actor along curved paths. bezierAction is a self-contained
 * curve follower; each move helper takes a start point (given, or the actor's stage centre from
 * UiBuilder.centerInStage), a middle point from TUtil.GetNormalPos and an end point, then queues a
 * delay and a PathMove through the three points with slowFast interpolation. The helpers differ
 * only in what follows the flight: nothing, a runnable, removal of the actor, or a fade-out.
 */
package game.logic.other.moveCoin;

import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.ui.UiBuilder;

public class ActionMoveUtils {

    /**
     * Progress runs from 0 to 1 at delta / duration per frame; for example, duration 2 and delta
     * 0.5 add 0.25 per frame, so it finishes on the fourth frame. The actor is centred on each
     * curve point.
     */
    public static Action bezierAction(final float duration, final Vector2... points) {
        final Bezier bezier = new Bezier(points);
        Action bezierAction = new Action() {
            private float elapsed = 0;
            private float invDuration = 1 / duration;
            private Vector2 position = new Vector2();

            @Override
            public boolean act(float delta) {
                elapsed += invDuration * delta;

                // The clamp keeps the curve from being sampled past its end and lets the exact
                // test elapsed == 1 report completion.
                if (elapsed > 1) {
                    elapsed = 1;
                }

                bezier.valueAt(position, elapsed);

                actor.setPosition(position.x, position.y, Align.center);

                return elapsed == 1;
            }

            @Override
            public void restart() {
                // Resetting elapsed lets a reused instance replay the curve from its start.
                super.restart();
                elapsed = 0;
            }
        };

        return bezierAction;
    }

    /**
     * Here the bend value comes before the delay (y, x), the reverse of the other overloads, which
     * take (x, y).
     */
    public static void move(Actor actor, Vector2 start, Vector2 end, float y, float x, float time) {
        Vector2[] points = {start, TUtil.GetNormalPos(start, end, y), end};
        actor.addAction(Actions.sequence(Actions.delay(x), PathMove.move(points, time)));
    }

    public static void move(Actor actor, Vector2 pos, float x, float y, float time, Runnable runnable) {
        Vector2 start = UiBuilder.centerInStage(actor);
        Vector2[] points = {start, TUtil.GetNormalPos(start, pos, y), pos};
        // The runnable runs only after the path move ends; the only difference from move_notremove
        // is the trailing Actions.removeActor() step.
        actor.addAction(Actions.sequence(Actions.delay(x), PathMove.move(points, time), Actions.run(runnable),
                Actions.removeActor()));
    }

    public static void move_notremove(Actor actor, Vector2 pos, float x, float y, float time, Runnable runnable) {
        Vector2 start = UiBuilder.centerInStage(actor);
        Vector2[] points = {start, TUtil.GetNormalPos(start, pos, y), pos};
        actor.addAction(Actions.sequence(Actions.delay(x), PathMove.move(points, time), Actions.run(runnable)));
    }

    public static void move(Actor actor, Vector2 pos, float x, float y, float time) {
        Vector2 start = UiBuilder.centerInStage(actor);
        Vector2[] points = {start, TUtil.GetNormalPos(start, pos, y), pos};
        actor.addAction(Actions.sequence(Actions.delay(x), PathMove.move(points, time), Actions.removeActor()));
    }

    /**
     * Starts 100 units below scr's centre with a fixed -0.4 bend, waits time1 + 0.4 s, flies for
     * 0.6 s and fades over 0.5 s, so it ends time1 + 1.5 s after the call. The actor stays on the
     * stage, transparent.
     */
    public static void move(Actor actor, Actor scr, Actor obj, float time1) {
        Vector2 start = UiBuilder.centerInStage(scr).sub(0, 100);
        Vector2 end = UiBuilder.centerInStage(obj);
        Vector2[] points = {start, TUtil.GetNormalPos(start, end, -0.4f), end};
        actor.addAction(Actions.sequence(Actions.delay(time1 + 0.4f), PathMove.move(points, 0.6f),
                Actions.fadeOut(0.5f)));
    }
}
