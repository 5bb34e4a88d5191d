/*
 * Drives the headless game through taps on real actors to cover the side screens: the free-coin
 * video, the shop's three tabs, the sound settings and their copy in the pause popup, the rate
 * request, and saving user data. Each step runs inside game.call, and taps go through tapNow so
 * the game settles before the next read. Several checks reparse the saved preferences to prove
 * that changes were written, not just held in memory.
 */
package game.logic;

import static app.ads.HeadlessGame.all;
import static app.ads.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

import java.util.concurrent.Callable;

import app.ads.HeadlessGame;
import app.assets.registry.AssetRegistry;
import app.audio.SoundPlayer;
import app.audio.SoundType;
import app.audio.sound.Sounds;
import app.core.BaseScreen;
import app.core.JsonUtil;
import app.core.Pref;
import game.logic.controller.GameController;
import game.logic.model.Player;
import game.logic.model.ShopModel;
import game.logic.other.Asset;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.screen.GameScreen;
import game.logic.screen.MenuScreen;
import game.logic.screen.PauseScreen;
import game.logic.screen.RateScreen;
import game.logic.screen.SettingScreen;
import game.logic.screen.ShopScreen;
import game.logic.screen.VideoCoinScreen;
import game.logic.view.BranchView;
import game.logic.view.shop.AnimalOwnedView;
import game.logic.view.shop.AnimalShop;
import game.logic.view.shop.BackgroundShop;
import game.logic.view.shop.BoxSkin;
import game.logic.view.shop.BranchOwnedView;
import game.logic.view.shop.BranchShop;

public class ExtrasTest {
    private final HeadlessGame game = HeadlessGame.instance;

    /**
     * Runs a step through the shared game and hands back its result; every read or write of game
     * state in these tests goes through here.
     */
    private <T> T call(Callable<T> call) throws Exception {
        return game.call(call);
    }

    /**
     * Taps within game.call, then settles for 1 outside it; the actor is looked up only when the
     * tap runs, so it comes from the screen current at that moment.
     */
    private void tapNow(Callable<Actor> actor) throws Exception {
        call(() -> {
            tap(actor.call());
            return null;
        });
        game.settle(1);
    }

    /**
     * Parses the user data string saved under ConfigGame.keyUserData, so assertions see what was
     * persisted rather than the live UserData.
     */
    private static JsonValue saved() {
        return new JsonReader().parse(Pref.getString(ConfigGame.keyUserData));
    }

    private static TextureRegion region(Image image) {
        return ((TextureRegionDrawable) image.getDrawable()).getRegion();
    }

    @Test
    public void theCoinBoxPlusPlaysAVideoForTwoHundredCoins() throws Exception {
        game.play(6, 5);
        int coins = call(() -> UserData.get().coin);
        tapNow(() -> Player.get().boxInfo.btAdd);
        assertTrue(call(() -> BaseScreen.current() instanceof VideoCoinScreen));
        assertEquals("FREE COIN", call(() -> VideoCoinScreen.get().lbTitle.getText().toString()));
        tapNow(() -> VideoCoinScreen.get().main.findActor("btGreen"));
        // Awaited rather than asserted at once, so the reward may land some frames after the tap;
        // for example, 150 coins must become 350.
        game.await(() -> UserData.get().coin == coins + 200 && !(BaseScreen.current() instanceof VideoCoinScreen));
        assertEquals(coins + 200, call(() -> saved().getInt("coin")).intValue());
    }

