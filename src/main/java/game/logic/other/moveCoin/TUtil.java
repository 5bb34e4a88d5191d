package game.logic.other.moveCoin;

import com.badlogic.gdx.math.Vector2;

public class TUtil {

    /**
     * The point beside the middle of start-end, off the line by ratio times its length, for the
     * middle control point of a curved path. A negative ratio bends to the other side.
     */
    public static Vector2 GetNormalPos(Vector2 start, Vector2 end, float ratio) {
        float dx = end.x - start.x, dy = end.y - start.y;
        return new Vector2((start.x + end.x) / 2 - dy * ratio, (start.y + end.y) / 2 + dx * ratio);
    }
}
