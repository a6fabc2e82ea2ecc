// Stand-in for libGDX's Rectangle under its obfuscated name (c, d, e, f are x, y, width, height); Rectangle extends it.
package com.badlogic.gdx.math;

public class h_2 {
    public float c;
    public float d;
    public float e;
    public float f;

    public h_2(float x, float y, float width, float height) {
        c = x;
        d = y;
        e = width;
        f = height;
    }

    /** getX */
    public float a() {
        return c;
    }

    /** getY */
    public float b() {
        return d;
    }

    /** setX */
    public h_2 a(float x) {
        c = x;
        return this;
    }

    /** setPosition */
    public h_2 a(float x, float y) {
        c = x;
        d = y;
        return this;
    }

    /** contains(x, y), edges included */
    public boolean b(float x, float y) {
        return c <= x && c + e >= x && d <= y && d + f >= y;
    }
}
