// Stand-in for libGDX's Music: no output, but the state is kept.
package com.badlogic.gdx.audio;

public interface Music extends com.badlogic.gdx.b.a_2 {
    /** setLooping */
    void a(boolean looping);

    void setLooping(boolean looping);

    /** setVolume */
    void a(float volume);

    /** dispose */
    void c();

    boolean isPlaying();
}
