// Stand-in for libGDX's ParticleEmitter under its obfuscated name: position and angle range only.
package com.badlogic.gdx.graphics.g2d;

public class f_2 {
    private float x, y;
    private final Range angle = new Range();

    /** setPosition */
    public void a(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getAngle */
    public Range e() {
        return angle;
    }

    /** A ranged value, like libGDX's ScaledNumericValue. */
    public static class Range {
        private float highMin, highMax;

        /** setHigh(min, max) */
        public void a(float min, float max) {
            highMin = min;
            highMax = max;
        }
    }
}
