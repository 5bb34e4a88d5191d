// Stand-in for the device's EGL under Robolectric, which lacks its natives: it offers one
// config, so libGDX finds OpenGL ES 2.0, and answers every other call plainly.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Every boolean method returns true, and of the output arrays only the config list, the config
 * count and the attribute value are ever written.
 */
public class EGLImpl implements EGL10 {
    /**
     * One display object serves both eglGetDisplay and eglGetCurrentDisplay, so a caller comparing
     * the two sees the same display.
     */
    private final EGLDisplay display = new EGLDisplay() {
    };
    /**
     * Likewise, one surface is handed out for window, pbuffer and pixmap creation and as the
     * current surface, whatever config is passed.
     */
    private final EGLSurface surface = new EGLSurface() {
    };

    /**
     * Whatever the attributes, one config is reported: count[0] is always 1, and configs[0] is
     * filled only when an array with room is passed, so a sizing call with a null array still
     * learns the count.
     */
    public boolean eglChooseConfig(EGLDisplay d, int[] attributes, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0) configs[0] = new EGLConfig() {
        };
        count[0] = 1;
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object pixmap) {
        return true;
    }

    /**
     * Each call returns a new context object, yet eglGetCurrentContext still reports no context.
     */
    public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext share, int[] attributes) {
        return new EGLContextImpl(1);
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] attributes) {
        return surface;
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object pixmap, int[] attributes) {
        return surface;
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object window, int[] attributes) {
        return surface;
    }

    public boolean eglDestroyContext(EGLDisplay d, EGLContext c) {
        return true;
    }

    public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) {
        return true;
    }

    /**
     * Every attribute, whichever is asked for, reads back as 8.
     */
    public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int attribute, int[] value) {
        value[0] = 8;
        return true;
    }

    /**
     * Delegates with null attributes, so listing and choosing agree on the single config.
     */
    public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] count) {
        return eglChooseConfig(d, null, configs, size, count);
    }

    public EGLContext eglGetCurrentContext() {
        return EGL_NO_CONTEXT;
    }

    public EGLDisplay eglGetCurrentDisplay() {
        return display;
    }

    public EGLSurface eglGetCurrentSurface(int which) {
        return surface;
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return display;
    }

    /**
     * No error code is ever raised, which matches the true results above.
     */
    public int eglGetError() {
        return EGL_SUCCESS;
    }

    public boolean eglInitialize(EGLDisplay d, int[] version) {
        return true;
    }

    public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext c) {
        return true;
    }

    /**
     * Returns true but leaves value untouched, so the caller sees whatever its array held before;
     * eglQuerySurface does the same.
     */
    public boolean eglQueryContext(EGLDisplay d, EGLContext c, int attribute, int[] value) {
        return true;
    }

    public String eglQueryString(EGLDisplay d, int name) {
        return "";
    }

    public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int attribute, int[] value) {
        return true;
    }

    public boolean eglReleaseThread() {
        return true;
    }

    public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) {
        return true;
    }

    public boolean eglTerminate(EGLDisplay d) {
        return true;
    }

    public boolean eglWaitGL() {
        return true;
    }

    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
