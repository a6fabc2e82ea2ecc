// Stand-in for libGDX's Net: only openURI.
package com.badlogic.gdx;

public interface Net {
    boolean openURI(String uri);
}
