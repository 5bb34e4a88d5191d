/*
 * Loads the assets listed by an AssetManifest into a libGDX AssetManager and serves them by entry
 * name through static getters that all go through the single instance. The constructor loads the
 * preload group at once and hands loadCallback a task that loads the remaining group. Both passes
 * use loadGroup, which queues entries with loadEntry, blocks in finishLoading and then indexes
 * atlas regions. skins maps each name to its entry, whose url is the manager key, and textures
 * caches regions by name.
 */
package app.assets.registry;

import com.badlogic.gdx.utils.ObjectMap;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;

import app.ads.GameApplication;
import app.assets.SkeletonAssetLoader;
import app.assets.manifest.AssetEntry;
import app.assets.manifest.AssetManifest;
import app.codec.AssetLoader;
import app.core.Callbacks;
import app.core.GameUtil;
import app.core.ScreenInfo;

import game.base.H5;
import game.logic.other.Asset;

public class AssetRegistry {
    public AssetManager manager;
    public ObjectMap<String, AssetEntry> skins;
    public ObjectMap<String, TextureRegion> textures;
    public ObjectMap<TextureRegion, NinePatch> sprites;
    /**
     * Set by the most recent constructor call; the static getters read it without a null check, so
     * they need a registry to exist first.
     */
    public static AssetRegistry instance;

    public AssetRegistry(Callbacks.ValueCallback<Runnable> loadCallback) {
        manager = new AssetManager();
        skins = new ObjectMap<>();
        textures = new ObjectMap<>();
        sprites = new ObjectMap<>();

        instance = this;
        SkeletonAssetLoader.registerLoader(manager);
        manager.setLoader(Texture.class, new AssetLoader(new InternalFileHandleResolver()));

        AssetManifest manifest = new AssetManifest();
        // Preload assets are loaded at once; the rest when the callback runs the returned task
        Callbacks.ValueCallback<Boolean> loader = loadingPreload -> loadGroup(manifest, loadingPreload);
        // The preload pass blocks until its assets are loaded before the constructor returns; the
        // other pass runs only when the caller invokes the Runnable given to loadCallback.
        loader.accept(true);
        loadCallback.accept(() -> loader.accept(false));
    }

    public static void dispose() {
        if (instance != null)
            instance.manager.dispose();
    }

    public static ParticleEffect getSkin(String name) {
        return get(name, ParticleEffect.class);
    }

    public static BitmapFont getFont(String name) {
        return get(name, BitmapFont.class);
    }

    /**
     * Resolves the name to its entry and asks the manager for the asset at that url; an unknown
     * name makes skins.get return null, so reading url throws.
     */
    public static <T> T get(String name, Class<T> type) {
        AssetRegistry registry = instance;
        return registry.manager.get(registry.skins.get(name).url, type);
    }

    public static Music getMusic(String name) {
        return get(name, Music.class);
    }

    /**
     * Regions are cached in textures, which also holds the atlas regions registered by loadGroup,
     * so an atlas region wins over a standalone texture of the same name. On a miss the whole
     * Texture becomes a new region. Any exception, including an unknown name, logs the name and
     * returns the white region without caching it, so later calls try again.
     */
    public static TextureRegion getTexture(String name) {
        TextureRegion texture = instance.textures.get(name);
        if (texture == null) {
            try {
                texture = new TextureRegion(get(instance.skins.get(name).name, Texture.class));
                instance.textures.put(name, texture);
            } catch (Exception e) {
                // Missing textures fall back to the plain white region
                texture = Asset.get().white;
                GameUtil.logTagged("Texture not found", name);
            }
        }
        return texture;
    }

    public static Sound getSound(String name) {
        return get(name, Sound.class);
    }

    public static SkeletonAssetLoader.Resource getSpine(String name) {
        return get(name, SkeletonAssetLoader.Resource.class);
    }

    public static String getPath(String name) {
        return instance.skins.get(name).url;
    }

