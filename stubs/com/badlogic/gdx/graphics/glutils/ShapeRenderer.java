// Stand-in for libGDX's ShapeRenderer: drawing does nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public enum ShapeType {
        Filled, Line
    }

    private final Color color = new Color(1, 1, 1, 1);

    /** begin */
    public void a(ShapeType type) {
    }

    /** end */
    public void a() {
    }

    public void setColor(Color tint) {
        color.H = tint.H;
        color.I = tint.I;
        color.J = tint.J;
        color.K = tint.K;
    }

    /** circle(x, y, radius) */
    public void a(float x, float y, float radius) {
    }

    /** setProjectionMatrix */
    public void a(Matrix4 projection) {
    }
}
