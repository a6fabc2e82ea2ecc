// Stand-in for libGDX's Vector3 (a, b, c are x, y, z).
package com.badlogic.gdx.math;

public class Vector3 {
    public float a;
    public float b;
    public float c;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        a = x;
        b = y;
        c = z;
    }

    /** set */
    public Vector3 a(Vector3 v) {
        a = v.a;
        b = v.b;
        c = v.c;
        return this;
    }
}
