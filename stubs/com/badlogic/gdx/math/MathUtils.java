// Stand-in for libGDX's MathUtils: its static members come from d_2, its obfuscated twin.
package com.badlogic.gdx.math;

public final class MathUtils extends d_2 {
    private MathUtils() {
    }
}