    @Test
    public void theShopSellsClaimsAndPutsOnSkins() throws Exception {
        game.play(6, 5);
        // With 700 coins, buying animal 3 leaves 100, so that skin costs 600, and puts on skin 4,
        // one past its box index.
        call(() -> UserData.get().coin = 700);
        tapNow(() -> GameScreen.get().buttonIcons[0]);
        assertTrue(call(() -> BaseScreen.current() instanceof ShopScreen));

        tapNow(() -> AnimalShop.get().boxSkins[3].btBuy);
        assertEquals(100, (int) call(() -> UserData.get().coin));
        assertEquals(ShopModel.State.claim, call(() -> UserData.get().shop.animals[3].state));
        assertEquals(4, (int) call(() -> UserData.get().shop.animalSkins[0].skin));
        tapNow(() -> AnimalShop.get().boxSkins[4].btBuy);
        assertEquals("refused when coins are short", ShopModel.State.buy, call(() -> UserData.get().shop.animals[4].state));
        tapNow(() -> AnimalShop.get().boxSkins[1].btVideo);
        assertEquals("claimed through the video", ShopModel.State.claim, call(() -> UserData.get().shop.animals[1].state));

        tapNow(() -> label("OWNED"));
        // The owned tab lists one box per animal in claim state, counted straight from the model.
        int owned = call(() -> all(AnimalOwnedView.get(), BoxSkin.class).size);
        assertEquals(call(() -> {
            int claimed = 0;
            for (ShopModel.Animal animal : UserData.get().shop.animals) if (animal.state == ShopModel.State.claim) claimed++;
            return claimed;
        }), (Integer) owned);
        // Picks the owned box of animal index 1 with skin 2, the one the video claimed; tapping it
        // changes the worn skin from 4 to 2.
        tapNow(() -> {
            for (BoxSkin box : all(AnimalOwnedView.get(), BoxSkin.class)) if (box.index == 1 && box.idSkin == 2) return box;
            return null;
        });
        assertEquals("the tapped owned skin is put on", 2, (int) call(() -> UserData.get().shop.animalSkins[0].skin));

        // 1300 coins buy branch box 2, which sets idBranch to 3 and repaints every branch on the
        // board with branch3.
        call(() -> UserData.get().coin = 1300);
        tapNow(() -> label("SHOP"));
        tapNow(() -> ShopScreen.get().main.findActor("tabBranchOff"));
        tapNow(() -> BranchShop.get().boxSkins[2].btBuy);
        assertEquals(3, (int) call(() -> UserData.get().shop.idBranch));
        assertTrue(call(() -> {
            for (BranchView branch : GameController.get().levelView.branches)
                if (region(branch.image) != AssetRegistry.getTexture("branch3")) return false;
            return true;
        }));
        tapNow(() -> BranchShop.get().boxSkins[3].btVideo);
        tapNow(() -> label("OWNED"));
        // Tapping owned branch 3 after claiming branch 4 by video leaves idBranch at 3 and shows
        // the tick only on 3.
        tapNow(() -> owned(3));
        assertEquals(3, (int) call(() -> UserData.get().shop.idBranch));
        assertTrue("the tick moves to the worn branch", call(() -> owned(3).findActor("tick").isVisible() && !owned(4).findActor("tick").isVisible()));
        tapNow(() -> label("SHOP"));
        tapNow(() -> ShopScreen.get().main.findActor("tabBackgroundOff"));
        // Background box 2 becomes bg3 for the asset, the menu backdrop and the saved idBackground
        // alike.
        tapNow(() -> BackgroundShop.get().boxSkins[2].btBuy);
        assertEquals("bg3", call(() -> Asset.get().background().name));
        assertSame(call(() -> AssetRegistry.getTexture("bg3")), call(() -> region(MenuScreen.get().bg)));
        assertEquals(3, call(() -> saved().get("shop").getInt("idBackground")).intValue());
    }

    /**
     * Searches the owned-branch view by id and returns null when no box has it.
     */
    private static BoxSkin owned(int id) {
        for (BoxSkin box : all(BranchOwnedView.get(), BoxSkin.class)) if (box.id == id) return box;
        return null;
    }

    /** The switch's label with that text: the last one drawn, above the screen's title. */
    private static Actor label(String text) {
        // Scans every label under the shop's main group and returns null if none matches.
        Actor found = null;
        for (Label label : all(ShopScreen.get().main, Label.class))
            if (label.getText().toString().equals(text)) found = label;
        return found;
    }

