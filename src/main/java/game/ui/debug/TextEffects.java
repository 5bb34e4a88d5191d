/*
 * Animates label text with scene2d actions: one counts a number from start to end after a fixed
 * prefix, the other reveals a string one character at a time.
 */
package game.ui.debug;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Action;

import app.ui.UiBuilder;

public class TextEffects {

    // Counts the number shown after the prefix from start to end over the duration
    public static void countTo(Label label, String text, long start, long end, float duration) {
        UiBuilder.of(label).clearActions().action(new Action() {
            private float current = start;
            // step is units per second; start 0, end 100 and duration 2 give 50 per second, so a
            // 0.1-second frame adds 5.
            private float step = (end - start) / duration;

            @Override
            public boolean act(float delta) {
                current += step * delta;
                // The end test follows the count direction, so counting down also stops. When
                // start equals end, it finishes on the first frame. Clamping makes the last shown
                // number exactly end.
                boolean isDone = end > start ? current >= end : current <= end;
                if (isDone) current = end;
                UiBuilder.of(label).text(text + (long) current);
                return isDone;
            }
        });
    }

    public static void typeText(Label label, String text, float duration) {
        startTyping(label, text, true, duration);
    }

    // Reveals the text one character at a time over the duration
    public static void startTyping(Label label, String text, boolean instant, float duration) {
        // Inside forever, the finished action keeps setting the full text each frame until the
        // label's actions are cleared, so typing new text follows clearActions, as input does.
        label.addAction(Actions.forever(Actions.delay(0, new Action() {
            private int index = 0;
            private float remaining = duration;
            // interval is seconds per character: 10 characters over 1 second add one every 0.1
            // seconds. The first character appears after one interval.
            private float interval = duration / text.length();
            private float timer = interval;

            @Override
            public boolean act(float delta) {
                // When the duration runs out, the whole text is shown even if timing revealed
                // fewer characters.
                if (remaining <= 0) {
                    label.setText(text);
                    return true;
                }
                if (timer <= 0) {
                    label.setText(text.substring(0, ++index));
                    timer = interval;
                }
                remaining -= delta;
                timer -= delta;
                return false;
            }
        })));
    }
}
