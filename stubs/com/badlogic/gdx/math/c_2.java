// Stand-in for libGDX's Intersector under its obfuscated name: circle overlaps.
package com.badlogic.gdx.math;

public class c_2 {
    /** overlaps(Circle, Circle) */
    public static boolean a(a_2 c1, a_2 c2) {
        float dx = c1.a - c2.a;
        float dy = c1.b - c2.b;
        float r = c1.c + c2.c;
        return dx * dx + dy * dy < r * r;
    }

    /** overlaps(Circle, Rectangle) */
    public static boolean a(a_2 c, h_2 r) {
        float closestX = Math.max(r.c, Math.min(c.a, r.c + r.e));
        float closestY = Math.max(r.d, Math.min(c.b, r.d + r.f));
        float dx = closestX - c.a;
        float dy = closestY - c.b;
        return dx * dx + dy * dy < c.c * c.c;
    }
}
