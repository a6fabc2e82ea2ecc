// Stand-in for libGDX's Matrix4: only its type is used (nothing draws).
package com.badlogic.gdx.math;

public class Matrix4 {
}
