// Stand-in for libGDX's Android Music: silent, but whether it plays is kept.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;

public class AndroidMusic implements Music {
    private boolean playing;

    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    /**
     * Ignored here, while libGDX repeats the track when looping is true.
     */
    @Override
    public void setLooping(boolean looping) {
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public void dispose() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }
}
