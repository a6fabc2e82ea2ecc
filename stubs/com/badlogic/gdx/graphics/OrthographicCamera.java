// Stand-in for libGDX's OrthographicCamera: a position that can be moved; nothing is projected.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    /** position */
    public final Vector3 a = new Vector3();
    /** combined */
    public final Matrix4 f = new Matrix4();

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        a.a = viewportWidth / 2f;
        a.b = viewportHeight / 2f;
    }

    /** update */
    public void a() {
    }

    /** translate */
    public void a(float x, float y) {
        a.a += x;
        a.b += y;
    }
}
