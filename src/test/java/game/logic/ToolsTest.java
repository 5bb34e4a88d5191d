/*
 * Exercises assorted engine and game helpers inside the headless game, and each test first returns
 * to the menu. The checks cover the asset loader reading a byte-shifted texture, the asset
 * manifest scan compared with the shipped listing, and daily flags with time formatting. They also
 * cover texture cloning, saving and reading JSON, shrinking a wrapped label to fit, round timing
 * kept in preferences, the FPS label, and the keyboard shortcuts that Test sets up. Files are
 * written under ../target. The last test replaces Gdx.input with a proxy that reports chosen keys,
 * then restores it and the tool and reload flags in finally so later tests see the real input.
 */
package game.logic;

import static app.ads.HeadlessGame.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.Input;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.ads.HeadlessGame;
import app.assets.manifest.AssetEntry;
import app.assets.manifest.AssetManifest;
import app.assets.registry.AssetRegistry;
import app.core.GameTimer;
import app.core.JsonUtil;
import app.core.LayerType;
import app.core.Pref;
import app.core.ScreenInfo;
import app.core.ScreenManager;
import app.ui.UiBuilder;
import app.ui.fonts.Fonts;
import game.logic.other.ConfigGame;
import game.logic.other.DailyUtil;
import game.logic.other.ImageClone;
import game.ui.debug.FpsLabel;

public class ToolsTest {
    private final HeadlessGame game = HeadlessGame.instance;

    @Test
    public void aTextureEndingInTheMarkerIsShiftedBackAndLoadsAsItsImage() throws Exception {
        game.menu();
        byte[] png = Files.readAllBytes(Paths.get("texture/normal/btPlay.png"));
        byte[] encoded = new byte[png.length + 1];
        // Each byte is raised by 5 and wraps through the cast: 127 becomes -124. A trailing '.' is
        // then appended, and the loader is expected to undo both and decode the original 420 by
        // 170 image.
        for (int i = 0; i < png.length; i++) encoded[i] = (byte) (png[i] + 5);
        encoded[png.length] = '.';
        Path file = Paths.get("../target/encoded.png");
        Files.write(file, encoded);
        int[] size = game.call(() -> {
            // finishLoading blocks until the queued texture is loaded, so get can return it within
            // the same call.
            AssetRegistry.instance.manager.load("../target/encoded.png", Texture.class);
            AssetRegistry.instance.manager.finishLoading();
            Texture texture = AssetRegistry.instance.manager.get("../target/encoded.png", Texture.class);
            return new int[]{texture.getWidth(), texture.getHeight()};
        });
        assertEquals(420, size[0]);
        assertEquals(170, size[1]);
    }

    @Test
    public void theManifestScanKeepsWhatItAcceptsAndReadsBack() throws Exception {
        game.menu();
        AssetManifest manifest = game.call(() -> {
            AssetManifest scanned = new AssetManifest();
            // With dataPath pointed into ../target, the scan writes its listing there. Clearing
            // entriesByType before loadManifest means the comparison rests only on what was read
            // back from that file.
            scanned.dataPath = "../target/assets-scan.txt";
            scanned.generateManifest();
            scanned.entriesByType.clear();
            scanned.loadManifest();
            return scanned;
        });
        assertFalse("no font folder lists files", game.call(ScreenInfo::hasFontAssets));
        // A freshly constructed AssetManifest serves as the shipped listing. The scan must match
        // it in the number of types, the count per type, and the url of each named entry.
        AssetManifest shipped = game.call(AssetManifest::new);
        assertEquals("the scan finds every type the shipped manifest lists", shipped.entriesByType.size, manifest.entriesByType.size);
        for (AssetEntry.AssetType type : shipped.entriesByType.keys()) {
            assertEquals(type.name(), shipped.entriesByType.get(type).size, manifest.entriesByType.get(type).size);
            for (AssetEntry entry : shipped.entriesByType.get(type).values())
                assertEquals(entry.url, manifest.entriesByType.get(type).get(entry.name).url);
        }
        // The effect type is present in the scan, but the entry named particle must not be.
        assertFalse("effect images are left out", manifest.entriesByType.get(AssetEntry.AssetType.effect).containsKey("particle"));
    }

