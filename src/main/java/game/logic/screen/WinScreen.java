/*
 * Shows the win popup after a level and offers three ways on: back to the menu, the next level, or
 * a rewarded video that pays twice the level's coins. init() builds the widgets once through the
 * lazy singleton. Each show(level) call resets and replays the entry animations. When the finished
 * level is the newest unlocked one, show also reveals the gift group and advances its energy bar
 * by one of max steps. The bar's progress is drawn by cropping the texture region held in
 * energyTopRegion through runBar, and a gift is handed out when levelMax reaches a multiple of
 * max.
 */
package game.logic.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.Action;

import app.ads.GameApplication;

import app.core.BaseScreen;
import app.core.Callbacks;
import app.core.EffectActor;
import app.core.GameUtil;
import app.assets.registry.AssetRegistry;
import app.audio.sound.Sounds;
import app.ui.fonts.Fonts;
import app.ui.fonts.TitleFont;
import app.assets.SkeletonView;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.model.Player;
import game.logic.other.UserData;
import game.logic.view.ReceiveGift;
import game.logic.zenUtils.ZenUtils;

public class WinScreen extends PopupScreen.Big {
    private static WinScreen instance;

    /**
     * Builds the single instance and runs init() only on first use; every later call returns the
     * same popup, so the widgets built in init are reused for every win.
     */
    public static WinScreen get() {
        if (instance == null) {
            instance = new WinScreen();
            instance.init();
        }

        return instance;
    }

    private WinScreen() {
        super(WinScreen.class.getSimpleName());
    }

    /**
     * Number of energy-bar steps per gift; del divides the bar's full width by it, and show uses
     * it to pick the bar's starting step.
     */
    private static int max = 6;


    private Image barWinTop;

    private Image[] stars = new Image[3];
    private Image btLeft, btRight;
    private PausableGroup btVideo;

    private SkeletonView spine;

    private EffectActor effWin2;

    @Override
    public void init() {
        super.init("titleWin");
        // The close button is hidden, so the popup is left only through the menu, next-level or
        // video buttons.
        btX.setVisible(false);
        boxTitle.setY(bg.getY(Align.top) - 35, Align.top);
        // The looping effect is only created here; it is started later, in show.
        effWin2 = new EffectActor("win").addToGroup(main).setCenterXY(bg.getX(Align.center), bg.getY(Align.top)).seek(2).setLooping(true);
        effWin2.toBack();

        // Light rays turn 30 degrees per second forever behind the other widgets.
        UiBuilder.image("effWin").addTo(main).toBack()
                .position(bg.getX(Align.center), bg.getY(Align.top) - 50).origin(Align.center)
                .action(Actions.forever(Actions.rotateBy(30, 1)));

        spine = new SkeletonView("popup").addTo(main)
                .setPosition(bg.getX(Align.center) + 60, bg.getY(Align.center) - 190)
                .setScale(1.8f)
                .loop("win");


        btLeft = UiBuilder.image("btMenu").positionAligned(BaseScreen.screenWidth / 2 - 150, bg.getY() + 90, Align.bottom).addTo(main)
                .onClickTracked(() -> {
                    hide();
                    GameScreen.get().hide();
                    MenuScreen.get().show();
                }).get();
        // Placed as a mirror of btLeft, 150 px on the other side of the screen's horizontal
        // middle, and sharing btLeft's vertical centre.
        btRight = UiBuilder.image("btNextLevel").position(BaseScreen.screenWidth / 2 + 150, btLeft.getY(Align.center))
                .addTo(main).onClickTracked(() -> {
                    hide();
                    GameController.get().nextLevel();
                }).get();

        Image starC = UiBuilder.image("starLightBig").scaleUniform(1.15f).position(bg.getX(Align.center), bg.getY(Align.top) + 50).moveY(80).addTo(main)
                .get();
        // The side stars sit 170 px left and right of the centre star and 55 px lower, pivoting on
        // their bottom edge; starR takes the negated rotation of starL, so the pair stays mirrored
        // at 30 and -30 degrees.
        Image starL = UiBuilder.image("starLightBig").alignTo(starC).moveBy(-170, -55).addTo(main).origin(Align.bottom)
                .rotation(30).get();
        Image starR = UiBuilder.image("starLightBig").alignTo(starC).moveBy(+170, -55).addTo(main).origin(Align.bottom)
                .rotation(-starL.getRotation()).get();

        // The array order left, centre, right sets the order in which effStar pops the stars in.
        stars[0] = starL;
        stars[1] = starC;
        stars[2] = starR;

        lbLevel = UiBuilder.labelWithFont("", TitleFont.titleFont).alignToAligned(boxTitle, Align.bottom, Align.top).moveY(30).addTo(main)
                .get();
        btVideo = buttonVideo();
        buildGift();
    }

