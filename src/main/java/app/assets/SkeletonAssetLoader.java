/*
 * Loads Spine skeletons through libGDX's AssetManager into a Resource that pairs the SkeletonData
 * with a new AnimationStateData. The manager first asks getDependencies for a texture atlas and
 * loads it. Packed skeletons use the shared atlas at pathPrefix, and unpacked ones use a sibling
 * .atlas file. The manager then calls load, which picks a JSON or binary strategy by file
 * extension and a packed or unpacked path from LoadParams. registerLoader must run before register
 * queues any skeleton, and pathPrefix must name the shared atlas before a packed one is queued.
 */
package app.assets;

import com.badlogic.gdx.utils.Array;

import app.assets.manifest.AssetEntry;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.attachments.MeshAttachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.attachments.AtlasAttachmentLoader;

public class SkeletonAssetLoader extends SynchronousAssetLoader<SkeletonAssetLoader.Resource, SkeletonAssetLoader.LoadParams> {

    /**
     * Static, so every loader shares it. getDependencies and both loadPacked methods read it, so
     * changing it between queueing and loading makes loadPacked ask the manager for an atlas other
     * than the one queued.
     */
    public static String pathPrefix = "";

    public static String getPathPrefix() {
        return pathPrefix;
    }

    /**
     * Public and mutable, so a caller can swap either strategy; load reads the field on each call.
     */
    public LoadStrategy jsonStrategy = new JsonStrategy();
    public LoadStrategy binaryStrategy = new BinaryStrategy();

