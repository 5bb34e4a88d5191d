/*
 * The Android entry activity. onCreate builds the AndroidBridge, gives it to GameApplication, and
 * passes the game's view to bridge.init. The lifecycle, configuration and activity-result
 * callbacks are then forwarded to the bridge.
 */
package com.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.ads.AndroidBridge;
import app.ads.GameApplication;

/**
 * The Android start: the game's view inside the bridge's container, the activity's lifecycle
 * handed on to the bridge.
 */
public class AndroidLauncher extends AndroidApplication {
    /**
     * Public so tests can reach the bridge from the activity.
     */
    public AndroidBridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge exists before the game, so GameApplication gets it in its constructor.
        bridge = new AndroidBridge(this);
        bridge.init(initializeForView(new GameApplication(bridge), new AndroidApplicationConfiguration()));
    }

    @Override
    protected void onPause() {
        // Ads pause before the activity's own pause, and resume only after super.onResume below.
        bridge.pauseAds();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bridge.resumeAds();
    }

    @Override
    protected void onDestroy() {
        // Ads are torn down while the activity is still alive, before super.onDestroy.
        bridge.destroyAds();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bridge.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results such as the update flow's, started with InAppUpdateManager.REQUEST_CODE, reach
        // the bridge here.
        bridge.onActivityResult(requestCode, resultCode, data);
    }
}
