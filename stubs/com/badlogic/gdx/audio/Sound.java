// Stand-in for libGDX's Sound: no output, but plays and loops are tracked.
package com.badlogic.gdx.audio;

public interface Sound {
    /** play: returns the new instance id */
    long a();

    /** loop: returns the new instance id */
    long b();

    /** setVolume(id, volume) */
    void a(long soundId, float volume);

    /** stop all instances */
    void d();

    /** dispose */
    void c();

    /** number of a() (play) calls so far; b() (loop) is not counted */
    int getPlayCount();

    /** true while a loop started by b() runs and has not been stopped */
    boolean isLooping();
}
