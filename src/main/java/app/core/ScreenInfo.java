/*
 * Holds the screen size and aspect ratio, fixed when the class loads, along with platform checks.
 */
package app.core;

import com.badlogic.gdx.utils.FloatArray;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Some statistics about the screen to help with calculations
 */
public class ScreenInfo {
    /**
     * These are read once during class initialization, so the class must first be used after
     * graphics is set up, and later resizes are not seen.
     */
    public static final float screenWidth = Gdx.graphics.getWidth();
    public static final float screenHeight = Gdx.graphics.getHeight();
    /**
     * Long side over short side, so portrait and landscape give the same value; 1920x1080 gives
     * about 1.7778.
     */
    public static final float aspectRatio = Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
    public static FloatArray commonAspectRatios = FloatArray.with(
            1.5F, // 3:2
            1.3333334F, // 4:3
            1.3339844F,
            1.3333334F,
            1.4316547F,
            1.3333334F,
            1.3170732F
    );

    public static boolean isDesktop() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop && !hasFontAssets();
    }

    // True when the "font" directory lists files.
    public static boolean hasFontAssets() {
        return Gdx.files.internal("font").list().length > 0;
    }

    public static boolean isCommonAspect() {
        // This is an exact float match, so only the listed values count.
        return commonAspectRatios.contains(aspectRatio);
    }

    public static boolean isWebGL() {
        return Gdx.app.getType() == Application.ApplicationType.WebGL;
    }
}
