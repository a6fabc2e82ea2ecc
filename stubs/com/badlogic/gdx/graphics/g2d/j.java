// Stand-in for libGDX's TextureRegion under its obfuscated name: the region maths; TextureRegion extends it.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class j {
    private Texture texture;
    private float u, v, u2, v2;
    private int regionWidth, regionHeight;

    public j(Texture texture) {
        this(texture, 0, 0, texture.e(), texture.f());
    }

    public j(Texture texture, int width, int height) {
        this(texture, 0, 0, width, height);
    }

    public j(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        setRegion(x, y, width, height);
    }

    public void setRegion(int x, int y, int width, int height) {
        float invW = 1f / texture.e();
        float invH = 1f / texture.f();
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

    /** getTexture */
    public Texture j() {
        return texture;
    }

    /** getU */
    public float k() {
        return u;
    }

    /** getV */
    public float l() {
        return v;
    }

    /** getU2 */
    public float m() {
        return u2;
    }

    /** getV2 */
    public float n() {
        return v2;
    }

    /** getRegionWidth */
    public int o() {
        return regionWidth;
    }

    /** getRegionHeight */
    public int p() {
        return regionHeight;
    }
}
