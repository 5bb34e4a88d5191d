/*
 * Contract for an ad backend: set up once with an activity, config and container, it loads and
 * shows ads, reports each outcome as loaded and shown flags, and follows activity lifecycle calls.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import platform.PlatformBridge;

public interface AdController {
    interface AdCallback {
        void onResult(boolean loaded, boolean adShown);
    }

    void init(Activity activity, PlatformBridge config, FrameLayout container, boolean isBanner);

    void load(AdCallback callback);

    void show(AdCallback callback);

    void showWithInterval(AdCallback callback);

    void setVisible(boolean visible);

    boolean isReady();

    boolean isAvailable();

    boolean isShowing();

    void onPause();

    void onResume();

    void onDestroy();
}
