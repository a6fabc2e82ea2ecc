// Stand-in for libGDX's Sound: no output, but plays and loops are tracked.
package com.badlogic.gdx.audio;

public interface Sound {
    /** Returns the new instance id. */
    long play();

    /** Returns the new instance id. */
    long loop();

    /** setVolume(id, volume) */
    void setVolume(long soundId, float volume);

    /** stop all instances */
    void stop();

    void dispose();

    /** number of play() calls so far; loop() is not counted */
    int getPlayCount();

    /** true while a loop started by loop() runs and has not been stopped */
    boolean isLooping();
}
