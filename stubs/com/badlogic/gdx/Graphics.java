// Stand-in for libGDX's Graphics: screen size, frame rate and frame time.
package com.badlogic.gdx;

public interface Graphics {
    /** getWidth in pixels */
    int a();

    /** getHeight in pixels */
    int b();

    /** getFramesPerSecond: frames counted over the last second */
    int d();

    /** seconds since the previous frame */
    float getDeltaTime();
}
