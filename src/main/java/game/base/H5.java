/*
 * Declares static native hooks to play music, load and pause sounds, and stop all sounds.
 */
package game.base;

public class H5 {
	public static native void playMusic(String data);
	public static native void loadSound(String data);
	public static native void pauseSound(String data);
	public static native void stopAllSound();
}
