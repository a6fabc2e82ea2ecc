// Stand-in for libGDX's ShaderProgram: nothing is compiled; it counts as compiled when both source files exist.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.files.FileHandle;

public class ShaderProgram {
    private final String log;

    public ShaderProgram(FileHandle vertexShader, FileHandle fragmentShader) {
        if (!vertexShader.exists()) log = "File not found: " + vertexShader + " (Internal)";
        else if (!fragmentShader.exists()) log = "File not found: " + fragmentShader + " (Internal)";
        else log = "";
    }

    public boolean isCompiled() {
        return log.isEmpty();
    }

    /** "" when compiled. */
    public String getLog() {
        return log;
    }
}
