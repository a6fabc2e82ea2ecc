// Stand-in for libGDX's InputProcessor, with the names this game implements.
package com.badlogic.gdx;

public interface InputProcessor {
    /** keyDown */
    boolean a(int keycode);

    /** keyUp */
    boolean b(int keycode);

    boolean keyTyped(char character);

    /** touchDown, screen pixels with y down */
    boolean a(int screenX, int screenY, int pointer, int button);

    /** touchUp */
    boolean b(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean mouseMoved(int screenX, int screenY);

    /** scrolled */
    boolean c(int amount);
}
