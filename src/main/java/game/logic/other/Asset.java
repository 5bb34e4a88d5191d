/*
 * Singleton holding shared graphics: the white texture and eleven background assets named bg1 to
 * bg11, one of them chosen by the shop's saved background id.
 */
package game.logic.other;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.assets.registry.AssetRegistry;
import app.ui.NamedAsset;

//singleton
public class Asset {
    private static Asset instance;

    public static String pathLevel = "data/level/level.txt";

    private NamedAsset[] bgs = new NamedAsset[11];

    public TextureRegion white = AssetRegistry.getTexture("white");

    private Asset() {
        for (int i = 0; i < bgs.length; i++) {
            bgs[i] = new NamedAsset("bg" + (i + 1));
        }
    }

    public static Asset get() {
        if (instance == null) {
            instance = new Asset();
        }
        return instance;
    }

    public NamedAsset background() {
        // idBackground must be 1 to 11; for example, 3 returns bg3 from index 2.
        return bgs[UserData.get().shop.idBackground - 1];
    }
}
