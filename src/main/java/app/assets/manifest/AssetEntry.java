/*
 * Describes one manifest asset by name, url and type, and converts it to and from a JSON object
 * whose two key strings come from EntryField. directoryOf picks a type's source folder by its
 * ordinal, so AssetType and typeDirs must keep the same order and length.
 */
package app.assets.manifest;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.files.FileHandle;

public class AssetEntry {
    public String name;
    public String url;
    public AssetType type;

    // Source folder of each asset type, indexed by AssetType ordinal
    public static String[] typeDirs = {
            "preload/texture/pack", "preload/texture/normal", "preload/font", "preload/spine", "preload/audio/music", "preload/audio/sound",
            "texture/pack", "texture/normal", "font", "spine", "effect/pack/effect", "effect/normal", "audio/music", "audio/sound"
    };

    /**
     * Each of the six Preload constants pairs with a later constant of the same kind; for example
     * font has ordinal 8 and so maps to typeDirs[8], "font".
     */
    public enum AssetType {
        textureAtlasPreload, texturePreload, fontPreload, spinePreload, musicPreload, soundPreload,
        textureAtlas, texture, font, spine, effectAtlas, effect, music, sound
    }

    public enum EntryField {
        name, url
    }
    public AssetEntry(AssetType type) {
        this.type = type;
    }

    public static String directoryOf(AssetType type) {
        return typeDirs[type.ordinal()];
    }

    /**
     * The entry's own fields are not read: the name is the file name without its extension and the
     * url is the full handle path.
     */
    public JsonValue toJson(FileHandle handle) {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild(EntryField.name.name(), new JsonValue(handle.nameWithoutExtension()));
        json.addChild(EntryField.url.name(), new JsonValue(handle.path()));
        return json;
    }

    public AssetEntry(AssetType type, JsonValue json) {
        this(type);
        name = json.getString(EntryField.name.name());
        url = json.getString(EntryField.url.name());
    }
}
