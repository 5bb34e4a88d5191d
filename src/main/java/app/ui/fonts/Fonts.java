package app.ui.fonts;

public class Fonts {
    /**
     * Built on first use of this class, so AssetRegistry must already hold font_white and
     * font_stroke.
     */
    public static e.b.a.u.s.b_2 whiteFont = new FontBuilder("font_white").withBold().withScale(1.2f).font;
    public static e.b.a.u.s.b_2 strokeFont = new FontBuilder("font_stroke").withScale(1.2f).withBold().font;

}
