// Stand-in for libGDX's Vector2: members come from i_2, its obfuscated twin.
package com.badlogic.gdx.math;

public class Vector2 extends i_2 {
    public Vector2(float x, float y) {
        super(x, y);
    }
}
