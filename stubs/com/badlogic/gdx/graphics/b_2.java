// Stand-in for libGDX's Color under its obfuscated name; its members come from Color.
package com.badlogic.gdx.graphics;

public class b_2 extends Color {
    /** WHITE */
    public static final b_2 c = new b_2(1, 1, 1, 1);

    public b_2() {
    }

    public b_2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }

    /** valueOf */
    public static b_2 a(String hex) {
        b_2 color = new b_2();
        parse(hex, color);
        return color;
    }
}
