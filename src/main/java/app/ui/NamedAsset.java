/*
 * Pairs a name with the texture region that the asset registry returns for that name at
 * construction.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.assets.registry.AssetRegistry;

public class NamedAsset {

    public String name;
    public TextureRegion data;

    public NamedAsset(String name) {
        this.name = name;
        data = AssetRegistry.getTexture(name);
    }
}
