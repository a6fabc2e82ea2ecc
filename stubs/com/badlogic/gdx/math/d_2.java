// Stand-in for libGDX's MathUtils under its obfuscated name: random and degree trigonometry.
package com.badlogic.gdx.math;

import java.util.Random;

public class d_2 {
    public static final Random random = new Random();

    /** random(start, end): a float in [start, end) */
    public static float a(float start, float end) {
        return start + random.nextFloat() * (end - start);
    }

    /** random(start, end): an int in [start, end], both ends included */
    public static int a(int start, int end) {
        return start + random.nextInt(end - start + 1);
    }

    /** sinDeg */
    public static float a(float degrees) {
        return (float) Math.sin(Math.toRadians(degrees));
    }

    /** cosDeg */
    public static float b(float degrees) {
        return (float) Math.cos(Math.toRadians(degrees));
    }
}
