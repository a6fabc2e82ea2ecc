// Stand-in for libGDX's Gdx under its obfuscated name: inherits Gdx's fields, so f_2.a is Gdx.a and f_2.e is Gdx.e.
package com.badlogic.gdx;

public class f_2 extends Gdx {
}