    /**
     * Queues one entry by type and records it in skins under its name; queued assets are usable
     * only after finishLoading. Off desktop a duplicate name is queued again and the later entry
     * replaces the earlier one in skins.
     */
    public final void loadEntry(AssetEntry entry) {
        // On desktop a name already registered is not loaded again; a differing url is reported
        if (ScreenInfo.isDesktop() && skins.containsKey(entry.name)) {
            if (!entry.url.equals(skins.get(entry.name).url))
                GameUtil.logMessage("SAME: " + entry.name + "\n" + entry.type + " - " + entry.url + "\n" + skins.get(entry.name).type + " - " + skins.get(entry.name).url);
            return;
        }

        switch (entry.type) {
            case texturePreload:
            case texture: {
                TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
                // Linear filtering for both minification and magnification smooths scaled
                // textures; fonts get the same filtering below.
                params.minFilter = params.magFilter = Texture.TextureFilter.Linear;
                manager.load(entry.url, Texture.class, params);
                break;
            }
            case fontPreload:
            case font: {
                BitmapFontLoader.BitmapFontParameter params = new BitmapFontLoader.BitmapFontParameter();
                params.minFilter = params.magFilter = Texture.TextureFilter.Linear;
                manager.load(entry.url, BitmapFont.class, params);
                break;
            }
            case textureAtlasPreload:
            case textureAtlas:
                manager.load(entry.url, TextureAtlas.class);
                break;
            case musicPreload:
            case music: {
                // In WebGL builds the url is rewritten through soundUrl and stored back into the
                // entry before skins records it, so getPath returns the rewritten url.
                if (ScreenInfo.isWebGL())
                    H5.loadSound(entry.url = GameApplication.ads.soundUrl(entry.url));
                else
                    manager.load(entry.url, Music.class);
                break;
            }
            case soundPreload:
            case sound: {
                if (ScreenInfo.isWebGL())
                    H5.loadSound(entry.url = GameApplication.ads.soundUrl(entry.url));
                else
                    manager.load(entry.url, Sound.class);
                break;
            }
            case spinePreload:
            case spine: {
                SkeletonAssetLoader.register(manager, entry);
                break;
            }

            case effect:
                manager.load(entry.url, ParticleEffect.class);
                break;
            case effectAtlas: {
                ParticleEffectLoader.ParticleEffectParameter params = new ParticleEffectLoader.ParticleEffectParameter();
                // Images of these effects come from this fixed atlas file rather than from loose
                // image files.
                params.atlasFile = "effect/pack/effectAtlas.atlas";
                manager.load(entry.url, ParticleEffect.class, params);
                break;
            }
            default:
                break;
        }
        skins.put(entry.name, entry);
    }

    /**
     * A type is included when whether its name ends in Preload matches loadingPreload, so the true
     * pass takes the six Preload types and the false pass the other eight; types absent from the
     * manifest are skipped.
     */
    private void loadGroup(AssetManifest manifest, Boolean loadingPreload) {
        for (AssetEntry.AssetType type : AssetEntry.AssetType.values()) {
            if (manifest.entriesByType.containsKey(type) && loadingPreload == type.name().endsWith("Preload"))
                for (AssetEntry entry : manifest.entriesByType.get(type).values())
                    loadEntry(entry);
        }
        // Blocks until every queued asset has loaded, so the atlas lookups below can call get.
        manager.finishLoading();

        // Register every region of the group's atlases by its region name
        ObjectMap<String, AssetEntry> map = manifest.entriesByType.get(loadingPreload ? AssetEntry.AssetType.textureAtlasPreload : AssetEntry.AssetType.textureAtlas);
        if (map == null)
            return;

        // Regions go into the shared textures map by region name, so a later atlas, or the
        // non-preload pass, overwrites a region of the same name.
        for (AssetEntry entry : map.values()) {
            for (TextureAtlas.AtlasRegion page : manager.get(entry.url, TextureAtlas.class).getRegions())
                textures.put(page.name, page);
        }
    }
}
