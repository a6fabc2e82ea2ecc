// Stand-in for libGDX's ParticleEmitter under its obfuscated name: the calls the game makes; nothing is emitted.
package com.badlogic.gdx.graphics.g2d;

public class f_2 {
    private final Range angle = new Range();

    /** setPosition */
    public void a(float x, float y) {
    }

    /** getAngle */
    public Range e() {
        return angle;
    }

    /** A ranged value, like libGDX's ScaledNumericValue. */
    public static class Range {
        /** setHigh(min, max) */
        public void a(float min, float max) {
        }
    }
}