    private void buildGift() {
        gift = UiBuilder.image("giftClose").addTo(grGift).alignTo(bg).moveY(+10).origin(Align.center)
                .action(Actions.forever(Actions.sequence(Actions.rotateTo(5, .5f), Actions.rotateTo(0, .5f), Actions.rotateTo(-5, .5f), Actions.rotateTo(0, .5f))))
                .get();
        // @off
        new EffectActor("gift").setCenterOn(gift).addToGroup(grGift)
                .seek(3)
                .setLooping(true)
                .start()
                .setZIndex(gift.getZIndex());
        // @on
        Image bar = UiBuilder.image("energyBottom").alignToAligned(gift, Align.bottom, Align.top).moveY(-40).addTo(grGift).get();
        // barWinTop draws energyTopRegion, the region that runBar later narrows to show progress.
        barWinTop = UiBuilder.fromDrawable(energyTopRegion).alignTo(bar).moveY(3).addTo(grGift).get();

    }

    /**
     * The gift widgets live in one group so that show can toggle them all with a single
     * setVisible.
     */
    private PausableGroup grGift = new PausableGroup().parent(main);
    private Image gift;
    private Label lbCoinX2;

    private PausableGroup buttonVideo() {
        PausableGroup group = new PausableGroup().parent(main);
        
        Image bgVideo = UiBuilder.image("btGreen").scaleUniform(1.5f).addTo(group).get();

        UiBuilder.of(group)
                .matchSize(bgVideo)
                .positionAligned(BaseScreen.screenWidth / 2, bg.getY() - 20, Align.top);

        UiBuilder.image("iconAds").scaleUniform(1.3f).alignToAligned(bgVideo, Align.left, Align.left).moveX(20).addTo(group).get();
        lbCoinX2 = UiBuilder.labelWithFont("", Fonts.strokeFont).size(100, 100).alignToAligned(bgVideo, Align.right, Align.right).moveBy(-30, 5).addTo(group).get();

        UiBuilder.of(group).onClick(() -> {
            // Hiding the group at once blocks further taps while the video plays, since invisible
            // scene2d actors receive no input.
            group.setVisible(false);
            ZenUtils.videoReward(() -> {
                // On reward, twice the level's coin total flies from the button's stage centre;
                // both other buttons vanish, and 1.5 s later the popup closes and the next level
                // starts.
                Player.get().updateCoin(UiBuilder.centerInStage(bgVideo), GameController.get().levelView.totalCoin * 2);
                btLeft.setVisible(false);
                btRight.setVisible(false);
                GameUtil.addRunnableAction(group, 1.5f, () -> {
                    hide();
                    GameController.get().nextLevel();
                });
            });
        });
        return group;
    }

    private void effStar(int i) {
        // Each star starts at scale 0 and grows to full size over 0.5 s after a 0.5 + i*0.5 s
        // delay, so stars 0, 1 and 2 appear at 0.5, 1.0 and 1.5 s, each with a sound and a burst
        // effect.
        UiBuilder.of(stars[i]).scale(0)
                .action(Actions.sequence(
                        Actions.delay(0.5f + i * 0.5f),
                        Actions.run(() -> {
                            Sounds.coin3.play();
                            new EffectActor("star4").addToGroup(main).setCenterOn(stars[i]).seek(2).start();
                        }),
                        Actions.scaleTo(1f, 1f, 0.5f, Interpolation.smooth)));

    }

