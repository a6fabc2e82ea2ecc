// Stand-in for libGDX's SpriteBatch under its obfuscated name: members come from SpriteBatch.
package com.badlogic.gdx.graphics.g2d;

public class h_2 extends SpriteBatch {
}
