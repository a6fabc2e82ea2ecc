// Stand-in for libGDX's ShapeRenderer: drawing does nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

public class ShapeRenderer {
    public enum ShapeType {
        Filled, Line
    }

    /**
     * A second begin without end is not rejected here; libGDX throws IllegalStateException.
     */
    public void begin(ShapeType type) {
    }

    public void end() {
    }

    public void setColor(Color tint) {
    }

    /** circle(x, y, radius) */
    public void circle(float x, float y, float radius) {
    }

    /** line(from, to) */
    public void line(Vector2 from, Vector2 to) {
    }

    public void setProjectionMatrix(Matrix4 projection) {
    }
}
