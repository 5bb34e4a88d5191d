package app.ui.fonts;

import app.assets.registry.AssetRegistry;

public class FontBuilder {
    public e.b.a.u.s.b_2 font;

    /**
     * The font is looked up once, here. An unknown name fails with NullPointerException inside
     * AssetRegistry.get.
     */
    public FontBuilder(String path) {
        font = AssetRegistry.getFont(path);
    }

    public FontBuilder withBold() {
        font.t().q = true;
        return this;
    }

    public FontBuilder withScale(float scale) {
        font.t().m(scale);
        return this;
    }
}
