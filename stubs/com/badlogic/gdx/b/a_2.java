// Stand-in for libGDX's Music under its obfuscated name: the play/pause/stop part; audio.Music extends it.
package com.badlogic.gdx.b;

public interface a_2 {
    /** play */
    void a();

    /** pause */
    void b();

    /** stop */
    void d();
}
