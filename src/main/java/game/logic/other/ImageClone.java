/*
 * Builds an independent Texture by copying a texture's pixmap into a new pixmap of equal size and
 * format.
 */
package game.logic.other;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class ImageClone {
    public static Texture clone(Texture texture) {
        Pixmap textureData = texture.getTextureData().consumePixmap();
        Pixmap newPixmap = new Pixmap(textureData.getWidth(), textureData.getHeight(), textureData.getFormat());
        newPixmap.drawPixmap(textureData, 0, 0);
        Texture newTexture = new Texture(newPixmap);
        // Both pixmaps are freed once the new texture exists; the caller owns the returned Texture
        // and must dispose it.
        textureData.dispose();
        newPixmap.dispose();
        return newTexture;
    }
}
