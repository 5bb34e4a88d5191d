/*
 * Its text tells the player to destroy the cat holding the hammer that opens the cage.
 */
package game.logic.screen;

import app.ui.fonts.Fonts;
import app.ui.UiBuilder;

/**
 * Tutorial popup with a title and one text that appears through setProgressWithWrap(1.3f). Built
 * once on the first get().
 */
public class TutorialItemClockScreen extends PopupScreen.Small{
    private static TutorialItemClockScreen instance;
    private TutorialItemClockScreen() {
        super("TutorialItemClockScreen");
    }

    public static TutorialItemClockScreen get(){
        if(instance == null){
            instance = new TutorialItemClockScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        super.initNoBoxTitle();

        lbTitle.setText("TUTORIAL");

        // The label is 50 narrower than bg and 400 tall, then centered on bg, so the text stays
        // inside the popup's sides.
        UiBuilder.labelWithFont("Destroy the cat that holds the hammer to open the cage!!!" , Fonts.strokeFont)
                .size(bg.getWidth() - 50 , 400)
                .setProgressWithWrap(1.3f)

                .alignTo(bg)
                .addTo(main)
                .get()
        ;
    }
}
