/*
 * Keeps per-type mute flags in Pref under the SoundType name, with ConfigGame.mute muting every
 * type.
 */
package app.audio;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.audio.sound.MusicTrack;
import app.core.Pref;

import game.logic.other.ConfigGame;

public class SoundPlayer {
    public static void applyMute(Image soundButton, SoundType soundType) {
        // Flips the stored flag, then pauses or resumes music to match the new muted state.
        Pref.putBool(soundType.name(), !isMuted(soundType));
        if (soundType == SoundType.music)
            MusicTrack.setAllPaused(isMuted(soundType));
    }

    public static boolean isMuted(SoundType soundType) {
        return ConfigGame.mute || Pref.getBool(soundType.name());
    }
}
