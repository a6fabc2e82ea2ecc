// Stand-in for libGDX's Circle under its obfuscated name (a, b, c are x, y, radius); Circle extends it.
package com.badlogic.gdx.math;

public class a_2 {
    public float a;
    public float b;
    public float c;

    public a_2() {
    }

    public a_2(float x, float y, float radius) {
        a = x;
        b = y;
        c = radius;
    }

    /** setRadius */
    public void a(float radius) {
        c = radius;
    }

    /** setPosition */
    public void a(float x, float y) {
        a = x;
        b = y;
    }

    /** setPosition */
    public void a(i_2 position) {
        a(position.d, position.e);
    }
}
