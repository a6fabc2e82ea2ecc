// Stand-in for libGDX's ShapeRenderer: drawing does nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public enum ShapeType {
        Filled, Line
    }

    /** begin */
    public void a(ShapeType type) {
    }

    /** end */
    public void a() {
    }

    public void setColor(Color tint) {
    }

    /** circle(x, y, radius) */
    public void a(float x, float y, float radius) {
    }

    /** setProjectionMatrix */
    public void a(Matrix4 projection) {
    }
}
