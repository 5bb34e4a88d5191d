package app.assets.manifest;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import app.core.JsonUtil;
import app.core.ScreenInfo;

public class AssetManifest {
    public String dataPath = "data/assets.txt";
    public ObjectMap<AssetEntry.AssetType, ObjectMap<String, AssetEntry>> entriesByType = new ObjectMap<>();

    public AssetManifest() {
        // Desktop builds scan the asset folders and rewrite the manifest before reading it
        if (ScreenInfo.isDesktop())
            generateManifest();
        loadManifest();
    }

    /**
     * Atlas types keep only files whose extension() is "atlas", font types only "fnt", spine types only
     * "skel". Effect types drop "png" and keep everything else. Every other type accepts any file.
     */
    public final boolean accepts(AssetEntry.AssetType type, FileHandle file) {
        if ((type == AssetEntry.AssetType.textureAtlasPreload || type == AssetEntry.AssetType.textureAtlas) && !file.extension().equals("atlas"))
            return false;
        // Effect folders hold their png images next to the effect files; the images are skipped
        if ((type == AssetEntry.AssetType.effect || type == AssetEntry.AssetType.effectAtlas) && file.extension().equals("png"))
            return false;
        if ((type == AssetEntry.AssetType.fontPreload || type == AssetEntry.AssetType.font) && !file.extension().equals("fnt"))
            return false;
        if ((type == AssetEntry.AssetType.spinePreload || type == AssetEntry.AssetType.spine) && !file.extension().equals("skel"))
            return false;
        return true;
    }

    public final void loadManifest() {
        // Each top-level key must be an AssetType constant name, or valueOf throws. Within one
        // type, a later entry with the same name replaces the earlier one.
        JsonValue root = JsonUtil.parseJsonString(dataPath);
        for (JsonValue jsonType : root) {
            AssetEntry.AssetType type = AssetEntry.AssetType.valueOf(jsonType.name);
            entriesByType.put(type, new ObjectMap<>());
            for (JsonValue jsonEntry : jsonType) {
                AssetEntry entry = new AssetEntry(type, jsonEntry);
                entriesByType.get(type).put(entry.name, entry);
            }
        }
    }

    /**
     * Types whose folder has no children get no key here. loadManifest then makes no map for them,
     * and loadGroup skips them. The whole file is rewritten.
     */
    public final void generateManifest() {
        JsonValue data = new JsonValue(JsonValue.ValueType.object);

        for (AssetEntry.AssetType type : AssetEntry.AssetType.values()) {
            FileHandle dirHandle = Gdx.files.local(AssetEntry.directoryOf(type));
            if (dirHandle.list().length == 0)
                continue;
            JsonValue group = new JsonValue(JsonValue.ValueType.array);
            collectEntries(type, dirHandle, group);
            data.addChild(type.name(), group);
        }

        JsonUtil.saveJson(dataPath, data);
    }

    /**
     * Recurses through every child while isDirectory() holds. Each accepted file adds one name/url object to
     * outArray.
     */
    public final void collectEntries(AssetEntry.AssetType type, FileHandle dir, JsonValue outArray) {
        if (dir.isDirectory()) {
            for (FileHandle child : dir.list()) {
                collectEntries(type, child, outArray);
            }
        } else {
            if (!accepts(type, dir))
                return;
            JsonValue entry = new AssetEntry(type).toJson(dir);
            outArray.addChild(entry);
        }
    }

}
