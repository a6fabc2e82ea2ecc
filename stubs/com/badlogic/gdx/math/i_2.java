// Stand-in for libGDX's Vector2 under its obfuscated name (d, e are x, y); Vector2 extends it.
package com.badlogic.gdx.math;

public class i_2 {
    public float d;
    public float e;

    public i_2() {
    }

    public i_2(float x, float y) {
        d = x;
        e = y;
    }

    /** set */
    public i_2 a(float x, float y) {
        d = x;
        e = y;
        return this;
    }

    /** set */
    public i_2 a(i_2 v) {
        return a(v.d, v.e);
    }

    /** add */
    public i_2 b(i_2 v) {
        d += v.d;
        e += v.e;
        return this;
    }

    /** cpy */
    public i_2 a() {
        return new i_2(d, e);
    }

    /** scl */
    public i_2 a(float scalar) {
        d *= scalar;
        e *= scalar;
        return this;
    }

    /** nor */
    public i_2 c() {
        float len = (float) Math.sqrt(d * d + e * e);
        if (len != 0) {
            d /= len;
            e /= len;
        }
        return this;
    }
}
