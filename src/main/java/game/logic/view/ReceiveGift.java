/*
 * Shows a gift-opening overlay on the effect layer and hands out random rewards. The constructor
 * dims the screen, shakes a closed gift, then swaps it for an open one with an effect and calls
 * randomItem. That method flies one to three rewards out above the box and credits them at once.
 * Boosters are added to both the booster screen and the GameScreen button counter; an animal skin
 * may instead be written to UserData. After a fixed delay the overlay fades out, runs the callback
 * if one was given, and removes itself.
 */
package game.logic.view;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.core.EffectActor;
import app.core.GameUtil;
import app.core.LayerType;
import app.core.ScreenManager;
import app.audio.sound.Sounds;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.model.ShopModel;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.screen.ExtraBranchScreen;
import game.logic.screen.GameScreen;
import game.logic.screen.RemoveBoomScreen;
import game.logic.screen.RemoveLockScreen;
import game.logic.screen.ShopScreen;
import game.logic.screen.SkipLevelScreen;
import game.logic.screen.UndoScreen;

public class ReceiveGift extends PausableGroup {
    /**
     * Set only inside openAction, and removed by the main sequence just before the fade-out.
     */
    private EffectActor victory;

    public ReceiveGift(Runnable cb) {
        parent(ScreenManager.layer(LayerType.effect));
        UiBuilder.createBox(ScreenManager.screenWidth, ScreenManager.screenHeight)
                .centerOnStage()
                .color(Color.BLACK)
                .alpha(0.8f)
                .addTo(this);
        Image close = UiBuilder.image("giftClose")
                .scaleUniform(2f)
                .origin(Align.center)
                .position(ScreenManager.screenWidth / 2, ScreenManager.screenHeight / 2)
                .addTo(this)
                .get();
        Sounds.openGift.play();

        // Ten repeats of this 0.08 s tilt take 0.8 s before openAction runs.
        Action shakeAction = sequence(rotateTo(10f, 0.04f), rotateTo(-10f, 0.04f));
        // Reuses the same Image as the open gift, nudged 30 px right, set upright and pulsing by
        // ±0.1 scale forever; the effect is fast-forwarded 5 s, and the rewards are anchored on
        // this image.
        Action openAction = run(() -> {
            victory = new EffectActor("gift")
                    .seek(5f)
                    .setCenterOn(close)
                    .addToGroup(this)
                    .start();
            UiBuilder.of(close)
                    .setImage("giftOpen")
                    .moveX(30)
                    .toFront()
                    .origin(Align.center)
                    .rotation(0f);
            close.addAction(forever(sequence(
                    Actions.scaleBy(0.1f, 0.1f, 1f, Interpolation.fastSlow),
                    Actions.scaleBy(-0.1f, -0.1f, 1f, Interpolation.fastSlow))));
            randomItem(close);
        });

        getColor().a = 0f;
        Action finish = cb == null ? Actions.removeActor() : sequence(run(cb), Actions.removeActor());
        // The run step only starts the gift's own shake-and-open sequence, so the 4.7 s delay runs
        // alongside it; openAction fires about 0.8 s in, so victory is set long before it is
        // removed.
        addAction(sequence(
                fadeIn(0.2f),
                run(() -> close.addAction(sequence(repeat(10, shakeAction), openAction))),
                delay(4.7f),
                run(() -> victory.remove()),
                fadeOut(0.2f),
                finish
        ));
    }

    /**
     * Order matters: randomItem uses ordinal() + 1 as the GameScreen.buttonIcons slot, so
     * iconRemoveLock credits slot 1 and iconSkipLevel credits slot 5.
     */
    public enum GiftItem {
        iconRemoveLock,
        iconRemoveBoom,
        iconExtraBranch,
        iconUndo,
        iconSkipLevel
    }


