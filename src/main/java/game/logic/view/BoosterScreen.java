package game.logic.view;

import e.b.a.w.p;
import e.b.a.y.a.b_2;
import e.b.a.y.a.k.d_2;
import e.b.a.y.a.k.g_2;
import e.b.a.y.a.k.o_2;
import com.badlogic.gdx.utils.Align;

import app.ads.GameApplication;

import app.core.LayerType;
import app.core.ScreenManager;
import app.audio.sound.Sounds;
import app.ui.fonts.Fonts;
import app.ui.PausableGroup;
import app.ui.UiBuilder;
import game.ui.debug.HintPanel;

import game.logic.model.Booster;
import game.logic.model.BoosterInfo;
import game.logic.model.Player;
import game.logic.other.moveCoin.ActionMoveUtils;
import game.logic.screen.GameScreen;
import game.logic.screen.PopupScreen;

/**
 * Popup offering one booster type in three rows, paid with video or coins.
 */
public class BoosterScreen extends PopupScreen.Big {
    public BoosterScreen(String string) {
        super(string);
    }

    public Booster.Type type;
    public Booster booster;

    /**
     * type and booster must be set before the rows are built, since BoosterItem reads both. A null
     * booster is replaced by a new one.
     */
    public void init(Booster.Type type, String priceKey, Booster booster) {
        super.initNoBoxTitle();
        this.lbTitle.t(priceKey);
        this.type = type;
        this.booster = booster == null ? new Booster() : booster;
        UiBuilder.dualButton("boxIconItem", type.name() + 1).addTo(main).positionAligned(bg.getX(Align.center), lbTitle.getY(Align.bottom) - 20, Align.top).get2();


        o_2 gr = (o_2) UiBuilder.group().size(bg.getWidth(), 500f).positionAligned
                (bg.getX(Align.center), bg.getY() + 60, Align.bottom).addTo(main).get2();
        gr.m();

        for (int i = 0; i < 3; i++) {
            gr.j(new BoosterItem(i)).g(20).d();
        }

    }

    public class BoosterItem extends PausableGroup {
        public int index;
        public g_2 lbCount;
        public PausableGroup anchor;
        public String boosterName;
        public boolean isVideo;

        public BoosterItem(int index) {
            this.index = index;
            // The coin-3 row shows the 3-pack image and amount. The other rows use the 1-pack.
            boolean is2 = index == BoosterInfo.indexBoosterCoin3;
            this.isVideo = index == BoosterInfo.indexBoosterVideo;
            b_2 box = (d_2) UiBuilder.image("boxInfoItem").addTo(this).get2();
            UiBuilder.of(this).matchSize(box);
            UiBuilder.image(boosterName = type.name() + (is2 ? 3 : 1)).scaleUniform(is2 ? 1.0f : 0.7f).alignToAligned(box, Align.left, Align.center).moveBy(100, -3).addTo(this).get2();

            anchor = createButton(box.getX(Align.right) - 110, box.getY(Align.center));
            UiBuilder.label("x" + (is2 ? BoosterInfo.numCoinBuy3 : BoosterInfo.numCoinBuy1)).color(e.b.a.u.b_2.x).alignToAligned(box, Align.center, Align.center).addTo(this);
        }

