/*
 * Popup offering extra count for the bomb item in exchange for a rewarded video. Its layout
 * matches the coin video popup: a WATCH button group that hides itself and btX when pressed, calls
 * ZenUtils.videoReward and closes the popup after a delay. The reward goes to the item view of the
 * level's animal holding the bomb, fetched through GameController at reward time. show() restores
 * both buttons since the instance is reused.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.BaseScreen;
import app.core.Colors;
import app.core.GameUtil;
import app.ui.fonts.Fonts;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.other.ConfigGame;
import game.logic.zenUtils.ZenUtils;

public class VideoCountBoomScreen extends PopupScreen.Small {
    private static VideoCountBoomScreen instance;

    private PausableGroup btVideo;

    private VideoCountBoomScreen() {
        super("VideoCountBoomScreen");
    }

    private PausableGroup buttonVideo() {
        var goup = new PausableGroup().parent(main);

        var btBuy = (Image) UiBuilder.image("btGreen")
                .scaleUniform(1.8f)
                .addTo(goup)
                .get();

        // The group gets btBuy's size and is placed with its bottom center at the screen's middle,
        // 90 above bg's bottom.
        UiBuilder.of(goup).matchSize(btBuy).positionAligned(BaseScreen.screenWidth / 2, bg.getY() + 90, Align.bottom);

        UiBuilder.image("iconAds")
                .scaleUniform(1.3f)
                .alignToAligned(btBuy, Align.left, Align.left)
                .moveX(15)
                .addTo(goup)
                .get();

        UiBuilder.labelWithFont("WATCH" , Fonts.strokeFont)
                .size(180,100)
                .setFontScale(0.85f)
                .alignToAligned(btBuy, Align.right, Align.right)
                .moveBy(-10,5)
                .addTo(goup)
                .get();

        UiBuilder.of(goup).onClickTracked(() -> {
            // Both buttons are hidden first so the video cannot be started twice or the popup
            // closed while the reward is pending.
            btX.setVisible(false);
            goup.setVisible(false);
            // The first callback adds ConfigGame.countBoomWatchVideo to the bomb's count and closes
            // after a 1.5 delay. The second closes after 1 with no count.
            ZenUtils.videoReward(
                    () -> {
                        var boom = GameController.get().levelView.animalViewHaveItemBoom.itemView;
                        // The compound assignment updates countBoom and passes the new total to
                        // the label. For example, a count of 3 plus a bonus of 5 stores and shows
                        // 8.
                        boom.lbInfo.setText(boom.countBoom += ConfigGame.countBoomWatchVideo);
                        GameUtil.addRunnableAction(btBuy, 1.5f, () -> hide());
                    },
                    () -> GameUtil.addRunnableAction(btBuy, 1f, () -> hide())
            );
        });

        return goup;
    }

    public static VideoCountBoomScreen get() {
        if (instance == null) {
            instance = new VideoCountBoomScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.initNoBoxTitle();

        lbTitle.setText("BONUS");

        // The text shows ConfigGame.countBoomWatchVideo in yellow through Colors.formatYellow.
        UiBuilder.labelWithFont("Watch the video to receive " + Colors.formatYellow(ConfigGame.countBoomWatchVideo) + " count!!!" , Fonts.strokeFont)
                .size(bg.getWidth() - 50 , 400)
                .setProgressWithWrap(1.1f)

                .alignTo(bg)
                .addTo(main)
                .get()
        ;

        btVideo = buttonVideo();
    }

    @Override
    public void show() {
        // The click handler hid these buttons, so they are reset on every open.
        btVideo.setVisible(true);
        btX.setVisible(true);
        super.show();
    }



}
