// Stand-in for libGDX's Rectangle: members (fields c, d, e, f) come from h_2, its obfuscated twin.
package com.badlogic.gdx.math;

public class Rectangle extends h_2 {
    public Rectangle(float x, float y, float width, float height) {
        super(x, y, width, height);
    }
}