        /**
         * Each successful video adds one to countVideo. At numVideo it grants numBuyVideo and
         * resets to 0. A failed video keeps the count.
         */
        private void onVideoResult(d_2 creBoosterIcon, boolean success) {
            if (success) {
                booster.countVideo++;
                if (booster.countVideo >= BoosterInfo.numVideo) {
                    // buttonIcons is offset by one from the type ordinal.
                    int nd = type.ordinal() + 1;
                    booster.num += BoosterInfo.numBuyVideo;
                    booster.countVideo = 0;
                    GameScreen.get().buttonIcons[nd].num = booster.num;
                    GameScreen.get().buttonIcons[nd].save();

                    BoosterScreen.this.hide();
                    p pSave = UiBuilder.centerInStage(GameScreen.get().buttonIcons[nd]);
                    ActionMoveUtils.move(
                            UiBuilder.image(boosterName).positionAt(UiBuilder.centerInStage(creBoosterIcon)).
                                    addTo(ScreenManager.layer(LayerType.other)).get2(), pSave, 0, 0.4f, 0.6f);

                    Sounds.buyBooster.play();
                }

                // Runs after a possible reset, so after a grant it reads 0/numVideo.
                lbCount.t(booster.countVideo + "/" + BoosterInfo.numVideo);
            } else {
                showTip("Video Failed!!!");
            }
        }

        private void onButtonClick(d_2 creBoosterIcon) {
            if (isVideo) {
                if (GameApplication.ads.isAdReady())
                {
                    GameApplication.ads.showRewardedAd(success -> onVideoResult(creBoosterIcon, success));
                } else {
                    showTip("Video Not Ready!!!");

                }

            } else {
                // Only index 1 uses the 1-pack price and amount. Any other coin row uses the
                // 3-pack. The booster is added only when the coin call returns true.
                int coinToBuy = index == 1 ? BoosterInfo.coinBuy1 : BoosterInfo.coinBuy3;
                if (Player.get().isUpdateCoinAndSave(-coinToBuy)) {
                    int num = index == 1 ? BoosterInfo.numCoinBuy1 : BoosterInfo.numCoinBuy3;
                    booster.num += num;

                    int nd = type.ordinal() + 1;

                    GameScreen.get().buttonIcons[nd].num = booster.num;
                    GameScreen.get().buttonIcons[nd].save();

                    BoosterScreen.this.hide();
                    p pSave = UiBuilder.centerInStage(GameScreen.get().buttonIcons[nd]);
                    ActionMoveUtils.move(UiBuilder.image(boosterName).positionAt(UiBuilder.centerInStage(creBoosterIcon)
                    ).addTo(ScreenManager.layer(LayerType.other)).get2(), pSave, 0, 0.4f, 0.6f);
                    Sounds.buyBooster.play();
                }

            }

        }

        public final void showTip(String tip) {
            HintPanel.getInstance().setText(tip).addTo(anchor).setPosition(0, 0).animateIn(200);
        }

        /**
         * Assigns lbCount, so it must run in the constructor before any click can reach
         * onVideoResult.
         */
        public final PausableGroup createButton(float xAnchor, float yAnchor) {
            PausableGroup group = new PausableGroup().parent(this);
            d_2 bgButton = (d_2) UiBuilder.image(isVideo ? "btGreen" : "btBlue").position(0, 0).addTo(group).get2();
            d_2 creBoosterIcon = (d_2) UiBuilder.image(isVideo ? "iconAds" : "coin").scaleUniform(isVideo ?
                            0.9f : 0.7f)
                    .alignToAligned(bgButton, Align.left, Align.left).moveX(10).addTo(group)
                    .get2();
            lbCount = (g_2) UiBuilder.labelWithFont(isVideo ? "0/2" : index == 1 ? BoosterInfo.coinBuy1 :
                    BoosterInfo.coinBuy3, Fonts.strokeFont).setFontScale(0.7f).alignToAligned(bgButton, Align.right, Align.right).addTo(group).get2();
            if (isVideo) {
                // The video row's label is hidden, and its icon is shifted 45 px into the freed
                // space.
                creBoosterIcon.moveBy(45, 0);
                lbCount.setVisible(false);
            }
            // The tracked event name combines the button kind with the type name, as in
            // button_buy_ plus the name.
            UiBuilder.of(group).position(xAnchor, yAnchor)
                    .trackedClick((isVideo ? "button_video_" : "button_buy_") + type.name(),
                            () -> onButtonClick(creBoosterIcon));

            return group;
        }

    }


}
