// Stand-in for libGDX's ShapeRenderer under its obfuscated name: a ShapeRenderer with its own begin/line overloads.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.i_2;

public class o extends ShapeRenderer {
    /** ShapeType under its obfuscated name */
    public enum a_2 {
        Line
    }

    /** begin */
    public void a(a_2 type) {
    }

    /** line(from, to) */
    public void a(i_2 from, i_2 to) {
    }
}
