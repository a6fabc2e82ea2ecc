// Stand-in for libGDX's ParticleEmitter: the calls the game makes; nothing is emitted.
package com.badlogic.gdx.graphics.g2d;

public class ParticleEmitter {
    private final ScaledNumericValue angle = new ScaledNumericValue();

    public void setPosition(float x, float y) {
    }

    public ScaledNumericValue getAngle() {
        return angle;
    }

    /** A ranged value, like libGDX's ScaledNumericValue. */
    public static class ScaledNumericValue {
        /** setHigh(min, max) */
        public void setHigh(float min, float max) {
        }
    }
}
