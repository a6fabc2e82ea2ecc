// Stand-in for libGDX's GL20: the three calls this game makes, all doing nothing.
package com.badlogic.gdx.graphics;

public interface GL20 {
    default void glClearColor(float red, float green, float blue, float alpha) {
    }

    default void glClear(int mask) {
    }

    default void glEnable(int cap) {
    }
}
