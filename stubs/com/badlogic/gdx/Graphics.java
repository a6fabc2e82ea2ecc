// Stand-in for libGDX's Graphics: screen size, frame rate and frame time.
package com.badlogic.gdx;

public interface Graphics {
    /** getWidth in pixels */
    int getWidth();

    /** getHeight in pixels */
    int getHeight();

    /** Frames counted over the last second. */
    int getFramesPerSecond();

    /** seconds since the previous frame */
    float getDeltaTime();
}
