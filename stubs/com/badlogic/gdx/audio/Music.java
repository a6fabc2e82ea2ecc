// Stand-in for libGDX's Music: no output, but the state is kept.
package com.badlogic.gdx.audio;

public interface Music {
    void play();

    void pause();

    void stop();

    void setLooping(boolean looping);

    void setVolume(float volume);

    void dispose();

    boolean isPlaying();
}
