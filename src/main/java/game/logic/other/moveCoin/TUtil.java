package game.logic.other.moveCoin;

import e.b.a.w.p;

public class TUtil {

    /**
     * The point beside the middle of start-end, off the line by ratio times its length, for the
     * middle control point of a curved path. A negative ratio bends to the other side.
     */
    public static p GetNormalPos(p start, p end, float ratio) {
        float dx = end.e - start.e, dy = end.f - start.f;
        return new p((start.e + end.e) / 2 - dy * ratio, (start.f + end.f) / 2 + dx * ratio);
    }
}
