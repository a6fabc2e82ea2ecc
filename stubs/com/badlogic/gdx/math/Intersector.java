// Stand-in for libGDX's Intersector: overlaps under the real name, sharing c_2's geometry.
package com.badlogic.gdx.math;

public final class Intersector extends c_2 {
    private Intersector() {
    }

    public static boolean overlaps(Circle circle, Rectangle rectangle) {
        return a(circle, rectangle);
    }
}
