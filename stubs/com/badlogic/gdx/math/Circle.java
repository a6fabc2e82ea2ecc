// Stand-in for libGDX's Circle: members (fields a, b, c) come from a_2, its obfuscated twin.
package com.badlogic.gdx.math;

public class Circle extends a_2 {
    public Circle(float x, float y, float radius) {
        super(x, y, radius);
    }
}
