// Stand-in for libGDX's OrthographicCamera: a position that can be moved; nothing is projected.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 position = new Vector3();
    public final Matrix4 combined = new Matrix4();

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        position.x = viewportWidth / 2f;
        position.y = viewportHeight / 2f;
    }

    public void update() {
    }

    public void translate(float x, float y) {
        position.x += x;
        position.y += y;
    }
}
