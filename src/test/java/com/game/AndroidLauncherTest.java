/*
 * Builds the launcher activity under Robolectric and checks its wiring in one pass. The bridge's
 * container is the first child of the content view, and the libGDX graphics view sits first inside
 * that container. The remote value appOpenTime reads 10000 when asked with a default of 0, and the
 * bridge's ad, analytics and review objects all exist.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AndroidBridge;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void startsWithTheGameViewInTheBridgesContainerAndItsServicesJoined() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        AndroidBridge bridge = launcher.bridge;

        FrameLayout content = launcher.findViewById(android.R.id.content);
        assertSame(bridge.container, content.getChildAt(0));
        assertSame(((com.badlogic.gdx.backends.android.AndroidGraphics) launcher.getGraphics()).getView(), bridge.container.getChildAt(0));
        assertEquals(10000, bridge.getRemoteInt("appOpenTime", 0));
        assertNotNull(bridge.adManager.ad);
        assertNotNull(bridge.analytics);
        assertNotNull(bridge.reviewManager);
    }
}
