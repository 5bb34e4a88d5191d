/*
 * Builds the two shared fonts at class initialisation, both scaled to 1.2 with markup enabled.
 */
package app.ui.fonts;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Fonts {
    public static BitmapFont whiteFont = new FontBuilder("font_white").withBold().withScale(1.2f).font;
    public static BitmapFont strokeFont = new FontBuilder("font_stroke").withScale(1.2f).withBold().font;

}