    @Test
    public void settingsToggleSoundAndMusicAndPauseShowsTheSame() throws Exception {
        game.menu();
        tapNow(() -> MenuScreen.get().main.findActor("btSetting"));
        assertEquals("SETTING", call(() -> SettingScreen.get().lbTitle.getText().toString()));
        // Starting states are read first, since the test expects each toggle to flip whatever the
        // saved settings were.
        boolean soundMuted = call(() -> SoundPlayer.isMuted(SoundType.sound));
        boolean musicMuted = call(() -> SoundPlayer.isMuted(SoundType.music));
        tapNow(() -> all(SettingScreen.get(), SettingScreen.BoxInfo.class).get(0).findActor("boxActiveAudio"));
        tapNow(() -> all(SettingScreen.get(), SettingScreen.BoxInfo.class).get(1).findActor("boxActiveAudio"));
        // After one tap per row, the prefs hold the new muted flag, the sound tick shows when
        // sound is on, and menu music plays only when music is on.
        assertEquals(!soundMuted, call(() -> Pref.getBool("sound")));
        assertEquals(!musicMuted, call(() -> Pref.getBool("music")));
        assertEquals(soundMuted, call(() -> all(SettingScreen.get(), SettingScreen.BoxInfo.class).get(0).findActor("tick").isVisible()));
        assertEquals(musicMuted, call(() -> Sounds.menuMusic.music.isPlaying()));

        game.play(6, 5);
        tapNow(() -> GameScreen.get().btPause);
        // The pause popup's music row mirrors the setting page, and tapping it flips music back to
        // the state read at the start.
        assertEquals(musicMuted, call(() -> all(PauseScreen.get(), SettingScreen.BoxInfo.class).get(1).findActor("tick").isVisible()));
        tapNow(() -> all(PauseScreen.get(), SettingScreen.BoxInfo.class).get(1).findActor("boxActiveAudio"));
        assertEquals(musicMuted, call(() -> Pref.getBool("music")));
        game.menu();
        assertTrue("leaving the level stops its music", call(() -> !Sounds.gameMusic.active && Sounds.menuMusic.active));
    }

    @Test
    public void rateHandsTheRequestToTheBridgeAndAsksOnceAtLevelEleven() throws Exception {
        game.menu();
        tapNow(() -> MenuScreen.get().main.findActor("btRate"));
        assertEquals("RATE", call(() -> RateScreen.get().lbTitle.getText().toString()));
        // Cleared so the next check sees only calls made by the tap on btRate2.
        game.bridgeCalls.clear();
        tapNow(() -> RateScreen.get().main.findActor("btRate2"));
        assertTrue(game.bridgeCalls.contains("rateApp"));

        // doneRate is reset so the prompt may appear; after play(10, 10) shows RateScreen and sets
        // doneRate, a second identical run shows no prompt.
        call(() -> UserData.get().doneRate = false);
        game.play(10, 10);
        assertTrue(call(() -> BaseScreen.current() instanceof RateScreen && UserData.get().doneRate));
        game.play(10, 10);
        assertFalse(call(() -> BaseScreen.current() instanceof RateScreen));
    }

    @Test
    public void progressIsKeptInThePreferences() throws Exception {
        game.menu();
        call(() -> {
            UserData.get().coin = 321;
            UserData.get().levelMax = 7;
            UserData.get().save();
            return null;
        });
        // Reparses the saved string with JsonUtil.json into a fresh UserData to check that coin
        // 321 and levelMax 7 survive the round trip.
        UserData reloaded = call(() -> JsonUtil.json.fromJson(UserData.class, Pref.getString(ConfigGame.keyUserData)));
        assertEquals(321, reloaded.coin);
        assertEquals(7, reloaded.levelMax);
    }
}
