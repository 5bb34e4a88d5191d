/*
 * Plays a Sound looked up by name in AssetRegistry at a volume fixed at construction, skipping
 * playback while sound is muted; play returns the effect for chaining.
 */
package app.audio.sound;

import com.badlogic.gdx.audio.Sound;

import app.assets.registry.AssetRegistry;
import app.audio.SoundPlayer;
import app.audio.SoundType;

public class SoundEffect {
    public Sound sound;
    public float volume;

    public SoundEffect(String path) {
        this(path, 1);
    }

    public SoundEffect(String path, float volume) {
        sound = AssetRegistry.getSound(path);
        this.volume = volume;
    }

    public SoundEffect play() {
        if (SoundPlayer.isMuted(SoundType.sound))
            return this;
        sound.play(volume);
        return this;
    }
}
