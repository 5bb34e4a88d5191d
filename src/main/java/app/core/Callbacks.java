package app.core;

/**
 * Helpers for running callbacks.
 */
public class Callbacks {
    /**
     * Runs the callback if it is present.
     * @param callback the callback to run
     * @return a runnable that logs the callback
     */
    public static Runnable wrapCallback(Runnable callback) {
        // The callback runs here, at once. The returned runnable only logs, so dropping it does
        // not skip the callback.
        if (callback != null) {
            callback.run();
        }

        return () -> GameUtil.logMessage("callback " + callback);
    }

    /**
     * Receives a value.
     * @param <T> the type of value to be consumed
     */
    public interface ValueCallback<T> {

        /**
         * Accepts a value and performs an action.
         * @param value the value to be accepted
         */
        void accept(T value);
    }
}
