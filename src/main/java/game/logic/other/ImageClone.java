package game.logic.other;

import e.b.a.u.k_2;
import e.b.a.u.m_2;

public class ImageClone {
    public static m_2 clone(m_2 texture) {
        k_2 textureData = texture.c0().d();
        k_2 newPixmap = new k_2(textureData.V(), textureData.T(), textureData.G());
        newPixmap.h(textureData, 0, 0);
        m_2 newTexture = new m_2(newPixmap);
        // Both intermediate buffers are disposed after the new texture has been created from them.
        textureData.dispose();
        newPixmap.dispose();
        return newTexture;
    }
}
