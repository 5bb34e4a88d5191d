/*
 * Reads the default WebView user agent, passes it to the caller's callback, then saves it in a
 * Repository as a Cookie under the id and key "userAgent". The callback gets the string on
 * success, and null when the API level is below 17 or an exception is caught.
 */
package app.webview.useragent;

import android.content.Context;
import android.os.Build;
import android.util.AndroidRuntimeException;
import android.webkit.WebSettings;

import com.vungle.warren.VungleLogger;

import com.vungle.warren.model.Cookie;
import com.vungle.warren.persistence.DatabaseHelper;
import com.vungle.warren.persistence.Repository;
import androidx.core.util.Consumer;

/**
 * Fetches the default WebView user agent string and stores it.
 */
public class UserAgentFetcher {
    /**
     * Log tag built from the simple class name.
     */
    public final String tag = UserAgentFetcher.class.getSimpleName();

    public final Repository settings;
    public final Context context;

    public UserAgentFetcher(Context context, Repository settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * A database failure propagates as DBException to the caller.
     */
    public final void saveUserAgent(String userAgent) throws DatabaseHelper.DBException {
        Cookie keyVal = new Cookie("userAgent");
        keyVal.putValue("userAgent", userAgent);
        settings.save(keyVal);
    }

    public void fetchUserAgent(Consumer<String> userAgent) {
        // WebSettings.getDefaultUserAgent exists only from API 17, which is JELLY_BEAN_MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                String result = WebSettings.getDefaultUserAgent(context);
                userAgent.accept(result);
                saveUserAgent(result);
            } catch (Exception e) {
                // Only database and Android runtime exceptions are logged; any caught exception
                // still ends in a null result.
                if (e instanceof DatabaseHelper.DBException) {
                    VungleLogger.d(tag, "Ran into database issue");
                }
                if (e instanceof AndroidRuntimeException) {
                    VungleLogger.d(tag, "WebView could be missing here");
                }
                userAgent.accept(null);
            }
        } else {
            userAgent.accept(null);
        }
    }
}
