// Stand-in for libGDX's SpriteBatch: drawing does nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
    /**
     * Calling begin twice does not throw here, unlike libGDX.
     */
    public void begin() {
    }

    public void end() {
    }

    public void setShader(ShaderProgram shader) {
    }

    public void setProjectionMatrix(Matrix4 projection) {
    }
}
