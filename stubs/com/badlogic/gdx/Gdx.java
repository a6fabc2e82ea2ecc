// Stand-in for libGDX's Gdx: the static service holders, under the real and the obfuscated names.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    // app and a are the same Application; files and e the same Files (f_2 inherits a and e).
    public static Application app;
    public static Application a;
    public static Graphics b;
    public static Audio audio;
    public static Input input;
    public static Files files;
    public static Files e;
    public static Net net;
    public static GL20 g;
}
