package app.assets;

import com.badlogic.gdx.utils.Array;

import app.assets.manifest.AssetEntry;

import e.b.a.q.e_2;
import e.b.a.q.f.n_2;
import e.b.a.t.a;
import e.d.a.o_2;
import e.d.a.p;
import e.d.a.q;
import e.d.a.s;
import e.d.a.y.g_2;
import e.d.a.y.j_2;

public class SkeletonAssetLoader extends n_2<SkeletonAssetLoader.Resource, SkeletonAssetLoader.LoadParams> {

    public static String pathPrefix = "";

    public static String getPathPrefix() {
        return pathPrefix;
    }

    public LoadStrategy jsonStrategy = new JsonStrategy();
    public LoadStrategy binaryStrategy = new BinaryStrategy();

    public SkeletonAssetLoader(e.b.a.q.f.e_2 resolver) {
        super(resolver);
    }

    @Override
    public Array<e.b.a.q.a> a(String fileName, a file, LoadParams parameter) {
        Array<e.b.a.q.a> array = new Array<>();
        boolean packed = parameter.packed;
        // packed skeletons depend on the shared atlas at pathPrefix
        array.add(
                new e.b.a.q.a(packed ?
                        pathPrefix
                        :
                        (file.n() + ".atlas"),
                        e.b.a.u.s.n_2.class));
        return array;
    }

    @Override
    public Resource c(e_2 manager, String fileName, a file, LoadParams parameter) {
        LoadStrategy strategy = file.d().equals(JSON_EXTENSION) ? jsonStrategy : binaryStrategy;

        return parameter.packed ?
                strategy.loadPacked(manager, fileName, file, parameter)
                :
                strategy.loadUnpacked(manager, fileName, file, parameter);
    }

    private static final String JSON_EXTENSION = "json";

    public static void register(e_2 manager, AssetEntry entry) {
        LoadParams params = new LoadParams();
        params.packed = entry.url.contains("pack");
        manager.d0(
                entry.url,
                Resource.class,
                params);
    }

    public static void registerLoader(e_2 manager) {
        manager.f0(Resource.class, new SkeletonAssetLoader(new e.b.a.q.f.q.a()));
    }

    public static class LoadParams extends e.b.a.q.c_2<Resource> {
        public boolean packed;
    }

    public static class Resource {
        public p actor;
        public e.d.a.c_2 animationState;
    }

    public interface LoadStrategy {
        Resource loadPacked(e_2 manager, String fileName, a file, LoadParams parameter);

        Resource loadUnpacked(e_2 manager, String fileName, a file, LoadParams parameter);
    }

    public class JsonStrategy implements LoadStrategy {

        @Override
        public Resource loadPacked(e_2 manager, String fileName, a file, LoadParams parameter) {
            e.b.a.u.s.n_2 data = manager.G(
                    getPathPrefix(),
                    e.b.a.u.s.n_2.class
            );

            // attachments are looked up relative to the skeleton's folder in the shared atlas
            String prefix = file.l().j();
            q loader1 = new q(
                    new e.d.a.y.a(data) {
                        @Override
                        public j_2 b(s attachment, String name, String path) {
                            return super.b(attachment, name, prefix + "/" + path);
                        }

                        @Override
                        public g_2 c(s skin, String name, String attachmentName) {
                            return super.c(skin, name, prefix + "/" + attachmentName);
                        }
                    }
            );

            p actor = loader1.e(file);
            Resource loadInfo = new Resource();
            loadInfo.actor = actor;
            loadInfo.animationState = new e.d.a.c_2(actor);
            return loadInfo;
        }

        @Override
        public Resource loadUnpacked(e_2 manager, String fileName, a file, LoadParams parameter) {
            e.b.a.u.s.n_2 data = manager.G(
                    file.n() + "" + ".atlas",
                    e.b.a.u.s.n_2.class
            );

            q loader1 = new q(
                    new e.d.a.y.a(data)
            );

            p actor = loader1.e(file);
            Resource resource = new Resource();
            resource.actor = actor;
            resource.animationState = new e.d.a.c_2(actor);

            return resource;
        }
    }

    public class BinaryStrategy implements LoadStrategy {

        @Override
        public Resource loadPacked(e_2 manager, String fileName, a file, LoadParams parameter) {
            e.b.a.u.s.n_2 data = manager.G(
                    getPathPrefix(),
                    e.b.a.u.s.n_2.class
            );

            // attachments are looked up relative to the skeleton's folder in the shared atlas
            String prefix = file.l().j();
            o_2 loader1 = new o_2(
                    new e.d.a.y.a(data) {
                        @Override
                        public j_2 b(s attachment, String name, String path) {
                            return super.b(attachment, name, prefix + "/" + path);
                        }

                        @Override
                        public g_2 c(s skin, String name, String attachmentName) {
                            return super.c(skin, name, prefix + "/" + attachmentName);
                        }
                    }
            );

            p actor = loader1.e(file);

            Resource resource = new Resource();
            resource.actor = actor;
            resource.animationState = new e.d.a.c_2(actor);
            return resource;
        }

        @Override
        public Resource loadUnpacked(e_2 manager, String fileName, a file, LoadParams parameter) {
            e.b.a.u.s.n_2 data = manager.G(
                    file.n() + "" + ".atlas",
                    e.b.a.u.s.n_2.class
            );

            o_2 loader1 = new o_2(
                    new e.d.a.y.a(data)
            );

            p actor = loader1.e(file);
            Resource resource = new Resource();
            resource.actor = actor;
            resource.animationState = new e.d.a.c_2(actor);

            return resource;
        }
    }
}
