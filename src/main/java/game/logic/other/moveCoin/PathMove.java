package game.logic.other.moveCoin;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Path;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import app.core.GameUtil;

/**
 * Moves the actor's center along a path through the given points. getPath repeats the first and
 * last point, so n points become n + 2, and len holds that count.
 */
public class PathMove extends TemporalAction {
    private float delAngle;
    private int len;
    private Path<Vector2> doPath;

    private static Vector2[] getPath(Vector2[] points) {
        Array<Vector2> newArray = new Array<Vector2>();
        newArray.add(points[0]);
        for (Vector2 point : points)
            newArray.add(point);
        newArray.add(points[points.length - 1]);
        return newArray.toArray(Vector2.class);
    }

    public static PathMove move(Vector2[] points, float time) {
        return move(0f, points, time, Interpolation.slowFast);
    }

    public static PathMove move(float delAngle, Vector2[] points, float time) {
        return move(delAngle, points, time, Interpolation.slowFast);
    }

    public static PathMove move(float delAngle, Vector2[] points, float time, Interpolation interpolation) {
        // The instance comes from Actions.action(PathMove.class), so every field is set here, on each call.
        PathMove move = Actions.action(PathMove.class);
        move.delAngle = delAngle;

        points = getPath(points);
        move.len = points.length;
        move.doPath = new CatmullRomSpline<Vector2>(points, false);
        move.setDuration(time);
        move.setInterpolation(interpolation);
        return move;
    }

    @Override
    public void begin() {
        actor.setOrigin(Align.center);
    }

    @Override
    public void update(float percent) {
        Vector2 point = new Vector2();
        doPath.derivativeAt(point, percent);
        // t runs ahead of percent by len * 10 * frame delta / point.len(); e.g. 5 entries give 50. A
        // zero len() gives infinity, which the clamp turns into 1.
        float t = percent + len / 0.1f * GameUtil.frameDelta() / point.len();
        // Keeps the path from being sampled past its end.
        if (t >= 1) t = 1;
        Interpolation interpolation = getInterpolation();
        // the result is not used; the position below is taken at t itself
        interpolation.apply(t);
        doPath.valueAt(point, t);

        actor.setPosition(point.x, point.y, Align.center);
        doPath.derivativeAt(point, t);
    }
}
