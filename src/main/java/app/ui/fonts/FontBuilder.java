/*
 * Fetches a loaded BitmapFont by name and changes its font data in place through chained calls, so
 * every user of that font sees the changes.
 */
package app.ui.fonts;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import app.assets.registry.AssetRegistry;

public class FontBuilder {
    public BitmapFont font;

    public FontBuilder(String path) {
        font = AssetRegistry.getFont(path);
    }

    public FontBuilder withBold() {
        font.getData().markupEnabled = true;
        return this;
    }

    public FontBuilder withScale(float scale) {
        font.getData().setScale(scale);
        return this;
    }
}
