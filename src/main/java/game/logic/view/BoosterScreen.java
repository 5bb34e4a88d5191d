/*
 * Shows a popup for buying one booster type, laid out as three rows in a centred table. The row
 * whose index equals indexBoosterVideo pays through rewarded ads that count up to numVideo. Every
 * other row pays with coins. A completed purchase adds to booster.num, copies the new count into
 * GameScreen's button icon and saves it, then hides the popup and flies a booster image to that
 * button.
 */
package game.logic.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;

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

public class BoosterScreen extends PopupScreen.Big {
    public BoosterScreen(String string) {
        super(string);
    }

    public Booster.Type type;
    public Booster booster;

    /**
     * Call this before showing the popup: it sets the title text, the type icon and the three
     * rows, and replaces a null booster with a new one.
     */
    public void init(Booster.Type type, String priceKey, Booster booster) {
        super.initNoBoxTitle();
        this.lbTitle.setText(priceKey);
        this.type = type;
        this.booster = booster == null ? new Booster() : booster;
        UiBuilder.dualButton("boxIconItem", type.name() + 1).addTo(main).positionAligned(bg.getX(Align.center), lbTitle.getY(Align.bottom) - 20, Align.top).get();


        Table gr = UiBuilder.group().size(bg.getWidth(), 500f).positionAligned
                (bg.getX(Align.center), bg.getY() + 60, Align.bottom).addTo(main).get();
        gr.center();

        for (int i = 0; i < 3; i++) {
            gr.add(new BoosterItem(i)).pad(20).row();
        }

    }

    public class BoosterItem extends PausableGroup {
        public int index;
        public Label lbCount;
        public PausableGroup anchor;
        public String boosterName;
        public boolean isVideo;

        public BoosterItem(int index) {
            this.index = index;
            // The three-pack row draws its icon at full scale; the others draw at 0.7.
            boolean isThree = index == BoosterInfo.indexBoosterCoin3;
            this.isVideo = index == BoosterInfo.indexBoosterVideo;
            Actor box = UiBuilder.image("boxInfoItem").addTo(this).get();
            UiBuilder.of(this).matchSize(box);
            UiBuilder.image(boosterName = type.name() + (isThree ? 3 : 1)).scaleUniform(isThree ? 1.0f : 0.7f).alignToAligned(box, Align.left, Align.center).moveBy(100, -3).addTo(this).get();

            anchor = createButton(box.getX(Align.right) - 110, box.getY(Align.center));
            UiBuilder.label("x" + (isThree ? BoosterInfo.numCoinBuy3 : BoosterInfo.numCoinBuy1)).color(Color.BROWN).alignToAligned(box, Align.center, Align.center).addTo(this);
        }

        /**
         * Each successful ad adds one to countVideo; reaching numVideo grants numBuyVideo, resets
         * the count, syncs the game button and flies the icon. With numVideo 2, for example, the
         * first success leaves "1/2" and the second grants the boosters and shows "0/2".
         */
        private void onVideoResult(Image creBoosterIcon, boolean success) {
            if (success) {
                booster.countVideo++;
                if (booster.countVideo >= BoosterInfo.numVideo) {
                    // The button slot is the type's ordinal plus one, so ordinal 0 maps to
                    // buttonIcons[1].
                    int buttonIndex = type.ordinal() + 1;
                    booster.num += BoosterInfo.numBuyVideo;
                    booster.countVideo = 0;
                    GameScreen.get().buttonIcons[buttonIndex].num = booster.num;
                    GameScreen.get().buttonIcons[buttonIndex].save();

                    BoosterScreen.this.hide();
                    Vector2 pSave = UiBuilder.centerInStage(GameScreen.get().buttonIcons[buttonIndex]);
                    ActionMoveUtils.move(
                            UiBuilder.image(boosterName).positionAt(UiBuilder.centerInStage(creBoosterIcon)).
                                    addTo(ScreenManager.layer(LayerType.other)).get(), pSave, 0, 0.4f, 0.6f);

                    Sounds.buyBooster.play();
                }

                lbCount.setText(booster.countVideo + "/" + BoosterInfo.numVideo);
            } else {
                showTip("Video Failed!!!");
            }
        }

        /**
         * A video row needs a ready ad. In a coin row, index 1 buys the single pack and any other
         * coin row buys the three-pack, granted only when isUpdateCoinAndSave returns true for the
         * deduction.
         */
        private void onButtonClick(Image creBoosterIcon) {
            if (isVideo) {
                if (GameApplication.ads.isAdReady())
                {
                    GameApplication.ads.showRewardedAd(success -> onVideoResult(creBoosterIcon, success));
                } else {
                    showTip("Video Not Ready!!!");

                }

            } else {
                int coinToBuy = index == 1 ? BoosterInfo.coinBuy1 : BoosterInfo.coinBuy3;
                if (Player.get().isUpdateCoinAndSave(-coinToBuy)) {
                    int num = index == 1 ? BoosterInfo.numCoinBuy1 : BoosterInfo.numCoinBuy3;
                    booster.num += num;

                    int buttonIndex = type.ordinal() + 1;

                    GameScreen.get().buttonIcons[buttonIndex].num = booster.num;
                    GameScreen.get().buttonIcons[buttonIndex].save();

                    BoosterScreen.this.hide();
                    Vector2 pSave = UiBuilder.centerInStage(GameScreen.get().buttonIcons[buttonIndex]);
                    ActionMoveUtils.move(UiBuilder.image(boosterName).positionAt(UiBuilder.centerInStage(creBoosterIcon)
                    ).addTo(ScreenManager.layer(LayerType.other)).get(), pSave, 0, 0.4f, 0.6f);
                    Sounds.buyBooster.play();
                }

            }

        }

        /**
         * The single HintPanel is moved onto this row's button group at its origin each time a tip
         * is shown.
         */
        public final void showTip(String tip) {
            HintPanel.getInstance().setText(tip).addTo(anchor).setPosition(0, 0).animateIn(200);
        }

        /**
         * The video button uses a green background, moves its ad icon 45 px right and hides the
         * count label; the coin button shows its price. Clicks are tracked under a name built from
         * the button kind and the booster type.
         */
        public final PausableGroup createButton(float xAnchor, float yAnchor) {
            PausableGroup group = new PausableGroup().parent(this);
            Image bgButton = UiBuilder.image(isVideo ? "btGreen" : "btBlue").position(0, 0).addTo(group).get();
            Image creBoosterIcon = UiBuilder.image(isVideo ? "iconAds" : "coin").scaleUniform(isVideo ?
                            0.9f : 0.7f)
                    .alignToAligned(bgButton, Align.left, Align.left).moveX(10).addTo(group)
                    .get();
            lbCount = UiBuilder.labelWithFont(isVideo ? "0/2" : index == 1 ? BoosterInfo.coinBuy1 :
                    BoosterInfo.coinBuy3, Fonts.strokeFont).setFontScale(0.7f).alignToAligned(bgButton, Align.right, Align.right).addTo(group).get();
            if (isVideo) {
                creBoosterIcon.moveBy(45, 0);
                lbCount.setVisible(false);
            }
            UiBuilder.of(group).position(xAnchor, yAnchor)
                    .trackedClick((isVideo ? "button_video_" : "button_buy_") + type.name(),
                            () -> onButtonClick(creBoosterIcon));

            return group;
        }

    }


}
