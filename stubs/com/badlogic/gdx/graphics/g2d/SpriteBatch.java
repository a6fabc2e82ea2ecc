// Stand-in for libGDX's SpriteBatch: drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
    /** begin */
    public void b() {
    }

    /** end */
    public void d() {
    }

    /** setShader */
    public void a(ShaderProgram shader) {
    }

    /** setProjectionMatrix */
    public void a(Matrix4 projection) {
    }
}