    private TextureRegion energyTopRegion = AssetRegistry.getTexture("energyTop");
    private float wRegionTop = energyTopRegion.getRegionWidth();
    /**
     * del is the width of one step, wRegionTop / max; a 120 px wide region, for example, gives 20
     * px per step.
     */
    private float start, del = wRegionTop / max;
    private Label lbLevel;
    /**
     * Crops the energyTopRegion held by this popup to the given pixel width, resizes barWinTop to
     * match and rebuilds its drawable so the cropped region is what gets drawn.
     */
    public Callbacks.ValueCallback<Integer> runBar = (integer) -> {
        energyTopRegion.setRegionWidth(integer);
        barWinTop.setWidth(energyTopRegion.getRegionWidth());
        barWinTop.setDrawable(new TextureRegionDrawable(energyTopRegion));
    };

    public void show(int level) {
        // The buttons are reset on every show: made visible, actions cleared, scaled to zero, then
        // grown from their bottom edge after 1.5 s; the video button grows after 1.0 s and is
        // visible only if an ad is ready.
        UiBuilder.of(btLeft).visible(true).clearActions().origin(Align.bottom).scale(0)
                .action(Actions.sequence(Actions.delay(1.5f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.smooth)));
        UiBuilder.of(btRight).visible(true).clearActions().origin(Align.bottom).scale(0)
                .action(Actions.sequence(Actions.delay(1.5f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.smooth)));
        UiBuilder.of(btVideo).clearActions().visible(GameApplication.ads.isAdReady()).origin(Align.bottom).scale(0)
                .action(Actions.sequence(Actions.delay(1.0f), Actions.scaleTo(1f, 1f, 0.4f, Interpolation.smooth)));
        Sounds.gameMusic.play();
        Sounds.win.random().play();
        effWin2.start();
        // The level label reads the stored current level, not the level argument.
        lbLevel.setText(GameController.get().getLevelTxt(UserData.get().level));
        lbCoinX2.setText(GameController.get().levelView.totalCoin * 2);
        for (int i = 0; i < stars.length; i++) {
            effStar(i);

        }
        // A full-screen ad is requested 0.5 s after the popup starts showing.
        GameUtil.addRunnableAction(this, 0.5f, ZenUtils::fullScreen);
        super.show();
        // isEnd holds only when the finished level is the newest unlocked one (levelMax - 1);
        // replaying an older level shows the spine character instead of the gift bar and returns
        // here.
        boolean isEnd = level == UserData.get().levelMax - 1;
        spine.getActor().setVisible(!isEnd);
        grGift.setVisible(isEnd);
        if (!isEnd) return;

        int lv = UserData.get().levelMax - 1;
        // The bar starts at the step already earned: with levelMax 9, lv = 8 and 8 % 6 = 2, so
        // start = 2*del.
        start = ((lv) % max) * del;
        runBar.accept(((int) start));


        // Fills the energy bar by one step and hands out the gift when it is full
        UiBuilder.of(barWinTop).clearActions().action(new Action() {
            // The bar grows at del per second, so each qualifying win advances it by exactly one
            // step in about one second.
            public float barFrom = start, barTo = start + del;

            @Override
            public boolean act(float delta) {
                // The bar clamps to barTo, draws the final width and returns true to end the
                // action. With levelMax 12, lv = 11, start = 5*del and the bar ends full at 6*del,
                // which is when the gift check passes.
                if (barFrom >= barTo) {
                    barFrom = barTo;
                    runBar.accept((int) barFrom);
                    if (UserData.get().levelMax % max == 0) {
                        new ReceiveGift(() -> {
                        });
                    }
                    return true;
                } else {
                    // Casting to int drops partial pixels until the last frame snaps to barTo.
                    barFrom += del * delta;
                    runBar.accept((int) barFrom);
                    return false;
                }
            }
        });

        // Reached only when isEnd is true. From level 10 on, the skin offer appears each time
        // levelMax is a multiple of 10, while a video skin is still on sale.
        if (UserData.get().level >= 10 && UserData.get().levelMax % 10 == 0 && UserData.get().level == UserData.get().levelMax - 1
                && ShopScreen.get().listAnimalVideo().notEmpty()) {
            QuestionVideoSkinScreen.get().show();
        }
    }


}
