/*
 * Builds a settings popup with one toggle row for sound and one for music. Each row is a BoxInfo
 * that flips the mute state of its SoundType through SoundPlayer and shows a tick while that type
 * is not muted. The popup is created and laid out once, on the first get(), and every show()
 * re-reads the mute state into both ticks before opening.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.Color;

import app.core.BaseScreen;
import app.audio.SoundPlayer;
import app.audio.SoundType;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

public class SettingScreen extends PopupScreen.Small {
    private static SettingScreen instance;

    /**
     * One settings row: a title box, a type icon, a label and a clickable toggle box with a tick
     * overlay. It adds itself to the given parent before building its children.
     */
    public static class BoxInfo extends PausableGroup {
        private SoundType type;
        private Image tick;

        public BoxInfo(SoundType type, float x, float y, PausableGroup parent) {
            this.type = type;
            parent.addActor(this);

            var boxTitle = (Image) UiBuilder.image("boxTitleSmall")
                    .position(x, y)
                    .addTo(this)
                    .get();
            UiBuilder.image(type == SoundType.sound ? "iconSound" : "iconMusic")
                    .alignToAligned(boxTitle, Align.left, Align.left)
                    .moveX(30)
                    .addTo(this)
                    .get();

            var boxActiveAudio = (Image) UiBuilder.image("boxActiveAudio")
                    .alignToAligned(boxTitle, Align.right, Align.right)
                    .moveX(-40)
                    .addTo(this)
                    .get();

            // A click changes the mute state first and then update() redraws the tick from the new
            // state, so the tick follows SoundPlayer rather than a local flag.
            UiBuilder.of(boxActiveAudio).onClickTracked(() ->{
                SoundPlayer.applyMute(boxActiveAudio, type);
                this.update();
            });

            tick = UiBuilder.image("tick")
                    .enabled(false)
                    .alignToAligned(boxActiveAudio, Align.bottomLeft, Align.bottomLeft)
                    .addTo(this)
                    .get();
            UiBuilder.label(type == SoundType.sound ? "SOUND" : "MUSIC")
                    .color(Color.BROWN)
                    .alignTo(boxTitle)
                    .moveX(5)
                    .addTo(this);

        }
        /**
         * Tick shown means unmuted: isMuted returning false gives visible true.
         */
        public void update(){
            tick.setVisible(!SoundPlayer.isMuted(type));
        }

    }

    private BoxInfo sound;
    private BoxInfo music;

    private SettingScreen() {
        super("SettingScreen");
    }

    public static SettingScreen get() {
        if (instance == null) {
            instance = new SettingScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.initNoBoxTitle();

        lbTitle.setText("SETTING");

        // Both rows are centered horizontally; sound sits 80 above screen center and music 120
        // below, which puts them 200 apart.
        sound = new BoxInfo(SoundType.sound, BaseScreen.screenWidth / 2, BaseScreen.screenHeight / 2 + 80, this.main);
        music = new BoxInfo(SoundType.music, BaseScreen.screenWidth / 2, BaseScreen.screenHeight / 2 - 120, this.main);

    }

    @Override
    public void show() {
        // Refreshing before super.show() lets the ticks match mute changes made while the popup
        // was closed, since init ran only once.
        sound.update();
        music.update();
        super.show();
    }
}
