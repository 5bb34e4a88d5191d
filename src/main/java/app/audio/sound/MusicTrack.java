/*
 * Wraps a looping Music asset fetched by name from AssetRegistry, with its volume set at
 * construction, and keeps every track ever played in a shared set so global pause and resume can
 * reach it. play marks the track active and starts it only while music is unmuted; setAllPaused
 * and setAllMusicPlaying act only on active tracks.
 */
package app.audio.sound;

import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.audio.Music;

import app.assets.registry.AssetRegistry;
import app.audio.SoundPlayer;
import app.audio.SoundType;
import app.core.ScreenInfo;

import game.base.H5;

/**
 * tracks only grows. Pausing keeps a track active, so unpausing restarts it; stop() clears active,
 * so unpausing leaves a stopped track off.
 */
public class MusicTrack {
    public Music music;
    public static ObjectSet<MusicTrack> tracks = new ObjectSet<>();
    public boolean active;
    public String path;

    public static void setAllPaused(boolean paused) {
        // In WebGL every sound is stopped through H5 instead of pausing each track, while resuming
        // still calls play on each active track.
        if (paused) {
            if (ScreenInfo.isWebGL()) {
                H5.stopAllSound();
            }
            else {
                for (MusicTrack track : tracks) {
                    if (track.active)
                        track.pause();
                }
            }
        }
        else {
            for (MusicTrack track : tracks) {
                if (track.active)
                    track.play();
            }
        }
    }

    /**
     * Only WebGL builds react here; the track's registry name is turned into its url through
     * getPath, and other builds do nothing.
     */
    public static void setAllMusicPlaying(boolean play) {
        if (ScreenInfo.isWebGL()) {
            for (MusicTrack track : tracks) {
                if (track.active) {
                    if (play)
                        H5.playMusic(AssetRegistry.getPath(track.path));
                    else
                        H5.pauseSound(AssetRegistry.getPath(track.path));
                }
            }
        }
    }

    public MusicTrack pause() {
        music.pause();
        return this;
    }

    public MusicTrack stop() {
        music.stop();
        active = false;
        return this;
    }

    public MusicTrack(String path) {
        this(path, 1);
    }

    /**
     * The volume is set on the Music asset the manager holds for that name, so two tracks built
     * from the same name share whichever volume was set last.
     */
    public MusicTrack(String path, float volume) {
        this.path = path;
        music = AssetRegistry.getMusic(path);
        music.setVolume(volume);
        music.setLooping(true);
    }

    public MusicTrack play() {
        active = true;
        tracks.add(this);
        if (!SoundPlayer.isMuted(SoundType.music))
            music.play();
        return this;
    }
}
