/*
 * Sound categories; each name doubles as the Pref key for its mute flag.
 */
package app.audio;

public enum SoundType {
    music, sound, vibrate
}
