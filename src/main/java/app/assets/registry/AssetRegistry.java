package app.assets.registry;

import com.badlogic.gdx.utils.ObjectMap;

import e.b.a.q.e_2;
import e.b.a.q.f.i_2;
import e.b.a.q.f.p;
import e.b.a.u.m_2;
import e.b.a.u.s.f_2;
import e.b.a.u.s.n_2;
import e.b.a.u.s.o_2;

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

/**
 * Every static getter goes through instance and throws NullPointerException if no registry has
 * been constructed.
 */
public class AssetRegistry {
    public e_2 manager;
    public ObjectMap<String, AssetEntry> skins;
    public ObjectMap<String, o_2> textures;
    public ObjectMap<o_2, e.b.a.u.s.e_2> sprites;
    public static AssetRegistry instance;

    public AssetRegistry(Callbacks.ValueCallback<Runnable> loadCallback) {
        manager = new e_2();
        skins = new ObjectMap<>();
        textures = new ObjectMap<>();
        sprites = new ObjectMap<>();

        instance = this;
        SkeletonAssetLoader.registerLoader(manager);
        manager.f0(m_2.class, new AssetLoader(new e.b.a.q.f.q.a()));

        // The preload group loads inside the constructor. The rest loads only when the caller runs
        // the Runnable handed to loadCallback.
        AssetManifest manifest = new AssetManifest();
        // Preload assets are loaded at once; the rest when the callback runs the returned task
        Callbacks.ValueCallback<Boolean> loader = loadingPreload -> loadGroup(manifest, loadingPreload);
        loader.accept(true);
        loadCallback.accept(() -> loader.accept(false));
    }

    /**
     * Does nothing if no registry was ever built. instance still points at the disposed registry
     * afterwards.
     */
    public static void dispose() {
        if (instance != null)
            instance.manager.dispose();
    }

    public static f_2 getSkin(String name) {
        return get(name, f_2.class);
    }

    public static e.b.a.u.s.b_2 getFont(String name) {
        return get(name, e.b.a.u.s.b_2.class);
    }

    /**
     * Lookup is by entry name in skins. An unknown name throws NullPointerException instead of
     * returning null.
     */
    public static <T> T get(String name, Class<T> type) {
        AssetRegistry registry = instance;
        return registry.manager.G(registry.skins.get(name).url, type);
    }

    public static e.b.a.r.a getMusic(String name) {
        return get(name, e.b.a.r.a.class);
    }

    /**
     * Atlas regions stored by loadGroup are found here first. Only a miss goes to the manager.
     */
    public static o_2 getTexture(String name) {
        o_2 texture = instance.textures.get(name);
        if (texture == null) {
            try {
                texture = new o_2(get(instance.skins.get(name).name, m_2.class));
                instance.textures.put(name, texture);
            } catch (Exception e) {
                // Missing textures fall back to the plain white region
                texture = Asset.get().white;
                GameUtil.logTagged("Texture not found", name);
            }
        }
        return texture;
    }

    public static e.b.a.r.b_2 getSound(String name) {
        return get(name, e.b.a.r.b_2.class);
    }

    public static SkeletonAssetLoader.Resource getSpine(String name) {
        return get(name, SkeletonAssetLoader.Resource.class);
    }

    /**
     * For music and sound on WebGL, this is the url already rewritten by loadEntry.
     */
    public static String getPath(String name) {
        return instance.skins.get(name).url;
    }

    /**
     * Registers the entry under its name after queuing it. Off desktop, a repeated name is queued
     * again and the later entry replaces the earlier one in skins.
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
                p.b_2 params = new p.b_2();
                // Both filter settings use Linear, for textures and for fonts below.
                params.f = params.g = m_2.b_2.Linear;
                manager.d0(entry.url, m_2.class, params);
                break;
            }
            case fontPreload:
            case font: {
                e.b.a.q.f.c_2.a params = new e.b.a.q.f.c_2.a();
                params.d = params.e_4 = m_2.b_2.Linear;
                manager.d0(entry.url, e.b.a.u.s.b_2.class, params);
                break;
            }
            case textureAtlasPreload:
            case textureAtlas:
                manager.c0(entry.url, n_2.class);
                break;
            case musicPreload:
            case music: {
                // On WebGL, audio goes to H5 instead of the manager. The rewritten url is stored
                // back into the entry, which skins keeps.
                if (ScreenInfo.isWebGL())
                    H5.loadSound(entry.url = GameApplication.ads.t(entry.url));
                else
                    manager.c0(entry.url, e.b.a.r.a.class);
                break;
            }
            case soundPreload:
            case sound: {
                if (ScreenInfo.isWebGL())
                    H5.loadSound(entry.url = GameApplication.ads.t(entry.url));
                else
                    manager.c0(entry.url, e.b.a.r.b_2.class);
                break;
            }
            case spinePreload:
            case spine: {
                SkeletonAssetLoader.register(manager, entry);
                break;
            }

            case effect:
                manager.c0(entry.url, f_2.class);
                break;
            // Every effectAtlas entry shares the single atlas file named here. Plain effect
            // entries pass no parameters.
            case effectAtlas: {
                i_2.a params = new i_2.a();
                params.b = "effect/pack/effectAtlas.atlas";
                manager.d0(entry.url, f_2.class, params);
                break;
            }
            default:
                break;
        }
        skins.put(entry.name, entry);
    }

    private void loadGroup(AssetManifest manifest, Boolean loadingPreload) {
        for (AssetEntry.AssetType type : AssetEntry.AssetType.values()) {
            // The preload call takes only types named with "Preload", and the other call takes the
            // rest. Types are visited in AssetType order, so on desktop the earlier type keeps a
            // name that appears twice.
            if (manifest.entriesByType.containsKey(type) && loadingPreload == type.name().endsWith("Preload"))
                for (AssetEntry entry : manifest.entriesByType.get(type).values())
                    loadEntry(entry);
        }
        // Called after every entry of the group is queued and before any atlas is read back
        // through G.
        manager.t();

        // Register every region of the group's atlases by its region name
        ObjectMap<String, AssetEntry> map = manifest.entriesByType.get(loadingPreload ? AssetEntry.AssetType.textureAtlasPreload : AssetEntry.AssetType.textureAtlas);
        if (map == null)
            return;

        for (AssetEntry entry : map.values()) {
            // Region names share the textures map with cached textures. A repeated name keeps
            // whichever is written last, and ObjectMap iteration order is not defined.
            for (n_2.a page : manager.G(entry.url, n_2.class).i())
                textures.put(page.i, page);
        }
    }
}
