// Stand-in for libGDX's Sprite: members come from g_2, its obfuscated twin (one tween accessor serves both).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class Sprite extends g_2 {
    public Sprite(TextureRegion region) {
        super(region);
    }

    public Sprite(Texture texture) {
        super(texture);
    }
}
