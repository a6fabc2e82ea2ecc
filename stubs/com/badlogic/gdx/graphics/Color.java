// Stand-in for libGDX's Color: channels H, I, J, K are r, g, b, a (b, c, n are constants here).
package com.badlogic.gdx.graphics;

public class Color {
    /** BLACK */
    public static final Color b = new Color(0, 0, 0, 1);
    /** WHITE */
    public static final Color c = new Color(1, 1, 1, 1);
    /** a debug colour (red) */
    public static final Color n = new Color(1, 0, 0, 1);

    public float H;
    public float I;
    public float J;
    public float K;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        H = r;
        I = g;
        J = b;
        K = a;
    }

    /** Parses "RRGGBB" or "RRGGBBAA" (a leading '#' is allowed). */
    public static Color valueOf(String hex) {
        Color color = new Color();
        parse(hex, color);
        return color;
    }

    static void parse(String hex, Color into) {
        String h = hex.charAt(0) == '#' ? hex.substring(1) : hex;
        into.H = Integer.parseInt(h.substring(0, 2), 16) / 255f;
        into.I = Integer.parseInt(h.substring(2, 4), 16) / 255f;
        into.J = Integer.parseInt(h.substring(4, 6), 16) / 255f;
        into.K = h.length() != 8 ? 1 : Integer.parseInt(h.substring(6, 8), 16) / 255f;
    }

    /** toFloatBits: ABGR packed into a float, as libGDX packs vertex colours */
    public float b() {
        int bits = ((int) (255 * K) << 24) | ((int) (255 * J) << 16) | ((int) (255 * I) << 8) | (int) (255 * H);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
