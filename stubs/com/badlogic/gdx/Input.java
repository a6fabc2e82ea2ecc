// Stand-in for libGDX's Input: only the input processor slot.
package com.badlogic.gdx;

public interface Input {
    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();
}
