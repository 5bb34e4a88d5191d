/*
 * Plays levels in the headless game and checks what a win brings beyond the level itself. That
 * covers the gift that opens after a win, the coins paid by the win screen's video button, and the
 * skin offered for a video on the tenth newest level, including the case where no video skin is
 * left. rewards sums free skins and booster counts, so a gift shows up as growth in that sum.
 * setVideoSkins prepares the shop's skin states, and openGift rolls a gift's rewards from a fixed
 * seed without a gift on the stage. The tests share UserData, so each one first sets the skin
 * states it relies on.
 */
package game.logic;

import static app.ads.HeadlessGame.all;
import static app.ads.HeadlessGame.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Method;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.math.MathUtils;

import app.ads.HeadlessGame;
import app.core.BaseScreen;
import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.UiBuilder;
import game.logic.controller.GameController;
import game.logic.model.ShopModel;
import game.logic.other.UserData;
import game.logic.screen.ExtraBranchScreen;
import game.logic.screen.GameScreen;
import game.logic.screen.RemoveBoomScreen;
import game.logic.screen.RemoveLockScreen;
import game.logic.screen.ShopScreen;
import game.logic.screen.SkipLevelScreen;
import game.logic.screen.UndoScreen;
import game.logic.screen.QuestionVideoSkinScreen;
import game.logic.screen.WinScreen;
import game.logic.view.BoosterScreen;
import game.logic.view.ButtonVideo;
import game.logic.view.ReceiveGift;

public class WinExtrasTest {
    private final HeadlessGame game = HeadlessGame.instance;

    /**
     * A negative booster count adds nothing, so the sum can only show gains.
     */
    private static int rewards() {
        int sum = UserData.get().countFreeSkin;
        for (BoosterScreen screen : new BoosterScreen[]{RemoveLockScreen.get(), RemoveBoomScreen.get(), ExtraBranchScreen.get(), UndoScreen.get(), SkipLevelScreen.get()})
            sum += Math.max(0, screen.booster.num);
        return sum;
    }

    /** Puts every video skin (the second and third of each animal) in that state. Call on the game's thread. */
    private static void setVideoSkins(ShopModel.State state) {
        ShopScreen.get();
        // Animals whose skin is neither 2 nor 3 keep their current state.
        for (ShopModel.Animal animal : UserData.get().shop.animals)
            if (animal.skin == 2 || animal.skin == 3) animal.state = state;
    }

    /**
     * Hands out a gift's rewards as the opened gift does, from that seed, off the stage: nothing
     * is left over to catch a later test's taps. Call on the game's thread.
     */
    private static void openGift(long seed) throws Exception {
        // getDeclaredMethod finds randomItem whatever its access, and setAccessible lets this
        // class invoke it.
        Method randomItem = ReceiveGift.class.getDeclaredMethod("randomItem", Actor.class);
        randomItem.setAccessible(true);
        // The target coin image sits in a new Group that is never added to the stage.
        Actor target = UiBuilder.image("coin").addTo(new Group()).get();
        // Seeding MathUtils.random makes the draws inside randomItem repeat for the same seed.
        // Passing null to invoke works because the method is called statically.
        MathUtils.random.setSeed(seed);
        randomItem.invoke(null, target);
    }

