/*
 * A singleton small popup asking the player to rate the game. show(Runnable) stores a callback;
 * the rate button hides the popup and then runs it.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;

import app.ui.UiBuilder;
import app.ui.fonts.Fonts;

public class RateScreen extends PopupScreen.Small {
    private static RateScreen instance;
    private Runnable callback;

    private RateScreen() {
        super("RateScreen");
    }

    public static RateScreen get() {
        if (instance == null) {
            instance = new RateScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.initNoBoxTitle();
        lbTitle.setText("RATE");
        UiBuilder.labelWithFont("IF YOU LIKE THIS GAME\nPLEASE RATE US?", Fonts.strokeFont)
                .alignTo(bg).addTo(main).get();
        UiBuilder.image("btRate2")
                .positionAligned(screenWidth / 2, bg.getY() + 90, Align.bottom)
                .addTo(main)
                .onClickTracked(() -> {
                    hide();
                    // The null check covers the inherited no-argument show(), which never sets a
                    // callback. Otherwise the callback from the last show(Runnable) stays in
                    // place.
                    if (callback != null) callback.run();
                }).get();
    }

    public void show(Runnable r) {
        callback = r;
        super.show();
    }
}
