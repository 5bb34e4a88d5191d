package app.ui.fonts;

public class TitleFont {
    /**
     * Built on first use of this class, so AssetRegistry must already hold font_title.
     */
    public static e.b.a.u.s.b_2 titleFont = new FontBuilder("font_title").withScale(1.4f).withBold().font;

}
