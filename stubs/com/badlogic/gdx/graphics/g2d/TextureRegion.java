// Stand-in for libGDX's TextureRegion: members come from j, its obfuscated twin.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion extends j {
    public TextureRegion(Texture texture) {
        super(texture);
    }

    public TextureRegion(Texture texture, int width, int height) {
        super(texture, width, height);
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
    }
}
