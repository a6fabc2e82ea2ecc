// Stand-in for libGDX's Intersector: circle overlaps.
package com.badlogic.gdx.math;

public class Intersector {
    /** overlaps(Circle, Circle) */
    public static boolean overlaps(Circle c1, Circle c2) {
        float dx = c1.x - c2.x;
        float dy = c1.y - c2.y;
        float r = c1.radius + c2.radius;
        return dx * dx + dy * dy < r * r;
    }

    /** overlaps(Circle, Rectangle) */
    public static boolean overlaps(Circle c, Rectangle r) {
        float closestX = Math.max(r.x, Math.min(c.x, r.x + r.width));
        float closestY = Math.max(r.y, Math.min(c.y, r.y + r.height));
        float dx = closestX - c.x;
        float dy = closestY - c.y;
        return dx * dx + dy * dy < c.radius * c.radius;
    }
}
