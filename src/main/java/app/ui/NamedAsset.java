package app.ui;

import e.b.a.u.s.o_2;

import app.assets.registry.AssetRegistry;

public class NamedAsset {

    public String name;
    public o_2 data;

    public NamedAsset(String name) {
        this.name = name;
        data = AssetRegistry.getTexture(name);
    }
}
