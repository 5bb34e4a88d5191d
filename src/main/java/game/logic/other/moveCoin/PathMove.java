package game.logic.other.moveCoin;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import e.b.a.w.c_2;
import e.b.a.w.h_2;
import e.b.a.w.k_2;
import e.b.a.w.p;
import e.b.a.y.a.j.a;
import e.b.a.y.a.j.r;

import app.core.GameUtil;

/**
 * Moves the actor's center along a path through the given points. getPath repeats the first and
 * last point, so n points become n + 2, and len holds that count.
 */
public class PathMove extends r {
    private float delAngle;
    private int len;
    private k_2<p> doPath;

    private static p[] getPath(p[] points) {
        Array<p> newArray = new Array<p>();
        newArray.add(points[0]);
        for (p point : points)
            newArray.add(point);
        newArray.add(points[points.length - 1]);
        return (p[]) newArray.toArray(p.class);
    }

    public static PathMove move(p[] points, float time) {
        return move(0f, points, time, h_2.h);
    }

    public static PathMove move(float delAngle, p[] points, float time) {
        return move(delAngle, points, time, h_2.h);
    }

    public static PathMove move(float delAngle, p[] points, float time, h_2 interpolation) {
        // The instance comes from a.a(PathMove.class), so every field is set here, on each call.
        PathMove move = a.a(PathMove.class);
        move.delAngle = delAngle;

        points = getPath(points);
        move.len = points.length;
        move.doPath = new c_2<p>(points, false);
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
        p point = new p();
        doPath.a(point, percent);
        // t runs ahead of percent by len * 10 * frame delta / point.m(); e.g. 5 entries give 50. A
        // zero m() gives infinity, which the clamp turns into 1.
        float t = percent + len / 0.1f * GameUtil.frameDelta() / point.m();
        // Keeps the path from being sampled past its end.
        if (t >= 1) t = 1;
        h_2 interpolation = getInterpolation();
        // the result is not used; the position below is taken at t itself
        interpolation.a(t);
        doPath.b(point, t);

        actor.setPosition(point.e, point.f, Align.center);
        doPath.a(point, t);
    }
}
