// Stand-in for libGDX's TextureRegion: the region maths.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    private Texture texture;
    private float u, v, u2, v2;
    private int regionWidth, regionHeight;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int width, int height) {
        this(texture, 0, 0, width, height);
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        setRegion(x, y, width, height);
    }

    /**
     * A 1x1 region keeps its raw coordinates here, while libGDX nudges them toward the texel
     * centre.
     */
    public void setRegion(int x, int y, int width, int height) {
        float invW = 1f / texture.getWidth();
        float invH = 1f / texture.getHeight();
        u = x * invW;
        v = y * invH;
        u2 = (x + width) * invW;
        v2 = (y + height) * invH;
        regionWidth = Math.abs(width);
        regionHeight = Math.abs(height);
    }

    public void flip(boolean x, boolean y) {
        if (x) {
            float t = u;
            u = u2;
            u2 = t;
        }
        if (y) {
            float t = v;
            v = v2;
            v2 = t;
        }
    }

    public Texture getTexture() {
        return texture;
    }

    public float getU() {
        return u;
    }

    public float getV() {
        return v;
    }

    public float getU2() {
        return u2;
    }

    public float getV2() {
        return v2;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }
}