    @Test
    public void helpersKeepTheirDaysTimesClonesJsonAndRounds() throws Exception {
        game.menu();
        DailyUtil.Type daily = new DailyUtil.Type("test");
        game.call(() -> {
            daily.done();
            return null;
        });
        // dif reads false right after done and true after reset, and both calls go through
        // game.call.
        assertFalse("done today is not new", game.call(daily::dif));
        game.call(() -> {
            daily.reset();
            return null;
        });
        assertTrue("reset makes it new", game.call(daily::dif));
        // 125 seconds is 2 minutes and 5 seconds, giving "02:05". The three-argument form prints
        // each field as two digits.
        assertEquals("02:05", DailyUtil.convertTime(125));
        assertEquals("05:04:03", DailyUtil.convertTime(5, 4, 3));

        int[] sizes = game.call(() -> {
            // Only the width and height of the clone are compared with those of the source
            // texture.
            Texture original = new Texture(new Pixmap(Gdx.files.internal("texture/normal/coin.png")));
            Texture copy = ImageClone.clone(original);
            return new int[]{original.getWidth(), copy.getWidth(), original.getHeight(), copy.getHeight()};
        });
        assertEquals(sizes[0], sizes[1]);
        assertEquals(sizes[2], sizes[3]);

        JsonValue saved = game.call(() -> {
            // This writes and re-reads a small document as a round trip: "b" is an array, so
            // getInt(1) reads its second value, 3.
            JsonUtil.saveJson("../target/saved.json", JsonUtil.reader.parse("{\"a\":1,\"b\":[2,3]}"));
            return JsonUtil.parseJsonString("../target/saved.json");
        });
        assertEquals(1, saved.getInt("a"));
        assertEquals(3, saved.get("b").getInt(1));

        float[] scales = game.call(() -> {
            String text = "Watch the video to receive 200 coin!!! Watch the video to receive 200 coin!!!";
            Label probe = UiBuilder.labelWithFont(text, Fonts.strokeFont).size(600, 100).setWrapping(true).get();
            probe.setFontScale(1);
            // The probe measures the wrapped text's height in a 600-wide box at scale 1 and then
            // at 0.9, and it is left at 0.9.
            float full = probe.getPrefHeight();
            probe.setFontScale(0.9f);
            float less = probe.getPrefHeight();
            // The box height lies halfway between the two measurements, so the text overflows at
            // scale 1 but fits at 0.9. The label is expected to settle on 0.9, the scale the probe
            // last had.
            Label label = UiBuilder.labelWithFont(text, Fonts.strokeFont).size(600, (full + less) / 2).setProgressWithWrap(1.1f).get();
            return new float[]{probe.getFontScaleX(), label.getFontScaleX()};
        });
        assertEquals("a wrapped text too tall shrinks by a tenth of its scale", scales[0], scales[1], 0.001f);

        // Baselines are read first so the checks below measure only the change made by one round.
        int rounds = game.call(() -> Pref.getInt("countTimer", 0));
        long total = game.call(() -> Pref.getLong("finalTime"));
        game.call(() -> {
            GameTimer.startRound();
            // Moving startTime back by 1000 makes the round count at least that long.
            // saveTotalTime is then expected to add one to countTimer and at least 1000 to
            // finalTime.
            GameTimer.startTime -= 1000;
            GameTimer.saveTotalTime();
            return null;
        });
        assertEquals(rounds + 1, (int) game.call(() -> Pref.getInt("countTimer", 0)));
        assertTrue(game.call(() -> Pref.getLong("finalTime")) >= total + 1000);
    }

    @Test
    public void theFpsLabelAndTheTestActorsShortcutsWork() throws Exception {
        game.menu();
        game.call(() -> {
            FpsLabel.addFpsLabel();
            return null;
        });
        // Letting the game run briefly gives the label a frame to set its text before the test
        // layer is searched for a label starting with "FPS: ".
        game.settle(0.1f);
        assertTrue(game.call(() -> {
            for (Label label : all(ScreenManager.layer(LayerType.test), Label.class))
                if (label.getText().toString().startsWith("FPS: ")) return true;
            return false;
        }));

        // The key is held in a one-element array so the proxy's lambda can change it, and -1 means
        // no key is pressed.
        int[] key = {-1};
        Input real = game.call(() -> Gdx.input);
        game.call(() -> {
            Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[]{Input.class},
                    (proxy, method, args) -> {
                        // Every Input method other than isKeyJustPressed is forwarded to the real
                        // input.
                        if (!method.getName().equals("isKeyJustPressed")) return method.invoke(real, args);
                        // A key counts as just pressed once.
                        boolean pressed = (int) args[0] == key[0];
                        if (pressed) key[0] = -1;
                        return pressed;
                    });
            ConfigGame.test = true;
            // Test.get is invoked by reflection, through its full class name, after
            // ConfigGame.test is turned on, and the key checks below expect its shortcuts to be
            // active from then on.
            Class.forName("game.logic.other.Test").getMethod("get").invoke(null);
            return null;
        });
        try {
            boolean tool = game.call(() -> ConfigGame.tool);
            // After each key is set, a short settle lets one poll see it, and the proxy then
            // clears the key.
            key[0] = Input.Keys.T;
            game.settle(0.05f);
            assertNotEquals("T toggles the tool layer", tool, (boolean) game.call(() -> ConfigGame.tool));
            assertEquals(!tool, (boolean) game.call(() -> ScreenManager.layer(LayerType.tool).isVisible()));

            game.call(() -> {
                Pref.putInt("marker", 1);
                return null;
            });
            key[0] = Input.Keys.P;
            game.settle(0.05f);
            assertEquals("P clears the preferences", 0, (int) game.call(() -> Pref.getInt("marker", 0)));

            // The child count of the current screen's main group is taken before R. After the
            // reload it must be the same, so the screen was rebuilt rather than added to.
            int children = game.call(() -> app.core.BaseScreen.current().main.getChildren().size);
            key[0] = Input.Keys.R;
            game.settle(0.05f);
            assertTrue("R turns reloading on", game.call(() -> ConfigGame.reload));
            game.settle(0.1f);
            assertEquals("the current screen is rebuilt, not grown", children, (int) game.call(() -> app.core.BaseScreen.current().main.getChildren().size));
            // Pressing R a second time turns reloading back off.
            key[0] = Input.Keys.R;
            game.settle(0.05f);
            assertFalse(game.call(() -> ConfigGame.reload));
        } finally {
            // Restoring the input and flags in finally keeps a failed assertion from leaving the
            // proxy or the tool settings behind for other tests.
            game.call(() -> {
                Gdx.input = real;
                ConfigGame.tool = false;
                ConfigGame.reload = false;
                ScreenManager.layer(LayerType.tool).setVisible(true);
                return null;
            });
        }
    }
}
