package app.codec;

import com.badlogic.gdx.utils.Array;

import e.b.a.i_2;
import e.b.a.q.f.e_2;
import e.b.a.q.f.p;
import e.b.a.u.k_2;
import e.b.a.u.m_2;

public class AssetLoader extends e.b.a.q.f.b_2<m_2, p.b_2> {
    /**
     * One shared record: c fills it and d reads it. c must run before d for the same file, and a
     * second c before d overwrites the first.
     */
    public LoaderData data = new LoaderData();

    public AssetLoader(e_2 resolver) {
        super(resolver);
    }

    @Override
    public void c(e.b.a.q.e_2 assetManager, String fileName, e.b.a.t.a file, p.b_2 parameter) {
        data.path = fileName;
        // Bytes are read by file name, not through the passed handle. They are decoded only when
        // they end with the marker.
        byte[] bytes = Codec.decodeIfMarked(i_2.e.a(fileName).q());
        e.b.a.u.p payload;

        // A payload supplied in the parameter wins. Format and flipV then go unused, but the bytes
        // are still read and stored.
        if (parameter != null && (payload = parameter.e_4) != null) {
            data.payload = payload;
            data.model = parameter.d;
        } else {
            boolean flipV = false;
            k_2.c_2 format = null;
            data.model = null;
            if (parameter != null) {
                format = parameter.b;
                flipV = parameter.c;
                data.model = parameter.d;
            }

            data.payload = new e.b.a.u.u.b_2(file, new k_2(bytes, 0, bytes.length), format, flipV);
        }
        this.data.bytes = bytes;

        if (!data.payload.c()) {
            data.payload.b();
        }
    }

    @Override
    public m_2 d(e.b.a.q.e_2 assetManager, String fileName, e.b.a.t.a file,
                             p.b_2 parameter) {
        if (data == null)
            return null;
        else {
            m_2 model = data.model;
            // A model from the parameter is reused with the new payload instead of building a
            // fresh one.
            if (model != null) {
                model.g0(data.payload);
            } else {
                model = new m_2(data.payload);
            }

            if (parameter != null) {
                model.K(parameter.f, parameter.g);
                model.S(parameter.h, parameter.i);
            }
            return model;
        }
    }

    @Override
    public Array<e.b.a.q.a> a(String path, e.b.a.t.a resolution, p.b_2 parameters) {
        return null;
    }

    public static class LoaderData {
        public m_2 model;
        public String path;
        public byte[] bytes;
        public e.b.a.u.p payload;
    }
}
