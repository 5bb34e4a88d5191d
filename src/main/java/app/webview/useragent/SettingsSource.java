/*
 * Contract for a source of settings, state flags, scale, version and user-agent strings;
 * fetchUserAgent delivers its result through a callback rather than a return value.
 */
package app.webview.useragent;

import e.i.b.p0.e_2;
import androidx.core.util.Consumer;

public interface SettingsSource {
    e_2 getSettings();

    boolean isClosed();

    boolean isOffline();

    boolean isDebug();

    double getScale();

    String getDefaultUserAgent();

    String getVersion();

    void setEnabled(boolean enabled);

    boolean isLoaded();

    boolean isReady();

    void fetchUserAgent(Consumer<String> userAgent);

    String getUserAgent();
}
