/*
 * Runs a callback and, if it throws, logs the prefixed error and runs a fallback instead of
 * propagating.
 */
package app.core;

public class SafeRunner {
    public static void runSafely(Runnable main, Runnable fail, String error) {
        try {
            Callbacks.wrapCallback(main);
        } catch (Exception e) {
            GameUtil.logMessage(error + ": " + e);
            Callbacks.wrapCallback(fail);
        }
    }

    public static void runWithError(Runnable main, String type) {
        runSafely(main, null, ("Error " + type));
    }
}
