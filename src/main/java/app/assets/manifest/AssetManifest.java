package app.assets.manifest;

import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import e.b.a.i_2;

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
     * Atlas types keep only files whose d() is "atlas", font types only "fnt", spine types only
     * "skel". Effect types drop "png" and keep everything else. Every other type accepts any file.
     */
    public final boolean accepts(AssetEntry.AssetType type, e.b.a.t.a file) {
        if ((type == AssetEntry.AssetType.textureAtlasPreload || type == AssetEntry.AssetType.textureAtlas) && !file.d().equals("atlas"))
            return false;
        // Effect folders hold their png images next to the effect files; the images are skipped
        if ((type == AssetEntry.AssetType.effect || type == AssetEntry.AssetType.effectAtlas) && file.d().equals("png"))
            return false;
        if ((type == AssetEntry.AssetType.fontPreload || type == AssetEntry.AssetType.font) && !file.d().equals("fnt"))
            return false;
        if ((type == AssetEntry.AssetType.spinePreload || type == AssetEntry.AssetType.spine) && !file.d().equals("skel"))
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
            e.b.a.t.a dirHandle = i_2.e.g(AssetEntry.directoryOf(type));
            if (dirHandle.h().length == 0)
                continue;
            JsonValue group = new JsonValue(JsonValue.ValueType.array);
            collectEntries(type, dirHandle, group);
            data.addChild(type.name(), group);
        }

        JsonUtil.saveJson(dataPath, data);
    }

    /**
     * Recurses through every child while f() holds. Each accepted file adds one name/url object to
     * outArray.
     */
    public final void collectEntries(AssetEntry.AssetType type, e.b.a.t.a dir, JsonValue outArray) {
        if (dir.f()) {
            for (e.b.a.t.a child : dir.h()) {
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
