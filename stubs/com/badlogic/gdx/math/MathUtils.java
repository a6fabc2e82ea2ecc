// Stand-in for libGDX's MathUtils: random and degree trigonometry.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
    public static final Random random = new Random();

    /** random(start, end): a float in [start, end) */
    public static float random(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /** random(start, end): an int in [start, end], both ends included */
    public static int random(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    public static float sinDeg(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    public static float cosDeg(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
