package app.audio.sound;

import com.badlogic.gdx.utils.Array;

public class SoundFactory {
    // Builds effects named name0 .. name(i-1) with the same volume
    public static Array<SoundEffect> createSet(String name, int i, float volume) {
        Array<SoundEffect> array = new Array<>();
        // A count of zero or less returns an empty array.
        for (int j=0; j<i; j++) {
            array.add(new SoundEffect(name+j, volume));
        }
        return array;
    }
}
