/*
 * Loads textures for the libGDX AssetManager in two phases: loadAsync reads the file bytes,
 * decodes them with Codec when they are marked, then builds and prepares the texture data;
 * loadSync turns that data into a Texture. Both phases share the single data field, so each
 * loadSync uses whatever the latest loadAsync stored.
 */
package app.codec;

import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.assets.AssetDescriptor;

public class AssetLoader extends AsynchronousAssetLoader<Texture, TextureLoader.TextureParameter> {
    public LoaderData data = new LoaderData();

    public AssetLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager assetManager, String fileName, FileHandle file, TextureLoader.TextureParameter parameter) {
        data.path = fileName;
        // Reads through Gdx.files.internal by name rather than the resolved file handle, and
        // decodes even when the caller supplies texture data below.
        byte[] bytes = Codec.decodeIfMarked(Gdx.files.internal(fileName).readBytes());
        TextureData payload;

        if (parameter != null && (payload = parameter.textureData) != null) {
            data.payload = payload;
            data.model = parameter.texture;
        } else {
            boolean flipV = false;
            Pixmap.Format format = null;
            data.model = null;
            if (parameter != null) {
                format = parameter.format;
                // The genMipMaps value is stored in flipV, which FileTextureData receives as its
                // mipmap flag.
                flipV = parameter.genMipMaps;
                data.model = parameter.texture;
            }

            data.payload = new FileTextureData(file, new Pixmap(bytes, 0, bytes.length), format, flipV);
        }
        this.data.bytes = bytes;

        // Preparing here does the pixel work in the async phase, so loadSync only has to upload.
        if (!data.payload.isPrepared()) {
            data.payload.prepare();
        }
    }

    @Override
    public Texture loadSync(AssetManager assetManager, String fileName, FileHandle file,
                             TextureLoader.TextureParameter parameter) {
        if (data == null)
            return null;
        else {
            Texture model = data.model;
            // A supplied texture is reloaded in place; otherwise a new one is built from the
            // payload.
            if (model != null) {
                model.load(data.payload);
            } else {
                model = new Texture(data.payload);
            }

            if (parameter != null) {
                model.setFilter(parameter.minFilter, parameter.magFilter);
                model.setWrap(parameter.wrapU, parameter.wrapV);
            }
            return model;
        }
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String path, FileHandle resolution, TextureLoader.TextureParameter parameters) {
        // Null tells the AssetManager that nothing has to load first.
        return null;
    }

    public static class LoaderData {
        public Texture model;
        public String path;
        public byte[] bytes;
        public TextureData payload;
    }
}
