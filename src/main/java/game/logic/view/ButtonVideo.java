/*
 * Builds a green button with an ads icon that grants a reward through a rewarded video. click()
 * registers the handler. If GameApplication.ads reports no ad ready, the handler shows a "VIDEO
 * NOT READY!!!" hint at the screen centre on the other layer. Otherwise it requests
 * ZenUtils.videoReward.
 */
package game.logic.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ads.GameApplication;
import app.audio.sound.Sounds;
import app.core.ActionUtils;
import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.PausableGroup;
import app.ui.UiBuilder;
import game.ui.debug.HintPanel;

import game.logic.zenUtils.ZenUtils;

public class ButtonVideo extends PausableGroup {
    private Image button, icon;

    public ButtonVideo() {
        button = UiBuilder.image("btGreen").addTo(this).get();
        UiBuilder.of(this).matchSize(button);
        icon = UiBuilder.image("iconAds").scaleUniform(0.8f)
                .alignTo(button)
                .moveBy(0, 0)
                .addTo(this).get();
    }

    public void click(Runnable runnable) {
        ActionUtils.onClick(this, () -> {
            if (!GameApplication.ads.isAdReady()) {
                HintPanel.getInstance()
                        .setText("VIDEO NOT READY!!!")
                        .setPosition(ScreenManager.screenWidth / 2, ScreenManager.screenHeight / 2)
                        .addTo(ScreenManager.layer(LayerType.other))
                        .animateIn(200);
            } else
                ZenUtils.videoReward(() -> {
                    // The claim sound and the caller's runnable run only from the video reward
                    // callback, so nothing is granted when the ad is not ready.
                    Sounds.claim.play();
                    runnable.run();
                });
        });
    }
}
