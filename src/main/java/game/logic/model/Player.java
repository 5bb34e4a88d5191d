/*
 * Owns the on-screen coin counter and every change to the coin balance. activeBoxInfo places and
 * animates the counter for whichever screen is current. isUpdateCoin applies a signed change to
 * UserData's coin and animates the label, and isUpdateCoinAndSave also persists it. updateCoin
 * plays a flying-coin effect and applies the change one second later.
 */
package game.logic.model;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.ActionUtils;
import app.core.BaseScreen;
import app.core.LayerType;
import app.core.ScreenManager;
import app.audio.sound.Sounds;
import app.ui.PausableGroup;
import app.ui.UiBuilder;
import game.ui.debug.HintPanel;
import game.ui.debug.TextEffects;

import game.logic.other.UserData;
import game.logic.other.moveCoin.ActionMoveUtils;
import game.logic.screen.GameScreen;
import game.logic.screen.PopupScreen;
import game.logic.screen.ShopScreen;
import game.logic.screen.VideoCoinScreen;
import game.logic.screen.WinScreen;
import game.logic.view.BoxInfo;

//singleton
public class Player {
    private static Player instance;

    /**
     * Captured once at construction; the counter and the not-enough hint are both added to this
     * layer.
     */
    private PausableGroup parent = ScreenManager.layer(LayerType.coin);

    public BoxInfo boxInfo;

    private Player() {

        boxInfo = new BoxInfo(parent).coin();

        // The counter's add button opens the video-for-coins screen.
        ActionUtils.onClickScaled(boxInfo.btAdd, () -> {
            VideoCoinScreen.get().show();
        });
    }

    public static Player get() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    public void activeBoxInfo() {
        // Nothing is placed while no screen is open.
        if (BaseScreen.listScreen.isEmpty()) {
            return;
        }
        BaseScreen baseScreen = BaseScreen.current();
        if (baseScreen instanceof GameScreen) {
            boxInfo.show().pos(ScreenManager.screenWidth / 2, ScreenManager.screenHeight - 90, Align.top)
                    .lbInfo.setText(UserData.get().coin);
            // Starts 1000 units above its final spot and slides down over 0.5 s; the level label
            // stays hidden until the slide ends, then fades in.
            boxInfo.moveBy(0, 1000);
            GameScreen.get().lbLevel.getColor().a = 0;
            boxInfo.addAction(Actions.sequence(
                    Actions.moveBy(0, -1000, 0.5f, Interpolation.fastSlow),
                    Actions.run(() -> {
                        GameScreen.get().lbLevel.addAction(Actions.fadeIn(0.5f));
                    })));
        } else if (baseScreen instanceof PopupScreen.Big
                || baseScreen instanceof ShopScreen
                || baseScreen instanceof VideoCoinScreen
                || baseScreen instanceof WinScreen) {
            boxInfo.show().pos(ScreenManager.screenWidth - 40, ScreenManager.screenHeight - 40, Align.topRight)
                    .lbInfo.setText(UserData.get().coin);
            // Starts 1000 units to the right and slides left into the top-right corner.
            boxInfo.moveBy(1000, 0);
            boxInfo.addAction(Actions.moveBy(-1000, 0, 0.5f, Interpolation.fastSlow));
        } else {
            boxInfo.hide();
        }
    }

    public boolean isUpdateCoin(int coinUpdate) {
        // Example: a balance of 150 with a change of -200 gives -50, so the hint shows and the
        // balance is untouched; a change of -100 gives 50 and the label counts from 150 to 50 over
        // 0.3 s. Nothing is saved here.
        final int endCoin = UserData.get().coin + coinUpdate;
        Label lbCoin = boxInfo.lbInfo;

        if (endCoin < 0) {
            HintPanel.getInstance().setText("Not Enough!!!")
                    .setPosition(ScreenManager.screenWidth / 2, ScreenManager.screenHeight / 2)
                    .addTo(parent).animateIn(200);
        } else {
            long currCoin = UserData.get().coin;
            UserData.get().coin = endCoin;
            TextEffects.countTo(lbCoin, "", currCoin, endCoin, 0.3f);
        }
        return endCoin >= 0;
    }

    public boolean isUpdateCoinAndSave(int cInfo) {
        // Saves only when the change went through, so a rejected spend leaves stored data as it
        // was.
        if (!isUpdateCoin(cInfo)) {
            return false;
        }
        UserData.get().save();
        return true;
    }

    public void updateCoin(Vector2 oFrom) {
        updateCoin(oFrom, 4);
    }

    public void updateCoin(Vector2 from, int cInfo) {
        // Always four coin sprites, whatever cInfo is; each plays the coin sound i × 0.07 s after
        // it starts fading in.
        for (int i = 0; i < 4; i++) {
            Actor ci = UiBuilder.image("coin").addTo(ScreenManager.layer(LayerType.other)).positionAt(from).alpha(0).get();
            ci.addAction(Actions.parallel(
                    Actions.fadeIn(0.4f),
                    Actions.delay(i * 0.07f, Actions.run(() -> Sounds.coin.play()))));
            Vector2 oTo = UiBuilder.centerInStage(boxInfo.icon);
            // The third argument runs from 0.45 for the first coin down to 0.30 for the fourth.
            ActionMoveUtils.move(ci, oTo, (3 - i) * 0.05f + 0.3f, 0.5f, 0.8f, () -> {
                Sounds.coin4.play();
            });
        }
        // The balance changes and is saved only after a 1 s delay on the counter; a negative cInfo
        // that would overdraw shows the hint instead.
        boxInfo.addAction(Actions.delay(1f, Actions.run(() -> isUpdateCoinAndSave(cInfo))));
    }
}
