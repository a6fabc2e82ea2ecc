// Stand-in for libGDX's Color: channels H, I, J, K are r, g, b, a (b, c, n are constants here).
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color WHITE = new Color(1, 1, 1, 1);
    /** a debug colour (red) */
    public static final Color RED = new Color(1, 0, 0, 1);

    public float r;
    public float g;
    public float b;
    public float a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /** Parses "RRGGBB" or "RRGGBBAA" (a leading '#' is allowed). */
    public static Color valueOf(String hex) {
        Color color = new Color();
        parse(hex, color);
        return color;
    }

    static void parse(String hex, Color into) {
        String h = hex.charAt(0) == '#' ? hex.substring(1) : hex;
        into.r = Integer.parseInt(h.substring(0, 2), 16) / 255f;
        into.g = Integer.parseInt(h.substring(2, 4), 16) / 255f;
        into.b = Integer.parseInt(h.substring(4, 6), 16) / 255f;
        into.a = h.length() != 8 ? 1 : Integer.parseInt(h.substring(6, 8), 16) / 255f;
    }

    /** ABGR packed into a float, as libGDX packs vertex colours. */
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