    public SkeletonAssetLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, LoadParams parameter) {
        // Reads parameter.packed without a null check, so every load of Resource needs LoadParams,
        // which register always supplies. The manager finishes the returned atlas before calling
        // load, so the strategies can fetch it with manager.get.
        Array<AssetDescriptor> array = new Array<>();
        boolean packed = parameter.packed;
        // packed skeletons depend on the shared atlas at pathPrefix
        array.add(
                new AssetDescriptor(packed ?
                        pathPrefix
                        :
                        (file.pathWithoutExtension() + ".atlas"),
                        TextureAtlas.class));
        return array;
    }

    @Override
    public Resource load(AssetManager manager, String fileName, FileHandle file, LoadParams parameter) {
        // Exact, case-sensitive match on "json"; any other extension goes to the binary strategy.
        LoadStrategy strategy = file.extension().equals(JSON_EXTENSION) ? jsonStrategy : binaryStrategy;

        return parameter.packed ?
                strategy.loadPacked(manager, fileName, file, parameter)
                :
                strategy.loadUnpacked(manager, fileName, file, parameter);
    }

    private static final String JSON_EXTENSION = "json";

    public static void register(AssetManager manager, AssetEntry entry) {
        LoadParams params = new LoadParams();
        // A substring test on the whole URL, so "pack" anywhere marks the skeleton as packed, e.g.
        // "spine/packed/hero.skel" but also "spine/backpack.json".
        params.packed = entry.url.contains("pack");
        // The URL is also the asset's key in the manager, so lookups must use the same string.
        manager.load(
                entry.url,
                Resource.class,
                params);
    }

    public static void registerLoader(AssetManager manager) {
        // Paths for skeletons and atlases are resolved as internal files.
        manager.setLoader(Resource.class, new SkeletonAssetLoader(new InternalFileHandleResolver()));
    }

    public static class LoadParams extends AssetLoaderParameters<Resource> {
        public boolean packed;
    }

    /**
     * The value the manager stores for each skeleton; stateData starts with no mixes set.
     */
    public static class Resource {
        public SkeletonData skeletonData;
        public AnimationStateData stateData;
    }

    public interface LoadStrategy {
        Resource loadPacked(AssetManager manager, String fileName, FileHandle file, LoadParams parameter);

        Resource loadUnpacked(AssetManager manager, String fileName, FileHandle file, LoadParams parameter);
    }

    /**
     * The JSON and binary strategies run identical steps and differ only in building a
     * SkeletonJson or a SkeletonBinary, so a change to one usually belongs in the other too.
     */
    public class JsonStrategy implements LoadStrategy {

        @Override
        public Resource loadPacked(AssetManager manager, String fileName, FileHandle file, LoadParams parameter) {
            // This is the same path getDependencies queued for packed skeletons, so the atlas is
            // already loaded here.
            TextureAtlas atlas = manager.get(
                    getPathPrefix(),
                    TextureAtlas.class
            );

            // attachments are looked up relative to the skeleton's folder in the shared atlas
            String prefix = file.parent().name();
            // For a file at spine/hero/hero.json the prefix is "hero", so an attachment path "arm"
            // is looked up as region "hero/arm" in the shared atlas.
            SkeletonJson loader = new SkeletonJson(
                    new AtlasAttachmentLoader(atlas) {
                        @Override
                        public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
                            // Only region and mesh attachments are prefixed, because they are the
                            // ones that take a region from the atlas.
                            return super.newRegionAttachment(skin, name, prefix + "/" + path);
                        }

                        @Override
                        public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
                            return super.newMeshAttachment(skin, name, prefix + "/" + path);
                        }
                    }
            );

            // Errors from the Spine reader, such as a region missing from the atlas, end this
            // load, and the manager reports them.
            SkeletonData skeletonData = loader.readSkeletonData(file);
            Resource resource = new Resource();
            resource.skeletonData = skeletonData;
            resource.stateData = new AnimationStateData(skeletonData);
            return resource;
        }

        @Override
        public Resource loadUnpacked(AssetManager manager, String fileName, FileHandle file, LoadParams parameter) {
            // This is the path getDependencies queued for unpacked skeletons, e.g.
            // spine/hero/hero.json needs spine/hero/hero.atlas.
            TextureAtlas atlas = manager.get(
                    file.pathWithoutExtension() + ".atlas",
                    TextureAtlas.class
            );

            SkeletonJson loader = new SkeletonJson(
                    new AtlasAttachmentLoader(atlas)
            );

            SkeletonData skeletonData = loader.readSkeletonData(file);
            Resource resource = new Resource();
            resource.skeletonData = skeletonData;
            resource.stateData = new AnimationStateData(skeletonData);

            return resource;
        }
    }

    public class BinaryStrategy implements LoadStrategy {

        @Override
        public Resource loadPacked(AssetManager manager, String fileName, FileHandle file, LoadParams parameter) {
            TextureAtlas atlas = manager.get(
                    getPathPrefix(),
                    TextureAtlas.class
            );

            // attachments are looked up relative to the skeleton's folder in the shared atlas
            String prefix = file.parent().name();
            // Uses the same prefixing as the JSON packed path, so keep the two in step.
            SkeletonBinary loader = new SkeletonBinary(
                    new AtlasAttachmentLoader(atlas) {
                        @Override
                        public RegionAttachment newRegionAttachment(Skin skin, String name, String path) {
                            return super.newRegionAttachment(skin, name, prefix + "/" + path);
                        }

                        @Override
                        public MeshAttachment newMeshAttachment(Skin skin, String name, String path) {
                            return super.newMeshAttachment(skin, name, prefix + "/" + path);
                        }
                    }
            );

            SkeletonData skeletonData = loader.readSkeletonData(file);

            Resource resource = new Resource();
            resource.skeletonData = skeletonData;
            resource.stateData = new AnimationStateData(skeletonData);
            return resource;
        }

        @Override
        public Resource loadUnpacked(AssetManager manager, String fileName, FileHandle file, LoadParams parameter) {
            TextureAtlas atlas = manager.get(
                    file.pathWithoutExtension() + ".atlas",
                    TextureAtlas.class
            );

            SkeletonBinary loader = new SkeletonBinary(
                    new AtlasAttachmentLoader(atlas)
            );

            SkeletonData skeletonData = loader.readSkeletonData(file);
            Resource resource = new Resource();
            resource.skeletonData = skeletonData;
            resource.stateData = new AnimationStateData(skeletonData);

            return resource;
        }
    }
}
