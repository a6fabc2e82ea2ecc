// Stand-in for libGDX's ShaderProgram under its obfuscated name: members come from ShaderProgram.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.files.FileHandle;

public class n extends ShaderProgram {
    public n(FileHandle vertexShader, FileHandle fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