    /**
     * Rewards are added beside target in its parent and start on it at scale 0 and at its z index;
     * slot i waits i × 0.5 s, so the rewards pop out in turn.
     */
    private static void randomItem(Actor target) {
        Array<GiftItem> items = new Array<>(GiftItem.values());

        int num;
        // A second, independent roll above 90 forces three rewards, whatever the first roll gave.
        if (GameUtil.randomInt(0, 100) > 70) {
            num = 2;
        } else num = 1;

        if(GameUtil.randomInt(0, 100) > 90) num = 3;

        Vector2[] pos = new Vector2[num];
        float centerX = ScreenManager.screenWidth / 2;
        // All slots share one height, 450 px above centre; two rewards sit at centre ±150, three
        // at -250, 0 and +250.
        float y = ScreenManager.screenHeight / 2 + 450;
        if (num == 1) pos[0] = new Vector2(centerX, y);
        else if (num == 2) {
            pos[0] = new Vector2(centerX - 150, y);
            pos[1] = new Vector2(centerX + 150, y);
        } else if (num == 3) {
            pos[0] = new Vector2(centerX - 250, y);
            pos[1] = new Vector2(centerX, y);
            pos[2] = new Vector2(centerX + 250, y);
        }
        // skip level only stays in the pool with a small chance
        GiftItem skipLevel = GiftItem.iconSkipLevel;
        items.removeValue(skipLevel, false);

        if(GameUtil.randomInt(0, 100) > 90){
            items.add(skipLevel);
        }

        for (int i = 0; i < num; i++) {
            // Only the second of two slots can, on a coin flip, become an animal skin; if the skin
            // cannot be given, that slot stays empty.
            if (num == 2 && i == 1 && MathUtils.randomBoolean()) {
                // Skins are given only while under the free-skin cap. For example, with a cap of
                // 3, counts 0 to 2 qualify and the grant raises the count by one. At the cap, or
                // with no video skin left on sale, nothing is shown in the second slot.
                if(UserData.get().countFreeSkin + 1 <= ConfigGame.totalSkinFree && ShopScreen.get().listAnimalVideo().notEmpty()) {
                    ShopModel.Animal animal = ShopScreen.get().listAnimalVideo().random();
                    Image img = UiBuilder.image("animal" + animal.index + "_" + animal.skin).
                            get();
                    UiBuilder.of(img)
                            .addTo(target.getParent())
                            .alignTo(target)
                            .zIndex(target.getZIndex())
                            .origin(Align.bottom)
                            .scale(0f)
                            .get();

                    // Grows to 1.3 with a swing while moving to its slot and playing the booster
                    // sound, then gets a looping gift effect at its own z index.
                    img.addAction(sequence(delay(i * 0.5f), parallel(
                                    scaleTo(1.3f, 1.3f, 1f, Interpolation.swingOut),
                                    moveToAligned(pos[i].x, pos[i].y, Align.center, 1f, Interpolation.fastSlow), run(() -> Sounds.buyBooster.play())),
                            run(() -> new EffectActor("gift")
                                    .setCenterOn(img)
                                    .addToGroup(img.getParent())
                                    .seek(2f)
                                    .setLooping(true)
                                    .start().setZIndex(img.getZIndex()))));

                    // animal.index is 1-based, hence the - 1; the granted skin becomes that
                    // animal's equipped one.
                    UserData.get().save(()->{
                        UserData.get().shop.animalSkins[animal.index - 1].index = animal.index;
                        UserData.get().shop.animalSkins[animal.index - 1].skin = animal.skin;
                        animal.state = ShopModel.State.claim;
                        UserData.get().countFreeSkin++;
                    });
                }
                break;
            } else {
                // The pool holds four items, or five with skip level, and each pick is removed
                // from it, so at most three draws never hit an empty pool or repeat a booster.
                GiftItem bt = items.random();
                items.removeValue(bt, false);
                ButtonIcon btx = new ButtonIcon(bt.name(), "1");
                UiBuilder.of(btx)
                        .addTo(target.getParent())
                        .alignTo(target)
                        .zIndex(target.getZIndex())
                        .origin(Align.bottom)
                        .scale(0f)
                        .get();

                btx.addAction(sequence(delay(i * 0.5f), parallel(
                                scaleTo(1.3f, 1.3f, 1f, Interpolation.swingOut),
                                moveToAligned(pos[i].x, pos[i].y, Align.center, 1f, Interpolation.fastSlow), run(() -> Sounds.buyBooster.play())),
                        run(() -> new EffectActor("gift")
                                .setCenterOn(btx)
                                .addToGroup(btx.getParent())
                                .seek(2f)
                                .setLooping(true)
                                .start().setZIndex(btx.getZIndex()))));


                // Both counters are clamped at 0 before the increment, and the screen's count then
                // overwrites the button's: a screen count of -2 ends at 1, and a count of 4 ends
                // at 5.
                if (GameScreen.get().buttonIcons[bt.ordinal() + 1].num <= 0)
                    GameScreen.get().buttonIcons[bt.ordinal() + 1].num = 0;

                if (bt == GiftItem.iconRemoveLock) {
                    if (RemoveLockScreen.get().booster.num <= 0) RemoveLockScreen.get().booster.num = 0;
                    GameScreen.get().buttonIcons[bt.ordinal() + 1].num = ++RemoveLockScreen.get().booster.num;
                }
                if (bt == GiftItem.iconRemoveBoom) {
                    if (RemoveBoomScreen.get().booster.num <= 0) RemoveBoomScreen.get().booster.num = 0;
                    GameScreen.get().buttonIcons[bt.ordinal() + 1].num = ++RemoveBoomScreen.get().booster.num;
                }
                if (bt == GiftItem.iconExtraBranch) {
                    if (ExtraBranchScreen.get().booster.num <= 0) ExtraBranchScreen.get().booster.num = 0;
                    GameScreen.get().buttonIcons[bt.ordinal() + 1].num = ++ExtraBranchScreen.get().booster.num;
                }
                if (bt == GiftItem.iconUndo) {
                    if (UndoScreen.get().booster.num <= 0) UndoScreen.get().booster.num = 0;
                    GameScreen.get().buttonIcons[bt.ordinal() + 1].num = ++UndoScreen.get().booster.num;
                }
                if (bt == GiftItem.iconSkipLevel) {
                    if (SkipLevelScreen.get().booster.num <= 0) SkipLevelScreen.get().booster.num = 0;
                    GameScreen.get().buttonIcons[bt.ordinal() + 1].num = ++SkipLevelScreen.get().booster.num;
                }
                GameScreen.get().buttonIcons[bt.ordinal() + 1].save();
            }
        }
    }
}
