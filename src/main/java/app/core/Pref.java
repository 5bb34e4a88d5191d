/*
 * Wraps a single libGDX Preferences store named by `ConfigGame.keyPref`; each put flushes at once,
 * and getters return libGDX defaults for missing keys.
 */
package app.core;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Gdx;

import game.logic.other.ConfigGame;

public class Pref {
    /**
     * Opened when the class initializes, so `Gdx.app` must already exist.
     */
    public static Preferences prefs = Gdx.app.getPreferences(ConfigGame.keyPref);

    public static void clearAll() {
        prefs.clear();
        prefs.flush();
    }

    public static boolean getBool(String key) {
        return prefs.getBoolean(key);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInteger(key, defaultValue);
    }

    public static long getLong(String key) {
        return prefs.getLong(key);
    }

    public static String getString(String key) {
        return prefs.getString(key);
    }

    public static void clearIfConfigured() {
        // Wipes all saved data only when `ConfigGame.clearPref` is set.
        if (ConfigGame.clearPref) {
            clearAll();
        }
    }

    public static void putBool(String key, boolean value) {
        prefs.putBoolean(key, value).flush();
    }

    public static void putInt(String key, int value) {
        prefs.putInteger(key, value).flush();
    }

    public static void putLong(String key, long value) {
        prefs.putLong(key, value).flush();
    }

    public static void putString(String key, String value) {
        prefs.putString(key, value).flush();
    }
}
