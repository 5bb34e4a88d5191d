/*
 * Builds the title font at class initialisation, scaled to 1.4 with markup.
 */
package app.ui.fonts;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TitleFont {
    public static BitmapFont titleFont = new FontBuilder("font_title").withScale(1.4f).withBold().font;

}
