/*
 * Runs the Android launcher under Robolectric. setup takes each test's activity through create,
 * start and resume, and start pulls out the bridge and its AdMobController. The tests drive the
 * bridge, ZenUtils and the activity lifecycle, then check ad fields, Pref counters, started
 * intents, or messages logged under the FA, Ads, Review and Update tags. Several assertions read a
 * field right after a call, so they hold only where loads and shows finish within that call.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.JsonReader;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdMobController;
import app.ads.AndroidBridge;
import app.ads.GameApplication;
import app.core.Pref;
import app.webview.useragent.UserAgentFetcher;
import com.vungle.warren.model.Cookie;
import com.vungle.warren.persistence.DatabaseHelper;
import com.vungle.warren.persistence.Repository;
import game.logic.other.Banner;
import game.logic.zenUtils.ZenUtils;

@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;
    private AndroidBridge bridge;
    private AdMobController ads;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        bridge = launcher.bridge;
        // The cast holds only when the bridge's ad manager uses AdMob.
        ads = (AdMobController) bridge.adManager.ad;
    }

    /**
     * Joins every message logged under the tag, one per line, so a test can search them with
     * contains.
     */
    private static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.append(item.msg).append('\n');
        return lines.toString();
    }

    /** Runs what the game posted to its thread, as the game loop would. */
    private void runGameThread() {
        // Runs a copy of the posted runnables, then clears the queue, so a runnable that posts
        // again does not change the list being run.
        for (Runnable runnable : launcher.getRunnables().toArray(Runnable.class)) runnable.run();
        launcher.getRunnables().clear();
    }

    @Test
    public void theInterstitialShowsOnlyOnceFullscreenTimeHasPassed() {
        List<Boolean> answers = new ArrayList<>();
        InterstitialAd first = ads.interstitial;
        // The first show happens straight after setup, so the fullscreen interval passes. The
        // second call falls inside it, is answered true, and shows nothing.
        bridge.showAd(answers::add);
        assertNotSame("shown and replaced", first, ads.interstitial);
        InterstitialAd second = ads.interstitial;
        bridge.showAd(answers::add);
        assertSame("too soon: answered at once, nothing shown", second, ads.interstitial);
        assertEquals(List.of(true, true), answers);

        // Setting lastShownTime to 0 makes the interval count as passed for the next call.
        bridge.adManager.lastShownTime = 0;
        ZenUtils.fullScreen();
        assertNotSame("the popups' call reaches it", second, ads.interstitial);
    }

    @Test
    public void theRewardedVideoAnswersOnTheGameThread() {
        List<String> ran = new ArrayList<>();
        ZenUtils.videoReward(() -> ran.add("reward"), () -> ran.add("none"));
        // The answer is posted to the game thread, so nothing runs until runGameThread.
        assertTrue("nothing runs outside the game thread", ran.isEmpty());
        runGameThread();
        assertEquals(List.of("reward"), ran);

        // With no loaded ad, load takes the no-reward path and the failure action runs.
        ads.rewarded = null;
        ZenUtils.videoReward(() -> ran.add("reward"), () -> ran.add("none"));
        runGameThread();
        assertEquals(List.of("reward", "none"), ran);
    }

    @Test
    public void theAppOpenAdIsGatedShownAndReloaded() {
        AppOpenAd loaded = ads.appOpen.ad;
        List<Boolean> answers = new ArrayList<>();
        ads.appOpen.showAd((shown, b) -> answers.add(shown));
        assertEquals(List.of(true), answers);
        assertNotSame("reloaded after the show", loaded, ads.appOpen.ad);

        GameApplication game = GameApplication.instance;
        int count = Pref.getInt("appOpenCount", 0);
        game.pause();
        // Moving lastAdTime back 8 000 ms gives 8 s away. That is under the 10 000 ms appOpenTime
        // default checked below, so the counter stays the same.
        game.lastAdTime -= 8_000;
        game.resume();
        assertEquals("not after 8 s", count, Pref.getInt("appOpenCount", 0));
        game.pause();
        game.lastAdTime -= 10_000;
        game.resume();
        assertEquals("asked after 10 s, skipped by the counter", count + 1, Pref.getInt("appOpenCount", 0));
        game.pause();
        game.lastAdTime -= 10_000;
        game.resume();
        assertEquals("within appOpenTime of the last try", count + 1, Pref.getInt("appOpenCount", 0));

        // A second activity is paused and destroyed after the launcher resumes, and the app open
        // manager must keep the launcher as its current activity.
        ActivityController<android.app.Activity> other = Robolectric.buildActivity(android.app.Activity.class).setup();
        controller.pause().resume();
        other.pause().stop().destroy();
        assertSame("another activity ending leaves the launcher in front", launcher, ads.appOpen.currentActivity);
    }

    @Test
    public void theBannerShowsAndHidesInTheContainer() {
        // init added the banner to the bridge's container.
        assertSame(bridge.container, ads.banner.getParent());
        Banner.show();
        assertEquals(View.VISIBLE, ads.banner.getVisibility());
        bridge.setAdVisible(false);
        assertEquals(View.GONE, ads.banner.getVisibility());
    }

    @Test
    public void analyticsLogsEventsParamsLevelsAndProperties() {
        bridge.logEvent("opened");
        bridge.logEventWithParams("bought", new JsonReader().parse("{\"coins\":2.7,\"paid\":true,\"item\":\"cage\"}"));
        bridge.logLevelStart(3);
        bridge.logLevelCompleted(3);
        bridge.logLevelFailed(4);
        bridge.setUserProperty("skin", "gold");
        String log = log("FA");
        assertTrue(log, log.contains("event opened"));
        // The float 2.7 has to appear as 2, so a check for "coins=2" alone would not catch the
        // decimal.
        assertTrue(log, log.contains("coins=2") && !log.contains("coins=2.7") && log.contains("paid=true") && log.contains("item=cage"));
        assertTrue(log, log.contains("level_start_3") && log.contains("level_completed_3") && log.contains("level_failed_4"));
        assertTrue(log, log.contains("property skin=gold"));

        // A bridge built without init logs nothing.
        AndroidBridge early = new AndroidBridge(launcher);
        early.logEvent("dropped");
        early.setUserProperty("a", "b");
        assertFalse(log("FA").contains("dropped"));
    }

    @Test
    public void remoteValuesComeFromTheDefaultsOrTheCallersDefault() {
        // These values come from the remote-config defaults: 10000 for appOpenTime and "100000"
        // for fullscreenTime.
        assertEquals(10000, bridge.getRemoteInt("appOpenTime", 0));
        assertEquals("100000", bridge.getRemoteString("fullscreenTime", "x"));
        assertEquals(7, bridge.getRemoteInt("missing", 7));
        assertEquals("x", bridge.getRemoteString("missing", "x"));
        // A bridge without init returns the caller's default even for a key that has one.
        assertEquals(5, new AndroidBridge(launcher).getRemoteInt("appOpenTime", 5));
    }

    @Test
    public void rateOpensTheStorePageAndReviewLaunchesTheFlow() {
        bridge.rateApp();
        Intent intent = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store page is opened with the market scheme and the game's package id.
        assertEquals("market://details?id=game.puzzle.sort.cat", intent.getData().toString());
        bridge.requestReview();
        assertTrue(log("Review").contains("review flow launched"));
    }

    @Test
    public void onlineUpdateOrientationAndTheAdsFollowTheActivity() {
        assertTrue(bridge.isOnline());
        // No update check runs during startup; one runs only through the explicit call below, and
        // the test's store reports no update, so no flow starts.
        assertFalse("hasNewVersion 0 asks no update", log("Update").contains("asked"));
        bridge.updateManager.checkForUpdate();
        assertTrue(log("Update").contains("update info asked"));
        assertFalse(log("Update").contains("flow started"));

        Configuration landscape = new Configuration(launcher.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The activity is rotated, and the bridge records the new orientation.
        controller.configurationChange(landscape);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, bridge.orientation);

        // The full lifecycle down to destroy has to reach the banner's pause, resume and destroy.
        controller.pause().resume().pause().stop().destroy();
        String log = log("Ads");
        assertTrue(log, log.contains("banner paused") && log.contains("banner resumed") && log.contains("banner destroyed"));
    }

    @Test
    public void theUserAgentGoesToTheConsumerAndTheRepository() throws Exception {
        Repository repository = new Repository();
        List<String> agents = new ArrayList<>();
        // The fetched agent goes to the consumer and is saved in a record named "userAgent" under
        // the same key.
        new UserAgentFetcher(launcher, repository).fetchUserAgent(agents::add);
        assertEquals(1, agents.size());
        assertEquals(agents.get(0), repository.saved.get("userAgent").values.get("userAgent"));

        // A repository whose save throws: the consumer is still called, this time with null.
        Repository failing = new Repository() {
            @Override
            public void save(Cookie record) throws DatabaseHelper.DBException {
                throw new DatabaseHelper.DBException("full");
            }
        };
        agents.clear();
        new UserAgentFetcher(launcher, failing).fetchUserAgent(agents::add);
        assertEquals(2, agents.size());
        assertNull(agents.get(1));
    }
}