    @Test
    public void winningTheSixthNewestLevelFillsTheBarOpensTheGiftAndTheVideoPaysAndMovesOn() throws Exception {
        game.play(5, 5);
        game.call(() -> {
            // The gift's skin reward draws from the video skins still on sale; the other tests claim them all.
            setVideoSkins(ShopModel.State.buy);
            return null;
        });
        // Baseline taken before play, so the gift's grant is detected as an increase.
        int rewards = game.call(WinExtrasTest::rewards);
        // Each pair holds a source branch index and a target branch index, and every tap is
        // followed by one second of play before the next.
        int[][] moves = {{0, 3}, {1, 4}, {2, 0}, {1, 0}, {1, 4}, {2, 4}, {1, 3}};
        for (int[] move : moves) {
            for (int branch : move) {
                game.call(() -> {
                    tap(GameController.get().levelView.branches.get(branch).image);
                    return null;
                });
                game.settle(1);
            }
        }
        game.await(() -> BaseScreen.current() instanceof WinScreen);
        assertEquals(6, (int) game.call(() -> UserData.get().levelMax));
        // The test waits for exactly one gift on the effect layer, then lets it run six seconds so
        // it hands out its rewards.
        game.await(() -> all(ScreenManager.layer(LayerType.effect), ReceiveGift.class).size == 1);
        game.settle(6);
        assertTrue("the gift granted something", game.call(WinExtrasTest::rewards) > rewards);

        int coins = game.call(() -> UserData.get().coin);
        // The amount the button offers is read before the tap, as double the level's totalCoin.
        int shown = game.call(() -> GameController.get().levelView.totalCoin * 2);
        // The gift must be gone before the tap so nothing else on the effect layer catches it.
        game.await(() -> all(ScreenManager.layer(LayerType.effect), ReceiveGift.class).isEmpty());
        game.call(() -> {
            tap(WinScreen.get().main.findActor("btGreen"));
            return null;
        });
        game.await(() -> UserData.get().coin > coins && BaseScreen.current() instanceof GameScreen);
        assertEquals("the video pays what its button shows", coins + shown, (int) game.call(() -> UserData.get().coin));
        // Moving on from the sixth newest level stores level 6.
        assertEquals(6, (int) game.call(() -> UserData.get().level));
    }

    @Test
    public void everyTenthNewestLevelOffersASkinForAVideo() throws Exception {
        game.play(20, 19);
        game.call(() -> {
            // Leaves one video skin to offer: the fifth animal's third.
            setVideoSkins(ShopModel.State.claim);
            // Only animals[30] is put back on sale, and animalSkins[4].skin is reset to 1 so the
            // claim can be seen when it becomes 3.
            UserData.get().shop.animals[30].state = ShopModel.State.buy;
            UserData.get().shop.animalSkins[4].skin = 1;
            WinScreen.get().show(19);
            return null;
        });
        game.await(() -> BaseScreen.current() instanceof QuestionVideoSkinScreen);
        game.settle(1);
        game.call(() -> {
            tap(all(QuestionVideoSkinScreen.get(), ButtonVideo.class).first());
            return null;
        });
        game.await(() -> UserData.get().shop.animalSkins[4].skin == 3);
        assertEquals("the offered skin is claimed", ShopModel.State.claim, game.call(() -> UserData.get().shop.animals[30].state));
        // animals[5] was not changed by setVideoSkins, and it must stay at buy, so the claim
        // reached only the offered skin.
        assertEquals(ShopModel.State.buy, game.call(() -> UserData.get().shop.animals[5].state));

        // The gift's second reward may be a skin: with the same one left to offer, it claims that one.
        game.call(() -> {
            UserData.get().shop.animals[30].state = ShopModel.State.buy;
            UserData.get().shop.animalSkins[4].skin = 1;
            UserData.get().countFreeSkin = 0;
            // Seeds 0, 1, 2 and so on are tried until one gift grants a free skin; that gift must
            // have claimed the same skin as the video did.
            for (long seed = 0; UserData.get().countFreeSkin == 0; seed++) openGift(seed);
            return null;
        });
        assertEquals(3, (int) game.call(() -> UserData.get().shop.animalSkins[4].skin));
        assertEquals(ShopModel.State.claim, game.call(() -> UserData.get().shop.animals[30].state));
        assertEquals(ShopModel.State.buy, game.call(() -> UserData.get().shop.animals[5].state));
    }

    @Test
    public void withEveryVideoSkinClaimedTheTenthWinAndTheGiftOfferNoSkin() throws Exception {
        game.play(20, 19);
        game.call(() -> {
            // With every video skin already claimed and countFreeSkin at 0, any skin grant from
            // the win or the gift would show up as a change.
            setVideoSkins(ShopModel.State.claim);
            UserData.get().countFreeSkin = 0;
            WinScreen.get().show(19);
            return null;
        });
        game.settle(1);
        // After a second the win screen must still be current, so no skin offer replaced it.
        assertTrue("the win screen opens no skin offer", game.call(() -> BaseScreen.current() instanceof WinScreen));

        // Among these seeds the second reward rolls a skin; that slot stays empty.
        game.call(() -> {
            // Fifty seeded gifts run here, and countFreeSkin staying at 0 shows that a skin roll
            // grants nothing when no video skin is left.
            for (long seed = 0; seed < 50; seed++) openGift(seed);
            return null;
        });
        assertEquals(0, (int) game.call(() -> UserData.get().countFreeSkin));
    }
}
